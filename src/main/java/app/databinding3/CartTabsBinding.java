/*
 * Exposes the views of the web_cart_layout layout as typed fields and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * The deprecated twin hands the layout id to ViewDataBinding, which does the inflation, finds the
 * views and returns the binding instance for that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.renrito.android.view.WmpTitleLayout;

public abstract class CartTabsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cartTab;

  @NonNull
  public final WmpTitleLayout cartTitleView;

  @NonNull
  public final FrameLayout cartWebContainer;

  @NonNull
  public final TabLayout tabs;

  protected CartTabsBinding(Object _bindingComponent, View _root, RelativeLayout cartTab,
      WmpTitleLayout cartTitleView, FrameLayout cartWebContainer, TabLayout tabs) {
    // The 0 is the number of observable local fields this binding tracks, so nothing in this
    // layout triggers a rebind by itself.
    super(_bindingComponent, _root, 0);
    this.cartTab = cartTab;
    this.cartTitleView = cartTitleView;
    this.cartWebContainer = cartWebContainer;
    this.tabs = tabs;
  }

  @NonNull
  public static CartTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the layout's
    // root view gets no parent-based layout params.
    return ViewDataBinding.<CartTabsBinding>inflateInternal(inflater, com.renrito.R.layout.web_cart_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CartTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<CartTabsBinding>inflateInternal(inflater, com.renrito.R.layout.web_cart_layout, null, false, component);
  }

  public static CartTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout instead of inflating; the cast relies on the
    // view having come from web_cart_layout.
    return (CartTabsBinding)bind(component, view, com.renrito.R.layout.web_cart_layout);
  }
}
