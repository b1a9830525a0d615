/*
 * Declares the base binding for a layout driven by one bindable Review3EmptyReview value and
 * exposing no view fields. A concrete subclass implements setEmptyReviewMessage and the binding
 * pass. The static inflate overloads and bind use the same layout id. Those without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

import com.renrito.review3.common.Review3EmptyReview;

public abstract class ReviewEmptyMessageBinding extends ViewDataBinding {
  @Bindable
  protected Review3EmptyReview mEmptyReviewMessage;

  protected ReviewEmptyMessageBinding(Object _bindingComponent, View _root) {
    // The 0 is the count of observable local fields, so no observable object is watched here.
    super(_bindingComponent, _root, 0);
  }

  @Nullable
  public Review3EmptyReview getEmptyReviewMessage() {
    return mEmptyReviewMessage;
  }

  /**
   * The getter above only returns the stored field; the subclass setter decides what the views
   * show.
   */
  public abstract void setEmptyReviewMessage(@Nullable Review3EmptyReview emptyReviewMessage);

  @NonNull
  public static ReviewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the deprecated overload that takes a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the parent is null and attach is false.
    return ViewDataBinding.<ReviewEmptyMessageBinding>inflateInternal(inflater, R.layout.review3_channel_home_exception_empty, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReviewEmptyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReviewEmptyMessageBinding>inflateInternal(inflater, R.layout.review3_channel_home_exception_empty, root, attachToRoot, component);
  }

  public static ReviewEmptyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewEmptyMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The bound result is cast to this type. A binding of any other class fails with
    // ClassCastException.
    return (ReviewEmptyMessageBinding)bind(component, view, R.layout.review3_channel_home_exception_empty);
  }
}
