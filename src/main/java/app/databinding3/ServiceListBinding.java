/*
 * Binds the category_main_service_layout layout to a RecyclerView and a TextView, with no bindable
 * variables. Every inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * that layout id, and the overloads without a component fill in DataBindingUtil's default one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServiceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvService;

  protected ServiceListBinding(Object _bindingComponent, View _root,
      RecyclerView rvService, TextView tvService) {
    // The 0 declares no observable local fields, and since there are no variables either, nothing
    // in this class asks for a rebind after inflation.
    super(_bindingComponent, _root, 0);
    this.rvService = rvService;
    this.tvService = tvService;
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceListBinding>inflateInternal(inflater, R.layout.category_main_service_layout, null, false, component);
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ServiceListBinding>inflateInternal(inflater, R.layout.category_main_service_layout, parent, attachToParent, component);
  }

  public static ServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a category_main_service_layout layout, as the returned
    // binding is chosen by that id.
    return (ServiceListBinding)bind(component, view, R.layout.category_main_service_layout);
  }
}
