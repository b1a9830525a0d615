/*
 * Gives typed access to the views of the brand_banner2 layout. `inflate` builds the view tree and
 * hands its root to `bind`. `bind` looks up each required child by ID in a fixed order and wraps
 * the six deal item views in their own `BrandBanner2DealItemBinding`s. The first ID that is not
 * found ends the chain, and `bind` throws with that ID's resource name. All fields are final and
 * are set once by the private constructor, so an instance only exists after every lookup has
 * succeeded.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class BrandBanner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandBanner2Arrow;

  @NonNull
  public final ImageView brandBanner2BgImage;

  @NonNull
  public final TextView brandBanner2Button;

  @NonNull
  public final ImageView brandBanner2LogoImage;

  @NonNull
  public final TextView brandBanner2LogoText;

  @NonNull
  public final TextView brandBanner2MainTitle;

  @NonNull
  public final LinearLayout brandBanner2SecondLane;

  @NonNull
  public final TextView brandBanner2SubTitle;

  /**
   * These six fields hold nested bindings, not views; each one wraps the child view found under
   * its own `brand_banner_deal_item_N` ID.
   */
  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem0;

  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem1;

  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem2;

  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem3;

  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem4;

  @NonNull
  public final BrandBanner2DealItemBinding brandBannerDealItem5;

  /**
   * Only `bind` calls this, and only after every lookup returned non-null, so no argument reaching
   * here is null.
   */
  private BrandBanner2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView brandBanner2Arrow, @NonNull ImageView brandBanner2BgImage,
      @NonNull TextView brandBanner2Button, @NonNull ImageView brandBanner2LogoImage,
      @NonNull TextView brandBanner2LogoText, @NonNull TextView brandBanner2MainTitle,
      @NonNull LinearLayout brandBanner2SecondLane, @NonNull TextView brandBanner2SubTitle,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem0,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem1,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem2,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem3,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem4,
      @NonNull BrandBanner2DealItemBinding brandBannerDealItem5) {
    this.rootView = rootView;
    this.brandBanner2Arrow = brandBanner2Arrow;
    this.brandBanner2BgImage = brandBanner2BgImage;
    this.brandBanner2Button = brandBanner2Button;
    this.brandBanner2LogoImage = brandBanner2LogoImage;
    this.brandBanner2LogoText = brandBanner2LogoText;
    this.brandBanner2MainTitle = brandBanner2MainTitle;
    this.brandBanner2SecondLane = brandBanner2SecondLane;
    this.brandBanner2SubTitle = brandBanner2SubTitle;
    this.brandBannerDealItem0 = brandBannerDealItem0;
    this.brandBannerDealItem1 = brandBannerDealItem1;
    this.brandBannerDealItem2 = brandBannerDealItem2;
    this.brandBannerDealItem3 = brandBannerDealItem3;
    this.brandBannerDealItem4 = brandBannerDealItem4;
    this.brandBannerDealItem5 = brandBannerDealItem5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, so `root`
    // stays the layout's own top view and is what `bind` receives, not the parent; `parent` must
    // be non-null whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.brand_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBanner2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a `break` the error message can name the
    // exact view that was missing.
    int id;
    // Any `break missingId` skips the `return` at the end of this block and falls through to the
    // throw below it.
    missingId: {
      id = R.id.brand_banner_2_arrow;
      // `findChildViewById` searches under `rootView`; null means the layout has no view with this
      // ID.
      ImageView brandBanner2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2Arrow == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_bg_image;
      ImageView brandBanner2BgImage = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2BgImage == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_button;
      TextView brandBanner2Button = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2Button == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_logo_image;
      ImageView brandBanner2LogoImage = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2LogoImage == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_logo_text;
      TextView brandBanner2LogoText = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2LogoText == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_main_title;
      TextView brandBanner2MainTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2MainTitle == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_second_lane;
      LinearLayout brandBanner2SecondLane = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2SecondLane == null) {
        break missingId;
      }

      id = R.id.brand_banner_2_sub_title;
      TextView brandBanner2SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner2SubTitle == null) {
        break missingId;
      }

      id = R.id.brand_banner_deal_item_0;
      View brandBannerDealItem0 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem0 == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, so it is built before the
      // next ID is checked.
      BrandBanner2DealItemBinding binding_brandBannerDealItem0 = BrandBanner2DealItemBinding.bind(brandBannerDealItem0);

      id = R.id.brand_banner_deal_item_1;
      View brandBannerDealItem1 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem1 == null) {
        break missingId;
      }
      BrandBanner2DealItemBinding binding_brandBannerDealItem1 = BrandBanner2DealItemBinding.bind(brandBannerDealItem1);

      id = R.id.brand_banner_deal_item_2;
      View brandBannerDealItem2 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem2 == null) {
        break missingId;
      }
      BrandBanner2DealItemBinding binding_brandBannerDealItem2 = BrandBanner2DealItemBinding.bind(brandBannerDealItem2);

      id = R.id.brand_banner_deal_item_3;
      View brandBannerDealItem3 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem3 == null) {
        break missingId;
      }
      BrandBanner2DealItemBinding binding_brandBannerDealItem3 = BrandBanner2DealItemBinding.bind(brandBannerDealItem3);

      id = R.id.brand_banner_deal_item_4;
      View brandBannerDealItem4 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem4 == null) {
        break missingId;
      }
      BrandBanner2DealItemBinding binding_brandBannerDealItem4 = BrandBanner2DealItemBinding.bind(brandBannerDealItem4);

      id = R.id.brand_banner_deal_item_5;
      View brandBannerDealItem5 = ViewBindings.findChildViewById(rootView, id);
      if (brandBannerDealItem5 == null) {
        break missingId;
      }
      BrandBanner2DealItemBinding binding_brandBannerDealItem5 = BrandBanner2DealItemBinding.bind(brandBannerDealItem5);

      // Casts the root to `LinearLayout`; a view of any other type given to `bind` fails here with
      // a `ClassCastException`, even when every child was found.
      return new BrandBanner2Binding((LinearLayout) rootView, brandBanner2Arrow, brandBanner2BgImage,
          brandBanner2Button, brandBanner2LogoImage, brandBanner2LogoText, brandBanner2MainTitle,
          brandBanner2SecondLane, brandBanner2SubTitle, binding_brandBannerDealItem0,
          binding_brandBannerDealItem1, binding_brandBannerDealItem2, binding_brandBannerDealItem3,
          binding_brandBannerDealItem4, binding_brandBannerDealItem5);
    }
    // Reached only through a `break`; `id` still holds the failed lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
