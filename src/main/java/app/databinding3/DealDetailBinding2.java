/*
 * Holds typed references to the views of the category_deal_half_type_layout layout, plus three
 * bindable values that a concrete subclass writes into them: a click listener, a deal and a list
 * position. Callers get an instance through the static inflate or bind methods, which pass the
 * layout id and a binding component to ViewDataBinding. Callers then set the values through the
 * abstract setters, and the getters only read back the protected fields those setters fill. The
 * constructor reserves no observable-field slots, so the views are rebound only when a setter is
 * called.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deal.list.OnDealClickListener;

import com.renrito.data.DealObject;

public abstract class DealDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView autoLabel;

  @NonNull
  public final TextView dealListPrice;

  @NonNull
  public final TextView dealListPriceWon;

  @NonNull
  public final View leftSideLine;

  @NonNull
  public final RelativeLayout llComparePricesInfo;

  @NonNull
  public final View rightSideLine;

  @NonNull
  public final TextView tvComparePrices;

  @NonNull
  public final TextView tvComparePricesCompanyName;

  @NonNull
  public final TextView tvComparePricesUnit;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final LinearLayout vStickerLabel;

  /**
   * Written by the subclass's setClickHandler and returned as stored by getClickHandler, so it is
   * null until a handler is set.
   */
  @Bindable
  protected OnDealClickListener mClickHandler;

  @Bindable
  protected DealObject mDeal;

  /**
   * Boxed so it can stay null when no position has been given; getPosition returns it unchanged.
   */
  @Bindable
  protected Integer mPosition;

  protected DealDetailBinding2(Object _bindingComponent, View _root,
      TextView autoLabel, TextView dealListPrice, TextView dealListPriceWon, View leftSideLine,
      RelativeLayout llComparePricesInfo, View rightSideLine, TextView tvComparePrices,
      TextView tvComparePricesCompanyName, TextView tvComparePricesUnit, TextView tvDiscountRate,
      LinearLayout vStickerLabel) {
    // The final 0 tells ViewDataBinding that this layout reserves no slots for observable fields,
    // so a change inside a bound object never triggers a rebind on its own.
    super(_bindingComponent, _root, 0);
    this.autoLabel = autoLabel;
    this.dealListPrice = dealListPrice;
    this.dealListPriceWon = dealListPriceWon;
    this.leftSideLine = leftSideLine;
    this.llComparePricesInfo = llComparePricesInfo;
    this.rightSideLine = rightSideLine;
    this.tvComparePrices = tvComparePrices;
    this.tvComparePricesCompanyName = tvComparePricesCompanyName;
    this.tvComparePricesUnit = tvComparePricesUnit;
    this.tvDiscountRate = tvDiscountRate;
    this.vStickerLabel = vStickerLabel;
  }

  public abstract void setClickHandler(@Nullable OnDealClickListener clickHandler);

  @Nullable
  public OnDealClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setDeal(@Nullable DealObject deal);

  @Nullable
  public DealObject getDeal() {
    return mDeal;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static DealDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingUtil component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DealDetailBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailBinding2>inflateInternal(inflater, R.layout.category_deal_half_type_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DealDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealDetailBinding2>inflateInternal(inflater, R.layout.category_deal_half_type_layout, null, false, component);
  }

  @Deprecated
  public static DealDetailBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind, and the cast assumes the view was inflated from
    // category_deal_half_type_layout.
    return (DealDetailBinding2)bind(component, view, R.layout.category_deal_half_type_layout);
  }
}
