/*
 * Binds a header bar layout that has no view fields of its own, only two data-binding variables: a
 * close-type click handler and a title string. The setters are abstract, so a subclass carries the
 * values to the views, while the getters return the stored fields. Each inflate and bind overload
 * resolves to the same layout id through ViewDataBinding, with the shorter ones supplying
 * DataBindingUtil.getDefaultComponent().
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;

public abstract class HeaderBarBinding4 extends ViewDataBinding {
  @Bindable
  protected Review3HeaderBarClickHandlerCloseTypeI mClickHandler;

  /**
   * Null until setTitle's implementation stores a value; getTitle returns it as is.
   */
  @Bindable
  protected String mTitle;

  protected HeaderBarBinding4(Object _bindingComponent, View _root) {
    // Reserves no observable local field slots in the base class.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setClickHandler(
      @Nullable Review3HeaderBarClickHandlerCloseTypeI clickHandler);

  @Nullable
  public Review3HeaderBarClickHandlerCloseTypeI getClickHandler() {
    return mClickHandler;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static HeaderBarBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderBarBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderBarBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderBarBinding4>inflateInternal(inflater, R.layout.review3_header_bar_close_type_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HeaderBarBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<HeaderBarBinding4>inflateInternal(inflater, R.layout.review3_header_bar_close_type_view, null, false, component);
  }

  public static HeaderBarBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBarBinding4 bind(@NonNull View view, @Nullable Object component) {
    return (HeaderBarBinding4)bind(component, view, R.layout.review3_header_bar_close_type_view);
  }
}
