/*
 * Holds typed references to the views of the view_textview layout and creates them, with the same
 * shape as ClockImageBinding but with TextView where that class has ImageView. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The constructor stores
 * what ClockTextBindingImpl finds in the view tree.
 */
package app.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.clock.res.ViewIds;

/**
 * Abstract so that ClockTextBindingImpl supplies the view lookup; callers read the public final
 * fields directly, and each field is assigned once, in the constructor.
 */
public abstract class ClockTextBinding extends ViewDataBinding {
  /**
   * Hours, minutes and seconds each get four TextViews, top and below for the tens and unit
   * positions, named as such.
   */
  @NonNull
  public final TextView belowTensPosHours;

  @NonNull
  public final TextView belowTensPosMinute;

  @NonNull
  public final TextView belowTensPosSecond;

  @NonNull
  public final TextView belowUnitPosHours;

  @NonNull
  public final TextView belowUnitPosMinute;

  @NonNull
  public final TextView belowUnitPosSecond;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  /**
   * hoursLayout is a RelativeLayout while the other two group layouts are LinearLayouts, so shared
   * handling must go through ViewGroup.
   */
  @NonNull
  public final RelativeLayout hoursLayout;

  @NonNull
  public final LinearLayout minuteLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView topTensPosHours;

  @NonNull
  public final TextView topTensPosMinute;

  @NonNull
  public final TextView topTensPosSecond;

  @NonNull
  public final TextView topUnitPosHours;

  @NonNull
  public final TextView topUnitPosMinute;

  @NonNull
  public final TextView topUnitPosSecond;

  /**
   * Parameters follow the alphabetical order of field names, not the order of views in the layout.
   */
  protected ClockTextBinding(Object _bindingComponent, View _root, TextView belowTensPosHours,
      TextView belowTensPosMinute, TextView belowTensPosSecond, TextView belowUnitPosHours,
      TextView belowUnitPosMinute, TextView belowUnitPosSecond, TextView colon1, TextView colon2,
      RelativeLayout hoursLayout, LinearLayout minuteLayout, LinearLayout secondLayout,
      TextView topTensPosHours, TextView topTensPosMinute, TextView topTensPosSecond,
      TextView topUnitPosHours, TextView topUnitPosMinute, TextView topUnitPosSecond) {
    // A local field count of 0 means no observable fields are tracked for this binding.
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
  public static ClockTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the root detached and without container layout
    // params, so the caller adds it to a parent.
    return ViewDataBinding.<ClockTextBinding>inflateInternal(inflater, ViewIds.view_textview, null, false, component);
  }

  @NonNull
  public static ClockTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root, and the binding for the inflated
    // layout is still returned.
    return ViewDataBinding.<ClockTextBinding>inflateInternal(inflater, ViewIds.view_textview, root, attachToRoot, component);
  }

  public static ClockTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClockTextBinding bind(@NonNull View view, @Nullable Object component) {
    // view_textview selects which binding the library builds for view, and the result is cast to
    // this type.
    return (ClockTextBinding) bind(component, view, ViewIds.view_textview);
  }
}
