/*
 * Abstract base for the data binding of the review3_write_og_tag_view layout, exposing its name
 * text and thumbnail container plus a bindable view model that a subclass applies through setVm.
 * The non-deprecated inflate and bind overloads pass the library's default component to the
 * deprecated ones. Those create or bind the view tree through ViewDataBinding and return the
 * resulting instance as this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.write.Review3WriteVM;
import com.renrito.review3.write.attach.RoundedRelativeLayout;

public abstract class ReviewOgThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final TextView ogName;

  @NonNull
  public final RoundedRelativeLayout ogThumbnailContainer;

  @Bindable
  protected Review3WriteVM mVm;

  protected ReviewOgThumbnailBinding(Object _bindingComponent, View _root, TextView ogName,
      RoundedRelativeLayout ogThumbnailContainer) {
    // The third argument is the number of local observable slots this binding can register.
    super(_bindingComponent, _root, 5);
    this.ogName = ogName;
    this.ogThumbnailContainer = ogThumbnailContainer;
  }

  /**
   * Implemented by the concrete subclass; getVm only reads mVm.
   */
  public abstract void setVm(@Nullable Review3WriteVM vm);

  @Nullable
  public Review3WriteVM getVm() {
    return mVm;
  }

  @NonNull
  public static ReviewOgThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewOgThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewOgThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewOgThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewOgThumbnailBinding>inflateInternal(inflater, R.layout.review3_write_og_tag_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewOgThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReviewOgThumbnailBinding>inflateInternal(inflater, R.layout.review3_write_og_tag_view, null, false, component);
  }

  @Deprecated
  public static ReviewOgThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's component-taking bind with this layout's ID and casts the
    // result to this type.
    return (ReviewOgThumbnailBinding)bind(component, view, R.layout.review3_write_og_tag_view);
  }
}
