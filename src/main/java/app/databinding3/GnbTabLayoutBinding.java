/*
 * Data-binding implementation of TabbedTitleBinding for a CoordinatorLayout root holding an
 * AppBarLayout, a GnbTitleSelector, a RelativeLayout, a TabLayout and a ViewPager2. mapBindings
 * fills a six-slot array indexed by viewIdMap, and the constructor passes the five child slots to
 * the superclass. Its one variable, a CategoryMainViewModel, is stored but bound to no view, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;

import app.favorite2.CategoryMainViewModel;

/**
 * Gnb TabLayout DataBinding
 */
public final class GnbTabLayoutBinding extends TabbedTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Indices start at 1 because slot 0 holds the root. For example, cs_mecca_layout maps to
        // 2, so bindings[2] is the view cast to GnbTitleSelector in the constructor.
        viewIdMap.put(R.id.tab_container, 1);
        viewIdMap.put(R.id.cs_mecca_layout, 2);
        viewIdMap.put(R.id.gnb_select_layout, 3);
        viewIdMap.put(R.id.gnb_tab_layout, 4);
        viewIdMap.put(R.id.gnb_pager, 5);
    }

    private long mDirtyFlags = -1L;

    public GnbTabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }

    private GnbTabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (GnbTitleSelector) bindings[2],
                (RelativeLayout) bindings[3],
                (TabLayout) bindings[4],
                (AppBarLayout) bindings[1],
                (ViewPager2) bindings[5]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit set here. Any non-zero value makes hasPendingBindings return
                // true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (123 == variableId) {
            setViewModel((CategoryMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryMainViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
