/*
 * Builds the concrete binding for the app-bar pager layout. It locates the root and three
 * id-mapped views once, passes them to the abstract parent, and then runs the usual dirty-flag
 * cycle. The layout declares no variables or observed fields. The only flag ever set is therefore
 * the full-invalidation bit, and executeBindings just clears it.
 */
package app.web.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebViewpagerAppbarFragmentBindingImpl extends WebViewpagerAppbarFragmentBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root
     * ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(app.resources3.ViewIds2.web_viewpager_scroll_tab, 1);
        viewIdMap.put(app.resources3.ViewIds2.web_viewpager2, 2);
        viewIdMap.put(app.resources3.ViewIds2.web_viewpager_progress, 3);
    }
    // Dirty flag
    private long mDirtyFlags = -1L;

    public WebViewpagerAppbarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three mapped views; the include table is null because
        // the layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private WebViewpagerAppbarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so a later bind call on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so the switch matches nothing and true is returned for every id.
        switch (variableId) {
        }
        return variableSet;
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Reading and zeroing under the lock is all a pass does here, which makes
        // hasPendingBindings report false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
