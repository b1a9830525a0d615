/*
 * Abstract data-binding base for a layout made of a LinearLayout root and a cancel TextView, with
 * one bindable CheckFilterSelectData variable. Each static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal for the same layout resource. The short overloads fill
 * in DataBindingUtil's default component. Being abstract, the class leaves setData and the writing
 * of data into the views to a subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData;

public abstract class CancelTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancelText;

  @Bindable
  protected CheckFilterSelectData data;

  protected CancelTextBinding(View _root, LinearLayout rootLayout, TextView tvCancelText,
      Object _bindingComponent) {
    // A local field count of zero means this binding keeps no slots for observable fields or
    // LiveData of its own.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tvCancelText = tvCancelText;
  }

  public static CancelTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CheckFilterSelectData getData() {
    return data;
  }

  public abstract void setData(@Nullable CheckFilterSelectData data);

  @Deprecated
  public static CancelTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout resource.
    return (CancelTextBinding)bind(component, view, R.layout.np_category_list_type_wonder_filter_check_list_item);
  }

  @Deprecated
  @NonNull
  public static CancelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CancelTextBinding)inflateInternal(inflater, R.layout.np_category_list_type_wonder_filter_check_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CancelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CancelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left detached, and no parent
    // layout params are applied to it.
    return (CancelTextBinding)inflateInternal(inflater, R.layout.np_category_list_type_wonder_filter_check_list_item, null, false, component);
  }
}
