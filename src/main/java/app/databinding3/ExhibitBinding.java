/*
 * Declares the binding for the category_main_exhibit_layout layout. It only exposes four views:
 * two containers, a text view and a WMViewPager. It has no bindable variables, so callers work
 * with these views directly after inflating or binding. Each factory overload resolves to
 * ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.view.WMViewPager;

public abstract class ExhibitBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlExhibitDetail;

  @NonNull
  public final RelativeLayout rlExhibitHeader;

  @NonNull
  public final TextView tvExhibit;

  /**
   * Typed as the app's own pager class, so callers can use its API without casting.
   */
  @NonNull
  public final WMViewPager vpExhibit;

  protected ExhibitBinding(Object _bindingComponent, View _root,
      RelativeLayout rlExhibitDetail, RelativeLayout rlExhibitHeader, TextView tvExhibit,
      WMViewPager vpExhibit) {
    // No observed local fields, which fits the absence of any bindable variables here.
    super(_bindingComponent, _root, 0);
    this.rlExhibitDetail = rlExhibitDetail;
    this.rlExhibitHeader = rlExhibitHeader;
    this.tvExhibit = tvExhibit;
    this.vpExhibit = vpExhibit;
  }

  @NonNull
  public static ExhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; delegates to the deprecated overload that takes an explicit
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExhibitBinding>inflateInternal(inflater, R.layout.category_main_exhibit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExhibitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<ExhibitBinding>inflateInternal(inflater, R.layout.category_main_exhibit_layout, null, false, component);
  }

  public static ExhibitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExhibitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from category_main_exhibit_layout for the cast to succeed.
    return (ExhibitBinding)bind(component, view, R.layout.category_main_exhibit_layout);
  }
}
