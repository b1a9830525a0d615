/*
 * Declares the base binding for a layout with a ConstraintLayout group, a SwitchCompat and two
 * text views, plus one bindable WishFragment.WishClickHandler. A concrete subclass implements
 * setHandler and the binding pass. The static inflate and bind methods use the same layout id.
 * Those without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call inflateInternal or ViewDataBinding.bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wish.WishFragment;

public abstract class WishMenuBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWishMenuGroup;

  @NonNull
  public final SwitchCompat scExclusive;

  @NonNull
  public final AppCompatTextView tvWishExclusive;

  @NonNull
  public final AppCompatTextView tvWishModify;

  @Bindable
  protected WishFragment.WishClickHandler handler;

  protected WishMenuBinding2(Object _bindingComponent, View _root,
      ConstraintLayout clWishMenuGroup, SwitchCompat scExclusive,
      AppCompatTextView tvWishExclusive, AppCompatTextView tvWishModify) {
    // The 0 is the count of observable local fields; nothing is observed.
    super(_bindingComponent, _root, 0);
    this.clWishMenuGroup = clWishMenuGroup;
    this.scExclusive = scExclusive;
    this.tvWishExclusive = tvWishExclusive;
    this.tvWishModify = tvWishModify;
  }

  @Nullable
  public WishFragment.WishClickHandler getHandler() {
    return handler;
  }

  /**
   * The subclass implements the setter; getHandler only returns the stored field.
   */
  public abstract void setHandler(@Nullable WishFragment.WishClickHandler handler);

  @NonNull
  public static WishMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WishMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WishMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<WishMenuBinding2>inflateInternal(inflater, R.layout.vh_wish_modify, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WishMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WishMenuBinding2>inflateInternal(inflater, R.layout.vh_wish_modify, root, attachToRoot, component);
  }

  public static WishMenuBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WishMenuBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The bound result is cast to this type. A binding of another class fails with
    // ClassCastException.
    return (WishMenuBinding2)bind(component, view, R.layout.vh_wish_modify);
  }
}
