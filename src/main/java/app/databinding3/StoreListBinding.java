/*
 * Wraps the category_main_store_child_cell layout, whose only named view is the RecyclerView
 * rvStore. There are no bindable variables or observed fields; the inflate and bind helpers only
 * produce this typed holder, the short forms passing the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStore;

  protected StoreListBinding(Object _bindingComponent, View _root, RecyclerView rvStore) {
    // Registers no observables, so rvStore is the only thing this binding provides.
    super(_bindingComponent, _root, 0);
    this.rvStore = rvStore;
  }

  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<StoreListBinding>inflateInternal(inflater, R.layout.category_main_store_child_cell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreListBinding>inflateInternal(inflater, R.layout.category_main_store_child_cell, null, false, component);
  }

  @Deprecated
  public static StoreListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from this layout.
    return (StoreListBinding)bind(component, view, R.layout.category_main_store_child_cell);
  }
}
