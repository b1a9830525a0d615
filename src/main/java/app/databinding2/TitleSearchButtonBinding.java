/*
 * Declares the typed handle for the title search-button layout, exposing one ConstraintLayout as
 * titleSearchButton and holding a bindable TitleViewModel whose setter the subclass supplies. The
 * inflate overloads inflate title_search_button through inflateInternal, and the bind overloads
 * wrap a view already inflated from it. DataBindingUtil's default component is used when none is
 * given.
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

public abstract class TitleSearchButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout titleSearchButton;

  @Bindable
  protected TitleViewModel titleViewModel;

  protected TitleSearchButtonBinding(Object _bindingComponent, View _root,
      ConstraintLayout titleSearchButton) {
    // No observable fields are tracked, so no change inside the view model can trigger a rebind
    // through this binding.
    super(_bindingComponent, _root, 0);
    this.titleSearchButton = titleSearchButton;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  @NonNull
  public static TitleSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, the two-argument forms passing a null parent and false;
    // title_search_button selects the layout to inflate.
    return ViewDataBinding.<TitleSearchButtonBinding>inflateInternal(inflater, LayoutIds.title_search_button, root, attachToRoot, component);
  }

  @NonNull
  public static TitleSearchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleSearchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleSearchButtonBinding>inflateInternal(inflater, LayoutIds.title_search_button, null, false, component);
  }

  public static TitleSearchButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSearchButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleSearchButtonBinding)bind(component, view, LayoutIds.title_search_button);
  }
}
