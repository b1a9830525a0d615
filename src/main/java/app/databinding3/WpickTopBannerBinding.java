/*
 * Gives typed access to the top banner layout: a ViewPager2 and a nested counter layout wrapped by
 * its own binding. inflate inflates the layout and delegates to bind. bind looks up each child by
 * id, builds the nested binding before moving on, and throws with the missing child's resource
 * name when one is absent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.R;

public final class WpickTopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final WpickBannerNumBinding wpickTopBannerCountLayout;

  @NonNull
  public final ViewPager2 wpickTopBannerViewpager;

  private WpickTopBannerBinding(@NonNull LinearLayout root,
      @NonNull WpickBannerNumBinding wpickTopBannerCountLayout,
      @NonNull ViewPager2 wpickTopBannerViewpager) {
    this.root = root;
    this.wpickTopBannerCountLayout = wpickTopBannerCountLayout;
    this.wpickTopBannerViewpager = wpickTopBannerViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WpickTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root rather than
    // the parent. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.wpick_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickTopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wpick_top_banner_count_layout;
      View wpickTopBannerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (wpickTopBannerCountLayout == null) {
        break missingId;
      }
      // The included counter layout gets its own binding, built from the view found just above.
      WpickBannerNumBinding binding_wpickTopBannerCountLayout = WpickBannerNumBinding.bind(wpickTopBannerCountLayout);

      id = R.id.wpick_top_banner_viewpager;
      ViewPager2 wpickTopBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (wpickTopBannerViewpager == null) {
        break missingId;
      }

      return new WpickTopBannerBinding((LinearLayout) rootView, binding_wpickTopBannerCountLayout,
          wpickTopBannerViewpager);
    }
    // id still holds the last id tried, so the message names the child that was not found.
    // getResourceName formats it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
