/*
 * Declares the typed view holder for the web_viewpager_appbar_fragment layout, exposing a
 * ViewPager2, a ProgressBar and a scroll-tab FrameLayout as final fields. Every inflate overload
 * narrows to ViewDataBinding.inflateInternal with that layout id. The bind overloads attach to a
 * view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component. A concrete subclass finds the views and hands them in through the protected
 * constructor.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources3.LayoutIds;

public abstract class WebViewpagerAppbarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 webViewpager2;

  @NonNull
  public final ProgressBar webViewpagerProgress;

  @NonNull
  public final FrameLayout webViewpagerScrollTab;

  protected WebViewpagerAppbarFragmentBinding(Object _bindingComponent, View _root,
      ViewPager2 webViewpager2, ProgressBar webViewpagerProgress,
      FrameLayout webViewpagerScrollTab) {
    // The third argument is the number of locally observed fields; it is zero because this layout
    // observes no data.
    super(_bindingComponent, _root, 0);
    this.webViewpager2 = webViewpager2;
    this.webViewpagerProgress = webViewpagerProgress;
    this.webViewpagerScrollTab = webViewpagerScrollTab;
  }

  @NonNull
  public static WebViewpagerAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewpagerAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewpagerAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WebViewpagerAppbarFragmentBinding>inflateInternal(inflater, LayoutIds.web_viewpager_appbar_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static WebViewpagerAppbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root, which the caller must add
    // to a view group itself.
    return ViewDataBinding.<WebViewpagerAppbarFragmentBinding>inflateInternal(inflater, LayoutIds.web_viewpager_appbar_fragment, null, false, component);
  }

  public static WebViewpagerAppbarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewpagerAppbarFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id, since that id picks which
    // binding class is built.
    return (WebViewpagerAppbarFragmentBinding)bind(component, view, LayoutIds.web_viewpager_appbar_fragment);
  }
}
