/*
 * Abstract data binding for the review3_channel_home_store_list_item_store_half_deal_view layout.
 * It declares the view fields and three bindable variables (deal, position and click handler)
 * whose setters a concrete subclass implements. The static inflate and bind methods load or attach
 * that one layout and let the framework build the matching concrete binding. Overloads without a
 * component use DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deal.list.OnDealClickListener;

import com.renrito.data.DealObject;

public abstract class DealViewBinding extends ViewDataBinding {

  @NonNull public final TextView dealListPrice;

  @NonNull public final TextView dealListPriceWon;

  @NonNull public final View leftSideLine;

  @NonNull public final View rightSideLine;

  @NonNull public final TextView tvDiscountRate;

  /**
   * Bindable fields that subclass setters write and the getters below return unchanged.
   */
  @Bindable protected OnDealClickListener mClickHandler;

  @Bindable protected Integer mPosition;

  @Bindable protected DealObject mDeal;

  protected DealViewBinding(Object _bindingComponent, View _root, TextView dealListPrice,
      TextView dealListPriceWon, View leftSideLine, View rightSideLine, TextView tvDiscountRate) {
    // The trailing 0 tells ViewDataBinding that this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.dealListPrice = dealListPrice;
    this.dealListPriceWon = dealListPriceWon;
    this.leftSideLine = leftSideLine;
    this.rightSideLine = rightSideLine;
    this.tvDiscountRate = tvDiscountRate;
  }

  public abstract void setClickHandler(@Nullable OnDealClickListener clickHandler);

  @Nullable
  public OnDealClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setDeal(@Nullable DealObject deal);

  @Nullable
  public DealObject getDeal() {
    return mDeal;
  }

  @NonNull
  public static DealViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets inflateInternal create the generated binding class for this layout,
    // returned typed as this class.
    return ViewDataBinding.<DealViewBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_store_half_deal_view, root, attachToRoot, component);
  }

  @NonNull
  public static DealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attaching.
    return ViewDataBinding.<DealViewBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_store_half_deal_view, null, false, component);
  }

  public static DealViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The result is cast, so a view whose binding
    // has another class fails with ClassCastException.
    return (DealViewBinding)bind(component, view, R.layout.review3_channel_home_store_list_item_store_half_deal_view);
  }
}
