/*
 * Declares the typed handle for the title cart-button layout, exposing the cart count text view
 * and the close image view and holding a bindable TitleViewModel whose setter the subclass
 * supplies. The inflate overloads inflate title_cart_button through inflateInternal. The bind
 * overloads wrap a view already inflated from that layout, using DataBindingUtil's default
 * component when none is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.title.TitleViewModel;

public abstract class TitleCartButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartCountTextview;

  @NonNull
  public final AppCompatImageView ivTitleClose;

  @Bindable
  protected TitleViewModel titleViewModel;

  protected TitleCartButtonBinding(Object _bindingComponent, View _root,
      TextView cartCountTextview, AppCompatImageView ivTitleClose) {
    // One observable field is tracked; the subclass uses local field id 0 for the view model's
    // cart count LiveData.
    super(_bindingComponent, _root, 1);
    this.cartCountTextview = cartCountTextview;
    this.ivTitleClose = ivTitleClose;
  }

  public abstract void setTitleViewModel(@Nullable TitleViewModel titleViewModel);

  @Nullable
  public TitleViewModel getTitleViewModel() {
    return titleViewModel;
  }

  @NonNull
  public static TitleCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleCartButtonBinding>inflateInternal(inflater, LayoutIds.title_cart_button, root, attachToRoot, component);
  }

  @NonNull
  public static TitleCartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<TitleCartButtonBinding>inflateInternal(inflater, LayoutIds.title_cart_button, null, false, component);
  }

  public static TitleCartButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleCartButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleCartButtonBinding)bind(component, view, LayoutIds.title_cart_button);
  }
}
