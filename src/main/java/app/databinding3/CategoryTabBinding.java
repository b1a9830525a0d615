/*
 * Holds typed references to the views of category_main_favorite_layout (a recent-tab border, two
 * RecyclerViews, an empty-state label and two tab labels) and three bindable values: a category
 * item, a favorites view model and store data. Callers get an instance from inflate, which builds
 * a new view tree from that layout, or from bind, which wraps a view already inflated from it. The
 * getters only read the protected fields. The setters are abstract, so a concrete subclass stores
 * each value and applies it to the views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite2.CategoryFavoriteViewModel;
import com.renrito.category.main.data.CategoryItem;
import com.renrito.category.main.data.StoreData;

public abstract class CategoryTabBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llTabCategoryRecentBorder;

    @NonNull
    public final RecyclerView rvCategoryFavoriteList;

    @NonNull
    public final RecyclerView rvCategoryRecentList;

    @NonNull
    public final TextView tvCategoryFavoriteEmpty;

    @NonNull
    public final TextView tvTabCategoryFavorite;

    @NonNull
    public final TextView tvTabCategoryRecent;

    @Bindable
    protected CategoryItem mCategoryItem;

    @Bindable
    protected CategoryFavoriteViewModel mModel;

    @Bindable
    protected StoreData mStoreData;

    protected CategoryTabBinding(Object _bindingComponent, View _root,
            LinearLayout llTabCategoryRecentBorder, RecyclerView rvCategoryFavoriteList,
            RecyclerView rvCategoryRecentList, TextView tvCategoryFavoriteEmpty,
            TextView tvTabCategoryFavorite, TextView tvTabCategoryRecent) {
        // The last argument is the number of observable fields this binding can track, here 2, so
        // up to two observables can be registered to trigger a rebind when they change.
        super(_bindingComponent, _root, 2);
        this.llTabCategoryRecentBorder = llTabCategoryRecentBorder;
        this.rvCategoryFavoriteList = rvCategoryFavoriteList;
        this.rvCategoryRecentList = rvCategoryRecentList;
        this.tvCategoryFavoriteEmpty = tvCategoryFavoriteEmpty;
        this.tvTabCategoryFavorite = tvTabCategoryFavorite;
        this.tvTabCategoryRecent = tvTabCategoryRecent;
    }

    /**
     * getCategoryItem returns whatever the subclass setter last stored in mCategoryItem, and null
     * before any call.
     */
    public abstract void setCategoryItem(@Nullable CategoryItem categoryItem);

    @Nullable
    public CategoryItem getCategoryItem() {
        return mCategoryItem;
    }

    public abstract void setModel(@Nullable CategoryFavoriteViewModel model);

    @Nullable
    public CategoryFavoriteViewModel getModel() {
        return mModel;
    }

    public abstract void setStoreData(@Nullable StoreData storeData);

    @Nullable
    public StoreData getStoreData() {
        return mStoreData;
    }

    @NonNull
    public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default binding component to the two-argument overload, which inflates with
        // no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new views are added to root; with false, root only supplies
        // layout parameters and the caller adds the returned root view itself.
        return ViewDataBinding.<CategoryTabBinding>inflateInternal(inflater, R.layout.category_main_favorite_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CategoryTabBinding>inflateInternal(inflater, R.layout.category_main_favorite_layout, null, false, component);
    }

    public static CategoryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from category_main_favorite_layout,
        // because that layout id keys the lookup.
        return (CategoryTabBinding)bind(component, view, R.layout.category_main_favorite_layout);
    }
}
