/*
 * Declares the binding for the web_dialog_fragment layout, with four views: the container, a top
 * layout, a bar view and a FragmentContainerView. It has no bindable variables, so it only holds
 * typed view references. The static inflate and bind overloads pick the default binding component
 * and pass the layout id to ViewDataBinding.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources3.LayoutIds;

public abstract class WebDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View viewBar;

  @NonNull
  public final ConstraintLayout webDialogContainer;

  @NonNull
  public final ConstraintLayout webDialogTobLayout;

  @NonNull
  public final FragmentContainerView webFragmentContainerView;

  protected WebDialogFragmentBinding(Object _bindingComponent, View _root,
      View viewBar, ConstraintLayout webDialogContainer, ConstraintLayout webDialogTobLayout,
      FragmentContainerView webFragmentContainerView) {
    // No observable-field slots are reserved, because nothing in this layout is bound to data.
    super(_bindingComponent, _root, 0);
    this.viewBar = viewBar;
    this.webDialogContainer = webDialogContainer;
    this.webDialogTobLayout = webDialogTobLayout;
    this.webFragmentContainerView = webFragmentContainerView;
  }

  @NonNull
  public static WebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WebDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDialogFragmentBinding>inflateInternal(inflater, LayoutIds.web_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebDialogFragmentBinding>inflateInternal(inflater, LayoutIds.web_dialog_fragment, null, false, component);
  }

  @Deprecated
  public static WebDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from web_dialog_fragment.
    return (WebDialogFragmentBinding)bind(component, view, LayoutIds.web_dialog_fragment);
  }
}
