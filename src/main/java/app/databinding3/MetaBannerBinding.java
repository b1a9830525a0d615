/*
 * Plain view binding for the meta_banner layout: a FrameLayout root holding a ViewPager2 and an
 * included counter layout that gets its own WpickBannerNumBinding. inflate always inflates
 * detached and then attaches by hand. Both inflate paths end in bind, which looks up each required
 * child in turn. If one is missing, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class MetaBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WpickBannerNumBinding metaBannerCounter;

  @NonNull
  public final ViewPager2 metaBannerViewpager;

  private MetaBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 metaBannerViewpager, @NonNull WpickBannerNumBinding metaBannerCounter) {
    this.rootView = rootView;
    this.metaBannerCounter = metaBannerCounter;
    this.metaBannerViewpager = metaBannerViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root itself rather than the parent.
    // Attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.meta_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      id = 2131362860;
      View metaBannerCounter = ViewBindings.findChildViewById(rootView, id);
      if (metaBannerCounter == null) {
        break missingId;
      }
      // The counter child is an included layout, so it is wrapped in its own binding rather than
      // stored as a plain view.
      WpickBannerNumBinding binding_metaBannerCounter = WpickBannerNumBinding.bind(metaBannerCounter);

      id = 2131362861;
      ViewPager2 metaBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (metaBannerViewpager == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout. Any other view type throws
      // ClassCastException.
      return new MetaBannerBinding((FrameLayout) rootView, metaBannerViewpager,
          binding_metaBannerCounter);
    }
    // Reached only through a break. getResourceName turns the id that failed into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
