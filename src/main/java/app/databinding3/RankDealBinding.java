/*
 * Typed binding for the category_deal_best_type_layout layout. It exposes the thumbnail image, the
 * deal name and rank texts, and the card and layouts that contain them. It has two @Bindable
 * variables: a deal record and a CategoryListFragment click handler. A concrete subclass stores
 * them through the abstract setters, and the getters read them back. Instances come from inflate
 * or bind, which resolve through ViewDataBinding using the fixed layout id and either the default
 * or a given binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.npcategorylist.data.NpCategoryListDealData;

import category.list.CategoryListFragment;

public abstract class RankDealBinding extends ViewDataBinding {
  /**
   * The field name carries an m prefix, while the getter and setter use the plain name
   * clickHandler.
   */
  @Bindable
  protected CategoryListFragment.CategoryClickHandler mClickHandler;

  @Bindable
  protected NpCategoryListDealData mDeal;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDealName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final CardView vBannerImage;

  @NonNull
  public final RelativeLayout vBestItemRoot;

  @NonNull
  public final ConstraintLayout vThumb;

  protected RankDealBinding(Object _bindingComponent, View _root, ImageView ivThumb,
      TextView tvDealName, TextView tvRank, CardView vBannerImage, RelativeLayout vBestItemRoot,
      ConstraintLayout vThumb) {
    // The 0 means no observable local fields are tracked, so changes inside the deal object do not
    // trigger field listeners in this binding.
    super(_bindingComponent, _root, 0);
    this.ivThumb = ivThumb;
    this.tvDealName = tvDealName;
    this.tvRank = tvRank;
    this.vBannerImage = vBannerImage;
    this.vBestItemRoot = vBestItemRoot;
    this.vThumb = vThumb;
  }

  @Nullable
  public CategoryListFragment.CategoryClickHandler getClickHandler() {
    // Returns null until a concrete subclass has stored a handler through setClickHandler.
    return this.mClickHandler;
  }

  public abstract void setClickHandler(
      @Nullable CategoryListFragment.CategoryClickHandler clickHandler);

  @Nullable
  public NpCategoryListDealData getDeal() {
    // Returns null until a deal has been stored through setDeal.
    return this.mDeal;
  }

  public abstract void setDeal(@Nullable NpCategoryListDealData deal);

  @NonNull
  public static RankDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was installed
    // through setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the default component but lets the caller pass the parent and decide whether to
    // attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and builds its binding. With attachToParent true,
    // the root is also added to parent.
    return ViewDataBinding.<RankDealBinding>inflateInternal(inflater, R.layout.category_deal_best_type_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RankDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root gets no parent layout params and stays detached.
    return ViewDataBinding.<RankDealBinding>inflateInternal(inflater, R.layout.category_deal_best_type_layout, null, false, component);
  }

  public static RankDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (RankDealBinding) ViewDataBinding.bind(component, view, R.layout.category_deal_best_type_layout);
  }
}
