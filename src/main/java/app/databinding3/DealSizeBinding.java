/*
 * Defines the abstract binding for the wpick_banner_deal_info_layout layout. It exposes no view
 * fields, only two bindable variables, a deal and a width, whose setters a subclass implements.
 * The static factories either inflate the layout or bind an existing view through ViewDataBinding
 * with that layout id.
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

import com.renrito.data.Deal;

public abstract class DealSizeBinding extends ViewDataBinding {
  @Bindable
  protected Deal mDeal;

  /**
   * Boxed, so a width of null is distinct from 0 and getWidth() can return either.
   */
  @Bindable
  protected Integer mWidth;

  protected DealSizeBinding(Object _bindingComponent, View _root) {
    // Zero local fields: this layout has no observable fields for the library to track.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setDeal(@Nullable Deal deal);

  @Nullable
  public Deal getDeal() {
    return mDeal;
  }

  /**
   * Abstract; getWidth() reports only what an implementation has written to mWidth.
   */
  public abstract void setWidth(@Nullable Integer width);

  @Nullable
  public Integer getWidth() {
    return mWidth;
  }

  @NonNull
  public static DealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight to the library inflater.
    return ViewDataBinding.<DealSizeBinding>inflateInternal(inflater, R.layout.wpick_banner_deal_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<DealSizeBinding>inflateInternal(inflater, R.layout.wpick_banner_deal_info_layout, null, false, component);
  }

  public static DealSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from wpick_banner_deal_info_layout.
    return (DealSizeBinding)bind(component, view, R.layout.wpick_banner_deal_info_layout);
  }
}
