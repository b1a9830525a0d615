/*
 * Holds the three image views and two text views of the category_main_mypage_menu_cell layout and
 * supplies its inflate and bind entry points. Every entry point ends in ViewDataBinding, which
 * inflates or maps that fixed layout and returns the concrete binding. The class has no @Bindable
 * variables, so all it exposes is the five view fields, which are filled once in the constructor
 * and never reassigned.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LabelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLabel;

  protected LabelItemBinding(Object _bindingComponent, View _root, ImageView ivArrow,
      ImageView ivIcon, ImageView ivNew, TextView tvComment, TextView tvLabel) {
    // The 0 tells ViewDataBinding that this binding observes no local fields. Text and images in
    // these views change only when code writes to them.
    super(_bindingComponent, _root, 0);
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.tvComment = tvComment;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same default component as the single-argument form, but it lets the caller pass a parent for
    // layout params and choose whether to attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and builds the matching binding. With
    // attachToParent true, the root is added to parent as well.
    return ViewDataBinding.<LabelItemBinding>inflateInternal(inflater, R.layout.category_main_mypage_menu_cell, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root gets no parent layout params and is returned detached.
    return ViewDataBinding.<LabelItemBinding>inflateInternal(inflater, R.layout.category_main_mypage_menu_cell, null, false, component);
  }

  public static LabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that was already inflated. The cast relies on the view coming from this same
    // layout.
    return (LabelItemBinding) ViewDataBinding.bind(component, view, R.layout.category_main_mypage_menu_cell);
  }
}
