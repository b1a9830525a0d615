/*
 * Base binding for the favorite-added layout. It exposes the layout's three views and one bindable
 * view model, which a concrete subclass renders through setAddedViewModel. The bind and inflate
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one; those overloads cast the library's result to this type. Callers create
 * the binding through these factories and then set the view model, and getAddedViewModel returns
 * null until that happens.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public abstract class FavoriteAddedBinding3 extends ViewDataBinding {
    @Bindable
    protected FavoriteAddedViewModel addedViewModel;
    @NonNull
    public final LinearLayout rlCategorySub;
    @NonNull
    public final RelativeLayout rvFavoriteAddedViewEmpty;
    @NonNull
    public final RecyclerView rvFavoriteAddedViewList;

    protected FavoriteAddedBinding3(Object _bindingComponent, View _root, LinearLayout rlCategorySub2, RelativeLayout rvFavoriteAddedViewEmpty2, RecyclerView rvFavoriteAddedViewList2) {
        // The zero tells the base class this binding observes no local observable fields.
        super(_bindingComponent, _root, 0);
        this.rlCategorySub = rlCategorySub2;
        this.rvFavoriteAddedViewEmpty = rvFavoriteAddedViewEmpty2;
        this.rvFavoriteAddedViewList = rvFavoriteAddedViewList2;
    }

    public static FavoriteAddedBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteAddedBinding3 bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding already attached to the view if there is one; otherwise it creates
        // one for this layout ID.
        return (FavoriteAddedBinding3) bind(obj, view, R.layout.category_favorite_added_view_layout);
    }

    @NonNull
    public static FavoriteAddedBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FavoriteAddedBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteAddedBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root receives no parent layout params and is not attached
        // anywhere.
        return (FavoriteAddedBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_favorite_added_view_layout, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static FavoriteAddedBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true the inflated root is added to viewGroup. When z is false, viewGroup only
        // supplies layout params.
        return (FavoriteAddedBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_favorite_added_view_layout, viewGroup, z, obj);
    }

    @Nullable
    public FavoriteAddedViewModel getAddedViewModel() {
        // Returns null until setAddedViewModel has been called.
        return this.addedViewModel;
    }

    public abstract void setAddedViewModel(@Nullable FavoriteAddedViewModel favoriteAddedViewModel);
}
