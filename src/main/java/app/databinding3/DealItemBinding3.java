/*
 * Binds the category_deal_one_type_layout layout to ten view fields and three bindable variables:
 * a click listener, the deal shown and a divider flag. Every inflate and bind factory ends in
 * ViewDataBinding's inflateInternal or bind with that one layout id, and the overloads without a
 * component fill in DataBindingUtil's default one. The setters are abstract, so a subclass decides
 * how a new value reaches the views, while the getters only return the stored field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deal.list.OnDealClickListener;

import com.renrito.data.DealObject;

public abstract class DealItemBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView autoLabel;

  @NonNull
  public final TextView dealListPrice;

  @NonNull
  public final TextView dealListTitle;

  @NonNull
  public final RelativeLayout llComparePricesInfo;

  @NonNull
  public final TextView tvComparePrices;

  @NonNull
  public final TextView tvComparePricesCompanyName;

  @NonNull
  public final TextView tvComparePricesUnit;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final ConstraintLayout vDealImageArea;

  @NonNull
  public final LinearLayout vStickerLabel;

  /**
   * The three bindable fields are protected so that a subclass's setters can store into them and
   * its binding code can read them. Each stays null until its setter runs, and until then the
   * matching getter returns null.
   */
  @Bindable
  protected OnDealClickListener clickHandler;

  @Bindable
  protected DealObject deal;

  @Bindable
  protected Boolean isShowDivider;

  protected DealItemBinding3(Object _bindingComponent, View _root,
      TextView autoLabel, TextView dealListPrice, TextView dealListTitle,
      RelativeLayout llComparePricesInfo, TextView tvComparePrices,
      TextView tvComparePricesCompanyName, TextView tvComparePricesUnit, TextView tvDiscountRate,
      ConstraintLayout vDealImageArea, LinearLayout vStickerLabel) {
    // The 0 tells ViewDataBinding that this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.autoLabel = autoLabel;
    this.dealListPrice = dealListPrice;
    this.dealListTitle = dealListTitle;
    this.llComparePricesInfo = llComparePricesInfo;
    this.tvComparePrices = tvComparePrices;
    this.tvComparePricesCompanyName = tvComparePricesCompanyName;
    this.tvComparePricesUnit = tvComparePricesUnit;
    this.tvDiscountRate = tvDiscountRate;
    this.vDealImageArea = vDealImageArea;
    this.vStickerLabel = vStickerLabel;
  }

  @NonNull
  public static DealItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component overload below, so the root
    // gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealItemBinding3>inflateInternal(inflater, R.layout.category_deal_one_type_layout, null, false, component);
  }

  @NonNull
  public static DealItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DealItemBinding3>inflateInternal(inflater, R.layout.category_deal_one_type_layout, parent, attachToParent, component);
  }

  public static DealItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a category_deal_one_type_layout inflation, since the
    // binding that comes back is chosen by the layout id passed here.
    return (DealItemBinding3)bind(component, view, R.layout.category_deal_one_type_layout);
  }

  /**
   * Abstract, so the subclass both stores the listener and arranges the view update;
   * getClickHandler sees the new value only once the subclass has stored it.
   */
  public abstract void setClickHandler(@Nullable OnDealClickListener clickHandler);

  @Nullable
  public OnDealClickListener getClickHandler() {
    return clickHandler;
  }

  public abstract void setDeal(@Nullable DealObject deal);

  @Nullable
  public DealObject getDeal() {
    return deal;
  }

  public abstract void setIsShowDivider(@Nullable Boolean isShowDivider);

  @Nullable
  public Boolean getIsShowDivider() {
    return isShowDivider;
  }
}
