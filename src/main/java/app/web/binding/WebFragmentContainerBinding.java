/*
 * Declares the binding for the web_fragment_container layout, whose only tracked view is a
 * FrameLayout named container. It has no bindable variables and reserves no observable slots. The
 * static inflate and bind overloads add the default binding component and pass the layout id to
 * ViewDataBinding.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.LayoutIds;

public abstract class WebFragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected WebFragmentContainerBinding(Object _bindingComponent, View _root,
      FrameLayout container) {
    // Zero slots, since nothing in this layout observes data.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  @NonNull
  public static WebFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebFragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebFragmentContainerBinding>inflateInternal(inflater, LayoutIds.web_fragment_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebFragmentContainerBinding>inflateInternal(inflater, LayoutIds.web_fragment_container, null, false, component);
  }

  @Deprecated
  public static WebFragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from web_fragment_container.
    return (WebFragmentContainerBinding)bind(component, view, LayoutIds.web_fragment_container);
  }
}
