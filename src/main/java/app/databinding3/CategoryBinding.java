/*
 * Holds typed references to the views of the store header layout and two bindable values, a click
 * handler and a view model. Static factories either inflate that layout or attach to a view that
 * is already inflated. Every factory funnels into the base class's bind or inflateInternal with
 * category_main_store_header_layout, and the result is cast to this type, so the data binding
 * runtime must map that layout to a subclass of it. The setters are abstract so the concrete
 * subclass can mark its own dirty bits and schedule a rebind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.favorite2.CategoryMainViewModel;

import com.renrito.category.main.view.CategoryStoreContainer;

public abstract class CategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llTabCategoryRecentBorder;

  @NonNull
  public final RelativeLayout rlHeaderInfo;

  @NonNull
  public final RecyclerView rvCategoryFavoriteList;

  @NonNull
  public final RecyclerView rvCategoryRecentList;

  @NonNull
  public final TextView tvCategoryEmpty;

  @NonNull
  public final TextView tvHeaderInfo;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvTabCategoryFavorite;

  @NonNull
  public final TextView tvTabCategoryRecent;

  /**
   * Written through the abstract setter so the change reaches the layout expressions; assigning
   * the field directly would not request a rebind.
   */
  @Bindable
  protected CategoryStoreContainer clickHandler;

  @Bindable
  protected CategoryMainViewModel viewModel;

  protected CategoryBinding(Object _bindingComponent, View _root, ImageView ivRefresh,
      LinearLayout llTabCategoryRecentBorder, RelativeLayout rlHeaderInfo,
      RecyclerView rvCategoryFavoriteList, RecyclerView rvCategoryRecentList,
      TextView tvCategoryEmpty, TextView tvHeaderInfo, TextView tvModify,
      TextView tvTabCategoryFavorite, TextView tvTabCategoryRecent) {
    // Passing 0 tells the base class that this layout observes no fields locally, so no
    // property-change listeners are registered for its variables.
    super(_bindingComponent, _root, 0);
    this.ivRefresh = ivRefresh;
    this.llTabCategoryRecentBorder = llTabCategoryRecentBorder;
    this.rlHeaderInfo = rlHeaderInfo;
    this.rvCategoryFavoriteList = rvCategoryFavoriteList;
    this.rvCategoryRecentList = rvCategoryRecentList;
    this.tvCategoryEmpty = tvCategoryEmpty;
    this.tvHeaderInfo = tvHeaderInfo;
    this.tvModify = tvModify;
    this.tvTabCategoryFavorite = tvTabCategoryFavorite;
    this.tvTabCategoryRecent = tvTabCategoryRecent;
  }

  public abstract void setClickHandler(@Nullable CategoryStoreContainer clickHandler);

  @Nullable
  public CategoryStoreContainer getClickHandler() {
    return clickHandler;
  }

  public abstract void setViewModel(@Nullable CategoryMainViewModel viewModel);

  @Nullable
  public CategoryMainViewModel getViewModel() {
    return viewModel;
  }

  public static CategoryBinding bind(@NonNull View view) {
    // Uses the application-wide default binding component; the view must be the root of the header
    // layout, because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload, so attachToParent works as in
    // LayoutInflater.inflate: true adds the root to parent, false only uses parent for layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryBinding)bind(component, view, R.layout.category_main_store_header_layout);
  }

  @Deprecated
  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (CategoryBinding)inflateInternal(inflater, R.layout.category_main_store_header_layout, parent, attachToParent, component);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root gets no container layout params until a caller adds
    // it to a ViewGroup.
    return (CategoryBinding)inflateInternal(inflater, R.layout.category_main_store_header_layout, null, false, component);
  }
}
