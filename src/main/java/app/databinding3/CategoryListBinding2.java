/*
 * Abstract binding for the category-list container layout, holding a tab bar, a ViewPager2 and a
 * nested binding for the included title bar, plus two bindable variables: static info and a
 * tooltip click handler. Subclasses implement the setters, while the getters here just return the
 * stored fields. Every static inflate and bind helper ends in the same layout resource and uses
 * the default binding component when none is given.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.category.npcategorylist.data.StaticInfo;

import app.category.list2.ToolTipClickListener;

public abstract class CategoryListBinding2 extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TooltipBinding2 vTitleBar;

  @NonNull
  public final ViewPager2 vpRecentlyRecommend;

  @Bindable
  protected StaticInfo mData;

  @Bindable
  protected ToolTipClickListener mClickHandler;

  protected CategoryListBinding2(Object _bindingComponent, View _root,
      TabLayout tabs, TooltipBinding2 vTitleBar, ViewPager2 vpRecentlyRecommend) {
    // The 1 is the count of local observable fields that the base ViewDataBinding reserves
    // tracking slots for.
    super(_bindingComponent, _root, 1);
    this.tabs = tabs;
    this.vTitleBar = vTitleBar;
    this.vpRecentlyRecommend = vpRecentlyRecommend;
  }

  public abstract void setData(@Nullable StaticInfo data);

  public abstract void setClickHandler(@Nullable ToolTipClickListener clickHandler);

  @Nullable
  public StaticInfo getData() {
    return mData;
  }

  @Nullable
  public ToolTipClickListener getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The two-argument-free overloads supply the default component and delegate to the deprecated
    // variants that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<CategoryListBinding2>inflateInternal(inflater, R.layout.category_recently_recomm_container_type_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached and no parent
    // layout parameters are applied.
    return ViewDataBinding.<CategoryListBinding2>inflateInternal(inflater, R.layout.category_recently_recomm_container_type_layout, null, false, component);
  }

  public static CategoryListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to the binding type to hold.
    return (CategoryListBinding2)bind(component, view, R.layout.category_recently_recomm_container_type_layout);
  }
}
