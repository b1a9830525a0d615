/*
 * Abstract data-binding base for review3_feed_detail_reply_item. It keeps final references to nine
 * views of the layout and three bindable variables: position, data and clickHandler. The setters
 * are abstract, so a subclass stores each value in its m-field, and the getters here only read
 * those fields back. A holder obtains the binding from inflate or bind and then sets the three
 * variables for each reply it shows. No observable fields are watched, so views change only
 * through those setters.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.detail.Review3ReplyViewHolder;
import com.renrito.review3.detail.common.LinkEnabledTextView;
import com.renrito.review3.detail.model.Review3FeedDetailUiModel;

public abstract class ReviewReplyItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHelpfulIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinkEnabledTextView tvContents;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvTimeFormat;

  @NonNull
  public final FrameLayout vHelpful;

  @NonNull
  public final UnTouchableRelativeLayout vHelpfulLoadingView;

  @NonNull
  public final UnTouchableRelativeLayout vProfileLoadingView;

  @NonNull
  public final UnTouchableRelativeLayout vReplyLoadingView;

  /**
   * Boxed, so null means the position was never set; getPosition returns it unchanged.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The reply model for this row; it stays null until setData is called.
   */
  @Bindable
  protected Review3FeedDetailUiModel.Review3ReReplyUiModel mData;

  /**
   * Null until setClickHandler is called; getClickHandler returns it exactly as stored.
   */
  @Bindable
  protected Review3ReplyViewHolder.ReplyClickHandler mClickHandler;

  protected ReviewReplyItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivHelpfulIcon, ConstraintLayout rootView, LinkEnabledTextView tvContents,
      AppCompatTextView tvLikeCount, AppCompatTextView tvTimeFormat, FrameLayout vHelpful,
      UnTouchableRelativeLayout vHelpfulLoadingView,
      UnTouchableRelativeLayout vProfileLoadingView,
      UnTouchableRelativeLayout vReplyLoadingView) {
    // The count is 0 because no observable fields are registered; the three variables are plain
    // values.
    super(_bindingComponent, _root, 0);
    this.ivHelpfulIcon = ivHelpfulIcon;
    this.rootView = rootView;
    this.tvContents = tvContents;
    this.tvLikeCount = tvLikeCount;
    this.tvTimeFormat = tvTimeFormat;
    this.vHelpful = vHelpful;
    this.vHelpfulLoadingView = vHelpfulLoadingView;
    this.vProfileLoadingView = vProfileLoadingView;
    this.vReplyLoadingView = vReplyLoadingView;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setData(@Nullable Review3FeedDetailUiModel.Review3ReReplyUiModel data);

  @Nullable
  public Review3FeedDetailUiModel.Review3ReReplyUiModel getData() {
    return mData;
  }

  public abstract void setClickHandler(
      @Nullable Review3ReplyViewHolder.ReplyClickHandler clickHandler);

  @Nullable
  public Review3ReplyViewHolder.ReplyClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ReviewReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path loads the same layout id, so every binding created here shares one view
    // structure.
    return ViewDataBinding.<ReviewReplyItemBinding>inflateInternal(inflater, R.layout.review3_feed_detail_reply_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row view is returned detached, so the caller must
    // add it to a container.
    return ViewDataBinding.<ReviewReplyItemBinding>inflateInternal(inflater, R.layout.review3_feed_detail_reply_item, null, false, component);
  }

  public static ReviewReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewReplyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for the view is a ReviewReplyItemBinding, which holds
    // only when the view is the root of this layout.
    return (ReviewReplyItemBinding)bind(component, view, R.layout.review3_feed_detail_reply_item);
  }
}
