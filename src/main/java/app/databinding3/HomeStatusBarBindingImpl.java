/*
 * Binds a layout with no binding expressions: the constructor maps the root constraint layout and
 * three children found by id into the superclass fields, and nothing else is bound. setVariable
 * reports every id as set without storing it, and onFieldChange reports no change. executeBindings
 * only clears the dirty flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class HomeStatusBarBindingImpl extends MainTabWebBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three ids fill slots 1 to 3, and the root takes slot 0, for 4 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_tab_home, 1);
        sViewsWithIds.put(R.id.main_tab_header_selector, 2);
        sViewsWithIds.put(R.id.main_tab_iv_other_web, 3);
    }

    // Dirty Flags
    private  long dirtyFlags = -1L;

    public HomeStatusBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
            ViewDataBinding.mapBindings(bindingComponent, root, 4
                , null
            , sViewsWithIds));
    }
    private HomeStatusBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renrito.home.HomeStatusBarView) bindings[1]
            , (com.renrito.gnb.selector.title.GnbTitleSelector) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's lookup tag once the reference is held.
        this.mainTabWebLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only work a pass does is clearing it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so no variable can change what this binding
        // shows.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to apply; clearing the flag is what ends the pending state.
            this.dirtyFlags = 0;
        }
    }

}
