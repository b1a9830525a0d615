/*
 * Declares the base binding for a layout with three referenced views, a RecyclerView, a
 * RelativeLayout and a plain divider view, and no bindable variables. Callers reach the views
 * through the public final fields. The static inflate and bind methods all use the same layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcLists2;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View vDivider;

  protected ReviewListBinding2(Object _bindingComponent, View _root,
      RecyclerView rcLists2, RelativeLayout rootLayout, View vDivider) {
    // The 0 is the count of observable local fields; nothing here is observed.
    super(_bindingComponent, _root, 0);
    this.rcLists2 = rcLists2;
    this.rootLayout = rootLayout;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload, which calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root is detached.
    return ViewDataBinding.<ReviewListBinding2>inflateInternal(inflater, R.layout.category_img_n_txt_child_banner_type_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewListBinding2>inflateInternal(inflater, R.layout.category_img_n_txt_child_banner_type_layout, root, attachToRoot, component);
  }

  public static ReviewListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding from bind is cast to this type. A binding of another class fails with
    // ClassCastException.
    return (ReviewListBinding2)bind(component, view, R.layout.category_img_n_txt_child_banner_type_layout);
  }
}
