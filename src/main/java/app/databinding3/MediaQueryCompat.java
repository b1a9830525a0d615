/*
 * Abstract data-binding base for the category_best_deal_more_button_type_layout layout, holding
 * one bindable click handler. Each non-deprecated inflate and bind overload fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the concrete
 * subclass produced there implements setClickHandler.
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

import category.list.CategoryListFragment;

public abstract class MediaQueryCompat extends ViewDataBinding {
  @NonNull
  public static MediaQueryCompat inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaQueryCompat inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MediaQueryCompat bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaQueryCompat inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, so with attachToRoot true the inflater
    // itself attaches the layout to root.
    return ViewDataBinding.<MediaQueryCompat>inflateInternal(inflater, R.layout.category_best_deal_more_button_type_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MediaQueryCompat inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MediaQueryCompat>inflateInternal(inflater, R.layout.category_best_deal_more_button_type_layout, null, false, component);
  }

  @Deprecated
  public static MediaQueryCompat bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind resolves this layout id to a MediaQueryCompat subclass.
    return (MediaQueryCompat)bind(component, view, R.layout.category_best_deal_more_button_type_layout);
  }

  /**
   * The 0 is the number of observable local fields, so there are none for onFieldChange to track.
   */
  protected MediaQueryCompat(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler clickHandler);

  @Nullable
  public CategoryListFragment.CategoryClickHandler getClickHandler() {
    return clickHandler;
  }

  /**
   * Read by getClickHandler; within this class only the abstract setter is declared, so the
   * subclass's setClickHandler is what assigns it.
   */
  @Bindable
  protected CategoryListFragment.CategoryClickHandler clickHandler;
}
