/*
 * Declares the typed binding for the media picker layout: its root RelativeLayout, the included
 * header binding, and three bindable variables (click handler, maximum check count, picker view
 * model) that a concrete subclass stores and pushes into views. Callers get an instance from the
 * static inflate or bind methods. These resolve the layout by its id and use the default binding
 * component unless one is passed. The getters only return the last stored values, and the abstract
 * setters decide when a rebind is scheduled.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.picker.PickerViewModel;

import com.renrito.media.picker.WmpMediaPickerFragment;

import app.resources4.R;

public abstract class MediaPickerBinding extends ViewDataBinding {
  @Bindable
  protected WmpMediaPickerFragment.ClickHandler mClickHandler;

  @Bindable
  protected Integer mMaxCheckCount;

  @Bindable
  protected PickerViewModel mViewModel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MediaPickerHeaderViewBinding vTitleLayout;

  protected MediaPickerBinding(Object _bindingComponent, View _root, RelativeLayout container,
      MediaPickerHeaderViewBinding vTitleLayout) {
    // The 2 is the number of observed local fields. The subclass uses slot 0 for the view model's
    // state flow and slot 1 for the included header.
    super(_bindingComponent, _root, 2);
    this.container = container;
    this.vTitleLayout = vTitleLayout;
  }

  public abstract void setClickHandler(@Nullable WmpMediaPickerFragment.ClickHandler clickHandler);

  public abstract void setMaxCheckCount(@Nullable Integer maxCheckCount);

  public abstract void setViewModel(@Nullable PickerViewModel viewModel);

  @Nullable
  public WmpMediaPickerFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Integer getMaxCheckCount() {
    return mMaxCheckCount;
  }

  @Nullable
  public PickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so both public inflate variants end in
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaPickerBinding>inflateInternal(inflater, LayoutIds.wmp_media_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached and without parent layout params
    // until the caller adds it.
    return ViewDataBinding.<MediaPickerBinding>inflateInternal(inflater, LayoutIds.wmp_media_picker, null, false, component);
  }

  public static MediaPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view that was inflated from the picker layout; the cast
    // presumes that layout.
    return (MediaPickerBinding)bind(component, view, LayoutIds.wmp_media_picker);
  }
}
