/*
 * Gives typed access to one view and five data-binding variables of the
 * np_category_recently_recomm_deal_item layout. An instance comes from inflate or bind, and both
 * routes end in ViewDataBinding with that fixed layout id. The caller then passes the deal, two
 * position numbers, a click listener and a float through abstract setters that a concrete subclass
 * must implement. The getters only read the protected fields behind those setters. The only view
 * held directly is the CardView.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.viewholder.RecentlyRecommViewHolder;

import com.renrito.category.npcategorylist.data.CategoryRecommendDeal;

public abstract class CategoryDealBinding extends ViewDataBinding {
  @Bindable
  protected Float breakCharLineWithPercent;

  @Bindable
  protected RecentlyRecommViewHolder.OnClickDealListener clickHandler;

  @Bindable
  protected CategoryRecommendDeal deal;

  @Bindable
  protected Integer index;

  @Bindable
  protected Integer pageIndex;

  @NonNull
  public final CardView vBannerImage;

  protected CategoryDealBinding(Object _bindingComponent, View _root, CardView vBannerImage) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, so no field-change
    // listeners are registered on the deal object.
    super(_bindingComponent, _root, 0);
    this.vBannerImage = vBannerImage;
  }

  @Nullable
  public Float getBreakCharLineWithPercent() {
    return this.breakCharLineWithPercent;
  }

  /**
   * Every setter is abstract, so each getter returns null until a concrete subclass writes the
   * matching field.
   */
  public abstract void setBreakCharLineWithPercent(@Nullable Float breakCharLineWithPercent);

  @Nullable
  public RecentlyRecommViewHolder.OnClickDealListener getClickHandler() {
    return this.clickHandler;
  }

  public abstract void setClickHandler(
      @Nullable RecentlyRecommViewHolder.OnClickDealListener clickHandler);

  @Nullable
  public CategoryRecommendDeal getDeal() {
    return this.deal;
  }

  public abstract void setDeal(@Nullable CategoryRecommendDeal deal);

  @Nullable
  public Integer getIndex() {
    return this.index;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getPageIndex() {
    return this.pageIndex;
  }

  public abstract void setPageIndex(@Nullable Integer pageIndex);

  @NonNull
  public static CategoryDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was
    // installed through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding created for it. When
    // attachToParent is true, the root is also added to parent.
    return ViewDataBinding.<CategoryDealBinding>inflateInternal(inflater, R.layout.np_category_recently_recomm_deal_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CategoryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no parent layout params are applied and the root stays detached until the
    // caller adds it.
    return ViewDataBinding.<CategoryDealBinding>inflateInternal(inflater, R.layout.np_category_recently_recomm_deal_item, null, false, component);
  }

  public static CategoryDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, because ViewDataBinding.bind picks the
    // binding class by the layout id.
    return (CategoryDealBinding) ViewDataBinding.bind(component, view, R.layout.np_category_recently_recomm_deal_item);
  }
}
