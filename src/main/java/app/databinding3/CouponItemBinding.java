/*
 * Holds direct references to the views of the coupon_item layout, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by id
 * once and either returns a binding that wraps all of them or throws, naming the first id it could
 * not find. Nothing is observed or refreshed afterwards; callers read and write the public view
 * fields themselves.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.EllipsisTextView;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wpickStoreCouponDiscount;

  @NonNull
  public final TextView wpickStoreCouponDiscountType;

  @NonNull
  public final TextView wpickStoreCouponDownClose;

  @NonNull
  public final FrameLayout wpickStoreCouponDownLayout;

  @NonNull
  public final TextView wpickStoreCouponDownloaded;

  @NonNull
  public final TextView wpickStoreCouponGuide;

  @NonNull
  public final TextView wpickStoreCouponInfo;

  @NonNull
  public final LinearLayout wpickStoreCouponInfoLayout;

  @NonNull
  public final RelativeLayout wpickStoreCouponLayout;

  @NonNull
  public final EllipsisTextView wpickStoreCouponName;

  @NonNull
  public final TextView wpickStoreCouponType;

  /**
   * Private, so instances only come from bind, which has already found every view passed in.
   */
  private CouponItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wpickStoreCouponDiscount, @NonNull TextView wpickStoreCouponDiscountType,
      @NonNull TextView wpickStoreCouponDownClose, @NonNull FrameLayout wpickStoreCouponDownLayout,
      @NonNull TextView wpickStoreCouponDownloaded, @NonNull TextView wpickStoreCouponGuide,
      @NonNull TextView wpickStoreCouponInfo, @NonNull LinearLayout wpickStoreCouponInfoLayout,
      @NonNull RelativeLayout wpickStoreCouponLayout,
      @NonNull EllipsisTextView wpickStoreCouponName, @NonNull TextView wpickStoreCouponType) {
    this.rootView = rootView;
    this.wpickStoreCouponDiscount = wpickStoreCouponDiscount;
    this.wpickStoreCouponDiscountType = wpickStoreCouponDiscountType;
    this.wpickStoreCouponDownClose = wpickStoreCouponDownClose;
    this.wpickStoreCouponDownLayout = wpickStoreCouponDownLayout;
    this.wpickStoreCouponDownloaded = wpickStoreCouponDownloaded;
    this.wpickStoreCouponGuide = wpickStoreCouponGuide;
    this.wpickStoreCouponInfo = wpickStoreCouponInfo;
    this.wpickStoreCouponInfoLayout = wpickStoreCouponInfoLayout;
    this.wpickStoreCouponLayout = wpickStoreCouponLayout;
    this.wpickStoreCouponName = wpickStoreCouponName;
    this.wpickStoreCouponType = wpickStoreCouponType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then attaches by hand, so bind receives the same root view
    // whichever way attachToParent is set. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup failed, and the error can name it.
    int id;
    // Every lookup below breaks out of this block on null; the return at its end runs only when
    // all of them succeed.
    missingId: {
      id = R.id.wpick_store_coupon_discount;
      TextView wpickStoreCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponDiscount == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_discount_type;
      TextView wpickStoreCouponDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponDiscountType == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_down_close;
      TextView wpickStoreCouponDownClose = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponDownClose == null) {
        break missingId;
      }

      // Not looked up by id: the down layout is the root view itself cast to FrameLayout, so this
      // field and getRoot refer to the same view.
      FrameLayout wpickStoreCouponDownLayout = (FrameLayout) rootView;

      id = R.id.wpick_store_coupon_downloaded;
      TextView wpickStoreCouponDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponDownloaded == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_guide;
      TextView wpickStoreCouponGuide = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponGuide == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_info;
      TextView wpickStoreCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponInfo == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_info_layout;
      LinearLayout wpickStoreCouponInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponInfoLayout == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_layout;
      RelativeLayout wpickStoreCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponLayout == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_name;
      EllipsisTextView wpickStoreCouponName = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponName == null) {
        break missingId;
      }

      id = R.id.wpick_store_coupon_type;
      TextView wpickStoreCouponType = ViewBindings.findChildViewById(rootView, id);
      if (wpickStoreCouponType == null) {
        break missingId;
      }

      // The same root cast appears here; a root of any other type would already have failed at the
      // earlier cast.
      return new CouponItemBinding((FrameLayout) rootView, wpickStoreCouponDiscount,
          wpickStoreCouponDiscountType, wpickStoreCouponDownClose, wpickStoreCouponDownLayout,
          wpickStoreCouponDownloaded, wpickStoreCouponGuide, wpickStoreCouponInfo,
          wpickStoreCouponInfoLayout, wpickStoreCouponLayout, wpickStoreCouponName,
          wpickStoreCouponType);
    }
    // Reached only after a break. getResourceName turns the failing numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
