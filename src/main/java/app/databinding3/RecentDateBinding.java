/*
 * Holds the views of one recently viewed group, a date label, a nested list and a separator, plus
 * one bindable date string. The concrete subclass implements setDate to store the string and
 * request a rebind. The factories inflate or bind vh_recently_viewed through the base class and
 * cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentDateBinding extends ViewDataBinding {
  /**
   * May be null; getDate returns whatever setDate last stored.
   */
  @Bindable
  protected String date;

  /**
   * Nested list whose adapter and items are set by callers, because the date is the only bindable
   * variable.
   */
  @NonNull
  public final RecyclerView rvRecentlyViewedItem;

  @NonNull
  public final AppCompatTextView tvRecentlyDate;

  @NonNull
  public final View vSeparate;

  protected RecentDateBinding(Object _bindingComponent, View _root, RecyclerView rvRecentlyViewedItem,
      AppCompatTextView tvRecentlyDate, View vSeparate) {
    // Zero locally observed fields, so a changed date must be pushed again with setDate.
    super(_bindingComponent, _root, 0);
    this.rvRecentlyViewedItem = rvRecentlyViewedItem;
    this.tvRecentlyDate = tvRecentlyDate;
    this.vSeparate = vSeparate;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return date;
  }

  public static RecentDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentDateBinding)bind(component, view, R.layout.vh_recently_viewed);
  }

  @Deprecated
  @NonNull
  public static RecentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (RecentDateBinding)inflateInternal(inflater, R.layout.vh_recently_viewed, parent, attachToParent, component);
  }

  @NonNull
  public static RecentDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned detached, unlike the three-argument inflate with
    // attachToParent true.
    return (RecentDateBinding)inflateInternal(inflater, R.layout.vh_recently_viewed, null, false, component);
  }
}
