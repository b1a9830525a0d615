/*
 * Abstract binding for the category store container layout. It holds a nested header binding and a
 * RecyclerView taken from the inflated view, plus a click handler and a view model that a concrete
 * subclass stores through its abstract setters. Callers get an instance through inflate or bind,
 * and every overload resolves to the same layout resource. The overloads without a component fill
 * in the default component from DataBindingUtil.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.main.view.CategoryStoreContainer;

import app.favorite2.CategoryMainViewModel;

public abstract class CategoryStoreBinding2 extends ViewDataBinding {
  @NonNull
  public final CategoryBinding rlStoreHeader;

  @NonNull
  public final RecyclerView rvStoreList;

  @Bindable
  protected CategoryStoreContainer mClickHandler;

  @Bindable
  protected CategoryMainViewModel mViewModel;

  protected CategoryStoreBinding2(Object _bindingComponent, View _root, CategoryBinding rlStoreHeader,
      RecyclerView rvStoreList) {
    // The third argument reserves two local observable slots for the subclass to register observed
    // fields in.
    super(_bindingComponent, _root, 2);
    this.rlStoreHeader = rlStoreHeader;
    this.rvStoreList = rvStoreList;
  }

  /**
   * The getter below returns mClickHandler unchanged, so what getClickHandler reports depends on
   * how the implementation stores this value.
   */
  public abstract void setClickHandler(@Nullable CategoryStoreContainer clickHandler);

  @Nullable
  public CategoryStoreContainer getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable CategoryMainViewModel viewModel);

  @Nullable
  public CategoryMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryStoreBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryStoreBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryStoreBinding2>inflateInternal(inflater, R.layout.category_store_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryStoreBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryStoreBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a container and is attached
    // nowhere.
    return ViewDataBinding.<CategoryStoreBinding2>inflateInternal(inflater, R.layout.category_store_container_layout, null, false, component);
  }

  public static CategoryStoreBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryStoreBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (CategoryStoreBinding2)bind(component, view, R.layout.category_store_container_layout);
  }
}
