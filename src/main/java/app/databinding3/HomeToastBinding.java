/*
 * Holds typed references to the views of the home toast layout, whose root is a CoordinatorLayout.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent. A missing view raises
 * NullPointerException naming that resource, so a returned binding has all eight child fields
 * non-null.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.ViewPagerDotIndicator;
import com.renrito.view.WMViewPager;

public final class HomeToastBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ImageView ivTodayClose;

  @NonNull
  public final ImageView ivVpBackground;

  @NonNull
  public final RelativeLayout rlHomeToastClose;

  @NonNull
  public final RelativeLayout rlHomeToastHeader;

  @NonNull
  public final RelativeLayout rlHomeToastTodayClose;

  @NonNull
  public final WMViewPager vpHomeToast;

  @NonNull
  public final ViewPagerDotIndicator vpIndicatorHomeToast;

  private HomeToastBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ImageView ivTodayClose,
      @NonNull ImageView ivVpBackground, @NonNull RelativeLayout rlHomeToastClose,
      @NonNull RelativeLayout rlHomeToastHeader, @NonNull RelativeLayout rlHomeToastTodayClose,
      @NonNull WMViewPager vpHomeToast, @NonNull ViewPagerDotIndicator vpIndicatorHomeToast) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.ivTodayClose = ivTodayClose;
    this.ivVpBackground = ivVpBackground;
    this.rlHomeToastClose = rlHomeToastClose;
    this.rlHomeToastHeader = rlHomeToastHeader;
    this.rlHomeToastTodayClose = rlHomeToastTodayClose;
    this.vpHomeToast = vpHomeToast;
    this.vpIndicatorHomeToast = vpIndicatorHomeToast;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.home_toast, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToastBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break from the labeled block reports
    // exactly that view.
    int id;
    missingId: {
      id = 2131362137;
      // Returns null when the id is not found under rootView, which triggers the break.
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = 2131362658;
      ImageView ivTodayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayClose == null) {
        break missingId;
      }

      id = 2131362662;
      ImageView ivVpBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivVpBackground == null) {
        break missingId;
      }

      id = 2131363118;
      RelativeLayout rlHomeToastClose = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeToastClose == null) {
        break missingId;
      }

      id = 2131363119;
      RelativeLayout rlHomeToastHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeToastHeader == null) {
        break missingId;
      }

      id = 2131363120;
      RelativeLayout rlHomeToastTodayClose = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeToastTodayClose == null) {
        break missingId;
      }

      id = 2131363979;
      WMViewPager vpHomeToast = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeToast == null) {
        break missingId;
      }

      id = 2131363981;
      ViewPagerDotIndicator vpIndicatorHomeToast = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicatorHomeToast == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new HomeToastBinding((CoordinatorLayout) rootView, clBottomSheet, ivTodayClose,
          ivVpBackground, rlHomeToastClose, rlHomeToastHeader, rlHomeToastTodayClose, vpHomeToast,
          vpIndicatorHomeToast);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
