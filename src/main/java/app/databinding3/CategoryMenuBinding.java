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

/**
 * Binding with no variables. It only exposes the container and the category RecyclerView, so
 * callers fill the list through rvCategory rather than through setters.
 */
public abstract class CategoryMenuBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCategoryMenu;

  @NonNull
  public final RecyclerView rvCategory;

  protected CategoryMenuBinding(Object _bindingComponent, View _root,
      RelativeLayout rlCategoryMenu, RecyclerView rvCategory) {
    // Zero observed local fields, matching the absence of bindable variables in this class.
    super(_bindingComponent, _root, 0);
    this.rlCategoryMenu = rlCategoryMenu;
    this.rvCategory = rvCategory;
  }

  /**
   * Binds the given view using the default binding component.
   *
   * @param view The view for which to find the binding
   * @return A binding for the given view
   */
  public static CategoryMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, ViewGroup,
   * boolean, Object)}
   * using the default binding component.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @return The resulting binding
   */
  @NonNull
  public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for which to find the binding
   * @param component The binding component used to initialize the binding
   * @return A binding for the given view
   */
  @Deprecated
  public static CategoryMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id must equal the one passed to inflateInternal below. Otherwise bind and
    // inflate would disagree about the layout.
    return (CategoryMenuBinding)bind(component, view, R.layout.category_main_category_menu_layout);
  }

  /**
   * Inflates the layout and constructs the binding object.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @param bindingComponent The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // If a parent is given with attachToParent false, the parent's layout params are applied but
    // the view is not added.
    return (CategoryMenuBinding)inflateInternal(inflater, R.layout.category_main_category_menu_layout, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates the layout without a parent and constructs the binding object.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param component The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes from the layout file are not applied.
    return (CategoryMenuBinding)inflateInternal(inflater, R.layout.category_main_category_menu_layout, null, false, component);
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, Object)}
   * using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return The resulting binding
   */
  @NonNull
  public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
