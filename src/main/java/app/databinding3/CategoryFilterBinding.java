/*
 * Exposes the views of the np_category_list_type_bar layout as typed final fields, along with
 * three bindable variables: position, selected sort and display settings. Static factories either
 * inflate that layout or wrap a view that is already inflated. Each inflate and bind overload
 * without a component argument forwards to its twin that takes one, passing DataBindingUtil's
 * default component, so every path reaches inflateInternal or the base bind with the same layout
 * id. The variable setters are abstract, so a concrete subclass decides how a new value reaches
 * the views. The getters only hand back the protected fields.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.vo.DealDisplaySettings;

import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort;

public abstract class CategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btCategory;

  @NonNull
  public final TextView btSort;

  @NonNull
  public final ImageView ivListTypeIcon;

  @NonNull
  public final TextView listHeaderAdIcon;

  @NonNull
  public final TextView listTypeBarTitle;

  @NonNull
  public final LinearLayout llContentTitle;

  @NonNull
  public final RelativeLayout llListType;

  @NonNull
  public final View optionCategorySelectorVwDummy;

  @NonNull
  public final RecyclerView rcDivisionFilter;

  @NonNull
  public final TextView tvDataTypeTitle;

  @NonNull
  public final TextView tvTotalCountTitle;

  @NonNull
  public final LinearLayout vWonderFilter;

  @NonNull
  public final ImageView wonderOptionBestDescription;

  @NonNull
  public final TextView wonderOptionCount;

  @NonNull
  public final ImageView wonderOptionFilterCheckbox;

  @NonNull
  public final LinearLayout wonderOptionFilterLayout;

  @NonNull
  public final TextView wonderOptionFilterName;

  @NonNull
  public final LinearLayout wonderSortLayout;

  @NonNull
  public final View wonderViewtypeLine;

  /**
   * Read back by getPosition. It stays null until a subclass stores a value, and because it is a
   * boxed Integer, callers must check for null before unboxing it.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NpCategoryDealDisplaySort mSelectedSort;

  @Bindable
  protected DealDisplaySettings mVo;

  protected CategoryFilterBinding(Object _bindingComponent, View _root, Button btCategory,
      TextView btSort, ImageView ivListTypeIcon, TextView listHeaderAdIcon, TextView listTypeBarTitle,
      LinearLayout llContentTitle, RelativeLayout llListType, View optionCategorySelectorVwDummy,
      RecyclerView rcDivisionFilter, TextView tvDataTypeTitle, TextView tvTotalCountTitle,
      LinearLayout vWonderFilter, ImageView wonderOptionBestDescription, TextView wonderOptionCount,
      ImageView wonderOptionFilterCheckbox, LinearLayout wonderOptionFilterLayout,
      TextView wonderOptionFilterName, LinearLayout wonderSortLayout, View wonderViewtypeLine) {
    // The trailing 0 tells the base class that this binding tracks no observable fields of its
    // own, so new values arrive only through the variable setters.
    super(_bindingComponent, _root, 0);
    this.btCategory = btCategory;
    this.btSort = btSort;
    this.ivListTypeIcon = ivListTypeIcon;
    this.listHeaderAdIcon = listHeaderAdIcon;
    this.listTypeBarTitle = listTypeBarTitle;
    this.llContentTitle = llContentTitle;
    this.llListType = llListType;
    this.optionCategorySelectorVwDummy = optionCategorySelectorVwDummy;
    this.rcDivisionFilter = rcDivisionFilter;
    this.tvDataTypeTitle = tvDataTypeTitle;
    this.tvTotalCountTitle = tvTotalCountTitle;
    this.vWonderFilter = vWonderFilter;
    this.wonderOptionBestDescription = wonderOptionBestDescription;
    this.wonderOptionCount = wonderOptionCount;
    this.wonderOptionFilterCheckbox = wonderOptionFilterCheckbox;
    this.wonderOptionFilterLayout = wonderOptionFilterLayout;
    this.wonderOptionFilterName = wonderOptionFilterName;
    this.wonderSortLayout = wonderSortLayout;
    this.wonderViewtypeLine = wonderViewtypeLine;
  }

  /**
   * How the position is stored and pushed to the views is left to the implementing subclass.
   * getPosition returns only what that subclass put in mPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSelectedSort(@Nullable NpCategoryDealDisplaySort selectedSort);

  @Nullable
  public NpCategoryDealDisplaySort getSelectedSort() {
    return mSelectedSort;
  }

  public abstract void setVo(@Nullable DealDisplaySettings vo);

  @Nullable
  public DealDisplaySettings getVo() {
    return mVo;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, and null if
    // nothing was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id. With attachToRoot false, the root only
    // lends layout parameters, and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<CategoryFilterBinding>inflateInternal(inflater, R.layout.np_category_list_type_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no layout
    // parameters from a parent until it is added to one.
    return ViewDataBinding.<CategoryFilterBinding>inflateInternal(inflater, R.layout.np_category_list_type_bar, null, false, component);
  }

  public static CategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from np_category_list_type_bar, the layout id the
    // base bind is given here.
    return (CategoryFilterBinding)bind(component, view, R.layout.np_category_list_type_bar);
  }
}
