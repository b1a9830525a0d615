/*
 * Binds the favorite-added item layout to a typed holder. The static bind and inflate entry points
 * give the layout resource to the data binding library, which builds the concrete subclass; the
 * result is then cast back to this type. The constructor fills the three public view fields once.
 * The model sits in a bindable field that the subclass sets and getModel reads.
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

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public abstract class FavoriteAddedItemBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMainFavoriteAddedItemDelete;

    @NonNull
    public final LinearLayout llMainFavoriteAddedItemNameBorder;

    @NonNull
    public final TextView tvMainFavoriteAddedItemName;

    /**
     * Holds the model that getModel returns. Storing it is left to the concrete subclass's
     * setModel, and it stays null until something assigns it.
     */
    @Bindable
    protected FavoriteAddedViewModel mModel;

    protected FavoriteAddedItemBinding2(Object _bindingComponent, View _root,
        LinearLayout llMainFavoriteAddedItemDelete, LinearLayout llMainFavoriteAddedItemNameBorder,
        TextView tvMainFavoriteAddedItemName) {
        // The zero tells ViewDataBinding that this layout observes no fields, so no field-change
        // listener slots are reserved.
        super(_bindingComponent, _root, 0);
        this.llMainFavoriteAddedItemDelete = llMainFavoriteAddedItemDelete;
        this.llMainFavoriteAddedItemNameBorder = llMainFavoriteAddedItemNameBorder;
        this.tvMainFavoriteAddedItemName = tvMainFavoriteAddedItemName;
    }

    public abstract void setModel(@Nullable FavoriteAddedViewModel model);

    @Nullable
    public FavoriteAddedViewModel getModel() {
        return mModel;
    }

    public static FavoriteAddedItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteAddedItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout resource id decides which concrete binding the library builds for the view.
        // The cast assumes that binding is a subclass of this type.
        return (FavoriteAddedItemBinding2)bind(component, view, R.layout.category_main_favorite_added_item_layout);
    }

    @NonNull
    public static FavoriteAddedItemBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this behaves the same as the four-argument
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteAddedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FavoriteAddedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and returns the binding the library
        // creates for it. When attachToRoot is true, the new view is added to root.
        return (FavoriteAddedItemBinding2)inflateInternal(inflater, R.layout.category_main_favorite_added_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FavoriteAddedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root view gets no layout parameters
        // from a container. The caller must add it to a hierarchy.
        return (FavoriteAddedItemBinding2)inflateInternal(inflater, R.layout.category_main_favorite_added_item_layout, null, false, component);
    }
}
