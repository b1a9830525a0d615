/*
 * Carries two bindable variables for the review3_channel_home_profile_sns_link_list_item_view
 * layout: a click handler and a MarketingChannel. It exposes no view fields of its own. Instances
 * come from the inflate or bind factories, which route through ViewDataBinding with that layout
 * id. A caller then supplies values through the abstract setters, which the concrete binding
 * implements, and the getters return the last stored values.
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

import com.renrito.review3.common.MarketingChannel;
import com.renrito.review3.home.Review3ChannelHomeFragment;

public abstract class ChannelHomeHeaderBinding extends ViewDataBinding {
  @Bindable
  protected Review3ChannelHomeFragment.ChannelHomeClickHandler mClickHandler;

  /**
   * Null until setData runs; the layout's expressions read the channel from here.
   */
  @Bindable
  protected MarketingChannel mData;

  /**
   * No view references are passed in, and 0 observable local fields are tracked.
   */
  protected ChannelHomeHeaderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ChannelHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives no parent-based
    // layout params.
    return ViewDataBinding.<ChannelHomeHeaderBinding>inflateInternal(inflater, com.renrito.R.layout.review3_channel_home_profile_sns_link_list_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChannelHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving attachment to the caller.
    return ViewDataBinding.<ChannelHomeHeaderBinding>inflateInternal(inflater, com.renrito.R.layout.review3_channel_home_profile_sns_link_list_item_view, null, false, component);
  }

  public static ChannelHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already built from this layout; the cast depends on that.
    return (ChannelHomeHeaderBinding)bind(component, view, com.renrito.R.layout.review3_channel_home_profile_sns_link_list_item_view);
  }

  @Nullable
  public Review3ChannelHomeFragment.ChannelHomeClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public MarketingChannel getData() {
    return mData;
  }

  /**
   * Both setters accept null; the concrete binding decides how each value reaches the views.
   */
  public abstract void setClickHandler(@Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler);

  public abstract void setData(@Nullable MarketingChannel data);
}
