/*
 * Abstract data-binding base for review3_channel_home_feed. It exposes a TopButton, the
 * LinearLayout llScrollTopic, the TopicScrollViewHost svScrollTopic and the RecyclerView rcList.
 * Two variables are bound, an empty-review message and a ChannelHomeFeedViewModel, and a subclass
 * stores each through its abstract setter. Unlike the other bases, it reserves observable field
 * slots, so a subclass can react to changes inside bound objects as well as to setter calls.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.homefeed.ChannelHomeFeedViewModel;

import com.renrito.R;
import com.renrito.review3.channel.common.TopicScrollViewHost;
import com.renrito.review3.common.Review3EmptyReview;
import com.renrito.widget.TopButton;

public abstract class ReviewTopicListBinding extends ViewDataBinding {
  @NonNull
  public final TopButton btTop;

  @NonNull
  public final LinearLayout llScrollTopic;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TopicScrollViewHost svScrollTopic;

  /**
   * Null until setEmptyReviewMessage runs; getEmptyReviewMessage returns it unchanged.
   */
  @Bindable
  protected Review3EmptyReview mEmptyReviewMessage;

  /**
   * Null until setViewModel runs; getViewModel returns the last model stored.
   */
  @Bindable
  protected ChannelHomeFeedViewModel mViewModel;

  protected ReviewTopicListBinding(Object _bindingComponent, View _root,
      TopButton btTop, LinearLayout llScrollTopic, RecyclerView rcList,
      TopicScrollViewHost svScrollTopic) {
    // The 4 reserves four observable local-field slots, numbered 0 to 3, that a subclass can
    // register and then handle in onFieldChange.
    super(_bindingComponent, _root, 4);
    this.btTop = btTop;
    this.llScrollTopic = llScrollTopic;
    this.rcList = rcList;
    this.svScrollTopic = svScrollTopic;
  }

  public abstract void setEmptyReviewMessage(@Nullable Review3EmptyReview emptyReviewMessage);

  @Nullable
  public Review3EmptyReview getEmptyReviewMessage() {
    return mEmptyReviewMessage;
  }

  public abstract void setViewModel(@Nullable ChannelHomeFeedViewModel viewModel);

  @Nullable
  public ChannelHomeFeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReviewTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewTopicListBinding>inflateInternal(inflater, R.layout.review3_channel_home_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<ReviewTopicListBinding>inflateInternal(inflater, R.layout.review3_channel_home_feed, null, false, component);
  }

  public static ReviewTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewTopicListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for the view is a ReviewTopicListBinding, which holds
    // when the view is the root of this layout.
    return (ReviewTopicListBinding)bind(component, view, R.layout.review3_channel_home_feed);
  }
}
