/*
 * Holds typed references to the views of the view_imageview layout and creates them. Each inflate
 * overload inflates that layout through ViewDataBinding.inflateInternal, and each bind overload
 * wraps a view already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, so every path
 * ends in one of those two library calls. The constructor only stores the views it is given;
 * ClockImageBindingImpl looks them up in the view tree and passes them in.
 */
package app.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.clock.res.ViewIds;

/**
 * Abstract so that ClockImageBindingImpl supplies the view lookup; callers read the public final
 * fields directly, and each field is assigned once, in the constructor.
 */
public abstract class ClockImageBinding extends ViewDataBinding {
  /**
   * Hours, minutes and seconds each get four ImageViews, top and below for the tens and unit
   * positions, named as such.
   */
  @NonNull
  public final ImageView belowTensPosHours;

  @NonNull
  public final ImageView belowTensPosMinute;

  @NonNull
  public final ImageView belowTensPosSecond;

  @NonNull
  public final ImageView belowUnitPosHours;

  @NonNull
  public final ImageView belowUnitPosMinute;

  @NonNull
  public final ImageView belowUnitPosSecond;

  @NonNull
  public final ImageView colon1;

  @NonNull
  public final ImageView colon2;

  /**
   * hoursLayout is a RelativeLayout while minuteLayout and secondLayout are LinearLayouts, so code
   * that treats the three groups alike must use their common ViewGroup type.
   */
  @NonNull
  public final RelativeLayout hoursLayout;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView topTensPosHours;

  @NonNull
  public final ImageView topTensPosMinute;

  @NonNull
  public final ImageView topTensPosSecond;

  @NonNull
  public final ImageView topUnitPosHours;

  @NonNull
  public final ImageView topUnitPosMinute;

  @NonNull
  public final ImageView topUnitPosSecond;

  /**
   * Parameters come in alphabetical order of field name, not in layout order, so a caller must
   * match them by name rather than by position in the layout.
   */
  protected ClockImageBinding(Object _bindingComponent, View _root, ImageView belowTensPosHours,
      ImageView belowTensPosMinute, ImageView belowTensPosSecond, ImageView belowUnitPosHours,
      ImageView belowUnitPosMinute, ImageView belowUnitPosSecond, ImageView colon1, ImageView colon2,
      RelativeLayout hoursLayout, LinearLayout minuteLayout, LinearLayout secondLayout,
      ImageView topTensPosHours, ImageView topTensPosMinute, ImageView topTensPosSecond,
      ImageView topUnitPosHours, ImageView topUnitPosMinute, ImageView topUnitPosSecond) {
    // Passing 0 as the local field count means the library sets up no field listeners for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.belowTensPosHours = belowTensPosHours;
    this.belowTensPosMinute = belowTensPosMinute;
    this.belowTensPosSecond = belowTensPosSecond;
    this.belowUnitPosHours = belowUnitPosHours;
    this.belowUnitPosMinute = belowUnitPosMinute;
    this.belowUnitPosSecond = belowUnitPosSecond;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.hoursLayout = hoursLayout;
    this.minuteLayout = minuteLayout;
    this.secondLayout = secondLayout;
    this.topTensPosHours = topTensPosHours;
    this.topTensPosMinute = topTensPosMinute;
    this.topTensPosSecond = topTensPosSecond;
    this.topUnitPosHours = topUnitPosHours;
    this.topUnitPosMinute = topUnitPosMinute;
    this.topUnitPosSecond = topUnitPosSecond;
  }

  @NonNull
  public static ClockImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and goes through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and takes no layout
    // params from a container; the caller must add it to a parent itself.
    return ViewDataBinding.<ClockImageBinding>inflateInternal(inflater, ViewIds.view_imageview, null, false, component);
  }

  @NonNull
  public static ClockImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, and the binding for the
    // inflated layout is still what comes back.
    return ViewDataBinding.<ClockImageBinding>inflateInternal(inflater, ViewIds.view_imageview, root, attachToRoot, component);
  }

  public static ClockImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClockImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is cast to this
    // type.
    return (ClockImageBinding)bind(component, view, ViewIds.view_imageview);
  }
}
