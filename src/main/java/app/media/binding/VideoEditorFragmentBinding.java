/*
 * Declares the abstract binding for the video editor fragment layout. It exposes that layout's
 * player, trimmer, header, filter list, tab flipper, labels and containers as final fields; two of
 * them are nested bindings for included layouts. It also declares three bindable variables: a
 * click handler, an editor mode and the editor view model. The constructor passes 3 to the base
 * class, reserving three local observable slots for a subclass. Subclasses implement the three
 * setters, and all inflate and bind overloads resolve to the single video editor layout id, using
 * the default component when none is given.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.renrito.media.editor.video.WmpMediaVideoEditorFragment;
import com.renrito.media.editor.video.VideoEditorViewModel;
import com.renrito.media.editor.video.lib.player.GPUPlayerView;
import com.renrito.media.editor.video.ui.VideoTrimmerLayout;
import com.renrito.media.editor.video.ui.VideoWrapperView;

public abstract class VideoEditorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clipPlayProgressBar;

  @NonNull
  public final GPUPlayerView gpuPlayer;

  @NonNull
  public final View ivCurtain;

  @NonNull
  public final RelativeLayout rlFilter;

  /**
   * A binding for an included layout rather than a plain view, so the header's own views and
   * variables are reached through this object.
   */
  @NonNull
  public final VideoHeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlTrim;

  @NonNull
  public final ConstraintLayout rlTrimmer;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  /**
   * Also a nested binding for an included layout, so the filter list's views are reached through
   * it.
   */
  @NonNull
  public final FilterIncludeViewBinding rvFilter;

  @NonNull
  public final VideoTrimmerLayout trimmerLayout;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTrim;

  /**
   * A ViewFlipper shows one child at a time.
   */
  @NonNull
  public final ViewFlipper vfTab;

  @NonNull
  public final VideoWrapperView videoWrapper;

  @Bindable
  protected WmpMediaVideoEditorFragment.ClickHandler clickHandler;

  /**
   * Set through setMode, which the subclass implements to decide what it refreshes.
   */
  @Bindable
  protected VideoEditorViewModel.EditorMode mode;

  /**
   * The accessors call this variable viewModel, but it is stored in videoEditorState; getViewModel
   * returns this field.
   */
  @Bindable
  protected VideoEditorViewModel videoEditorState;

  protected VideoEditorFragmentBinding(Object _bindingComponent, View _root,
      RelativeLayout clipPlayProgressBar, GPUPlayerView gpuPlayer, View ivCurtain,
      RelativeLayout rlFilter, VideoHeaderBinding rlHeader, RelativeLayout rlTrim,
      ConstraintLayout rlTrimmer, RelativeLayout rlVideoContainer, FilterIncludeViewBinding rvFilter,
      VideoTrimmerLayout trimmerLayout, AppCompatTextView tvDuration, AppCompatTextView tvEnd,
      AppCompatTextView tvFilter, AppCompatTextView tvStart, AppCompatTextView tvTrim,
      ViewFlipper vfTab, VideoWrapperView videoWrapper) {
    // The 3 reserves three local observable slots in the base class, so a subclass can register up
    // to three observables.
    super(_bindingComponent, _root, 3);
    this.clipPlayProgressBar = clipPlayProgressBar;
    this.gpuPlayer = gpuPlayer;
    this.ivCurtain = ivCurtain;
    this.rlFilter = rlFilter;
    this.rlHeader = rlHeader;
    this.rlTrim = rlTrim;
    this.rlTrimmer = rlTrimmer;
    this.rlVideoContainer = rlVideoContainer;
    this.rvFilter = rvFilter;
    this.trimmerLayout = trimmerLayout;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvFilter = tvFilter;
    this.tvStart = tvStart;
    this.tvTrim = tvTrim;
    this.vfTab = vfTab;
    this.videoWrapper = videoWrapper;
  }

  public abstract void setClickHandler(@Nullable WmpMediaVideoEditorFragment.ClickHandler clickHandler);

  @Nullable
  public WmpMediaVideoEditorFragment.ClickHandler getClickHandler() {
    return this.clickHandler;
  }

  public abstract void setMode(@Nullable VideoEditorViewModel.EditorMode mode);

  @Nullable
  public VideoEditorViewModel.EditorMode getMode() {
    return this.mode;
  }

  /**
   * Whatever the subclass does here, getViewModel reads back videoEditorState.
   */
  public abstract void setViewModel(@Nullable VideoEditorViewModel viewModel);

  @Nullable
  public VideoEditorViewModel getViewModel() {
    return this.videoEditorState;
  }

  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the video editor layout and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<VideoEditorFragmentBinding>inflateInternal(inflater, LayoutIds.video_editor_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoEditorFragmentBinding>inflateInternal(inflater, LayoutIds.video_editor_fragment, null, false, component);
  }

  public static VideoEditorFragmentBinding bind(@NonNull View view) {
    // Passes the library's default component to the two-argument bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoEditorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the video editor layout, since the binding
    // class is chosen by this layout id.
    return (VideoEditorFragmentBinding)bind(component, view, LayoutIds.video_editor_fragment);
  }
}
