/*
 * Declares the abstract binding for the popup dialog layout. It holds the card view from that
 * layout and two bindable variables, a click handler and a popup config, whose setters a subclass
 * must implement. All the static inflate overloads and both bind overloads resolve to the same
 * layout id, so every entry point yields a binding for that one layout. Overloads without a
 * component argument pass the library's default component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.dialog.CommonPopUpDialog;
import app.media.dialog.PopUpConfig;
import app.resources4.LayoutIds;

public abstract class PopupDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView tvDescription;

  @Bindable
  protected CommonPopUpDialog.ClickHandler clickHandler;

  @Bindable
  protected PopUpConfig config;

  protected PopupDialogBinding(Object _bindingComponent, View _root, CardView tvDescription) {
    // The 0 gives the base class no local observable-field slots, so this layout never registers
    // listeners on observable fields.
    super(_bindingComponent, _root, 0);
    this.tvDescription = tvDescription;
  }

  public abstract void setClickHandler(@Nullable CommonPopUpDialog.ClickHandler clickHandler);

  @Nullable
  public CommonPopUpDialog.ClickHandler getClickHandler() {
    return this.clickHandler;
  }

  public abstract void setConfig(@Nullable PopUpConfig config);

  @Nullable
  public PopUpConfig getConfig() {
    return this.config;
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with a null parent and without
    // attaching to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it, cast
    // to this type.
    return ViewDataBinding.<PopupDialogBinding>inflateInternal(inflater, LayoutIds.wmp_media_popup_dialog_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupDialogBinding>inflateInternal(inflater, LayoutIds.wmp_media_popup_dialog_view, null, false, component);
  }

  public static PopupDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, because the library picks the
    // binding class by the layout id passed here.
    return (PopupDialogBinding)bind(component, view, LayoutIds.wmp_media_popup_dialog_view);
  }
}
