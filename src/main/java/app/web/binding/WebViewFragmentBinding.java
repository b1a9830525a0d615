/*
 * Declares the binding for the web_view_fragment layout, which holds a title layout, a
 * swipe-refresh wrapper, the web view, a child container, a navigation layout and two progress
 * views wrapped in ViewStubProxy. Four bindable values are stored in protected fields: the
 * fragment, a title model, the web model and a navigation model. The concrete subclass fills these
 * fields through the abstract setters, and the getters only read them back. Six observable-field
 * slots are reserved for the subclass to watch values inside these models. The static inflate and
 * bind overloads supply the default binding component and the layout id.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.android.view.WmpTitleLayout;
import com.renrito.android.view.WmpWebNavigationLayout;
import com.renrito.webview.base.CommonWebView;

import app.resources3.LayoutIds;
import app.title.TitleViewModel;
import app.web.fragment.WebViewFragment;
import app.web.fragment.WebViewModel;
import navigation.NavigationViewModel;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy wmpProgress;

  @NonNull
  public final ViewStubProxy wmpProgressBottom;

  @NonNull
  public final SwipeRefreshLayout wmpSwipeRefresh;

  @NonNull
  public final FrameLayout wmpWebChildContainer;

  @NonNull
  public final ConstraintLayout wmpWebContainer;

  @NonNull
  public final WmpWebNavigationLayout wmpWebNavigationLayout;

  @NonNull
  public final WmpTitleLayout wmpWebTitle;

  @NonNull
  public final CommonWebView wmpWebView;

  /**
   * Null until setWmpWebViewFragment is called; the getter returns whatever was last set.
   */
  @Bindable
  protected WebViewFragment wmpWebViewFragment;

  @Bindable
  protected TitleViewModel titleViewModel;

  @Bindable
  protected WebViewModel webViewModel;

  @Bindable
  protected NavigationViewModel navigationModel;

  protected WebViewFragmentBinding(Object _bindingComponent, View _root,
      ViewStubProxy wmpProgress, ViewStubProxy wmpProgressBottom,
      SwipeRefreshLayout wmpSwipeRefresh, FrameLayout wmpWebChildContainer,
      ConstraintLayout wmpWebContainer, WmpWebNavigationLayout wmpWebNavigationLayout,
      WmpTitleLayout wmpWebTitle, CommonWebView wmpWebView) {
    // The 6 is the number of observable slots the subclass may register for values read from the
    // bound models.
    super(_bindingComponent, _root, 6);
    this.wmpProgress = wmpProgress;
    this.wmpProgressBottom = wmpProgressBottom;
    this.wmpSwipeRefresh = wmpSwipeRefresh;
    this.wmpWebChildContainer = wmpWebChildContainer;
    this.wmpWebContainer = wmpWebContainer;
    this.wmpWebNavigationLayout = wmpWebNavigationLayout;
    this.wmpWebTitle = wmpWebTitle;
    this.wmpWebView = wmpWebView;
  }

  public abstract void setWmpWebViewFragment(@Nullable WebViewFragment wmpWebViewFragment);

  @Nullable
  public WebViewFragment getWmpWebViewFragment() {
    return wmpWebViewFragment;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  public abstract void setWebViewModel(@Nullable WebViewModel webViewModel);

  @Nullable
  public WebViewModel getWebViewModel() {
    return webViewModel;
  }

  public abstract void setNavigationModel(@Nullable NavigationViewModel navigationModel);

  @Nullable
  public NavigationViewModel getNavigationModel() {
    return navigationModel;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, LayoutIds.web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, LayoutIds.web_view_fragment, null, false, component);
  }

  @Deprecated
  public static WebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from web_view_fragment.
    return (WebViewFragmentBinding)bind(component, view, LayoutIds.web_view_fragment);
  }
}
