/*
 * Abstract data-binding holder for the toast popup layout. It exposes the layout's container, icon
 * and message views as final fields. The bind and inflate overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate or bind
 * the layout through ViewDataBinding and cast the result to this type. A concrete subclass
 * supplies the view references through the protected constructor.
 */
package app.imageload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util4.LayoutIds;

public abstract class ToastPopupBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvMsg;

    protected ToastPopupBinding(Object bindingComponent, View root, ConstraintLayout clParent,
        AppCompatImageView ivIcon, AppCompatTextView tvMsg) {
        // The 0 tells ViewDataBinding that this layout has no observable fields to track, so no
        // change listeners are allocated.
        super(bindingComponent, root, 0);
        this.clParent = clParent;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
    }

    public static ToastPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToastPopupBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only if ViewDataBinding maps this layout id to a ToastPopupBinding
        // subclass; binding a view inflated from another layout fails here.
        return (ToastPopupBinding)ViewDataBinding.bind(_bindingComponent, view, LayoutIds.toast_popup_layout);
    }

    @Deprecated
    @NonNull
    public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ToastPopupBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toast_popup_layout, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated view detached, so the caller
        // must add the returned root to a hierarchy itself.
        return (ToastPopupBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toast_popup_layout, null, false, _bindingComponent);
    }
}
