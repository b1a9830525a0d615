/*
 * Gives typed access to the check box, arrow image and label of a debug_menu_item_layout row, and
 * builds the binding either by inflating the layout or by wrapping an existing view. There are no
 * bindable variables, so callers set the check state and label text directly through the public
 * view fields. The factories without a component forward to the ones that take one, passing
 * DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvLabel;

  protected CheckableItemBinding(Object _bindingComponent, View _root, CheckBox cbCheck,
      ImageView ivArrow, TextView tvLabel) {
    // The count of 0 observed fields matches the lack of any variables in this class.
    super(_bindingComponent, _root, 0);
    this.cbCheck = cbCheck;
    this.ivArrow = ivArrow;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call, so each one produces a debug_menu_item_layout row.
    return ViewDataBinding.<CheckableItemBinding>inflateInternal(inflater, R.layout.debug_menu_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller is responsible for adding the
    // returned root to a view tree.
    return ViewDataBinding.<CheckableItemBinding>inflateInternal(inflater, R.layout.debug_menu_item_layout, null, false, component);
  }

  public static CheckableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckableItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CheckableItemBinding)bind(component, view, R.layout.debug_menu_item_layout);
  }
}
