/*
 * Declares the base binding for a reply layout. It exposes five views: an edit text, an image
 * view, a card view, a text view and a relative layout. It also holds two bindable values, a
 * Review3FeedDetailFragment.ClickHandler and a Review3FeedDetailViewModel, whose setters a
 * concrete subclass implements. The static inflate and bind methods all use the same layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones, which call inflateInternal or ViewDataBinding.bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.detail.Review3FeedDetailFragment;
import feature.feed.args.Review3FeedDetailViewModel;

public abstract class Review3ReplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etInputReply;

  @NonNull
  public final AppCompatImageView ivReplyProfile;

  @NonNull
  public final CardView sendIcon;

  @NonNull
  public final AppCompatTextView tvReReplyNotiText;

  @NonNull
  public final RelativeLayout vReReplyNoti;

  @Bindable
  protected Review3FeedDetailFragment.ClickHandler mClickHandler;

  @Bindable
  protected Review3FeedDetailViewModel mViewModel;

  protected Review3ReplyBinding(Object _bindingComponent, View _root,
      AppCompatEditText etInputReply, AppCompatImageView ivReplyProfile, CardView sendIcon,
      AppCompatTextView tvReReplyNotiText, RelativeLayout vReReplyNoti) {
    // The 6 is the count of observable local fields. The concrete subclass may register up to six
    // observable objects and receive onFieldChange calls for them.
    super(_bindingComponent, _root, 6);
    this.etInputReply = etInputReply;
    this.ivReplyProfile = ivReplyProfile;
    this.sendIcon = sendIcon;
    this.tvReReplyNotiText = tvReReplyNotiText;
    this.vReReplyNoti = vReReplyNoti;
  }

  @Nullable
  public Review3FeedDetailFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * The concrete binding decides how the handler reaches the views; getClickHandler only returns
   * the field.
   */
  public abstract void setClickHandler(@Nullable Review3FeedDetailFragment.ClickHandler clickHandler);

  @Nullable
  public Review3FeedDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass like setClickHandler; getViewModel returns whatever was last
   * stored.
   */
  public abstract void setViewModel(@Nullable Review3FeedDetailViewModel viewModel);

  @NonNull
  public static Review3ReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root is used only during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Review3ReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Review3ReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the inflated root is returned detached.
    return ViewDataBinding.<Review3ReplyBinding>inflateInternal(inflater, R.layout.review3_feed_detail_reply_input_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static Review3ReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Review3ReplyBinding>inflateInternal(inflater, R.layout.review3_feed_detail_reply_input_view, root, attachToRoot, component);
  }

  public static Review3ReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Review3ReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type. A view bound to another layout's
    // binding class fails with ClassCastException.
    return (Review3ReplyBinding)bind(component, view, R.layout.review3_feed_detail_reply_input_view);
  }
}
