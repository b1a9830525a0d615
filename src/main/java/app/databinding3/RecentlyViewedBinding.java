/*
 * Concrete binding that maps the four views of a recently viewed history screen and accepts a
 * RecentlyViewedVM, but writes nothing to those views. A dirty-flag word records whether a bind is
 * pending. The constructor invalidates it, and executeBindings only clears it. setVariable routes
 * variable id 124 to setVm, which stores the model without requesting a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.renrito.R;
import com.renrito.history.recently.RecentlyViewedVM;

public final class RecentlyViewedBinding extends RecentlyViewedBinding4 {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means a bind is pending; after construction the only value set is 2, by
     * invalidateAll.
     */
    private long mDirtyFlags;

    static {
        // Maps view ids to slots in the bindings array: the tab layout to 1, the list to 2 and the
        // progress bar to 3; slot 0 holds the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.rvRecentlyViewHistory, 2);
        sViewsWithIds.put(R.id.pbRecentlyViewHistory, 3);
    }

    public RecentlyViewedBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks mapBindings for 4 slots, walking the hierarchy once and using sViewsWithIds to
        // place the views that carry those ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // Views are mapped once before the superclass constructor runs
    private RecentlyViewedBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        super(dataBindingComponent, view, (ProgressBar) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0], (TabLayout) bindings[1]);
        // -1 marks every bit dirty; invalidateAll below overwrites it with 2.
        this.mDirtyFlags = -1L;
        // Clears the tag data binding left on the root; setRootTag then stores this binding on the
        // view so a later bind finds it.
        this.srlRecentlyViewedRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view is written, so clearing the flags is the whole bind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (124 != i) {
            return false;
        }
        setVm((RecentlyViewedVM) obj);
        return true;
    }

    @Override
    public void setVm(@Nullable RecentlyViewedVM recentlyViewedVM) {
        // No dirty bit is set and no rebind requested; executeBindings does not read vm, so
        // nothing would change.
        this.vm = recentlyViewedVM;
    }
}
