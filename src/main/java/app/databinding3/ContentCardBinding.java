/*
 * Binds the review3_channel_main_short_form_item_add_view layout to a typed object that exposes
 * its CardView and margin view and holds one bindable click handler. Callers get an instance from
 * an inflate overload for new views or from bind for a view already inflated from this layout.
 * Every overload ends in one of the two deprecated methods, which pass the layout id and a binding
 * component to ViewDataBinding. Storing the handler is left to a concrete subclass through the
 * abstract setter, while the getter reads the shared protected field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.common.TwoParamClickHandler;

public abstract class ContentCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView vContentView;

  @NonNull
  public final View vLeftMargin;

  @Bindable
  protected TwoParamClickHandler mClickHandler;

  protected ContentCardBinding(Object _bindingComponent, View _root,
      CardView vContentView, View vLeftMargin) {
    // The trailing 0 tells ViewDataBinding that this layout has no observable fields, so no change
    // listeners are registered for it.
    super(_bindingComponent, _root, 0);
    this.vContentView = vContentView;
    this.vLeftMargin = vLeftMargin;
  }

  /**
   * Subclasses store the handler in mClickHandler, which is why getClickHandler returns null until
   * a handler has been set.
   */
  public abstract void setClickHandler(@Nullable TwoParamClickHandler clickHandler);

  @Nullable
  public TwoParamClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads differ from the deprecated ones only by supplying
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false gives a detached view, so no parent layout params
    // are applied until the caller adds it somewhere.
    return ViewDataBinding.<ContentCardBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_item_add_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentCardBinding>inflateInternal(inflater, R.layout.review3_channel_main_short_form_item_add_view, root, attachToRoot, component);
  }

  public static ContentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (ContentCardBinding)bind(component, view, R.layout.review3_channel_main_short_form_item_add_view);
  }
}
