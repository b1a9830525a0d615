/*
 * Declares the binding for the default_progress_view layout: a single progress bar and one
 * bindable WebViewModel. The setter is left to the concrete subclass, which turns the model's
 * progress flag into the bar's visibility. The static inflate and bind overloads resolve the
 * default binding component and pass the layout id to ViewDataBinding.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.LayoutIds;
import app.web.fragment.WebViewModel;

public abstract class ProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar wmpProgress;

  /**
   * Filled by the subclass's setViewModel; getViewModel returns it as stored, possibly null.
   */
  @Bindable
  protected WebViewModel viewModel;

  protected ProgressViewBinding(Object _bindingComponent, View _root,
      ProgressBar wmpProgress) {
    // Reserves one observable-field slot, which the subclass uses to watch the model's progress
    // flag.
    super(_bindingComponent, _root, 1);
    this.wmpProgress = wmpProgress;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachment follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressViewBinding>inflateInternal(inflater, LayoutIds.default_progress_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressViewBinding>inflateInternal(inflater, LayoutIds.default_progress_view, null, false, component);
  }

  @Deprecated
  public static ProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from default_progress_view.
    return (ProgressViewBinding)bind(component, view, LayoutIds.default_progress_view);
  }
}
