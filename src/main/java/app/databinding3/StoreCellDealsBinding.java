/*
 * Gives typed access to a store cell from the wpick_store_cell_layout layout: four nested
 * deal-item bindings, a container, a more link and two title text views. It declares no bindable
 * variables and observes nothing, so data reaches the cell only through code that uses these
 * fields, including the nested bindings. The static helpers inflate or bind that one layout, the
 * short forms supplying the default binding component to the deprecated long forms.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoreCellDealsBinding extends ViewDataBinding {
  /**
   * Each deal slot is a full nested binding, so its own views and variables are reached through it
   * rather than through this class.
   */
  @NonNull
  public final DealListItemBinding3 storeCellDeal1Layout;

  @NonNull
  public final DealListItemBinding3 storeCellDeal2Layout;

  @NonNull
  public final DealListItemBinding3 storeCellDeal3Layout;

  @NonNull
  public final DealListItemBinding3 storeCellDeal4Layout;

  @NonNull
  public final LinearLayout storeCellLayout;

  @NonNull
  public final TextView storeCellMore;

  @NonNull
  public final TextView storeCellTitle1;

  @NonNull
  public final TextView storeCellTitle2;

  protected StoreCellDealsBinding(Object _bindingComponent, View _root,
      DealListItemBinding3 storeCellDeal1Layout, DealListItemBinding3 storeCellDeal2Layout,
      DealListItemBinding3 storeCellDeal3Layout, DealListItemBinding3 storeCellDeal4Layout,
      LinearLayout storeCellLayout, TextView storeCellMore, TextView storeCellTitle1,
      TextView storeCellTitle2) {
    // Zero observed fields at this level.
    super(_bindingComponent, _root, 0);
    this.storeCellDeal1Layout = storeCellDeal1Layout;
    this.storeCellDeal2Layout = storeCellDeal2Layout;
    this.storeCellDeal3Layout = storeCellDeal3Layout;
    this.storeCellDeal4Layout = storeCellDeal4Layout;
    this.storeCellLayout = storeCellLayout;
    this.storeCellMore = storeCellMore;
    this.storeCellTitle1 = storeCellTitle1;
    this.storeCellTitle2 = storeCellTitle2;
  }

  @NonNull
  public static StoreCellDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreCellDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreCellDealsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreCellDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, both fixed to the same layout
    // resource.
    return ViewDataBinding.<StoreCellDealsBinding>inflateInternal(inflater, R.layout.wpick_store_cell_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreCellDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreCellDealsBinding>inflateInternal(inflater, R.layout.wpick_store_cell_layout, null, false, component);
  }

  @Deprecated
  public static StoreCellDealsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (StoreCellDealsBinding)bind(component, view, R.layout.wpick_store_cell_layout);
  }
}
