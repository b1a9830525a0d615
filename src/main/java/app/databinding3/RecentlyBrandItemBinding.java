/*
 * Binds the vh_recently_brand layout to eleven view fields and three bindable variables: a
 * connect-line visibility flag, the RecentlyBrand item and the RecentBrandViewHolder. Each inflate
 * and bind factory ends in ViewDataBinding's inflateInternal or bind with that layout id, and the
 * overloads without a component supply DataBindingUtil's default. The setters are abstract, so a
 * subclass decides how a new value reaches the views, and the getters return whatever that
 * subclass last stored in the protected fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.recentlyviewed2.RecentBrandViewHolder;

import com.renrito.history.recently.data.RecentlyBrand;

public abstract class RecentlyBrandItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecentlyViewedRoot;

  @NonNull
  public final CardView cvRecentlyViewedBrandImageGroup;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedBrandImage;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedBrandMark;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedBrandWish;

  @NonNull
  public final AppCompatImageView ivRecentlyViewedImageMask;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedBrandBrand;

  @NonNull
  public final AppCompatTextView tvRecentlyViewedBrandName;

  /**
   * Despite its prefix, this field holds an AppCompatImageView, and the constructor takes it among
   * the image-view parameters.
   */
  @NonNull
  public final AppCompatImageView tvRecentlyViewedRemove;

  @NonNull
  public final View vBottomMargin;

  @NonNull
  public final View vRecentlyConnectLine;

  /**
   * Null until setIsVisibleConnectLine runs. As a boxed Boolean it can hold null besides true and
   * false, so code reading it must check for null before unboxing.
   */
  @Bindable
  protected Boolean isVisibleConnectLine;

  @Bindable
  protected RecentlyBrand item;

  @Bindable
  protected RecentBrandViewHolder vh;

  /**
   * Unlike the field order, the parameters come grouped by type, with the binding component last.
   * Five AppCompatImageView, two AppCompatTextView and two View parameters share their types, so a
   * subclass that swaps two of them still compiles but wires the wrong view to a field.
   */
  protected RecentlyBrandItemBinding(View _root, View vBottomMargin, View vRecentlyConnectLine,
      AppCompatImageView ivRecentlyViewedBrandImage, AppCompatImageView ivRecentlyViewedBrandMark,
      AppCompatImageView ivRecentlyViewedBrandWish, AppCompatImageView ivRecentlyViewedImageMask,
      AppCompatImageView tvRecentlyViewedRemove, AppCompatTextView tvRecentlyViewedBrandBrand,
      AppCompatTextView tvRecentlyViewedBrandName, CardView cvRecentlyViewedBrandImageGroup,
      ConstraintLayout clRecentlyViewedRoot, Object _bindingComponent) {
    // The 0 tells ViewDataBinding that this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.clRecentlyViewedRoot = clRecentlyViewedRoot;
    this.cvRecentlyViewedBrandImageGroup = cvRecentlyViewedBrandImageGroup;
    this.ivRecentlyViewedBrandImage = ivRecentlyViewedBrandImage;
    this.ivRecentlyViewedBrandMark = ivRecentlyViewedBrandMark;
    this.ivRecentlyViewedBrandWish = ivRecentlyViewedBrandWish;
    this.ivRecentlyViewedImageMask = ivRecentlyViewedImageMask;
    this.tvRecentlyViewedBrandBrand = tvRecentlyViewedBrandBrand;
    this.tvRecentlyViewedBrandName = tvRecentlyViewedBrandName;
    this.tvRecentlyViewedRemove = tvRecentlyViewedRemove;
    this.vBottomMargin = vBottomMargin;
    this.vRecentlyConnectLine = vRecentlyConnectLine;
  }

  @NonNull
  public static RecentlyBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentlyBrandItemBinding>inflateInternal(inflater, R.layout.vh_recently_brand, null, false, component);
  }

  @NonNull
  public static RecentlyBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RecentlyBrandItemBinding>inflateInternal(inflater, R.layout.vh_recently_brand, parent, attachToParent, component);
  }

  public static RecentlyBrandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlyBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a vh_recently_brand layout, since the binding
    // returned is chosen by that layout id.
    return (RecentlyBrandItemBinding)bind(component, view, R.layout.vh_recently_brand);
  }

  public abstract void setIsVisibleConnectLine(@Nullable Boolean isVisibleConnectLine);

  @Nullable
  public Boolean getIsVisibleConnectLine() {
    return isVisibleConnectLine;
  }

  public abstract void setItem(@Nullable RecentlyBrand item);

  @Nullable
  public RecentlyBrand getItem() {
    return item;
  }

  public abstract void setVh(@Nullable RecentBrandViewHolder vh);

  @Nullable
  public RecentBrandViewHolder getVh() {
    return vh;
  }
}
