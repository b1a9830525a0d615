/*
 * Binds one layout's views and two data-binding variables, a click handler and a
 * ChannelMainViewModel, for use from Java callers. The six views arrive through the constructor
 * and stay as final fields. The variable setters are abstract, so a concrete subclass decides how
 * a new value reaches the views, while the getters just return the stored fields. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout id, and
 * the shorter overloads fill in DataBindingUtil.getDefaultComponent() as the component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.channel.ChannelMainViewModel;
import app.review.channel.Review3ChannelMainFragment;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.view.WLottieAnimationView;

public abstract class FollowerChannelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listFollower;

  @NonNull
  public final AppCompatTextView tvCreateTopicText;

  @NonNull
  public final WLottieAnimationView vChannelHasNewLottie;

  @NonNull
  public final WLottieAnimationView vChannelHasNewTextLottie;

  @NonNull
  public final UnTouchableRelativeLayout vChannelMainProfileProgressView;

  @NonNull
  public final FrameLayout vListFollower;

  /**
   * Stays null until a subclass stores a value; getClickHandler returns it unchanged.
   */
  @Bindable
  protected Review3ChannelMainFragment.Review3ChannelClickHandler mClickHandler;

  @Bindable
  protected ChannelMainViewModel mViewModel;

  protected FollowerChannelBinding(Object _bindingComponent, View _root, RecyclerView listFollower,
      AppCompatTextView tvCreateTopicText, WLottieAnimationView vChannelHasNewLottie,
      WLottieAnimationView vChannelHasNewTextLottie,
      UnTouchableRelativeLayout vChannelMainProfileProgressView, FrameLayout vListFollower) {
    // The 2 tells the base class how many observable local field slots to reserve for this
    // binding's subclass.
    super(_bindingComponent, _root, 2);
    this.listFollower = listFollower;
    this.tvCreateTopicText = tvCreateTopicText;
    this.vChannelHasNewLottie = vChannelHasNewLottie;
    this.vChannelHasNewTextLottie = vChannelHasNewTextLottie;
    this.vChannelMainProfileProgressView = vChannelMainProfileProgressView;
    this.vListFollower = vListFollower;
  }

  public abstract void setClickHandler(
      @Nullable Review3ChannelMainFragment.Review3ChannelClickHandler clickHandler);

  @Nullable
  public Review3ChannelMainFragment.Review3ChannelClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable ChannelMainViewModel viewModel);

  @Nullable
  public ChannelMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FollowerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FollowerChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step; attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.<FollowerChannelBinding>inflateInternal(inflater, R.layout.review3_channel_main_coodinator_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FollowerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached, so the caller must add
    // it to a container.
    return ViewDataBinding.<FollowerChannelBinding>inflateInternal(inflater, R.layout.review3_channel_main_coodinator_view, null, false, component);
  }

  public static FollowerChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowerChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated rather than creating a new one.
    return (FollowerChannelBinding)bind(component, view, R.layout.review3_channel_main_coodinator_view);
  }
}
