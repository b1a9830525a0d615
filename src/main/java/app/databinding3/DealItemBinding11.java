/*
 * Abstract data-binding holder for an order-status deal item layout, exposing its card, image,
 * text and container views as non-null final fields. The fields are set once in the constructor
 * and never reassigned. One field is itself a binding, PopupTextBinding, for a nested part of the
 * layout. There are no bindable variables. The bind and inflate overloads all point at the same
 * layout resource, and the short forms pass DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DealItemBinding11 extends ViewDataBinding {
  @NonNull
  public final CardView cvDeal;

  @NonNull
  public final ImageView ivDeal;

  @NonNull
  public final ConstraintLayout llGoToDealInfo;

  /**
   * Holds a child binding object rather than a View, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final PopupTextBinding reviewTempPopup;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDealInfo;

  @NonNull
  public final RelativeLayout rlDealItem;

  @NonNull
  public final RelativeLayout rlGoToDealLeft;

  @NonNull
  public final RelativeLayout rlGoToDealRight;

  /**
   * The name is spelled as declared; the layout id it comes from must match it, so keep the
   * spelling when referring to it.
   */
  @NonNull
  public final RelativeLayout rlPacakgeTracking;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvDealName;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDealPriceUnitAndSpilt;

  @NonNull
  public final TextView tvGoToDealLeft;

  @NonNull
  public final TextView tvGoToDealRight;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPackageTracking;

  protected DealItemBinding11(Object _bindingComponent, View _root, CardView cvDeal,
      ImageView ivDeal, ConstraintLayout llGoToDealInfo, PopupTextBinding reviewTempPopup,
      RelativeLayout rlContent, RelativeLayout rlDealInfo, RelativeLayout rlDealItem,
      RelativeLayout rlGoToDealLeft, RelativeLayout rlGoToDealRight, RelativeLayout rlPacakgeTracking,
      TextView tvCount, TextView tvCountUnit, TextView tvDealName, TextView tvDealPrice,
      TextView tvDealPriceUnitAndSpilt, TextView tvGoToDealLeft, TextView tvGoToDealRight,
      TextView tvOrderStatus, TextView tvPackageTracking) {
    // Passes a local field count of 1, reserving one observed slot; the other bindings here pass
    // 0.
    super(_bindingComponent, _root, 1);
    // The constructor copies each argument into its field with no null checks, so the @NonNull
    // promise relies on the caller passing views that were found in the layout.
    this.cvDeal = cvDeal;
    this.ivDeal = ivDeal;
    this.llGoToDealInfo = llGoToDealInfo;
    this.reviewTempPopup = reviewTempPopup;
    this.rlContent = rlContent;
    this.rlDealInfo = rlDealInfo;
    this.rlDealItem = rlDealItem;
    this.rlGoToDealLeft = rlGoToDealLeft;
    this.rlGoToDealRight = rlGoToDealRight;
    this.rlPacakgeTracking = rlPacakgeTracking;
    this.tvCount = tvCount;
    this.tvCountUnit = tvCountUnit;
    this.tvDealName = tvDealName;
    this.tvDealPrice = tvDealPrice;
    this.tvDealPriceUnitAndSpilt = tvDealPriceUnitAndSpilt;
    this.tvGoToDealLeft = tvGoToDealLeft;
    this.tvGoToDealRight = tvGoToDealRight;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPackageTracking = tvPackageTracking;
  }

  /**
   * Wraps a view that is already inflated, using the default component; the view must come from
   * mypage_main_order_status_deal_item_layout for the cast in the deprecated overload to hold.
   */
  public static DealItemBinding11 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, so each inflate path ends in
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealItemBinding11 bind(@NonNull View view, @Nullable Object component) {
    return (DealItemBinding11)bind(component, view, R.layout.mypage_main_order_status_deal_item_layout);
  }

  @Deprecated
  @NonNull
  public static DealItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root. The
    // binding still wraps the layout's own root view.
    return (DealItemBinding11)inflateInternal(inflater, R.layout.mypage_main_order_status_deal_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealItemBinding11 inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: it goes through the two-argument overload, which inflates with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DealItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DealItemBinding11)inflateInternal(inflater, R.layout.mypage_main_order_status_deal_item_layout, null, false, component);
  }
}
