/*
 * Declares the typed binding for the photo editor's sticker layout. It holds a RecyclerView of
 * sticker lists and three bindable variables: the editor fragment's click handler, a visibility
 * flag and the photo editor view model. The getters return the last stored values, and the
 * abstract setters belong to the concrete binding, which decides which of them trigger a rebind.
 * Instances come from the inflate methods, which create the sticker include layout, or the bind
 * methods, which attach to an existing view of it. Overloads without a component use the default
 * binding component.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.PhotoEditorViewModel;

import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment;

import app.resources4.R;

public abstract class PhotoEditorStickerIncludeBinding extends ViewDataBinding {
  @Bindable
  protected WmpMediaPhotoEditorFragment.ClickHandler mClickHandler;

  /**
   * A boxed Boolean, so it can be null besides true or false.
   */
  @Bindable
  protected Boolean mIsVisible;

  @Bindable
  protected PhotoEditorViewModel mViewModel;

  @NonNull
  public final RecyclerView vStickerLists;

  protected PhotoEditorStickerIncludeBinding(Object _bindingComponent, View _root, RecyclerView vStickerLists) {
    // No observed local fields, so the views change only through the setters.
    super(_bindingComponent, _root, 0);
    this.vStickerLists = vStickerLists;
  }

  public abstract void setClickHandler(@Nullable WmpMediaPhotoEditorFragment.ClickHandler clickHandler);

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  public abstract void setViewModel(@Nullable PhotoEditorViewModel viewModel);

  @Nullable
  public WmpMediaPhotoEditorFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @Nullable
  public PhotoEditorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhotoEditorStickerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoEditorStickerIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoEditorStickerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoEditorStickerIncludeBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_sticker_include_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhotoEditorStickerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns an unattached root.
    return ViewDataBinding.<PhotoEditorStickerIncludeBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_sticker_include_view, null, false, component);
  }

  public static PhotoEditorStickerIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEditorStickerIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from the sticker include layout.
    return (PhotoEditorStickerIncludeBinding)bind(component, view, LayoutIds.wmp_media_photo_editor_sticker_include_view);
  }
}
