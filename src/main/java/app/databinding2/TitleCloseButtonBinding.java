/*
 * Declares the typed handle for the title close-button layout, exposing one ConstraintLayout under
 * the name ivTitleClose and holding a bindable TitleViewModel whose setter the subclass supplies.
 * The inflate overloads inflate title_close_button through inflateInternal, and the bind overloads
 * wrap an already inflated view. DataBindingUtil's default component is used when none is passed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.title.TitleViewModel;

public abstract class TitleCloseButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ivTitleClose;

  @Bindable
  protected TitleViewModel titleViewModel;

  protected TitleCloseButtonBinding(Object _bindingComponent, View _root,
      ConstraintLayout ivTitleClose) {
    // No observable fields are tracked, so no change inside the view model can trigger a rebind
    // through this binding.
    super(_bindingComponent, _root, 0);
    this.ivTitleClose = ivTitleClose;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  @NonNull
  public static TitleCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleCloseButtonBinding>inflateInternal(inflater, LayoutIds.title_close_button, root, attachToRoot, component);
  }

  @NonNull
  public static TitleCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<TitleCloseButtonBinding>inflateInternal(inflater, LayoutIds.title_close_button, null, false, component);
  }

  public static TitleCloseButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleCloseButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleCloseButtonBinding)bind(component, view, LayoutIds.title_close_button);
  }
}
