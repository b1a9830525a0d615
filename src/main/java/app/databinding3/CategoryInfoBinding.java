/*
 * Declares the abstract binding for a layout with two string variables, a category id and a
 * category name, whose values the getters read back from the protected fields. Concrete subclasses
 * supply the setters, which decide how a new value is stored and applied. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with the layout resource. The bind overloads wrap a
 * view that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component.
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

import com.renrito.R;

/**
 * Base for the np_category_list_category_info_item_text_base layout with two string variables. The zero passed to super means no
 * observable fields are tracked.
 */
public abstract class CategoryInfoBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mCategoryId;
  /**
   * Both fields are protected so a subclass setter can write them and its binding pass can read
   * them; each getter returns null until a value has been set.
   */
  @Bindable
  protected String mCategoryName;

  protected CategoryInfoBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
  /**
   * Abstract so the subclass can record the change and schedule a rebind; the matching getter
   * returns only what the subclass stored in mCategoryId.
   */
  public abstract void setCategoryId(@Nullable String CategoryId);
  @Nullable
  public String getCategoryId() {
    return mCategoryId;
  }
  public abstract void setCategoryName(@Nullable String CategoryName);
  @Nullable
  public String getCategoryName() {
    return mCategoryName;
  }
  @NonNull
  public static CategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must add it to a
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The component-taking overloads are deprecated. They inflate np_category_list_category_info_item_text_base with the given
   * component.
   */
  @Deprecated
  @NonNull
  public static CategoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is null and attachToRoot is false, so the view comes back unattached whatever the
    // component is.
    return ViewDataBinding.<CategoryInfoBinding>inflateInternal(inflater, R.layout.np_category_list_category_info_item_text_base, null, false, component);
  }
  @Deprecated
  @NonNull
  public static CategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryInfoBinding>inflateInternal(inflater, R.layout.np_category_list_category_info_item_text_base, root, attachToRoot, component);
  }
  /**
   * Binds an already inflated np_category_list_category_info_item_text_base view with the default component.
   */
  public static CategoryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CategoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves a binding for the view using the layout id, and
    // the result is cast to this abstract type.
    return (CategoryInfoBinding)bind(component, view, R.layout.np_category_list_category_info_item_text_base);
  }
}
