/*
 * Declares the data-bound holder for one wish catalog list item. It holds seven view references
 * (an image card with mask and item image, a remove icon, and title, price and description texts)
 * and three bindable inputs: the item, its position and the view holder. The setters are abstract,
 * so the subclass decides how values reach the views, while the getters return the stored fields.
 * Every static inflate and bind overload targets the vh_wish_catalog_item layout, and the ones
 * without a component use the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.history.wish.data.WishCatalog;

import app.wish.ui.WishCatalogViewHolder;

public abstract class WishCatalogItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvWishCatalogItemImageGroup;

  @NonNull
  public final AppCompatImageView ivWishCatalogImageMask;

  @NonNull
  public final AppCompatImageView ivWishCatalogItemImage;

  @NonNull
  public final AppCompatImageView ivWishCatalogRemoveItem;

  @NonNull
  public final AppCompatTextView tvWishCatalogDescription;

  @NonNull
  public final AppCompatTextView tvWishCatalogPrice;

  @NonNull
  public final AppCompatTextView tvWishCatalogTitle;

  @Bindable
  protected WishCatalog mItem;

  /**
   * The position is stored boxed, so null is a possible value alongside any index.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected WishCatalogViewHolder mVh;

  protected WishCatalogItemBinding(Object _bindingComponent, View _root,
      CardView cvWishCatalogItemImageGroup, AppCompatImageView ivWishCatalogImageMask,
      AppCompatImageView ivWishCatalogItemImage, AppCompatImageView ivWishCatalogRemoveItem,
      AppCompatTextView tvWishCatalogDescription, AppCompatTextView tvWishCatalogPrice,
      AppCompatTextView tvWishCatalogTitle) {
    // Zero observable local fields means changes inside the bound objects are not watched; the
    // views update only through the setters.
    super(_bindingComponent, _root, 0);
    this.cvWishCatalogItemImageGroup = cvWishCatalogItemImageGroup;
    this.ivWishCatalogImageMask = ivWishCatalogImageMask;
    this.ivWishCatalogItemImage = ivWishCatalogItemImage;
    this.ivWishCatalogRemoveItem = ivWishCatalogRemoveItem;
    this.tvWishCatalogDescription = tvWishCatalogDescription;
    this.tvWishCatalogPrice = tvWishCatalogPrice;
    this.tvWishCatalogTitle = tvWishCatalogTitle;
  }

  public abstract void setItem(@Nullable WishCatalog item);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setVh(@Nullable WishCatalogViewHolder vh);

  @Nullable
  public WishCatalog getItem() {
    return mItem;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public WishCatalogViewHolder getVh() {
    return mVh;
  }

  @NonNull
  public static WishCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WishCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still supplies layout params, so the item's
    // layout_ attributes are resolved against that parent type.
    return ViewDataBinding.<WishCatalogItemBinding>inflateInternal(inflater, R.layout.vh_wish_catalog_item, root, attachToRoot, component);
  }

  @NonNull
  public static WishCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WishCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<WishCatalogItemBinding>inflateInternal(inflater, R.layout.vh_wish_catalog_item, null, false, component);
  }

  public static WishCatalogItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from vh_wish_catalog_item, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WishCatalogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WishCatalogItemBinding) bind(component, view, R.layout.vh_wish_catalog_item);
  }
}
