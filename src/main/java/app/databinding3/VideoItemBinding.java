/*
 * Abstract data-binding base for a short-form video item. It exposes the cover image, PlayerView,
 * progress bar, user name text and content card. It also declares six bindable variables: the feed
 * item, click handler, position, first-item and last-item markers, and a base height override.
 * Static inflate and bind overloads pass a default component to ViewDataBinding for this layout.
 * Each setter is abstract while its getter returns the stored protected field, so values reach the
 * views only through a subclass's setter.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.common.TwoParamClickHandler;
import review.feed.ReviewFeedItem;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final CardView vContentView;

  /**
   * Bindable fields are protected so that subclass setters can assign them; each getter below
   * returns one of them unchanged.
   */
  @Bindable
  protected TwoParamClickHandler mClickHandler;

  @Bindable
  protected ReviewFeedItem mData;

  /**
   * Boolean objects rather than primitives, so the first-item and last-item markers are null until
   * a setter assigns them.
   */
  @Bindable
  protected Boolean mIsFirstItem;

  @Bindable
  protected Boolean mIsLastItem;

  /**
   * Null until a setter assigns a value, like the other boxed fields here.
   */
  @Bindable
  protected Integer mOverrideBaseHeight;

  @Bindable
  protected Integer mPosition;

  protected VideoItemBinding(Object _bindingComponent, View _root, AppCompatImageView ivCover,
      PlayerView playerView, ProgressBar progressBar, AppCompatTextView tvUserName,
      CardView vContentView) {
    // The 0 means no observable fields are registered for this layout.
    super(_bindingComponent, _root, 0);
    this.ivCover = ivCover;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.tvUserName = tvUserName;
    this.vContentView = vContentView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These convenience overloads supply the default component and chain to the deprecated
    // variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through, and the generic argument types the
    // returned binding.
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_video_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_video_item_view, null, false, component);
  }

  @Deprecated
  public static VideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned for this layout to VideoItemBinding.
    return (VideoItemBinding)bind(component, view, R.layout.review3_channel_main_short_form_video_item_view);
  }

  public abstract void setClickHandler(@Nullable TwoParamClickHandler clickHandler);

  @Nullable
  public TwoParamClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setData(@Nullable ReviewFeedItem data);

  @Nullable
  public ReviewFeedItem getData() {
    return mData;
  }

  public abstract void setIsFirstItem(@Nullable Boolean isFirstItem);

  @Nullable
  public Boolean getIsFirstItem() {
    return mIsFirstItem;
  }

  public abstract void setIsLastItem(@Nullable Boolean isLastItem);

  @Nullable
  public Boolean getIsLastItem() {
    return mIsLastItem;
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
}
