/*
 * Abstract data-binding holder for a writable review list item. It exposes no view fields, only
 * two bindable variables: a click handler from Review3WritableReviewBottomDialog and a
 * Review3UserWritableProduct. The getters return the protected fields. The abstract setters are
 * left to a subclass, which decides how the values reach the layout. The bind and inflate
 * overloads all target review3_writable_review_list_item.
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

import com.renrito.review3.common.Review3UserWritableProduct;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog;

public abstract class WritableReviewBinding extends ViewDataBinding {
  /**
   * Stays null until setClickHandler is called; getClickHandler returns it as is.
   */
  @Bindable
  protected Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler clickHandler;

  /**
   * Item model for the row; stays null until setData is called.
   */
  @Bindable
  protected Review3UserWritableProduct data;

  protected WritableReviewBinding(Object _bindingComponent, View _root) {
    // No view references are kept and no local fields are observed, so the binding is reached only
    // through its variables and root.
    super(_bindingComponent, _root, 0);
  }

  public static WritableReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WritableReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler getClickHandler() {
    return clickHandler;
  }

  @Nullable
  public Review3UserWritableProduct getData() {
    return data;
  }

  /**
   * Abstract, so any behaviour on a null handler depends on the subclass.
   */
  public abstract void setClickHandler(
      @Nullable Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler clickHandler);

  public abstract void setData(@Nullable Review3UserWritableProduct data);

  @Deprecated
  public static WritableReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from review3_writable_review_list_item, or the cast to this type fails.
    return (WritableReviewBinding)bind(component, view, R.layout.review3_writable_review_list_item);
  }

  @Deprecated
  @NonNull
  public static WritableReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WritableReviewBinding)inflateInternal(inflater, R.layout.review3_writable_review_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WritableReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WritableReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, using the given component.
    return (WritableReviewBinding)inflateInternal(inflater, R.layout.review3_writable_review_list_item, null, false, component);
  }
}
