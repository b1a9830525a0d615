/*
 * Abstract data-binding base for the np_category_list_division_group_category_info_item_text
 * layout, carrying one bindable value of type NpCategoryListLinkData. Every static inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The concrete object returned is therefore chosen by the data-binding mapper, not by this
 * class. Callers create a binding, pass data in through setVo and read it back with getVo.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

/**
 * Base for np_category_list_division_group_category_info_item_text. The one variable, vo, is stored by a subclass through setVo.
 */
public abstract class CategoryListLinkBinding extends ViewDataBinding {
  /**
   * The subclass writes this inside setVo; getVo returns whatever was stored last, and null before
   * the first call.
   */
  @Bindable
  protected NpCategoryListLinkData mVo;

  protected CategoryListLinkBinding(Object _bindingComponent, View _root) {
    // The zero is the local observable field count: the layout watches no observable fields, only
    // the plain vo variable.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setVo(@Nullable NpCategoryListLinkData vo);

  @Nullable
  public NpCategoryListLinkData getVo() {
    return mVo;
  }

  @NonNull
  public static CategoryListLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the application-wide default DataBindingComponent, which stays null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryListLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryListLinkBinding>inflateInternal(inflater, R.layout.np_category_list_division_group_category_info_item_text, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryListLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryListLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is left unattached, so the caller
    // must add it to a container.
    return ViewDataBinding.<CategoryListLinkBinding>inflateInternal(inflater, R.layout.np_category_list_division_group_category_info_item_text, null, false, component);
  }

  /**
   * The view must be the root of a np_category_list_division_group_category_info_item_text layout.
   */
  public static CategoryListLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryListLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryListLinkBinding)bind(component, view, R.layout.np_category_list_division_group_category_info_item_text);
  }
}
