/*
 * Abstract data-binding class for the contact permission agree dialog layout. It exposes a
 * LinearLayout, a RelativeLayout and a TextView from that layout as final fields, and holds a
 * bindable click handler. The static bind and inflate methods go through ViewDataBinding with
 * LayoutResources.contact_permission_agree_dialog and cast the result to this type. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. A subclass supplies setClickHandler.
 */
package app.databinding;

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

import app.dialog.ContactPermissionDialog;
import com.renrito.wmpwebmanager.LayoutResources;

public abstract class ContactPermissionAgreeDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RelativeLayout llMessageBorder;
    @NonNull
    public final TextView tvContents;
    /**
     * Protected so that a subclass's setClickHandler can store it and its click code can read it;
     * it stays null until set.
     */
    @Bindable
    protected ContactPermissionDialog.DialogActionHandler clickHandler;

    protected ContactPermissionAgreeDialogBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, RelativeLayout llMessageBorder, TextView tvContents) {
        // The 0 is the count of observed local fields passed to ViewDataBinding; this layout
        // observes none.
        super(_bindingComponent, _root, 0);

        this.linearLayout = linearLayout;
        this.llMessageBorder = llMessageBorder;
        this.tvContents = tvContents;
    }

    public static app.databinding.ContactPermissionAgreeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.databinding.ContactPermissionAgreeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ContactPermissionDialog.DialogActionHandler getClickHandler() {
        return clickHandler;
    }

    @Deprecated
    public static app.databinding.ContactPermissionAgreeDialogBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Looks up the binding for a view that was already inflated from the
        // contact_permission_agree_dialog layout, then casts it to this type.
        return (ContactPermissionAgreeDialogBinding) ViewDataBinding.bind(_bindingComponent, view, LayoutResources.contact_permission_agree_dialog);
    }

    @Deprecated
    @NonNull
    public static app.databinding.ContactPermissionAgreeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ContactPermissionAgreeDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.contact_permission_agree_dialog, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static app.databinding.ContactPermissionAgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static app.databinding.ContactPermissionAgreeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Behaves like the four-argument inflate with a null parent and attachToRoot false, so the
        // returned root is not added to any ViewGroup.
        return (ContactPermissionAgreeDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.contact_permission_agree_dialog, null, false, _bindingComponent);
    }

    /**
     * None of the bind or inflate overloads call this, so getClickHandler returns null until a
     * caller does.
     */
    public abstract void setClickHandler(@Nullable ContactPermissionDialog.DialogActionHandler clickHandler);
}
