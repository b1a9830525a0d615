/*
 * Exposes the delete container, the row container and the name label of a favorite-added list row,
 * plus one bindable model. Every static method reaches the base class's bind or inflateInternal
 * with category_favorite_added_item_layout and casts the result to this type. setModel is left to
 * the concrete subclass, which stores the model and schedules the rebind that pushes it into the
 * views.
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

public abstract class FavoriteAddedItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFavoriteAddedItemDelete;

  @NonNull
  public final LinearLayout rlCategorySub;

  @NonNull
  public final TextView tvFavoriteAddedItemName;

  /**
   * Read through getModel; change it through setModel so that the layout expressions see the new
   * value.
   */
  @Bindable
  protected FavoriteAddedViewModel model;

  protected FavoriteAddedItemBinding(Object _bindingComponent, View _root,
      LinearLayout llFavoriteAddedItemDelete, LinearLayout rlCategorySub,
      TextView tvFavoriteAddedItemName) {
    // Zero locally observed fields, so model changes reach the views through setModel rather than
    // through listeners on the model.
    super(_bindingComponent, _root, 0);
    this.llFavoriteAddedItemDelete = llFavoriteAddedItemDelete;
    this.rlCategorySub = rlCategorySub;
    this.tvFavoriteAddedItemName = tvFavoriteAddedItemName;
  }

  @Nullable
  public FavoriteAddedViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable FavoriteAddedViewModel model);

  public static FavoriteAddedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteAddedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Default component overload; attachToParent true adds the inflated root to parent, while
    // false only uses parent for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteAddedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FavoriteAddedItemBinding)bind(component, view, R.layout.category_favorite_added_item_layout);
  }

  @Deprecated
  @NonNull
  public static FavoriteAddedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FavoriteAddedItemBinding)inflateInternal(inflater, R.layout.category_favorite_added_item_layout, parent, attachToParent, component);
  }

  @NonNull
  public static FavoriteAddedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteAddedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout params are not resolved until it is
    // added to a container.
    return (FavoriteAddedItemBinding)inflateInternal(inflater, R.layout.category_favorite_added_item_layout, null, false, component);
  }
}
