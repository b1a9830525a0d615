/*
 * Abstract binding for a selectable filter list item. It has a root LinearLayout, a cancel
 * TextView and two bindable variables: the filter data and a selected flag. A subclass implements
 * the setters, and the getters return the stored fields. The factories go through inflateInternal
 * or bind with the same item layout id, using the default component when none is passed.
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

import app.vo.RecommendTagFilter;

public abstract class SelectableItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancelText;

  @Bindable
  protected RecommendTagFilter mData;

  /**
   * A boxed Boolean, so the selected state can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsSelected;

  protected SelectableItemBinding(View _root, LinearLayout rootLayout, TextView tvCancelText,
      Object _bindingComponent) {
    // The constructor takes the component last but hands it to super first, with zero observed
    // fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tvCancelText = tvCancelText;
  }

  public abstract void setData(@Nullable RecommendTagFilter Data);

  @Nullable
  public RecommendTagFilter getData() {
    return mData;
  }

  public abstract void setIsSelected(@Nullable Boolean IsSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal itself handles the parent and the attach request.
    return ViewDataBinding.<SelectableItemBinding>inflateInternal(inflater, R.layout.np_category_recently_recomm_filter_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectableItemBinding>inflateInternal(inflater, R.layout.np_category_recently_recomm_filter_list_item, null, false, component);
  }

  public static SelectableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view was bound to another binding type.
    return (SelectableItemBinding)bind(component, view, R.layout.np_category_recently_recomm_filter_list_item);
  }
}
