/*
 * Exposes the category_main_fragment layout's title selector, tab container, TabLayout, collapsing
 * AppBarLayout and ViewPager2 as final fields, together with one bindable CategoryMainViewModel.
 * The setter is abstract, so a concrete subclass decides how the model reaches the views.
 * getViewModel returns the stored field, which is null until set. The static inflate and bind
 * overloads create or attach the binding, and those without a component use DataBindingUtil's
 * default.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;

import app.favorite2.CategoryMainViewModel;

public abstract class TabbedTitleBinding extends ViewDataBinding {
  @NonNull
  public final GnbTitleSelector llGnbTitleSelector;

  @NonNull
  public final RelativeLayout rlTabs;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppBarLayout vCollapsing;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stays null until the subclass's setViewModel stores a model, so callers of getViewModel must
   * handle null.
   */
  @Bindable
  protected CategoryMainViewModel mViewModel;

  protected TabbedTitleBinding(Object _bindingComponent, View _root, GnbTitleSelector llGnbTitleSelector,
      RelativeLayout rlTabs, TabLayout tabs, AppBarLayout vCollapsing, ViewPager2 viewPager) {
    // The count of 0 means this base class tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.llGnbTitleSelector = llGnbTitleSelector;
    this.rlTabs = rlTabs;
    this.tabs = tabs;
    this.vCollapsing = vCollapsing;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: storing the model in mViewModel and refreshing the views is the implementing
   * subclass's job.
   */
  public abstract void setViewModel(@Nullable CategoryMainViewModel viewModel);

  @Nullable
  public CategoryMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabbedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabbedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the parent immediately; with false the parent
    // only lends layout parameters.
    return ViewDataBinding.<TabbedTitleBinding>inflateInternal(inflater, R.layout.category_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TabbedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabbedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no layout parameters from a parent until it is added
    // to one.
    return ViewDataBinding.<TabbedTitleBinding>inflateInternal(inflater, R.layout.category_main_fragment, null, false, component);
  }

  public static TabbedTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabbedTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from category_main_fragment.
    return (TabbedTitleBinding)bind(component, view, R.layout.category_main_fragment);
  }
}
