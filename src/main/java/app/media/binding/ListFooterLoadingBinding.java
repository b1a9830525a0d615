/*
 * Declares the binding for the list loading footer layout and exposes its single text view to
 * callers. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the footer layout id. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class ListFooterLoadingBinding extends ViewDataBinding {

    @NonNull
    public final TextView listLoadingFooterTextview;

    protected ListFooterLoadingBinding(Object view, View root, TextView listLoadingFooterTextview) {
        // The count of zero local observable fields means this layout observes nothing.
        super(view, root, 0);
        this.listLoadingFooterTextview = listLoadingFooterTextview;
    }

    @NonNull
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload below, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no root and attachToRoot false, so the footer view comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_list_footer_loading, null,
                false, component);
    }
    @NonNull
    @Deprecated
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_list_footer_loading, root,
                attachToRoot, component);
    }
    public static ListFooterLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListFooterLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind picks the binding from the layout id, and the cast assumes that
        // binding extends this class.
        return (ListFooterLoadingBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_list_footer_loading);
    }
}
