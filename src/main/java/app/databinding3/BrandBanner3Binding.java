/*
 * Holds direct references to the eight child views of the brand_banner3 layout. Those views sit
 * under a LinearLayout root. The inflate overloads create the layout and hand it to bind. bind
 * resolves every child by id and builds the object only when all of them are present. Otherwise it
 * throws, naming the first id that was not found.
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

import com.renrito.home.BlockRecyclerView;

public final class BrandBanner3Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires the root view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandBanner3Arrow;

  @NonNull
  public final ImageView brandBanner3BgImage;

  @NonNull
  public final TextView brandBanner3Button;

  @NonNull
  public final ImageView brandBanner3LogoImage;

  @NonNull
  public final TextView brandBanner3LogoText;

  @NonNull
  public final TextView brandBanner3MainTitle;

  @NonNull
  public final BlockRecyclerView brandBanner3Scroll;

  @NonNull
  public final TextView brandBanner3SubTitle;

  /**
   * Only stores the references; all lookups and null checks happen in bind, so no instance exists
   * with a missing view.
   */
  private BrandBanner3Binding(@NonNull LinearLayout rootView, @NonNull ImageView brandBanner3Arrow,
      @NonNull ImageView brandBanner3BgImage, @NonNull TextView brandBanner3Button,
      @NonNull ImageView brandBanner3LogoImage, @NonNull TextView brandBanner3LogoText,
      @NonNull TextView brandBanner3MainTitle, @NonNull BlockRecyclerView brandBanner3Scroll,
      @NonNull TextView brandBanner3SubTitle) {
    this.rootView = rootView;
    this.brandBanner3Arrow = brandBanner3Arrow;
    this.brandBanner3BgImage = brandBanner3BgImage;
    this.brandBanner3Button = brandBanner3Button;
    this.brandBanner3LogoImage = brandBanner3LogoImage;
    this.brandBanner3LogoText = brandBanner3LogoText;
    this.brandBanner3MainTitle = brandBanner3MainTitle;
    this.brandBanner3Scroll = brandBanner3Scroll;
    this.brandBanner3SubTitle = brandBanner3SubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBanner3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBanner3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.brand_banner3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBanner3Binding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order. id always holds the id currently being searched, so
    // the first null result breaks out with id pointing at the missing view.
    missingId: {
      id = 2131362019;
      ImageView brandBanner3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3Arrow == null) {
        break missingId;
      }

      id = 2131362020;
      ImageView brandBanner3BgImage = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3BgImage == null) {
        break missingId;
      }

      id = 2131362021;
      TextView brandBanner3Button = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3Button == null) {
        break missingId;
      }

      id = 2131362024;
      ImageView brandBanner3LogoImage = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3LogoImage == null) {
        break missingId;
      }

      id = 2131362025;
      TextView brandBanner3LogoText = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3LogoText == null) {
        break missingId;
      }

      id = 2131362026;
      TextView brandBanner3MainTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3MainTitle == null) {
        break missingId;
      }

      id = 2131362027;
      BlockRecyclerView brandBanner3Scroll = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3Scroll == null) {
        break missingId;
      }

      id = 2131362028;
      TextView brandBanner3SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner3SubTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BrandBanner3Binding((LinearLayout) rootView, brandBanner3Arrow,
          brandBanner3BgImage, brandBanner3Button, brandBanner3LogoImage, brandBanner3LogoText,
          brandBanner3MainTitle, brandBanner3Scroll, brandBanner3SubTitle);
    }
    // Converts the numeric id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
