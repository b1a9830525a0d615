/*
 * Base binding for a header bar layout, holding four nullable variables: button text, a click
 * handler, the isAbleTextBtn flag and a title. Static inflate and bind methods return the concrete
 * subclass, which implements the four setters; the getters only return the protected fields, so
 * each reads null until something sets it.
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseAndTextTypeI;

public abstract class Review3HeaderBarBinding extends ViewDataBinding {
  /**
   * Subclass setters must store into these fields, since the getters read nothing else.
   */
  @Bindable
  protected String btnText;

  @Bindable
  protected Review3HeaderBarClickHandlerCloseAndTextTypeI clickHandler;

  /**
   * A Boolean, so null is possible and is returned as is by getIsAbleTextBtn.
   */
  @Bindable
  protected Boolean isAbleTextBtn;

  @Bindable
  protected String title;

  protected Review3HeaderBarBinding(Object _bindingComponent, View _root) {
    // The 0 registers no observable local fields in this base.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return btnText;
  }

  public abstract void setClickHandler(
      @Nullable Review3HeaderBarClickHandlerCloseAndTextTypeI clickHandler);

  @Nullable
  public Review3HeaderBarClickHandlerCloseAndTextTypeI getClickHandler() {
    return clickHandler;
  }

  public abstract void setIsAbleTextBtn(@Nullable Boolean isAbleTextBtn);

  @Nullable
  public Boolean getIsAbleTextBtn() {
    return isAbleTextBtn;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static Review3HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Review3HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Review3HeaderBarBinding>inflateInternal(inflater, R.layout.review3_header_bar_close_and_text_type_view, root, attachToRoot, component);
  }

  @NonNull
  public static Review3HeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Review3HeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachment off, so the caller is responsible for attaching the
    // returned root.
    return ViewDataBinding.<Review3HeaderBarBinding>inflateInternal(inflater, R.layout.review3_header_bar_close_and_text_type_view, null, false, component);
  }

  public static Review3HeaderBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Review3HeaderBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from the header bar layout named here.
    return (Review3HeaderBarBinding)bind(component, view, R.layout.review3_header_bar_close_and_text_type_view);
  }
}
