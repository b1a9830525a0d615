/*
 * Binds the recently_viewed_recommend_category layout, with its single AppCompatTextView, to two
 * bindable values: a selected flag and a title string. Both setters are abstract, so a concrete
 * subclass applies them to the view, and the getters only read back the protected fields. New
 * views come from the inflate overloads and existing views are wrapped by bind. Every route
 * reaches ViewDataBinding with this layout id, through the deprecated variants that take an
 * explicit component.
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

public abstract class RecentlyViewedRecommendCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvRecentlyViewedRecommendCategory;

  /**
   * A boxed Boolean, so three states are possible: true, false, or null before any value is set.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected String mTitle;

  protected RecentlyViewedRecommendCategoryBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvRecentlyViewedRecommendCategory) {
    // No observable fields are registered, given the 0 passed here.
    super(_bindingComponent, _root, 0);
    this.tvRecentlyViewedRecommendCategory = tvRecentlyViewedRecommendCategory;
  }

  /**
   * Callers that unbox getIsSelected must handle the null returned before the first set.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static RecentlyViewedRecommendCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentlyViewedRecommendCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedRecommendCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached root view.
    return ViewDataBinding.<RecentlyViewedRecommendCategoryBinding>inflateInternal(inflater, R.layout.recently_viewed_recommend_category, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RecentlyViewedRecommendCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentlyViewedRecommendCategoryBinding>inflateInternal(inflater, R.layout.recently_viewed_recommend_category, root, attachToRoot, component);
  }

  public static RecentlyViewedRecommendCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlyViewedRecommendCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from recently_viewed_recommend_category.
    return (RecentlyViewedRecommendCategoryBinding)bind(component, view, R.layout.recently_viewed_recommend_category);
  }
}
