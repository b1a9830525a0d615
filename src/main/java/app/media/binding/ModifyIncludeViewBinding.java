/*
 * Declares the binding type for the modify tool panel layout. It has no view fields of its own and
 * three bindable variables: a view model, the fragment's ClickHandler and a visibility flag. The
 * setters are left to a concrete subclass. The static inflate and bind helpers go through the data
 * binding framework with this layout's id, and the variants without a component supply
 * DataBindingUtil's default one.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment;

import app.resources4.LayoutIds;
import app.sticker.PhotoEditorViewModel;

public abstract class ModifyIncludeViewBinding extends ViewDataBinding {
  @Bindable
  protected PhotoEditorViewModel viewModel;

  @Bindable
  protected WmpMediaPhotoEditorFragment.ClickHandler clickHandler;

  @Bindable
  protected Boolean isVisible;

  protected ModifyIncludeViewBinding(Object _bindingComponent, View _root) {
    // Zero local observable field slots, so this binding receives no onFieldChange calls for
    // fields of its own.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setViewModel(@Nullable PhotoEditorViewModel viewModel);

  public abstract void setClickHandler(@Nullable WmpMediaPhotoEditorFragment.ClickHandler clickHandler);

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public PhotoEditorViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public WmpMediaPhotoEditorFragment.ClickHandler getClickHandler() {
    return clickHandler;
  }

  @Nullable
  public Boolean getIsVisible() {
    return isVisible;
  }

  @NonNull
  public static ModifyIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModifyIncludeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the caller must add the returned root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModifyIncludeViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_modify_include_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModifyIncludeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModifyIncludeViewBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_modify_include_view, null, false, component);
  }

  public static ModifyIncludeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyIncludeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the framework builds for this view, which makes
    // the cast to this type valid.
    return (ModifyIncludeViewBinding)bind(component, view, LayoutIds.wmp_media_photo_editor_modify_include_view);
  }
}
