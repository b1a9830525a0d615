/*
 * Holds typed references to the ten views of R.layout.setting_notify: a title view, a card, a
 * container, two rows, three switches and two text views. No binding variables are declared, so
 * callers read and change the switches and texts directly through these fields. The short inflate
 * overloads and bind(View) forward to their deprecated counterparts, passing
 * DataBindingUtil.getDefaultComponent(), and those counterparts all name the same layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.wmpwebmanager.widget.CommonTitleView;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView commonTitleView1;

  @NonNull
  public final CardView cvNotPermitted;

  @NonNull
  public final LinearLayout llDirectCsContainer;

  @NonNull
  public final RelativeLayout rlDirectCs;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final Switch swDirectCs;

  @NonNull
  public final Switch swInformation;

  @NonNull
  public final Switch swShoppingAndEvent;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored as-is in a final field, so the view references stay fixed for the life
   * of the binding.
   */
  protected SettingsBinding(Object _bindingComponent, View _root,
      CommonTitleView commonTitleView1, CardView cvNotPermitted, LinearLayout llDirectCsContainer,
      RelativeLayout rlDirectCs, RelativeLayout rlInformation, Switch swDirectCs, Switch swInformation,
      Switch swShoppingAndEvent, TextView tvSettings, TextView tvTitle) {
    // The 0 passed on is the number of observable fields tracked, and this layout observes none.
    super(_bindingComponent, _root, 0);
    this.commonTitleView1 = commonTitleView1;
    this.cvNotPermitted = cvNotPermitted;
    this.llDirectCsContainer = llDirectCsContainer;
    this.rlDirectCs = rlDirectCs;
    this.rlInformation = rlInformation;
    this.swDirectCs = swDirectCs;
    this.swInformation = swInformation;
    this.swShoppingAndEvent = swShoppingAndEvent;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.setting_notify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.setting_notify, null, false, component);
  }

  @Deprecated
  public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Ties an already-inflated view to this layout id and narrows the result to SettingsBinding.
    return (SettingsBinding)bind(component, view, R.layout.setting_notify);
  }
}
