/*
 * Declares the view fields and Deal variable of a deal-list layout, plus static factories that
 * inflate or bind it through the data-binding runtime. Each factory without a component argument
 * fetches the default component and forwards to its deprecated overload. The protected constructor
 * fixes the four view references once, and getDeal reads whatever subclass code last stored.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.data.Deal;

/**
 * Binding for R.layout.deal_list_wpick_info. It exposes four views and one Deal variable, and the concrete
 * subclass implements setDeal.
 */
public abstract class DealItemBinding9 extends ViewDataBinding {
  @NonNull
  public final LinearLayout dealOnelineReview;

  @NonNull
  public final TextView dealPurchaseCount;

  @NonNull
  public final LinearLayout rlDealItemDescription;

  @NonNull
  public final LinearLayout vStickerLabel;

  @Bindable
  protected Deal deal;

  protected DealItemBinding9(Object _bindingComponent, View _root, LinearLayout dealOnelineReview,
      TextView dealPurchaseCount, LinearLayout rlDealItemDescription, LinearLayout vStickerLabel) {
    // The 0 is the number of observable local fields the runtime sets up for this binding.
    super(_bindingComponent, _root, 0);
    this.dealOnelineReview = dealOnelineReview;
    this.dealPurchaseCount = dealPurchaseCount;
    this.rlDealItemDescription = rlDealItemDescription;
    this.vStickerLabel = vStickerLabel;
  }

  public abstract void setDeal(@Nullable Deal deal);

  @Nullable
  public Deal getDeal() {
    return deal;
  }

  @NonNull
  public static DealItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through, so the root is added to the parent only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealItemBinding9 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding the runtime maps to it,
    // cast to this type.
    return ViewDataBinding.<DealItemBinding9>inflateInternal(inflater, R.layout.deal_list_wpick_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DealItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stands alone.
    return ViewDataBinding.<DealItemBinding9>inflateInternal(inflater, R.layout.deal_list_wpick_info, null, false, component);
  }

  public static DealItemBinding9 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealItemBinding9 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout to a subclass of this type. Any other mapping
    // throws ClassCastException.
    return (DealItemBinding9)bind(component, view, R.layout.deal_list_wpick_info);
  }
}
