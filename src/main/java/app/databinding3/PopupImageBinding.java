/*
 * Gives typed access to the views of the image popup layout: two buttons, the image, their
 * containers, and the plain views vLeft and vRight. No variables are bound, so this binding only
 * holds views, and callers set images and listeners on the public fields themselves. Each factory
 * resolves push_recv_agree_super_today_dialog through the base class and casts the result to this
 * type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupImageBinding extends ViewDataBinding {
  @NonNull
  public final Button bLeft;

  @NonNull
  public final Button bRight;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlPopup;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  protected PopupImageBinding(Object _bindingComponent, View _root, Button bLeft, Button bRight,
      ImageView ivImg, LinearLayout llBtn, RelativeLayout rlImg, RelativeLayout rlPopup,
      View vLeft, View vRight) {
    // Zero tracked fields, which matches the absence of any bindable variable in this class.
    super(_bindingComponent, _root, 0);
    this.bLeft = bLeft;
    this.bRight = bRight;
    this.ivImg = ivImg;
    this.llBtn = llBtn;
    this.rlImg = rlImg;
    this.rlPopup = rlPopup;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  public static PopupImageBinding bind(@NonNull View view) {
    // Expects the root view of the popup layout and uses the default component; the result is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupImageBinding)bind(component, view, R.layout.push_recv_agree_super_today_dialog);
  }

  @Deprecated
  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the inflated root to parent; false uses parent only to build layout
    // params.
    return (PopupImageBinding)inflateInternal(inflater, R.layout.push_recv_agree_super_today_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the root comes back detached and without container
    // layout params; the caller must add it somewhere.
    return (PopupImageBinding)inflateInternal(inflater, R.layout.push_recv_agree_super_today_dialog, null, false, component);
  }
}
