/*
 * Binding for the review3_channel_home_store_list_item_deal_label_view layout. It has four text
 * views (title, total count, left and right) and one variable of type ReviewStoreItem.TitleItem. A
 * concrete subclass implements setData, and getData returns whatever that subclass stored, or null
 * before the first call. inflate and bind resolve through ViewDataBinding with the layout id and
 * either the default or a given component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import review.myfeed.ReviewStoreItem;

public abstract class TabTitleBinding extends ViewDataBinding {
  /**
   * The one bound variable. Layout expressions can read it only after setData stores it.
   */
  @Bindable
  protected ReviewStoreItem.TitleItem data;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  protected TabTitleBinding(Object _bindingComponent, View _root, AppCompatTextView tvLeft,
      AppCompatTextView tvRight, AppCompatTextView tvTitle, AppCompatTextView tvTotalCount) {
    // The 0 tells ViewDataBinding that no observable local fields are registered, so changes
    // inside the title item do not reach the text views through field listeners.
    super(_bindingComponent, _root, 0);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Nullable
  public ReviewStoreItem.TitleItem getData() {
    return this.data;
  }

  public abstract void setData(@Nullable ReviewStoreItem.TitleItem data);

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Same default component, with a parent for layout params and a choice of whether to attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and builds its binding. With attachToParent true,
    // the root is also added to parent.
    return ViewDataBinding.<TabTitleBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_deal_label_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root stays detached and gets no parent layout params.
    return ViewDataBinding.<TabTitleBinding>inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_deal_label_view, null, false, component);
  }

  public static TabTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, because ViewDataBinding.bind
    // selects the binding class by layout id.
    return (TabTitleBinding) ViewDataBinding.bind(component, view, R.layout.review3_channel_home_store_list_item_deal_label_view);
  }
}
