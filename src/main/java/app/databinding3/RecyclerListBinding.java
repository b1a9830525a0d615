/*
 * Holds the three views of the category_division_category_info_list_type_layout layout: a
 * RecyclerView, the root RelativeLayout and a divider view. It has no bindable variables, so it
 * only gives typed access to these views. Every inflate and bind helper resolves to that one
 * layout, the short forms supplying the default binding component.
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

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcLists2;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View vDivider;

  protected RecyclerListBinding(Object _bindingComponent, View _root, RecyclerView rcLists2,
      RelativeLayout rootLayout, View vDivider) {
    // Zero observed fields: nothing in this binding reacts to data changes.
    super(_bindingComponent, _root, 0);
    this.rcLists2 = rcLists2;
    this.rootLayout = rootLayout;
    this.vDivider = vDivider;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.category_division_category_info_list_type_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.category_division_category_info_list_type_layout, null, false, component);
  }

  @Deprecated
  public static RecyclerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to this same layout resource.
    return (RecyclerListBinding)bind(component, view, R.layout.category_division_category_info_list_type_layout);
  }
}
