/*
 * Abstract binding for the web navigation layout, holding five FrameLayout buttons and a bindable
 * NavigationViewModel. The static inflate and bind overloads all go through ViewDataBinding with
 * the wmp_web_navigation_layout id, and they use DataBindingUtil's default component when none is
 * given. A subclass supplies the view model setter and the binding logic.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import navigation.NavigationViewModel;

/**
 * The App's web navigation data binding
 */
public abstract class WebNavigationBinding extends ViewDataBinding {

  /**
   * The button fields are final and set only by the constructor, from views that the subclass has
   * already mapped.
   */
  @NonNull
  public final FrameLayout webNavigationCloseButton;
  @NonNull
  public final FrameLayout webNavigationHistoryBack;
  @NonNull
  public final FrameLayout webNavigationHistoryForward;
  @NonNull
  public final FrameLayout webNavigationSearch;
  @NonNull
  public final FrameLayout webNavigationShare;
  /**
   * WebNavigationBindingImpl's setter announces a change to this field through
   * notifyPropertyChanged with the navigationViewModel id.
   */
  @Bindable
  protected NavigationViewModel navigationViewModel;

  protected WebNavigationBinding(Object bindingComponent, View root, FrameLayout webNavigationCloseButton, FrameLayout webNavigationHistoryBack, FrameLayout webNavigationHistoryForward, FrameLayout webNavigationSearch, FrameLayout webNavigationShare) {
    // The 3 is the number of LiveData observer slots, matching slots 0 to 2 that
    // WebNavigationBindingImpl registers.
    super(bindingComponent, root, 3);
    this.webNavigationCloseButton = webNavigationCloseButton;
    this.webNavigationHistoryBack = webNavigationHistoryBack;
    this.webNavigationHistoryForward = webNavigationHistoryForward;
    this.webNavigationSearch = webNavigationSearch;
    this.webNavigationShare = webNavigationShare;
  }

  @Deprecated
  @NonNull
  public static WebNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because this layout id produces a WebNavigationBinding.
    return (WebNavigationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_web_navigation_layout, root, attachToRoot, bindingComponent);
  }

  public abstract void setNavigationViewModel(@Nullable NavigationViewModel navigationViewModel);

  @NonNull
  public static WebNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no component given, DataBindingUtil's default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The view is inflated with no parent and is not attached.
    return (WebNavigationBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_web_navigation_layout, null, false, bindingComponent);
  }

  @NonNull
  public static WebNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public NavigationViewModel getNavigationViewModel() {
    return navigationViewModel;
  }

  public static WebNavigationBinding bind(@NonNull View view) {
    // The view must be the root of wmp_web_navigation_layout, or the cast in the two-argument form
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebNavigationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (WebNavigationBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.wmp_web_navigation_layout);
  }
}
