/*
 * Declares the data-bound holder for the attach thumbnail item. It exposes the delete view and the
 * thumbnail image, plus three bindable inputs: a size rectangle, a start margin flag and a
 * duration text. The setters are abstract so a subclass can mark its dirty bit and rebind; the
 * getters only read the protected fields. Every static inflate and bind overload resolves to the
 * same layout, and the default binding component is used unless one is passed.
 */
package app.databinding3;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoThumbBinding extends ViewDataBinding {
  @NonNull
  public final View delete;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The implementation reads left, right and height() from this rectangle to size three separate
   * views, rather than using it as one view's bounds.
   */
  @Bindable
  protected Rect thumbSize;

  @Bindable
  protected Boolean isStartMargin;

  @Bindable
  protected String videoDuration;

  /**
   * The argument order differs from the other bases: the root comes first and the binding
   * component last. The zero passed to super means no observable fields are tracked.
   */
  protected VideoThumbBinding(View _root, View delete, ImageView thumbnail, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.delete = delete;
    this.thumbnail = thumbnail;
  }

  public abstract void setThumbSize(@Nullable Rect thumbSize);

  public abstract void setIsStartMargin(@Nullable Boolean isStartMargin);

  public abstract void setVideoDuration(@Nullable String videoDuration);

  @Nullable
  public Rect getThumbSize() {
    return thumbSize;
  }

  @Nullable
  public Boolean getIsStartMargin() {
    return isStartMargin;
  }

  @Nullable
  public String getVideoDuration() {
    return videoDuration;
  }

  @NonNull
  public static VideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, nothing is attached and no layout params are derived from a parent.
    return ViewDataBinding.<VideoThumbBinding>inflateInternal(inflater, R.layout.review3_attach_thumb_vh, root, attachToRoot, component);
  }

  @NonNull
  public static VideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoThumbBinding>inflateInternal(inflater, R.layout.review3_attach_thumb_vh, null, false, component);
  }

  public static VideoThumbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoThumbBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoThumbBinding) bind(component, view, R.layout.review3_attach_thumb_vh);
  }
}
