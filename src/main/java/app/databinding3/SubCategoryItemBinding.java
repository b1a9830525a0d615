/*
 * Declares typed fields for six views of the category_main_child_menu_cell layout, among them an
 * ImageView, a TextView, and layouts whose names suggest lines above and below, plus the static
 * ways to obtain a binding for it. inflate creates the view tree and its binding; bind attaches a
 * binding to a tree already inflated from this layout. Every path ends in the ViewDataBinding
 * runtime, with DataBindingUtil's default component unless a caller passes one to the deprecated
 * overloads. No bindable variables are declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public abstract class SubCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSubCategorySelect;

  @NonNull
  public final LinearLayout llSubCategory;

  @NonNull
  public final LinearLayout llSubCategoryBottomLine;

  @NonNull
  public final RelativeLayout rlSubCategory;

  @NonNull
  public final RelativeLayout rlSubCategoryTopLine;

  @NonNull
  public final TextView tvSubCategory;

  protected SubCategoryItemBinding(Object _bindingComponent, View _root,
      ImageView ivSubCategorySelect, LinearLayout llSubCategory,
      LinearLayout llSubCategoryBottomLine, RelativeLayout rlSubCategory,
      RelativeLayout rlSubCategoryTopLine, TextView tvSubCategory) {
    // 0 tells the base class that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.ivSubCategorySelect = ivSubCategorySelect;
    this.llSubCategory = llSubCategory;
    this.llSubCategoryBottomLine = llSubCategoryBottomLine;
    this.rlSubCategory = rlSubCategory;
    this.rlSubCategoryTopLine = rlSubCategoryTopLine;
    this.tvSubCategory = tvSubCategory;
  }

  @NonNull
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the cell layout into root and returns its binding, attaching only
    // when attachToRoot is true.
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.category_main_child_menu_cell, root, attachToRoot, component);
  }

  @NonNull
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the root, for example as a
    // list row.
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.category_main_child_menu_cell, null, false, component);
  }

  public static SubCategoryItemBinding bind(@NonNull View view) {
    // Finds or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from category_main_child_menu_cell.
    return (SubCategoryItemBinding)bind(component, view, R.layout.category_main_child_menu_cell);
  }
}
