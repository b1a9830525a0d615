/*
 * Binds the brand banner layout with plain view binding. It exposes a deal image, a deal name,
 * discount and price texts, and an image frame. inflate builds the view tree under an optional
 * parent and then calls bind. bind looks up each of the six children by id in a fixed order and
 * builds the holder only when all are found. The first missing child ends the lookup with an
 * exception that names it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.DownloadImageView;
import com.renrito.view.EllipsisTextView;

public final class WpickBrandBanner5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadImageView wpickBrandBanner5DealImage;

  @NonNull
  public final EllipsisTextView wpickBrandBanner5DealName;

  @NonNull
  public final TextView wpickBrandBanner5Discount;

  @NonNull
  public final FrameLayout wpickBrandBanner5ImageFramge;

  @NonNull
  public final TextView wpickBrandBanner5Price;

  @NonNull
  public final TextView wpickBrandBanner5PriceText;

  private WpickBrandBanner5Binding(@NonNull RelativeLayout rootView,
      @NonNull DownloadImageView wpickBrandBanner5DealImage,
      @NonNull EllipsisTextView wpickBrandBanner5DealName,
      @NonNull TextView wpickBrandBanner5Discount,
      @NonNull FrameLayout wpickBrandBanner5ImageFramge,
      @NonNull TextView wpickBrandBanner5Price, @NonNull TextView wpickBrandBanner5PriceText) {
    this.rootView = rootView;
    this.wpickBrandBanner5DealImage = wpickBrandBanner5DealImage;
    this.wpickBrandBanner5DealName = wpickBrandBanner5DealName;
    this.wpickBrandBanner5Discount = wpickBrandBanner5Discount;
    this.wpickBrandBanner5ImageFramge = wpickBrandBanner5ImageFramge;
    this.wpickBrandBanner5Price = wpickBrandBanner5Price;
    this.wpickBrandBanner5PriceText = wpickBrandBanner5PriceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static WpickBrandBanner5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller places the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickBrandBanner5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets it supply layout parameters without attaching. The
    // following check attaches on request, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.wpick_brand_banner5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickBrandBanner5Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction and goes to the exception. Because id
    // is updated before each lookup, it always names the view that failed.
    missingId: {
      id = 2131364063;
      // findChildViewById returns null when no view under rootView has this id.
      DownloadImageView wpickBrandBanner5DealImage = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5DealImage == null) {
        break missingId;
      }

      id = 2131364064;
      EllipsisTextView wpickBrandBanner5DealName = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5DealName == null) {
        break missingId;
      }

      id = 2131364065;
      TextView wpickBrandBanner5Discount = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5Discount == null) {
        break missingId;
      }

      id = 2131364066;
      FrameLayout wpickBrandBanner5ImageFramge = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5ImageFramge == null) {
        break missingId;
      }

      // The lookups are all or nothing: the binding is built only after all six checks pass.
      id = 2131364074;
      TextView wpickBrandBanner5Price = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5Price == null) {
        break missingId;
      }

      id = 2131364075;
      TextView wpickBrandBanner5PriceText = ViewBindings.findChildViewById(rootView, id);
      if (wpickBrandBanner5PriceText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new WpickBrandBanner5Binding((RelativeLayout) rootView, wpickBrandBanner5DealImage,
          wpickBrandBanner5DealName, wpickBrandBanner5Discount, wpickBrandBanner5ImageFramge,
          wpickBrandBanner5Price, wpickBrandBanner5PriceText);
    }
    // Example: if the image, name and discount are found but the frame lookup returns null, id
    // holds the fourth constant. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
