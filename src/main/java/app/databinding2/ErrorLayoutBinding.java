/*
 * Abstract data binding for the error layout. It exposes the error icon, the close, go-home and
 * retry containers, and the message and title text views. It also holds two bindable variables, an
 * ErrorParams and the ErrorDialogFragment. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with the error_layout id. The overloads without a
 * component argument use DataBindingUtil's default component. How the variables reach the views is
 * left to a concrete subclass through the abstract setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.ErrorDialogFragment;
import app.res.LayoutIds;

public abstract class ErrorLayoutBinding extends ViewDataBinding {

    @Bindable
    protected ErrorDialogFragment.ErrorParams alertParams;

    @NonNull
    public final AppCompatImageView ivErrorIcon;

    @NonNull
    public final RelativeLayout rlErrorClose;

    @NonNull
    public final RelativeLayout rlErrorGoHome;

    @NonNull
    public final RelativeLayout rlErrorRetry;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvErrorTitle;

    @Bindable
    protected ErrorDialogFragment wmpErrorDialogFragment;

    protected ErrorLayoutBinding(Object component, View view, AppCompatImageView ivErrorIcon, RelativeLayout rlErrorClose, RelativeLayout rlErrorGoHome, RelativeLayout rlErrorRetry, TextView tvErrorMessage, TextView tvErrorTitle) {
        // The 0 declares that the binding observes no local fields.
        super(component, view, 0);
        this.ivErrorIcon = ivErrorIcon;
        this.rlErrorClose = rlErrorClose;
        this.rlErrorGoHome = rlErrorGoHome;
        this.rlErrorRetry = rlErrorRetry;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    public static ErrorLayoutBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ErrorDialogFragment.ErrorParams getAlertParams() {
        return this.alertParams;
    }

    @Nullable
    public ErrorDialogFragment getWmpErrorDialogFragment() {
        return this.wmpErrorDialogFragment;
    }

    @Deprecated
    public static ErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding registered for the
        // error_layout id.
        return (ErrorLayoutBinding) ViewDataBinding.bind(component, view, LayoutIds.error_layout);
    }

    public abstract void setAlertParams(@Nullable ErrorDialogFragment.ErrorParams errorParams);

    public abstract void setWmpErrorDialogFragment(@Nullable ErrorDialogFragment errorDialogFragment);

    @Deprecated
    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout parameters and the root stays
        // detached.
        return (ErrorLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.error_layout, viewGroup, attachToParent, component);
    }

    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must place the returned root view itself.
        return (ErrorLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.error_layout, null, false, component);
    }
}
