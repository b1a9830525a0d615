/*
 * Declares the typed handle for the title back-button layout: it exposes the back-button image
 * view and holds a bindable TitleViewModel, leaving setTitleViewModel to the concrete subclass.
 * The static inflate overloads inflate the title_back_button layout through inflateInternal, and
 * the bind overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.title.TitleViewModel;

public abstract class TitleBackButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivTitleBackButton;

  @Bindable
  protected TitleViewModel titleViewModel;

  protected TitleBackButtonBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivTitleBackButton) {
    // The last argument is the number of observable fields this binding tracks; with 0, no
    // observable value read by the layout can trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.ivTitleBackButton = ivTitleBackButton;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  @NonNull
  public static TitleBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root, which then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBackButtonBinding>inflateInternal(inflater, LayoutIds.title_back_button, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<TitleBackButtonBinding>inflateInternal(inflater, LayoutIds.title_back_button, null, false, component);
  }

  public static TitleBackButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBackButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleBackButtonBinding)bind(component, view, LayoutIds.title_back_button);
  }
}
