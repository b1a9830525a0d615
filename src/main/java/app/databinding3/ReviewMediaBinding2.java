/*
 * Declares the view references and bindable values for a horizontal-list video item: the media
 * item, a click handler, an optional base height and a position. The setters are abstract, and the
 * getters return the protected fields exactly as stored, or null before any set. The static
 * methods inflate or bind the review3_feed_video_item_view_for_horizontal_list layout. Each
 * overload without a component falls back to DataBindingUtil's default one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.common.TwoParamClickHandler;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.review3.common.Review3ReviewMedia;

public abstract class ReviewMediaBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final RelativeLayout vErrorView;

  @NonNull
  public final RelativeLayout vReadyView;

  @Bindable
  protected Review3ReviewMedia mMedia;

  @Bindable
  protected TwoParamClickHandler mMediaClickHandler;

  /**
   * A nullable Integer, so a null value is a valid state that the subclass setter must handle.
   */
  @Bindable
  protected Integer mOverrideBaseHeight;

  @Bindable
  protected Integer mPosition;

  protected ReviewMediaBinding2(Object _bindingComponent, View _root,
      AppCompatImageView playBtn, PlayerView playerView, ProgressBar progressBar, CardView rootView,
      RelativeLayout vErrorView, RelativeLayout vReadyView) {
    // Zero observable slots, so this binding changes only through explicit setter calls.
    super(_bindingComponent, _root, 0);
    this.playBtn = playBtn;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.vErrorView = vErrorView;
    this.vReadyView = vReadyView;
  }

  public abstract void setMedia(@Nullable Review3ReviewMedia media);

  @Nullable
  public Review3ReviewMedia getMedia() {
    return mMedia;
  }

  public abstract void setMediaClickHandler(@Nullable TwoParamClickHandler mediaClickHandler);

  @Nullable
  public TwoParamClickHandler getMediaClickHandler() {
    return mMediaClickHandler;
  }

  public abstract void setOverrideBaseHeight(@Nullable Integer overrideBaseHeight);

  @Nullable
  public Integer getOverrideBaseHeight() {
    return mOverrideBaseHeight;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ReviewMediaBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewMediaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewMediaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the video item layout, attaches it to root only if asked, and casts
    // the result.
    return ViewDataBinding.<ReviewMediaBinding2>inflateInternal(inflater, R.layout.review3_feed_video_item_view_for_horizontal_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewMediaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root itself.
    return ViewDataBinding.<ReviewMediaBinding2>inflateInternal(inflater, R.layout.review3_feed_video_item_view_for_horizontal_list, null, false, component);
  }

  public static ReviewMediaBinding2 bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewMediaBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of the video item layout.
    return (ReviewMediaBinding2)bind(component, view, R.layout.review3_feed_video_item_view_for_horizontal_list);
  }
}
