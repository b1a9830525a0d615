/*
 * Typed access to the views of category_main_container_layout, plus a bindable
 * CategoryMainViewModel that the layout's expressions read. A caller gets an instance from one of
 * the inflate or bind factories, all of which end in ViewDataBinding with the same layout id, and
 * then calls setViewModel. The setter is abstract, so the concrete binding decides how a new view
 * model reaches the views. getViewModel only reads back the stored field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.favorite2.CategoryMainViewModel;
import com.renrito.category.main.view.CategoryMainExhibitLayout;
import com.renrito.category.main.view.CategoryMainMenuLayout;
import com.renrito.category.main.view.CategoryMainMyPageLayout;
import com.renrito.category.main.view.CategoryMainServiceLayout;

public abstract class CategoryMainBinding2 extends ViewDataBinding {
  @Bindable
  protected CategoryMainViewModel mViewModel;

  @NonNull
  public final CategoryMainExhibitLayout cMainExhibit;

  @NonNull
  public final CategoryMainMenuLayout cMainMenu;

  @NonNull
  public final CategoryMainMyPageLayout cMainMypage;

  @NonNull
  public final CategoryMainServiceLayout cMainService;

  @NonNull
  public final FrameLayout flCategoryHeader;

  @NonNull
  public final FrameLayout flCategorySubContainer;

  @NonNull
  public final LinearLayout npCategoryMainContainer;

  protected CategoryMainBinding2(Object _bindingComponent, View _root,
      CategoryMainExhibitLayout cMainExhibit, CategoryMainMenuLayout cMainMenu,
      CategoryMainMyPageLayout cMainMypage, CategoryMainServiceLayout cMainService,
      FrameLayout flCategoryHeader, FrameLayout flCategorySubContainer,
      LinearLayout npCategoryMainContainer) {
    // One observable local field slot is reserved here, so the concrete binding can register one
    // observable and rebind when it reports a change.
    super(_bindingComponent, _root, 1);
    this.cMainExhibit = cMainExhibit;
    this.cMainMenu = cMainMenu;
    this.cMainMypage = cMainMypage;
    this.cMainService = cMainService;
    this.flCategoryHeader = flCategoryHeader;
    this.flCategorySubContainer = flCategorySubContainer;
    this.npCategoryMainContainer = npCategoryMainContainer;
  }

  @NonNull
  public static CategoryMainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryMainBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryMainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root leaves the layout's
    // root without parent-based layout params.
    return ViewDataBinding.<CategoryMainBinding2>inflateInternal(inflater, com.renrito.R.layout.category_main_container_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryMainBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root into a hierarchy.
    return ViewDataBinding.<CategoryMainBinding2>inflateInternal(inflater, com.renrito.R.layout.category_main_container_layout, null, false, component);
  }

  public static CategoryMainBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryMainBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view instead of inflating; the cast assumes the view was inflated from
    // category_main_container_layout.
    return (CategoryMainBinding2)bind(component, view, com.renrito.R.layout.category_main_container_layout);
  }

  /**
   * Returns null before any view model has been set.
   */
  @Nullable
  public CategoryMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null argument is allowed. The concrete binding decides how a new view model updates the
   * bound views.
   */
  public abstract void setViewModel(@Nullable CategoryMainViewModel viewModel);
}
