/*
 * Holds the views of a store's wished-deal section: two nested deal-cell bindings, a bottom margin
 * view and the containing layout. No variables are bound here, so callers fill each nested
 * DealListItemBinding3 themselves. The factories resolve wpick_store_list_wished_deal through the
 * base class and cast the result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoreDealBinding extends ViewDataBinding {
  /**
   * Nested binding for a deal cell; its own variables must be set on it directly, because this
   * binding declares none to pass down.
   */
  @NonNull
  public final DealListItemBinding3 storeCellDeal1Layout;

  @NonNull
  public final DealListItemBinding3 storeCellDeal2Layout;

  @NonNull
  public final View wpickStoreAiplusBottomMargin;

  @NonNull
  public final LinearLayout wpickStoreDealLayout;

  protected StoreDealBinding(Object _bindingComponent, View _root,
      DealListItemBinding3 storeCellDeal1Layout, DealListItemBinding3 storeCellDeal2Layout,
      View wpickStoreAiplusBottomMargin, LinearLayout wpickStoreDealLayout) {
    // Zero locally observed fields, since this binding has no variables.
    super(_bindingComponent, _root, 0);
    this.storeCellDeal1Layout = storeCellDeal1Layout;
    this.storeCellDeal2Layout = storeCellDeal2Layout;
    this.wpickStoreAiplusBottomMargin = wpickStoreAiplusBottomMargin;
    this.wpickStoreDealLayout = wpickStoreDealLayout;
  }

  public static StoreDealBinding bind(@NonNull View view) {
    // Expects the root view of the wished-deal layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreDealBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreDealBinding)bind(component, view, R.layout.wpick_store_list_wished_deal);
  }

  @Deprecated
  @NonNull
  public static StoreDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent true adds the root to parent; false uses parent only for layout params.
    return (StoreDealBinding)inflateInternal(inflater, R.layout.wpick_store_list_wished_deal, parent, attachToParent, component);
  }

  @NonNull
  public static StoreDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is returned detached, with no container layout params.
    return (StoreDealBinding)inflateInternal(inflater, R.layout.wpick_store_list_wished_deal, null, false, component);
  }
}
