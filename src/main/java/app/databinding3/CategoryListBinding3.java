/*
 * Abstract data-binding class for the category list screen layout. It exposes the layout's views
 * as final fields, set once by the constructor and never reassigned. It also holds three bindable
 * variables: a click handler, an initial-loading flag and a view model. Those variables change
 * only through abstract setters that the concrete subclass implements, while the getters return
 * whatever was last stored. Each bind and inflate overload resolves to the same layout resource.
 * The deprecated forms take an explicit binding component, and the others use the default one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel;
import com.renrito.widget.TopButton;
import com.renrito.wmpwebmanager.widget.CartBadgeView;

import category.list.CategoryListFragment;

public abstract class CategoryListBinding3 extends ViewDataBinding {
    @NonNull
    public final TopButton btTop;
    @NonNull
    public final ImageView ivTopNavigationBtn;
    @NonNull
    public final ProgressBar pbCategory;
    /**
     * The bindable variables are null until their setters run, so getters may return null before
     * the first bind.
     */
    @Bindable
    protected CategoryListFragment.CategoryClickHandler2 mClickHandler;
    @Bindable
    protected Boolean mIsInitLoading;
    @Bindable
    protected NpCategoryListViewModel mViewModel;
    @NonNull
    public final RecyclerView rcMainCategoryList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final CartBadgeView vCart;
    @NonNull
    public final LinearLayout vCategoryTitle;
    @NonNull
    public final RelativeLayout vTitleBackBtn;
    @NonNull
    public final LinearLayout vgNpSearchFixStickyBg;

    protected CategoryListBinding3(Object _bindingComponent, View _root, TopButton btTop,
            ImageView ivTopNavigationBtn, ProgressBar pbCategory, RecyclerView rcMainCategoryList,
            SwipeRefreshLayout swipeLayout, CartBadgeView vCart, LinearLayout vCategoryTitle,
            RelativeLayout vTitleBackBtn, LinearLayout vgNpSearchFixStickyBg) {
        // Two observable local fields are registered with ViewDataBinding, so the subclass can
        // react to changes inside bound objects and not only to setter calls.
        super(_bindingComponent, _root, 2);
        this.btTop = btTop;
        this.ivTopNavigationBtn = ivTopNavigationBtn;
        this.pbCategory = pbCategory;
        this.rcMainCategoryList = rcMainCategoryList;
        this.swipeLayout = swipeLayout;
        this.vCart = vCart;
        this.vCategoryTitle = vCategoryTitle;
        this.vTitleBackBtn = vTitleBackBtn;
        this.vgNpSearchFixStickyBg = vgNpSearchFixStickyBg;
    }

    @Deprecated
    public static CategoryListBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding class the component maps the view to, and the cast
        // relies on that match.
        return (CategoryListBinding3) bind(component, view, R.layout.np_category_list_base_view);
    }

    public static CategoryListBinding3 bind(@NonNull View view) {
        // Same as the deprecated overload, but using DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot arguments go straight to the inflater, so with attachToRoot
        // true the view is added to root during inflation.
        return (CategoryListBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.np_category_list_base_view,
                root, attachToRoot, component);
    }

    @NonNull
    public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so layout params from the layout's root element are not applied.
        return (CategoryListBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.np_category_list_base_view,
                null, false, component);
    }

    @NonNull
    public static CategoryListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CategoryListFragment.CategoryClickHandler2 getClickHandler() {
        return this.mClickHandler;
    }

    /**
     * Boxed Boolean, so it can be null as well as true or false, and callers that unbox it must
     * handle null.
     */
    @Nullable
    public Boolean getIsInitLoading() {
        return this.mIsInitLoading;
    }

    @Nullable
    public NpCategoryListViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Concrete implementations decide how storing a handler, flag or view model schedules a view
     * update.
     */
    public abstract void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler2 clickHandler);

    public abstract void setIsInitLoading(@Nullable Boolean isInitLoading);

    public abstract void setViewModel(@Nullable NpCategoryListViewModel viewModel);
}
