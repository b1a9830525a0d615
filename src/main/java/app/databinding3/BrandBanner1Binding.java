/*
 * Wraps a layout whose root must be a CardView holding one required ImageView. inflate builds the
 * view tree and passes it to bind, which either returns the binding or throws an error naming the
 * missing view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class BrandBanner1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView brandBanner1LinkImage;

  private BrandBanner1Binding(@NonNull CardView rootView, @NonNull ImageView brandBanner1LinkImage) {
    this.rootView = rootView;
    this.brandBanner1LinkImage = brandBanner1LinkImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind sees the new root itself, and attaches afterwards if
    // asked. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.brand_banner_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBanner1Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one error path. That path turns the ID
    // into its resource name for the message.
    missingId: {
      id = R.id.brandBanner_1_link_image;
      ImageView brandBanner1LinkImage = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner1LinkImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView.
      return new BrandBanner1Binding((CardView) rootView, brandBanner1LinkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
