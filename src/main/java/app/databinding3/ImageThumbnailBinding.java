/*
 * Holds two bindable inputs for the review3_will_review_stack_icon_item_view layout: an image URL
 * and a more-button flag. The setters are abstract and left to a subclass, while the getters
 * return the stored fields. No view fields are exposed, so the layout is driven only through these
 * variables. The static inflate and bind factories route to inflateInternal or the base bind with
 * that single layout id.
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

public abstract class ImageThumbnailBinding extends ViewDataBinding {
  @Bindable
  protected String mImageUrl;

  /**
   * Because it is a boxed Boolean, it can be null as well as true or false, and it is null before
   * any subclass assigns it.
   */
  @Bindable
  protected Boolean mIsMoreBtn;

  /**
   * Only the root is passed up; no child views are kept as fields.
   */
  protected ImageThumbnailBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  /**
   * Abstract, so whether a null URL clears the image is decided by the subclass. getImageUrl
   * simply returns whatever was stored.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setIsMoreBtn(@Nullable Boolean isMoreBtn);

  @Nullable
  public Boolean getIsMoreBtn() {
    return mIsMoreBtn;
  }

  @NonNull
  public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageThumbnailBinding>inflateInternal(inflater, R.layout.review3_will_review_stack_icon_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and the caller must add
    // it to a view tree.
    return ViewDataBinding.<ImageThumbnailBinding>inflateInternal(inflater, R.layout.review3_will_review_stack_icon_item_view, null, false, component);
  }

  public static ImageThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageThumbnailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImageThumbnailBinding)bind(component, view, R.layout.review3_will_review_stack_icon_item_view);
  }
}
