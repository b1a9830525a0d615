/*
 * Pairs the AppCompatImageView of review3_feed_image_item_view_for_viewpager with a bindable image
 * URL string. The inflate and bind factories converge on ViewDataBinding with that layout id. A
 * caller then supplies the URL through setImageUrl, whose body the concrete binding provides, and
 * getImageUrl returns the last stored value.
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

public abstract class ImageUrlBinding extends ViewDataBinding {
  /**
   * Null until setImageUrl runs; the layout's expressions read the URL from this field.
   */
  @Bindable
  protected String mImageUrl;

  @NonNull
  public final AppCompatImageView ivImage;

  protected ImageUrlBinding(Object _bindingComponent, View _root, AppCompatImageView ivImage) {
    // No observable local fields; only the setter can trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ImageUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives no parent-based
    // layout params.
    return ViewDataBinding.<ImageUrlBinding>inflateInternal(inflater, com.renrito.R.layout.review3_feed_image_item_view_for_viewpager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must attach the root itself.
    return ViewDataBinding.<ImageUrlBinding>inflateInternal(inflater, com.renrito.R.layout.review3_feed_image_item_view_for_viewpager, null, false, component);
  }

  public static ImageUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view; the cast assumes it came from this layout.
    return (ImageUrlBinding)bind(component, view, com.renrito.R.layout.review3_feed_image_item_view_for_viewpager);
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * Accepts null; how the URL reaches ivImage is up to the concrete binding.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);
}
