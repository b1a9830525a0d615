/*
 * Holds typed references to the views of the category_favorite_setting_fragment layout and three
 * bindable variables that layout expressions read: a view model, an edit dialog fragment and a
 * RecyclerView. The static inflate and bind methods build an instance through the data binding
 * base class, which fills the view fields. A concrete subclass implements the setters and decides
 * how a new value reaches the views. The getters return whatever the last setter stored, so they
 * read null until a setter runs.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;
import app.category.favorite.FavoriteEditDialogFragment;

/**
 * Abstract data binding for category_favorite_setting_fragment. It takes a view model, the edit
 * dialog fragment and a RecyclerView as variables.
 */
public abstract class FavoriteAddedBinding6 extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and marked non-null, so callers can use
     * it without null checks for the life of the binding.
     */
    @NonNull
    public final LinearLayout llFavoriteAddedViewRefresh;
    @NonNull
    public final RelativeLayout rlCategoryFavoriteAddedSaveBorder;
    @NonNull
    public final RelativeLayout rlFavoriteAddedInfo;
    @NonNull
    public final RelativeLayout rlFavoriteTitleClose;
    @NonNull
    public final RecyclerView rvCategoryRecentSetting;
    @NonNull
    public final TextView tvCategoryFavoriteAddedButton;
    @NonNull
    public final TextView tvFavoriteAddedViewCount;
    @NonNull
    public final TextView tvFavoriteTitle;

    /**
     * Backing value for getAddedViewModel; it is protected so the concrete subclass can write it
     * from setAddedViewModel.
     */
    @Bindable
    protected FavoriteAddedViewModel mAddedViewModel;

    @Bindable
    protected FavoriteEditDialogFragment mFragment;

    @Bindable
    protected RecyclerView mRecyclerView;

    protected FavoriteAddedBinding6(Object _bindingComponent, View _root,
            LinearLayout llFavoriteAddedViewRefresh,
            RelativeLayout rlCategoryFavoriteAddedSaveBorder, RelativeLayout rlFavoriteAddedInfo,
            RelativeLayout rlFavoriteTitleClose, RecyclerView rvCategoryRecentSetting,
            TextView tvCategoryFavoriteAddedButton, TextView tvFavoriteAddedViewCount,
            TextView tvFavoriteTitle) {
        // The third argument is the number of observable local fields the base binding tracks;
        // here it is one.
        super(_bindingComponent, _root, 1);
        this.llFavoriteAddedViewRefresh = llFavoriteAddedViewRefresh;
        this.rlCategoryFavoriteAddedSaveBorder = rlCategoryFavoriteAddedSaveBorder;
        this.rlFavoriteAddedInfo = rlFavoriteAddedInfo;
        this.rlFavoriteTitleClose = rlFavoriteTitleClose;
        this.rvCategoryRecentSetting = rvCategoryRecentSetting;
        this.tvCategoryFavoriteAddedButton = tvCategoryFavoriteAddedButton;
        this.tvFavoriteAddedViewCount = tvFavoriteAddedViewCount;
        this.tvFavoriteTitle = tvFavoriteTitle;
    }

    /**
     * Abstract, so the concrete subclass decides how a new model reaches the views; null is
     * accepted.
     */
    public abstract void setAddedViewModel(@Nullable FavoriteAddedViewModel addedViewModel);

    @Nullable
    public FavoriteAddedViewModel getAddedViewModel() {
        return mAddedViewModel;
    }

    public abstract void setFragment(@Nullable FavoriteEditDialogFragment fragment);

    @Nullable
    public FavoriteEditDialogFragment getFragment() {
        return mFragment;
    }

    public abstract void setRecyclerView(@Nullable RecyclerView recyclerView);

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @NonNull
    public static FavoriteAddedBinding6 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component so callers need not pass one; the inflated root is
        // not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteAddedBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent, so parent must then be
        // non-null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteAddedBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Both deprecated inflate overloads end here; inflateInternal inflates this layout and
        // returns the binding typed as this class.
        return ViewDataBinding.<FavoriteAddedBinding6>inflateInternal(inflater, R.layout.category_favorite_setting_fragment, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FavoriteAddedBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FavoriteAddedBinding6>inflateInternal(inflater, R.layout.category_favorite_setting_fragment, null, false, component);
    }

    public static FavoriteAddedBinding6 bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteAddedBinding6 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from category_favorite_setting_fragment; a view from
        // another layout yields a different binding type.
        return (FavoriteAddedBinding6)bind(component, view, R.layout.category_favorite_setting_fragment);
    }
}
