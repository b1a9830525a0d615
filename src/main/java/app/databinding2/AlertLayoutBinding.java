/*
 * Abstract data binding for the alert layout. It holds the four views the layout exposes and two
 * bindable variables, a dialog fragment and its AlertParams, which the concrete subclass writes
 * into those views. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with the alert_layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. Values change only through the abstract setters, and the
 * subclass turns each call into a scheduled rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.WmpAlertDialogFragment;
import app.res.LayoutIds;

public abstract class AlertLayoutBinding extends ViewDataBinding {

    /**
     * Read only when a cancel or confirm click arrives; while it is null, clicks do nothing.
     */
    @Bindable
    protected WmpAlertDialogFragment alertDialogFragment;

    /**
     * Source of the title, message, button labels and cancel listener; when null, the next rebind
     * clears the texts and hides the title and cancel button.
     */
    @Bindable
    protected WmpAlertDialogFragment.AlertParams alertParams;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView llAlertMessage;

    @NonNull
    public final RelativeLayout llAlertMessageBorder;

    @NonNull
    public final TextView llAlertTitle;

    protected AlertLayoutBinding(Object component, View view, LinearLayout linearLayout, TextView llAlertMessage, RelativeLayout llAlertMessageBorder, TextView llAlertTitle) {
        // The 0 is the count of observable local fields, which matches the subclass's
        // onFieldChange that never reports a change.
        super(component, view, 0);
        this.linearLayout = linearLayout;
        this.llAlertMessage = llAlertMessage;
        this.llAlertMessageBorder = llAlertMessageBorder;
        this.llAlertTitle = llAlertTitle;
    }

    public static AlertLayoutBinding bind(@NonNull View view) {
        // Same as the deprecated two-argument bind, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public WmpAlertDialogFragment getAlertDialogFragment() {
        return this.alertDialogFragment;
    }

    @Nullable
    public WmpAlertDialogFragment.AlertParams getAlertParams() {
        return this.alertParams;
    }

    @Deprecated
    public static AlertLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding registered for the
        // alert_layout id.
        return (AlertLayoutBinding) ViewDataBinding.bind(component, view, LayoutIds.alert_layout);
    }

    public abstract void setAlertDialogFragment(@Nullable WmpAlertDialogFragment dialogFragment);

    public abstract void setAlertParams(@Nullable WmpAlertDialogFragment.AlertParams alertParams);

    @Deprecated
    @NonNull
    public static AlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, the parent only supplies layout parameters and the
        // inflated root is left detached.
        return (AlertLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.alert_layout, viewGroup, attachToParent, component);
    }

    @NonNull
    public static AlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root gets no parent-derived layout parameters and the caller must
        // attach it.
        return (AlertLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.alert_layout, null, false, component);
    }
}
