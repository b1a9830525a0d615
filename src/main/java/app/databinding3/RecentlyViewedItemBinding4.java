/*
 * Abstract data-binding base for a recently viewed deal item. It holds the layout's seven views
 * and three bindable variables: an item, its position and a holder. Static inflate and bind
 * overloads resolve a default binding component, pass it to ViewDataBinding with this layout, and
 * return the result as this type. Setters are abstract, so a subclass decides how each change
 * reaches the views, while each getter returns its stored field.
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

import com.renrito.history.recently.data.RecentlyViewedNPDeal;

import app.recentlyviewed2.RecentlyViewedDealHolder;

public abstract class RecentlyViewedItemBinding4 extends ViewDataBinding {
  @NonNull
  public final CardView cvWishRecommendItemImageGroup;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedImageMask;

  @NonNull
  public final AppCompatImageView ivWishRecommendItemImage;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedWithViewPrice;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedWithViewPriceText;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedWithViewPurchaseCount;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedWithViewTitle;

  /**
   * Protected so a subclass setter can assign it; getItem returns it unchanged.
   */
  @Bindable
  protected RecentlyViewedNPDeal item;

  @Bindable
  protected Integer position;

  @Bindable
  protected RecentlyViewedDealHolder vh;

  protected RecentlyViewedItemBinding4(Object _bindingComponent, View _root,
      CardView cvWishRecommendItemImageGroup, AppCompatImageView ivRecentlyViewedImageMask,
      AppCompatImageView ivWishRecommendItemImage, AppCompatTextView tvRecentlyViewedWithViewPrice,
      AppCompatTextView tvRecentlyViewedWithViewPriceText,
      AppCompatTextView tvRecentlyViewedWithViewPurchaseCount,
      AppCompatTextView tvRecentlyViewedWithViewTitle) {
    // The 0 tells ViewDataBinding that no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.cvWishRecommendItemImageGroup = cvWishRecommendItemImageGroup;
    this.ivRecentlyViewedImageMask = ivRecentlyViewedImageMask;
    this.ivWishRecommendItemImage = ivWishRecommendItemImage;
    this.tvRecentlyViewedWithViewPrice = tvRecentlyViewedWithViewPrice;
    this.tvRecentlyViewedWithViewPriceText = tvRecentlyViewedWithViewPriceText;
    this.tvRecentlyViewedWithViewPurchaseCount = tvRecentlyViewedWithViewPurchaseCount;
    this.tvRecentlyViewedWithViewTitle = tvRecentlyViewedWithViewTitle;
  }

  @NonNull
  public static RecentlyViewedItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both convenience forms supply DataBindingUtil's default component and chain to the
    // deprecated overloads that do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyViewedItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RecentlyViewedItemBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true; the
    // generic argument types the returned binding.
    return ViewDataBinding.<RecentlyViewedItemBinding4>inflateInternal(inflater, R.layout.vh_recently_viewed_with_view_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is a detached view that the caller
    // must place itself.
    return ViewDataBinding.<RecentlyViewedItemBinding4>inflateInternal(inflater, R.layout.vh_recently_viewed_with_view_item, null, false, component);
  }

  @Deprecated
  public static RecentlyViewedItemBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned for this layout is cast to this type.
    return (RecentlyViewedItemBinding4)bind(component, view, R.layout.vh_recently_viewed_with_view_item);
  }

  public abstract void setItem(@Nullable RecentlyViewedNPDeal item);

  @Nullable
  public RecentlyViewedNPDeal getItem() {
    return item;
  }

  /**
   * Position is an Integer, so a null position can be stored and returned by getPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }

  public abstract void setVh(@Nullable RecentlyViewedDealHolder vh);

  @Nullable
  public RecentlyViewedDealHolder getVh() {
    return vh;
  }
}
