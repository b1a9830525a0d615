/*
 * Abstract binding for a review-feed category item view, declaring three bindable variables: the
 * item data, a click handler and a boxed position. Subclasses implement the setters and decide
 * what each one triggers, while the getters here only return the stored fields. The static inflate
 * and bind helpers all point at the same layout resource and fall back to the default binding
 * component.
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

import com.renrito.review3.common.Review3CategoryFeedClickHandlerI;

import app.review.list.ReviewCategoryItem;

public abstract class ReviewCategoryFeedBinding extends ViewDataBinding {
  @Bindable
  protected ReviewCategoryItem mData;

  @Bindable
  protected Review3CategoryFeedClickHandlerI mClickHandler;

  @Bindable
  protected Integer mPosition;

  protected ReviewCategoryFeedBinding(Object _bindingComponent, View _root) {
    // The 0 tells the base ViewDataBinding that no local observable fields need tracking slots.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setData(@Nullable ReviewCategoryItem data);

  public abstract void setClickHandler(@Nullable Review3CategoryFeedClickHandlerI clickHandler);

  /**
   * Position is a boxed Integer, so a subclass can receive null here.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public ReviewCategoryItem getData() {
    return this.mData;
  }

  @Nullable
  public Review3CategoryFeedClickHandlerI getClickHandler() {
    return this.mClickHandler;
  }

  @Nullable
  public Integer getPosition() {
    return this.mPosition;
  }

  @NonNull
  public static ReviewCategoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewCategoryFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewCategoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ReviewCategoryFeedBinding>inflateInternal(inflater, R.layout.review3_review_feed_category_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReviewCategoryFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ReviewCategoryFeedBinding>inflateInternal(inflater, R.layout.review3_review_feed_category_item_view, null, false, component);
  }

  public static ReviewCategoryFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewCategoryFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this item layout for the cast to the binding type to hold.
    return (ReviewCategoryFeedBinding)bind(component, view, R.layout.review3_review_feed_category_item_view);
  }
}
