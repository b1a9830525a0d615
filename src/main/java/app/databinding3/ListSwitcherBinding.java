/*
 * Gives typed access to the views of one inflated category list layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout's resource id, and both bind overloads
 * end in ViewDataBinding.bind with the same id. The overloads that take no component pass
 * DataBindingUtil's default component. The three view fields are set once, in the constructor,
 * from the views a concrete subclass hands over.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the np_category_list_division_twin_sticky_category_info_list layout. It holds the left and right image views and the
 * RecyclerView between them, and has no bindable variables.
 */
public abstract class ListSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView left;

  @NonNull
  public final RecyclerView rcLists3;

  @NonNull
  public final ImageView right;

  protected ListSwitcherBinding(Object _bindingComponent, View _root, ImageView left,
      RecyclerView rcLists3, ImageView right) {
    // The 0 is the count of local fields the binding observes; with no bindable variables there is
    // nothing to watch.
    super(_bindingComponent, _root, 0);
    this.left = left;
    this.rcLists3 = rcLists3;
    this.right = right;
  }

  @NonNull
  public static ListSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSwitcherBinding>inflateInternal(inflater, com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false mean the view is inflated unattached, so no parent's layout params
    // are applied to it.
    return ViewDataBinding.<ListSwitcherBinding>inflateInternal(inflater, com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list, null, false, component);
  }

  public static ListSwitcherBinding bind(@NonNull View view) {
    // Same as the two-argument form with DataBindingUtil's default component, like the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from np_category_list_division_twin_sticky_category_info_list.
    return (ListSwitcherBinding)bind(component, view, com.renrito.R.layout.np_category_list_division_twin_sticky_category_info_list);
  }
}
