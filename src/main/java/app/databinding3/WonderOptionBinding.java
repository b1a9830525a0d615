/*
 * Abstract data binding for the `category_advertisement_deal_bar_type_layout` layout. It holds six
 * view fields and three bindable variables: an ad icon click handler, a position and display
 * settings. Subclasses implement the setters, while the getters here return the stored fields.
 * Static `inflate` and `bind` overloads without a component use
 * `DataBindingUtil.getDefaultComponent()` and delegate to deprecated overloads, which pass this
 * layout's ID to `ViewDataBinding`.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.category.viewholder.CategoryDealViewHolder;
import app.vo.DealDisplaySettings;

public abstract class WonderOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView listHeaderAdIcon;

  @NonNull
  public final TextView listTypeBarTitle;

  @NonNull
  public final LinearLayout llContentTitle;

  @NonNull
  public final View optionCategorySelectorVwDummy;

  @NonNull
  public final ImageView wonderOptionBestDescription;

  @NonNull
  public final TextView wonderOptionCount;

  /**
   * Protected so that a subclass's setter can store the value; the getters below only read these
   * fields.
   */
  @Bindable
  protected CategoryDealViewHolder.AdIconClickHandler mClickHandler;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected DealDisplaySettings mVo;

  protected WonderOptionBinding(Object _bindingComponent, View _root,
      TextView listHeaderAdIcon, TextView listTypeBarTitle, LinearLayout llContentTitle,
      View optionCategorySelectorVwDummy, ImageView wonderOptionBestDescription,
      TextView wonderOptionCount) {
    // Passes 0 as the count of observed local fields, so this binding registers no LiveData or
    // observable slots.
    super(_bindingComponent, _root, 0);
    this.listHeaderAdIcon = listHeaderAdIcon;
    this.listTypeBarTitle = listTypeBarTitle;
    this.llContentTitle = llContentTitle;
    this.optionCategorySelectorVwDummy = optionCategorySelectorVwDummy;
    this.wonderOptionBestDescription = wonderOptionBestDescription;
    this.wonderOptionCount = wonderOptionCount;
  }

  public abstract void setClickHandler(@Nullable CategoryDealViewHolder.AdIconClickHandler clickHandler);

  @Nullable
  public CategoryDealViewHolder.AdIconClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVo(@Nullable DealDisplaySettings vo);

  @Nullable
  public DealDisplaySettings getVo() {
    return mVo;
  }

  @NonNull
  public static WonderOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; `attachToRoot` with a null `root` is handed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WonderOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WonderOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WonderOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates this layout and returns the typed binding created for it,
    // attaching it to `root` only when `attachToRoot` is true.
    return ViewDataBinding.<WonderOptionBinding>inflateInternal(inflater, R.layout.category_advertisement_deal_bar_type_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WonderOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<WonderOptionBinding>inflateInternal(inflater, R.layout.category_advertisement_deal_bar_type_layout, null, false, component);
  }

  @Deprecated
  public static WonderOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Produces the binding for this layout from an existing view, cast to this type.
    return (WonderOptionBinding)bind(component, view, R.layout.category_advertisement_deal_bar_type_layout);
  }
}
