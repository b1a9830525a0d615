package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

/**
 * Abstract binding with one bindable variable. The subclass implements its setter and the rebind
 * that follows.
 */
public abstract class CategorySubMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCategorySubSelector;

    @NonNull
    public final RelativeLayout rlCategorySubMenu;

    @NonNull
    public final TextView tvCategorySubTitle;

    @Bindable
    protected FavoriteAddedViewModel mAddedviewmodel;

    protected CategorySubMenuBinding(Object _bindingComponent, View _root, ImageView ivCategorySubSelector,
            RelativeLayout rlCategorySubMenu, TextView tvCategorySubTitle) {
        // Zero local fields, so changes inside the view model are not observed. Only calling the
        // setter again refreshes the views.
        super(_bindingComponent, _root, 0);
        this.ivCategorySubSelector = ivCategorySubSelector;
        this.rlCategorySubMenu = rlCategorySubMenu;
        this.tvCategorySubTitle = tvCategorySubTitle;
    }

    public abstract void setAddedviewmodel(@Nullable FavoriteAddedViewModel addedviewmodel);

    @Nullable
    public FavoriteAddedViewModel getAddedviewmodel() {
        // Returns whatever the setter last stored, or null before one was stored.
        return mAddedviewmodel;
    }

    @NonNull
    public static CategorySubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, as the other non-deprecated overloads
        // do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CategorySubMenuBinding bind(@NonNull View view0) {
        return bind(view0, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view0 The root of the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding bound to {@code view0}
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static CategorySubMenuBinding bind(@NonNull View view0, @Nullable Object component) {
        // Same layout resource ID as the inflate paths, so every factory yields the same concrete
        // type.
        return (CategorySubMenuBinding) bind(component, view0, R.layout.category_favorite_list_sub_title_layout);
    }

    @Deprecated
    @NonNull
    public static CategorySubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, root must be non-null. The returned binding wraps the inflated
        // layout.
        return ViewDataBinding.<CategorySubMenuBinding>inflateInternal(inflater, R.layout.category_favorite_list_sub_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CategorySubMenuBinding inflate(@NonNull LayoutInflater inflater1) {
        return inflate(inflater1, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The inflater used to inflate the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding for the inflated layout
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static CategorySubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back unattached for the caller to place.
        return ViewDataBinding.<CategorySubMenuBinding>inflateInternal(inflater, R.layout.category_favorite_list_sub_title_layout, null, false, component);
    }

}
