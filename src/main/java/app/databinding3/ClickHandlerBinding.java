/*
 * Base data-binding class for the review3_channel_home_store_error_view layout. It exposes one
 * bindable click-handler variable. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind, using the default binding component unless one is
 * passed. A concrete subclass implements setClickHandler and does the view updates.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import review.myfeed.Review3HomeFragment;

public abstract class ClickHandlerBinding extends ViewDataBinding {
  /**
   * Read back through getClickHandler; only the subclass's setter writes it.
   */
  @Bindable
  protected Review3HomeFragment.ClickHandler mClickHandler;

  @NonNull
  public static ClickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClickHandlerBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static ClickHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<ClickHandlerBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_error_view, null, false, component);
  }

  public static ClickHandlerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClickHandlerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ClickHandlerBinding)bind(component, view, R.layout.review3_channel_home_store_error_view);
  }

  protected ClickHandlerBinding(Object _bindingComponent, View _root) {
    // 0 is the count of observable local fields, so no field changes are tracked through
    // onFieldChange.
    super(_bindingComponent, _root, 0);
  }

  @Nullable
  public Review3HomeFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setClickHandler(@Nullable Review3HomeFragment.ClickHandler clickHandler);
}
