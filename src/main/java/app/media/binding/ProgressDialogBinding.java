/*
 * Declares the abstract binding for the progress dialog layout. It exposes eight views from that
 * layout, including the progress and failed containers and the retry and cancel targets. It also
 * declares three bindable variables, a retry listener, a status and a view model, whose setters a
 * subclass implements. The constructor passes 2 to the base class, reserving the two observable
 * slots the subclass uses for the view model's progress and status flows. Every inflate and bind
 * overload resolves to the same layout id, and those without a component pass the library's
 * default component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.renrito.media.editor.video.ui.ProgressStatusViewModel;
import media.progress.RetryListener;

public abstract class ProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFailed;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatImageView ivCircleBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView tvProgressStateText;

  @NonNull
  public final AppCompatTextView tvRetryCancel;

  @NonNull
  public final View vProgressCancel;

  @NonNull
  public final View vRetry;

  /**
   * Receives the cancel and retry clicks that the subclass routes from the dialog's views.
   */
  @Bindable
  protected RetryListener clickHandler;

  /**
   * Stored by its setter only; the visibility of the progress and failed containers follows the
   * view model's status flow, not this value.
   */
  @Bindable
  protected ProgressStatusViewModel.Status status;

  /**
   * Supplies the progress and status flows that the subclass observes and shows.
   */
  @Bindable
  protected ProgressStatusViewModel viewModel;

  protected ProgressDialogBinding(Object _bindingComponent, View _root,
      ConstraintLayout clFailed, ConstraintLayout clProgress, AppCompatImageView ivCircleBg,
      ProgressBar progress, AppCompatTextView tvProgressStateText,
      AppCompatTextView tvRetryCancel, View vProgressCancel, View vRetry) {
    super(_bindingComponent, _root, 2);
    this.clFailed = clFailed;
    this.clProgress = clProgress;
    this.ivCircleBg = ivCircleBg;
    this.progress = progress;
    this.tvProgressStateText = tvProgressStateText;
    this.tvRetryCancel = tvRetryCancel;
    this.vProgressCancel = vProgressCancel;
    this.vRetry = vRetry;
  }

  public abstract void setClickHandler(@Nullable RetryListener clickHandler);

  @Nullable
  public RetryListener getClickHandler() {
    return this.clickHandler;
  }

  public abstract void setStatus(@Nullable ProgressStatusViewModel.Status status);

  @Nullable
  public ProgressStatusViewModel.Status getStatus() {
    return this.status;
  }

  public abstract void setViewModel(@Nullable ProgressStatusViewModel viewModel);

  @Nullable
  public ProgressStatusViewModel getViewModel() {
    return this.viewModel;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the progress dialog layout and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, LayoutIds.wmp_media_progress_dialog_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, LayoutIds.wmp_media_progress_dialog_fragment, null, false, component);
  }

  public static ProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the binding class is chosen
    // by this layout id.
    return (ProgressDialogBinding)bind(component, view, LayoutIds.wmp_media_progress_dialog_fragment);
  }
}
