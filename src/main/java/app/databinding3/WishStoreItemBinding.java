package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wish.ui.WishStoreViewHolder;

import com.renrito.history.wish.data.WishPartnerMall;

/**
 * Abstract binding for a wish-store list item. A generated subclass implements the two setters and
 * fills the bindable fields item and vh. The view fields are final and set once in the
 * constructor.
 */
public abstract class WishStoreItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRemoveItem;

  @NonNull
  public final AppCompatImageView ivWishStoreItemImage;

  @NonNull
  public final AppCompatTextView tvWishStoreDescription;

  @NonNull
  public final AppCompatTextView tvWishStoreTitle;

  @Bindable
  protected WishPartnerMall mItem;

  @Bindable
  protected WishStoreViewHolder mVh;

  protected WishStoreItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivRemoveItem, AppCompatImageView ivWishStoreItemImage,
      AppCompatTextView tvWishStoreDescription, AppCompatTextView tvWishStoreTitle) {
    // The third argument is the count of observed local fields. It is zero here, so this binding
    // watches no observable objects inside item or vh.
    super(_bindingComponent, _root, 0);
    this.ivRemoveItem = ivRemoveItem;
    this.ivWishStoreItemImage = ivWishStoreItemImage;
    this.tvWishStoreDescription = tvWishStoreDescription;
    this.tvWishStoreTitle = tvWishStoreTitle;
  }

  /**
   * The annotation lets callers pass null. The generated subclass supplies the body.
   */
  public abstract void setItem(@Nullable WishPartnerMall item);

  @Nullable
  public WishPartnerMall getItem() {
    return mItem;
  }

  /**
   * Binds the given view using the default binding component.
   *
   * @param view The view for which to find the binding
   * @return A binding for the given view
   */
  public static WishStoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, ViewGroup,
   * boolean, Object)}
   * using the default binding component.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @return The resulting binding
   */
  @NonNull
  public static WishStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for which to find the binding
   * @param component The binding component used to initialize the binding
   * @return A binding for the given view
   */
  @Deprecated
  public static WishStoreItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This layout id selects the binding class for the view. It must equal the id passed to
    // inflateInternal below, or bind and inflate would refer to different layouts.
    return (WishStoreItemBinding)bind(component, view, R.layout.vh_wish_store_item);
  }

  /**
   * Inflates the layout and constructs the binding object.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @param bindingComponent The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static WishStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // If a parent is given with attachToParent false, the inflater still uses the parent's layout
    // params but does not add the view.
    return (WishStoreItemBinding)inflateInternal(inflater, R.layout.vh_wish_store_item, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates the layout without a parent and constructs the binding object.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param component The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static WishStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes from the layout file are not applied. For list
    // items that need a parent's params, use the overload that takes a parent.
    return (WishStoreItemBinding)inflateInternal(inflater, R.layout.vh_wish_store_item, null, false, component);
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, Object)}
   * using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return The resulting binding
   */
  @NonNull
  public static WishStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The annotation lets callers pass null. This setter is independent of setItem, so either may be
   * assigned first.
   */
  public abstract void setVh(@Nullable WishStoreViewHolder vh);

  @Nullable
  public WishStoreViewHolder getVh() {
    return mVh;
  }
}
