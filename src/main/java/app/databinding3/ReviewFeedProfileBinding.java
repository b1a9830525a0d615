/*
 * Exposes a review feed profile view, made of an AppCompatImageView and a progress overlay. It
 * also declares three binding variables: a click handler, the feed UI model and a flag for profile
 * clicks. The setters are abstract, so a concrete subclass decides how each value is stored and
 * when the views refresh; the getters here only return the protected fields that the subclass
 * fills. Instances come from inflating R.layout.review3_review_feed_profile_view or from binding a
 * view already inflated from it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;

public abstract class ReviewFeedProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final UnTouchableRelativeLayout vFeedProfileProgressView;

  @Bindable
  protected Review3FeedListItemClickHandlerI mClickHandler;

  @Bindable
  protected Review3FeedUiModel mFeedData;

  /**
   * A boxed Boolean, so null is a third state apart from false, and readers must handle it before
   * unboxing.
   */
  @Bindable
  protected Boolean mAbleProfileClick;

  protected ReviewFeedProfileBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivProfile, UnTouchableRelativeLayout vFeedProfileProgressView) {
    // Passes zero observed fields, because the three variables are plain fields that the base
    // class does not observe.
    super(_bindingComponent, _root, 0);
    this.ivProfile = ivProfile;
    this.vFeedProfileProgressView = vFeedProfileProgressView;
  }

  public abstract void setClickHandler(@Nullable Review3FeedListItemClickHandlerI clickHandler);

  @Nullable
  public Review3FeedListItemClickHandlerI getClickHandler() {
    return mClickHandler;
  }

  /**
   * Named setData, but the value is kept in mFeedData and read back through getData.
   */
  public abstract void setData(@Nullable Review3FeedUiModel feedData);

  @Nullable
  public Review3FeedUiModel getData() {
    return mFeedData;
  }

  public abstract void setIsAbleProfileClick(@Nullable Boolean ableProfileClick);

  @Nullable
  public Boolean getIsAbleProfileClick() {
    return mAbleProfileClick;
  }

  @NonNull
  public static ReviewFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewFeedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root stays detached until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewFeedProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewFeedProfileBinding>inflateInternal(inflater, R.layout.review3_review_feed_profile_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReviewFeedProfileBinding>inflateInternal(inflater, R.layout.review3_review_feed_profile_view, null, false, component);
  }

  @Deprecated
  public static ReviewFeedProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReviewFeedProfileBinding)bind(component, view, R.layout.review3_review_feed_profile_view);
  }
}
