/*
 * Declares the data-bound holder for the empty search result layout, with a category click handler
 * and a result text as bindable variables. Every static inflate and bind overload goes to the data
 * binding library with the same layout id. The overloads without a component argument pass the
 * default component. The setters are abstract, so a concrete subclass decides how each value
 * reaches the views; the getters only read the stored fields.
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

import category.list.CategoryListFragment.CategoryClickHandler;

public abstract class DisplayResultBinding extends ViewDataBinding {
  @Bindable
  protected CategoryClickHandler mCategoryClickHandler;

  @Bindable
  protected String mDisplayResultText;

  protected DisplayResultBinding(Object _bindingComponent, View _root) {
    // The zero tells the library that this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setClickHandler(@Nullable CategoryClickHandler clickHandler);

  public abstract void setDisplayResultText(@Nullable String displayResultText);

  @Nullable
  public CategoryClickHandler getClickHandler() {
    // Reads the protected field that a subclass setter fills, so it stays null until something
    // stores a handler there.
    return mCategoryClickHandler;
  }

  @Nullable
  public String getDisplayResultText() {
    return mDisplayResultText;
  }

  @NonNull
  public static DisplayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DisplayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for that view.
    return ViewDataBinding.<DisplayResultBinding>inflateInternal(inflater, R.layout.category_search_result_empty_by_filter_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DisplayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DisplayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DisplayResultBinding>inflateInternal(inflater, R.layout.category_search_result_empty_by_filter_type_layout, null, false, component);
  }

  public static DisplayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplayResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DisplayResultBinding) bind(component, view, R.layout.category_search_result_empty_by_filter_type_layout);
  }
}
