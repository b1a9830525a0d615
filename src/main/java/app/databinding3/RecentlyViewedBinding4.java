/*
 * Abstract binding for the recently viewed screen. It holds the loading bar, the item list, the
 * pull-to-refresh container and the category tabs, plus a bindable view model whose setter a
 * subclass implements. The static inflate and bind methods pass fragment_recently_viewed to
 * ViewDataBinding, which builds the concrete binding. Overloads without a component use the
 * default one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.renrito.history.recently.RecentlyViewedVM;

public abstract class RecentlyViewedBinding4 extends ViewDataBinding {

    @NonNull
    public final ProgressBar pbRecentlyViewedLoading;                   // 로딩 progressbar
    @NonNull
    public final RecyclerView rvRecentlyViewed;                         // 최근 본 상품 리스트
    @NonNull
    public final SwipeRefreshLayout srlRecentlyViewedRoot;              // pull down 새로고침 컨테이너
    @NonNull
    public final TabLayout tlRecentlyViewedCategory;                    // 카테고리 탭
    @Bindable
    protected RecentlyViewedVM vm;

    /**
     * Passes 0 as the local field count, so the base observes no fields itself. The four views
     * arrive already looked up by the subclass.
     */
    protected RecentlyViewedBinding4(Object _bindingComponent, View _root, ProgressBar _pbRecentlyViewedLoading, RecyclerView _rvRecentlyViewed, SwipeRefreshLayout _srlRecentlyViewedRoot, TabLayout _tlRecentlyViewedCategory) {
        super(_bindingComponent, _root, 0);
        this.pbRecentlyViewedLoading = _pbRecentlyViewedLoading;
        this.rvRecentlyViewed = _rvRecentlyViewed;
        this.srlRecentlyViewedRoot = _srlRecentlyViewedRoot;
        this.tlRecentlyViewedCategory = _tlRecentlyViewedCategory;
    }

    /**
     * Implemented by the concrete subclass. getVm below simply returns whatever is stored in vm.
     */
    public abstract void setVm(@Nullable RecentlyViewedVM vm);

    @Nullable
    public RecentlyViewedVM getVm() {
        return vm;
    }

    @NonNull
    public static RecentlyViewedBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecentlyViewedBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecentlyViewedBinding4>inflateInternal(inflater, R.layout.fragment_recently_viewed, root, attachToRoot, component);
    }
    @NonNull
    public static RecentlyViewedBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecentlyViewedBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, the same as passing null and false.
        return ViewDataBinding.<RecentlyViewedBinding4>inflateInternal(inflater, R.layout.fragment_recently_viewed, null, false, component);
    }

    public static RecentlyViewedBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecentlyViewedBinding4 bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the result
        // is cast to this type.
        return (RecentlyViewedBinding4)ViewDataBinding.bind(component, view, R.layout.fragment_recently_viewed);
    }
}
