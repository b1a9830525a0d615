/*
 * Binds the banner counter layout with plain view binding. inflate creates the view tree, and bind
 * looks up each required child by id, failing at once if one is absent. The root FrameLayout also
 * serves as wpickBannerShowAllLayout, so that field and getRoot refer to the same object.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickBannerNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wpickBannerNumAll;

  @NonNull
  public final TextView wpickBannerNumCurrent;

  @NonNull
  public final ImageView wpickBannerNumPlus;

  @NonNull
  public final FrameLayout wpickBannerShowAllLayout;

  private WpickBannerNumBinding(@NonNull FrameLayout rootView, @NonNull TextView wpickBannerNumAll,
      @NonNull TextView wpickBannerNumCurrent, @NonNull ImageView wpickBannerNumPlus,
      @NonNull FrameLayout wpickBannerShowAllLayout) {
    this.rootView = rootView;
    this.wpickBannerNumAll = wpickBannerNumAll;
    this.wpickBannerNumCurrent = wpickBannerNumCurrent;
    this.wpickBannerNumPlus = wpickBannerNumPlus;
    this.wpickBannerShowAllLayout = wpickBannerShowAllLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpickBannerNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickBannerNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters without attaching. Attaching
    // happens in the next step only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.wpick_banner_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickBannerNumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so on failure it still holds the id of the view that was not found.
    missingId: {
      id = 2131364053;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches.
      TextView wpickBannerNumAll = ViewBindings.findChildViewById(rootView, id);
      if (wpickBannerNumAll == null) {
        break missingId;
      }

      id = 2131364054;
      TextView wpickBannerNumCurrent = ViewBindings.findChildViewById(rootView, id);
      if (wpickBannerNumCurrent == null) {
        break missingId;
      }

      id = 2131364055;
      ImageView wpickBannerNumPlus = ViewBindings.findChildViewById(rootView, id);
      if (wpickBannerNumPlus == null) {
        break missingId;
      }

      // the root view itself is the "show all" layout
      FrameLayout wpickBannerShowAllLayout = (FrameLayout) rootView;

      // The cast requires the layout's root to be a FrameLayout, or it throws ClassCastException.
      return new WpickBannerNumBinding((FrameLayout) rootView, wpickBannerNumAll,
          wpickBannerNumCurrent, wpickBannerNumPlus, wpickBannerShowAllLayout);
    }
    // Example: if the first two lookups succeed and the third fails, id holds the third constant.
    // Its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
