/*
 * Binds a layout holding a list and a divider, with no data variables. mapBindings fills three
 * slots: the root RelativeLayout at slot 0 from its tag, and the divider and list at slots 1 and 2
 * by ID; these are passed to the superclass by type. With nothing to bind, a pass only clears the
 * dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding extends RecyclerListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.rc_lists2, 2);
    }

    public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (View) bindings[1]
            );
        // Clears the tag mapBindings used to find the root, before the root is tagged with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the variable value
     * @param variableId variable id as defined by the identified variables in the layout file
     * @return always {@code true}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variableId as set without storing it, since the layout has no variables.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole pass; afterwards hasPendingBindings is false
            // until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
