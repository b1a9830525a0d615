/*
 * Wraps the wpick_theme_banner_1 layout: a RelativeLayout root with two image buttons, three
 * nested banner rows, page counter and title text views, and a title frame. bind looks up each
 * required child by id in a fixed order. The three row views are wrapped in their own
 * WpickThemeBannerBinding. The first child that cannot be found aborts with a NullPointerException
 * naming that id's resource. The inflate overloads only produce the view and then hand it to bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WpickThemeBanner1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView wpickThemeBanner1BtnLeft;

  @NonNull
  public final ImageView wpickThemeBanner1BtnRight;

  /**
   * These three fields hold nested bindings, not raw views, so the child views of each row are
   * reached through them.
   */
  @NonNull
  public final WpickThemeBannerBinding wpickThemeBanner1Line1;

  @NonNull
  public final WpickThemeBannerBinding wpickThemeBanner1Line2;

  @NonNull
  public final WpickThemeBannerBinding wpickThemeBanner1Line3;

  @NonNull
  public final TextView wpickThemeBanner1PageCurrent;

  @NonNull
  public final TextView wpickThemeBanner1PageTotal;

  @NonNull
  public final TextView wpickThemeBanner1Title;

  @NonNull
  public final FrameLayout wpickThemeBanner1TitleArea;

  private WpickThemeBanner1Binding(@NonNull RelativeLayout root,
      @NonNull ImageView wpickThemeBanner1BtnLeft, @NonNull ImageView wpickThemeBanner1BtnRight,
      @NonNull WpickThemeBannerBinding wpickThemeBanner1Line1,
      @NonNull WpickThemeBannerBinding wpickThemeBanner1Line2,
      @NonNull WpickThemeBannerBinding wpickThemeBanner1Line3,
      @NonNull TextView wpickThemeBanner1PageCurrent, @NonNull TextView wpickThemeBanner1PageTotal,
      @NonNull TextView wpickThemeBanner1Title, @NonNull FrameLayout wpickThemeBanner1TitleArea) {
    this.root = root;
    this.wpickThemeBanner1BtnLeft = wpickThemeBanner1BtnLeft;
    this.wpickThemeBanner1BtnRight = wpickThemeBanner1BtnRight;
    this.wpickThemeBanner1Line1 = wpickThemeBanner1Line1;
    this.wpickThemeBanner1Line2 = wpickThemeBanner1Line2;
    this.wpickThemeBanner1Line3 = wpickThemeBanner1Line3;
    this.wpickThemeBanner1PageCurrent = wpickThemeBanner1PageCurrent;
    this.wpickThemeBanner1PageTotal = wpickThemeBanner1PageTotal;
    this.wpickThemeBanner1Title = wpickThemeBanner1Title;
    this.wpickThemeBanner1TitleArea = wpickThemeBanner1TitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WpickThemeBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpickThemeBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added to the parent afterwards only when
    // requested, so the root passed to bind is always this layout's RelativeLayout.
    View root = inflater.inflate(R.layout.wpick_theme_banner_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpickThemeBanner1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing
    int id;
    // Breaking out of this labeled block skips the return and lands on the exception below, with
    // id still holding the lookup that failed.
    missingId: {
      // Each id is stored before its lookup, so on failure the exception names exactly that view;
      // views are checked in the order shown, and only the first missing one is reported.
      id = 2131364147;
      ImageView wpickThemeBanner1BtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1BtnLeft == null) {
        break missingId;
      }

      id = 2131364148;
      ImageView wpickThemeBanner1BtnRight = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1BtnRight == null) {
        break missingId;
      }

      id = 2131364152;
      View wpickThemeBanner1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1Line1 == null) {
        break missingId;
      }
      // A nested row is bound right after it is found, so a view missing inside a row fails in
      // WpickThemeBannerBinding.bind before the later top-level lookups run.
      WpickThemeBannerBinding binding_wpickThemeBanner1Line1 = WpickThemeBannerBinding.bind(wpickThemeBanner1Line1);

      id = 2131364153;
      View wpickThemeBanner1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1Line2 == null) {
        break missingId;
      }
      WpickThemeBannerBinding binding_wpickThemeBanner1Line2 = WpickThemeBannerBinding.bind(wpickThemeBanner1Line2);

      id = 2131364154;
      View wpickThemeBanner1Line3 = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1Line3 == null) {
        break missingId;
      }
      WpickThemeBannerBinding binding_wpickThemeBanner1Line3 = WpickThemeBannerBinding.bind(wpickThemeBanner1Line3);

      id = 2131364155;
      TextView wpickThemeBanner1PageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1PageCurrent == null) {
        break missingId;
      }

      id = 2131364156;
      TextView wpickThemeBanner1PageTotal = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1PageTotal == null) {
        break missingId;
      }

      id = 2131364160;
      TextView wpickThemeBanner1Title = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1Title == null) {
        break missingId;
      }

      id = 2131364161;
      FrameLayout wpickThemeBanner1TitleArea = ViewBindings.findChildViewById(rootView, id);
      if (wpickThemeBanner1TitleArea == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new WpickThemeBanner1Binding((RelativeLayout) rootView, wpickThemeBanner1BtnLeft,
          wpickThemeBanner1BtnRight, binding_wpickThemeBanner1Line1, binding_wpickThemeBanner1Line2,
          binding_wpickThemeBanner1Line3, wpickThemeBanner1PageCurrent, wpickThemeBanner1PageTotal,
          wpickThemeBanner1Title, wpickThemeBanner1TitleArea);
    }
    // getResourceName turns the numeric id into its resource name for the error message, and it
    // can itself throw if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
