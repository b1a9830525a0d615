/*
 * Abstract data-binding holder for a store category layout with two RecyclerViews, labelled depth
 * 1 and depth 2, each paired with a NestedScrollableHost, and a top line view. There are no
 * bindable variables. The class only keeps the view references and offers bind and inflate
 * overloads. Each overload targets the same layout resource, and the short forms pass
 * DataBindingUtil's default component.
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

import com.renrito.category.main.NestedScrollableHost;

public abstract class StoreCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listStoreCategoryDepth1;

  @NonNull
  public final RecyclerView listStoreCategoryDepth2;

  /**
   * Fields of the custom NestedScrollableHost type; the layout must declare these views with that
   * class for the constructor arguments to match.
   */
  @NonNull
  public final NestedScrollableHost vStoreCategoryDepth1;

  @NonNull
  public final NestedScrollableHost vStoreCategoryDepth2;

  /**
   * A plain View with no subtype, so only generic View properties are reachable through this
   * field.
   */
  @NonNull
  public final View vTopLine;

  protected StoreCategoryBinding(Object _bindingComponent, View _root,
      RecyclerView listStoreCategoryDepth1, RecyclerView listStoreCategoryDepth2,
      NestedScrollableHost vStoreCategoryDepth1, NestedScrollableHost vStoreCategoryDepth2,
      View vTopLine) {
    // Zero local fields: nothing in this binding is observed for changes.
    super(_bindingComponent, _root, 0);
    this.listStoreCategoryDepth1 = listStoreCategoryDepth1;
    this.listStoreCategoryDepth2 = listStoreCategoryDepth2;
    this.vStoreCategoryDepth1 = vStoreCategoryDepth1;
    this.vStoreCategoryDepth2 = vStoreCategoryDepth2;
    this.vTopLine = vTopLine;
  }

  public static StoreCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library bind to this type; it fits only views from
    // review3_channel_home_store_list_item_category_view.
    return (StoreCategoryBinding)bind(component, view, R.layout.review3_channel_home_store_list_item_category_view);
  }

  @Deprecated
  @NonNull
  public static StoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the caller choose the parent and whether to attach; root may be null, in which case no
    // parent layout params are applied.
    return (StoreCategoryBinding)inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_category_view, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return (StoreCategoryBinding)inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_category_view, null, false, component);
  }
}
