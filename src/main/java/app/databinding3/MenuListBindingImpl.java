/*
 * Binding for a layout whose root is one `RecyclerView`, with no variables and no expressions, so
 * every binding pass only clears the dirty mask.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuListBindingImpl extends MenuLayoutBinding2 {

    public MenuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot, slot 0 is the root view itself, so `rvMenuLayout` is the layout's root.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.rvMenuLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks that a pass is pending; `executeBindings` never tests it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the mask is all a pass does, which makes `hasPendingBindings` return false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
