/*
 * Base binding for a photo-and-video-only filter view, carrying a nullable checked state and a
 * click handler. The static methods inflate that layout or bind an existing view and return the
 * concrete subclass, which implements both setters and stores into the protected fields that the
 * getters read.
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

import app.ui.common.ClickHandler;

public abstract class PhotoVideoFilterBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsCheckedPhotoAndVideoOnly;

  @Bindable
  protected ClickHandler mOnClickCheckPhotoAndVideoOnly;

  protected PhotoVideoFilterBinding(Object _bindingComponent, View _root) {
    // Passes 0 as the count of observable local fields, so this base observes nothing itself.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setIsCheckedPhotoAndVideoOnly(@Nullable Boolean isCheckedPhotoAndVideoOnly);

  @Nullable
  public Boolean getIsCheckedPhotoAndVideoOnly() {
    return mIsCheckedPhotoAndVideoOnly;
  }

  public abstract void setOnClickCheckPhotoAndVideoOnly(
      @Nullable ClickHandler onClickCheckPhotoAndVideoOnly);

  @Nullable
  public ClickHandler getOnClickCheckPhotoAndVideoOnly() {
    return mOnClickCheckPhotoAndVideoOnly;
  }

  @NonNull
  public static PhotoVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every overload without an explicit component uses the default one from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoVideoFilterBinding>inflateInternal(inflater, R.layout.review3_channel_main_check_photo_and_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the root element are not applied and the caller
    // must attach the returned view.
    return ViewDataBinding.<PhotoVideoFilterBinding>inflateInternal(inflater, R.layout.review3_channel_main_check_photo_and_video_view, null, false, component);
  }

  public static PhotoVideoFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoVideoFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this filter layout.
    return (PhotoVideoFilterBinding)bind(component, view, R.layout.review3_channel_main_check_photo_and_video_view);
  }
}
