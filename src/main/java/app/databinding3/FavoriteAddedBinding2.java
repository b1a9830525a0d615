/*
 * Base binding for the category_favorite_added_save_button_layout layout, holding its save border
 * view, its button text and a FavoriteAddedViewModel variable. Every inflate and bind overload
 * fills in the default component when none is given and funnels into the library's inflateInternal
 * or bind with this layout id. setModel is abstract, so a subclass stores the model in mModel and
 * updates the views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public abstract class FavoriteAddedBinding2 extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlCategoryFavoriteAddedSaveBorder;

    @NonNull
    public final TextView tvCategoryFavoriteAddedButton;

    /**
     * getModel reads this field back, and it stays null until the subclass setter stores a model.
     */
    @Bindable
    protected FavoriteAddedViewModel mModel;

    protected FavoriteAddedBinding2(Object _bindingComponent, View _root,
            RelativeLayout rlCategoryFavoriteAddedSaveBorder,
            TextView tvCategoryFavoriteAddedButton) {
        // The last argument is the number of observable local fields the base class tracks, and
        // none are registered here.
        super(_bindingComponent, _root, 0);
        this.rlCategoryFavoriteAddedSaveBorder = rlCategoryFavoriteAddedSaveBorder;
        this.tvCategoryFavoriteAddedButton = tvCategoryFavoriteAddedButton;
    }

    public abstract void setModel(@Nullable FavoriteAddedViewModel model);

    @Nullable
    public FavoriteAddedViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FavoriteAddedBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteAddedBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated four-argument overload, which remains the path that every
        // non-deprecated inflate call takes.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteAddedBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach false, the root is created detached and no parent supplies
        // its layout params.
        return ViewDataBinding.<FavoriteAddedBinding2>inflateInternal(inflater, 
          R.layout.category_favorite_added_save_button_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FavoriteAddedBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FavoriteAddedBinding2>inflateInternal(inflater, 
          R.layout.category_favorite_added_save_button_layout, parent, attachToParent, component);
    }

    public static FavoriteAddedBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteAddedBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The library returns a ViewDataBinding for the view, and it is cast to this type, so the
        // view must come from this same layout.
        return (FavoriteAddedBinding2)bind(component, view, R.layout.category_favorite_added_save_button_layout);
    }
}
