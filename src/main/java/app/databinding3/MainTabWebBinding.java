/*
 * Abstract binding for the main tab web view layout. It holds the layout's status bar view, title
 * selector, container frame and root constraint layout as public final fields. It declares no
 * bindable variables, so it serves as typed access to these views. All inflate and bind overloads
 * resolve to the same layout resource, and those without a component use the default from
 * DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;

public abstract class MainTabWebBinding extends ViewDataBinding {
  @NonNull
  public final HomeStatusBarView homeStatusBarView;

  @NonNull
  public final GnbTitleSelector llGnbTitleSelector;

  @NonNull
  public final FrameLayout mainTabWebContainer;

  @NonNull
  public final ConstraintLayout mainTabWebLayout;

  protected MainTabWebBinding(Object _bindingComponent, View _root, HomeStatusBarView homeStatusBarView,
      GnbTitleSelector llGnbTitleSelector, FrameLayout mainTabWebContainer,
      ConstraintLayout mainTabWebLayout) {
    // Zero local observable slots, since nothing here is observed.
    super(_bindingComponent, _root, 0);
    this.homeStatusBarView = homeStatusBarView;
    this.llGnbTitleSelector = llGnbTitleSelector;
    this.mainTabWebContainer = mainTabWebContainer;
    this.mainTabWebLayout = mainTabWebLayout;
  }

  @NonNull
  public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainTabWebBinding>inflateInternal(inflater, R.layout.main_tab_webview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MainTabWebBinding>inflateInternal(inflater, R.layout.main_tab_webview_layout, null, false, component);
  }

  public static MainTabWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainTabWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view already inflated from this layout.
    return (MainTabWebBinding)bind(component, view, R.layout.main_tab_webview_layout);
  }
}
