/*
 * Gives typed access to the FrameLayout root of the special_banner layout and its one ImageView,
 * without any data binding variables. inflate always inflates detached and adds the root to the
 * parent itself when asked. bind then looks up the image view by id and builds the instance,
 * throwing if the view is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSpecialBannerImage;

  private SpecialBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSpecialBannerImage) {
    this.rootView = rootView;
    this.ivSpecialBannerImage = ivSpecialBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root view gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs; attachment is done by hand below.
    View root = inflater.inflate(com.renrito.R.layout.special_banner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to a single error path that reports the id
    // held in id.
    missingId: {
      id = com.renrito.R.id.iv_special_banner_image;
      ImageView ivSpecialBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialBannerImage == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's FrameLayout root.
      return new SpecialBannerBinding((FrameLayout) rootView, ivSpecialBannerImage);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
