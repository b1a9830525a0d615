/*
 * Binds the np_category_child_list layout, with its single TextView, to three bindable values: a
 * CategoryListFragment click handler, a list position and an NpCategoryInfoInDivision value
 * object. Setters are abstract, so a concrete subclass decides how each value reaches the view.
 * The getters return the protected fields the subclass writes. Instances come from the inflate
 * overloads or from bind. Each of these funnels into the deprecated component-taking variants,
 * which hand the layout id to ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import category.list.CategoryListFragment;
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;

public abstract class NpCategoryTotalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTotalItem;

  @Bindable
  protected CategoryListFragment.CategoryClickHandler mClickHandler;

  /**
   * The position is a boxed Integer, so it stays null until set; callers unboxing getPosition
   * before then get a NullPointerException.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NpCategoryInfoInDivision mVo;

  protected NpCategoryTotalItemBinding(Object _bindingComponent, View _root,
      TextView tvTotalItem) {
    // Zero observable fields are declared, so value changes reach the views only through the
    // setters, never through field listeners.
    super(_bindingComponent, _root, 0);
    this.tvTotalItem = tvTotalItem;
  }

  /**
   * Each abstract setter pairs with a getter that reads the matching protected field, so the
   * getter reflects the last value the subclass stored.
   */
  public abstract void setClickHandler(
      @Nullable CategoryListFragment.CategoryClickHandler clickHandler);

  @Nullable
  public CategoryListFragment.CategoryClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVo(@Nullable NpCategoryInfoInDivision vo);

  @Nullable
  public NpCategoryInfoInDivision getVo() {
    return mVo;
  }

  @NonNull
  public static NpCategoryTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The two-argument and four-argument convenience forms fill in DataBindingUtil's default
    // component and delegate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NpCategoryTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NpCategoryTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned root is detached and carries no parent layout
    // params.
    return ViewDataBinding.<NpCategoryTotalItemBinding>inflateInternal(inflater, R.layout.np_category_child_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static NpCategoryTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NpCategoryTotalItemBinding>inflateInternal(inflater, R.layout.np_category_child_list, root, attachToRoot, component);
  }

  public static NpCategoryTotalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NpCategoryTotalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from np_category_child_list.
    return (NpCategoryTotalItemBinding)bind(component, view, R.layout.np_category_child_list);
  }
}
