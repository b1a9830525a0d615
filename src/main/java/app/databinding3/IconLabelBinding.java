/*
 * Abstract data-binding holder for the layout category_main_store_extra_item. It exposes the
 * layout's icon image and label text view and declares no binding variables. The static bind and
 * inflate overloads pass the default or a given component to ViewDataBinding's bind or
 * inflateInternal with that layout id and cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  protected IconLabelBinding(Object _bindingComponent, View _root,
      ImageView ivIcon, TextView tvLabel) {
    // Zero local observable fields are tracked, since this holder binds no variables.
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  public static IconLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates; the cast assumes it is
    // this type.
    return (IconLabelBinding)bind(component, view, R.layout.category_main_store_extra_item);
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the view only when attachToRoot is true.
    return (IconLabelBinding)inflateInternal(inflater, R.layout.category_main_store_extra_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return (IconLabelBinding)inflateInternal(inflater, R.layout.category_main_store_extra_item, null, false, component);
  }
}
