/*
 * Declares the typed binding for the picker header layout. It exposes a RelativeLayout title bar
 * and two bindable inputs: an upload listener and a nullable upload-enabled flag. The picker
 * binding includes this layout and pushes both values through the abstract setters, whose
 * implementation decides how they reach the views. The static inflate and bind methods are keyed
 * to the header layout id and fall back to the default binding component when none is given.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import media.progress.PhotoUploadListener;

import app.resources4.R;

public abstract class MediaPickerHeaderViewBinding extends ViewDataBinding {
  @Bindable
  protected PhotoUploadListener mClickHandler;

  @Bindable
  protected Boolean mIsUploadActivate;

  @NonNull
  public final RelativeLayout vTitle;

  protected MediaPickerHeaderViewBinding(Object _bindingComponent, View _root,
      RelativeLayout vTitle) {
    // Zero observed local fields: this binding watches no observables itself and only reacts to
    // values set on it.
    super(_bindingComponent, _root, 0);
    this.vTitle = vTitle;
  }

  public abstract void setClickHandler(@Nullable PhotoUploadListener clickHandler);

  /**
   * Null is a real input here; the picker binding sends null when it has no view model or flow.
   */
  public abstract void setIsUploadActivate(@Nullable Boolean isUploadActivate);

  @Nullable
  public PhotoUploadListener getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Boolean getIsUploadActivate() {
    return mIsUploadActivate;
  }

  @NonNull
  public static MediaPickerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPickerHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPickerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaPickerHeaderViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_picker_header_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPickerHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the header root unattached.
    return ViewDataBinding.<MediaPickerHeaderViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_picker_header_view, null, false, component);
  }

  public static MediaPickerHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPickerHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from the header layout.
    return (MediaPickerHeaderViewBinding)bind(component, view, LayoutIds.wmp_media_picker_header_view);
  }
}
