/*
 * Declares the typed binding for the photo editor's value editor layout. It exposes an image view,
 * a custom brightness seek bar and a plain contrast SeekBar, plus a bindable click handler, tool
 * name and editor view model. The concrete binding stores the variables through the abstract
 * setters and uses the handler and tool name when binding, while the getters hand back what was
 * last set. Static inflate and bind methods create or attach an instance for the value editor
 * layout id, and the forms without a component use the default binding component.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.editor.valueeditor.WmpMediaPhotoEditorSeekBar;
import com.renrito.media.editor.valueeditor.WmpMediaPhotoEditorValueEditorFragment;

import media.editor.EditorViewModel;

import app.resources4.R;

public abstract class PhotoEditorValueEditorBinding extends ViewDataBinding {
  @Bindable
  protected WmpMediaPhotoEditorValueEditorFragment.ClickHandler mClickHandler;

  /**
   * In the concrete binding this becomes the text of the title TextView.
   */
  @Bindable
  protected String mToolName;

  @Bindable
  protected EditorViewModel mViewModel;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * The two seek bars differ in type; only the brightness one is the custom subclass.
   */
  @NonNull
  public final WmpMediaPhotoEditorSeekBar valueSeekbarBrightness;

  @NonNull
  public final SeekBar valueSeekbarContrast;

  protected PhotoEditorValueEditorBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivPhoto, WmpMediaPhotoEditorSeekBar valueSeekbarBrightness, SeekBar valueSeekbarContrast) {
    // Zero observed local fields: nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.ivPhoto = ivPhoto;
    this.valueSeekbarBrightness = valueSeekbarBrightness;
    this.valueSeekbarContrast = valueSeekbarContrast;
  }

  public abstract void setClickHandler(@Nullable WmpMediaPhotoEditorValueEditorFragment.ClickHandler clickHandler);

  public abstract void setToolName(@Nullable String toolName);

  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Nullable
  public WmpMediaPhotoEditorValueEditorFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  @Nullable
  public String getToolName() {
    return mToolName;
  }

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhotoEditorValueEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoEditorValueEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoEditorValueEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, with the value editor layout id
    // fixed.
    return ViewDataBinding.<PhotoEditorValueEditorBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_value_editor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhotoEditorValueEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoEditorValueEditorBinding>inflateInternal(inflater, LayoutIds.wmp_media_photo_editor_value_editor, null, false, component);
  }

  public static PhotoEditorValueEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEditorValueEditorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from the value editor layout; the cast
    // presumes that layout.
    return (PhotoEditorValueEditorBinding)bind(component, view, LayoutIds.wmp_media_photo_editor_value_editor);
  }
}
