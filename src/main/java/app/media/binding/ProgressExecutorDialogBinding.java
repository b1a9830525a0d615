/*
 * Binds the progress and retry dialog layout. It exposes that layout's eight views as final fields
 * and offers static factories that either inflate the layout or wrap a view that already exists.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, each with LayoutIds.wmp_media_progress_executor_dialog_fragment. The
 * library's result is then cast to this type. The constructor only stores views that were found
 * beforehand; it declares no bindable variables and no observable fields.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class ProgressExecutorDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFailed;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCircleBg;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProgressStateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRetryCancel;
    @NonNull
    public final View vProgressCancel;
    @NonNull
    public final View vRetry;
    // methods
    @NonNull
    public static ProgressExecutorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as the process default, which is null if
        // none was ever set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProgressExecutorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false gives back a detached root, so the caller must
        // add it to a hierarchy. The cast works only if the library maps this layout id to a
        // subclass of this type; otherwise it throws ClassCastException.
        return (ProgressExecutorDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_progress_executor_dialog_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static ProgressExecutorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProgressExecutorDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the inflated root is added to root, and the returned binding
        // still wraps the layout's own root view.
        return (ProgressExecutorDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_progress_executor_dialog_fragment, root, attachToParent, bindingComponent);
    }
    public static ProgressExecutorDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressExecutorDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout; the layout id selects which binding
        // class the library builds for it.
        return (ProgressExecutorDialogBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.wmp_media_progress_executor_dialog_fragment);
    }

    protected ProgressExecutorDialogBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout clFailed, androidx.constraintlayout.widget.ConstraintLayout clProgress, androidx.appcompat.widget.AppCompatImageView ivCircleBg, android.widget.ProgressBar progress, androidx.appcompat.widget.AppCompatTextView tvProgressStateText, androidx.appcompat.widget.AppCompatTextView tvRetryCancel, View vProgressCancel, View vRetry) {
        // The third argument is zero, so no local observable fields are tracked; this matches the
        // subclass's onFieldChange, which always returns false.
        super(_bindingComponent, _root, 0);
        this.clFailed = clFailed;
        this.clProgress = clProgress;
        this.ivCircleBg = ivCircleBg;
        this.progress = progress;
        this.tvProgressStateText = tvProgressStateText;
        this.tvRetryCancel = tvRetryCancel;
        this.vProgressCancel = vProgressCancel;
        this.vRetry = vRetry;
    }
}
