/*
 * Binds the include_recently_viewed_recommend layout to its five views and to four bindable
 * values: a background Drawable, a RecentlyViewedNPDeal, a position and the
 * RecentlyViewedRecommendVH that owns the item. The views are final fields fixed at construction,
 * while the bindable values are protected fields written by a concrete subclass through the
 * abstract setters. Creation follows two paths: the inflate overloads for new views, and bind for
 * views already inflated from this layout. Both paths end in the deprecated variants, which pass
 * the layout id and a component to ViewDataBinding.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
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

import app.recentlyviewed2.RecentlyViewedRecommendVH;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;

public abstract class RecentlyViewedRecommendItemBinding extends ViewDataBinding {
  /**
   * All five view fields are final and set once in the constructor, so they keep pointing at the
   * same views for the binding's whole life.
   */
  @NonNull
  public final AppCompatImageView ivRecentlyViewedRecommendImage;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedRecommendMask;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedRecommendPrice;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedRecommendPriceText;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedRecommendTitle;

  @Bindable
  protected Drawable mBackgroundDrawable;

  @Bindable
  protected RecentlyViewedNPDeal mDeal;

  /**
   * The position is a nullable Integer that stays null until setPosition runs, so callers must
   * check before unboxing it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Keeps a reference to the owning view holder, which ties the binding's lifetime to that
   * holder's.
   */
  @Bindable
  protected RecentlyViewedRecommendVH mVh;

  protected RecentlyViewedRecommendItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivRecentlyViewedRecommendImage,
      AppCompatImageView ivRecentlyViewedRecommendMask,
      AppCompatTextView tvRecentlyViewedRecommendPrice,
      AppCompatTextView tvRecentlyViewedRecommendPriceText,
      AppCompatTextView tvRecentlyViewedRecommendTitle) {
    // Passing 0 declares no observable fields, so updates arrive only through the setters.
    super(_bindingComponent, _root, 0);
    this.ivRecentlyViewedRecommendImage = ivRecentlyViewedRecommendImage;
    this.ivRecentlyViewedRecommendMask = ivRecentlyViewedRecommendMask;
    this.tvRecentlyViewedRecommendPrice = tvRecentlyViewedRecommendPrice;
    this.tvRecentlyViewedRecommendPriceText = tvRecentlyViewedRecommendPriceText;
    this.tvRecentlyViewedRecommendTitle = tvRecentlyViewedRecommendTitle;
  }

  /**
   * Each getter returns exactly what the subclass last stored through the paired setter, or null
   * if nothing has been set.
   */
  public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);

  @Nullable
  public Drawable getBackgroundDrawable() {
    return mBackgroundDrawable;
  }

  public abstract void setDeal(@Nullable RecentlyViewedNPDeal deal);

  @Nullable
  public RecentlyViewedNPDeal getDeal() {
    return mDeal;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVh(@Nullable RecentlyViewedRecommendVH vh);

  @Nullable
  public RecentlyViewedRecommendVH getVh() {
    return mVh;
  }

  @NonNull
  public static RecentlyViewedRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyViewedRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the parent is null and attach is false, so no parent layout params are
    // applied.
    return ViewDataBinding.<RecentlyViewedRecommendItemBinding>inflateInternal(inflater, R.layout.include_recently_viewed_recommend, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentlyViewedRecommendItemBinding>inflateInternal(inflater, R.layout.include_recently_viewed_recommend, root, attachToRoot, component);
  }

  public static RecentlyViewedRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlyViewedRecommendItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from include_recently_viewed_recommend.
    return (RecentlyViewedRecommendItemBinding)bind(component, view, R.layout.include_recently_viewed_recommend);
  }
}
