/*
 * Declares the abstract binding for the review3_setup_profile_header_bar_view layout, holding two
 * bindable values: a fragment click handler and a Review3SetupProfileViewModel. It keeps no view
 * fields. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, and the short forms first supply DataBindingUtil's default component. The two
 * abstract setters are left to the concrete binding, and the getters return the protected fields
 * as they stand.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.review.adapter.Review3SetupProfileViewModel;

import com.renrito.review3.modifyprofile.Review3SetupProfileFragment;

public abstract class SetupProfileBinding extends ViewDataBinding {
    /**
     * The handler is null until assigned and is returned as stored by getClickHandler.
     */
    @Bindable
    protected Review3SetupProfileFragment.ClickHandler mClickHandler;

    /**
     * The view model is null until assigned and is returned as stored by getViewModel.
     */
    @Bindable
    protected Review3SetupProfileViewModel mViewModel;

    protected SetupProfileBinding(Object _bindingComponent, View _root) {
        // The 1 is ViewDataBinding's local observable field count, which reserves one slot the
        // concrete binding can observe.
        super(_bindingComponent, _root, 1);
    }

    @NonNull
    public static SetupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being of this abstract type.
        return (SetupProfileBinding)inflateInternal(inflater, R.layout.review3_setup_profile_header_bar_view, root, attachToRoot, component);
    }

    @NonNull
    public static SetupProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the root is inflated standalone, without parent layout
        // params, and is not attached.
        return (SetupProfileBinding)inflateInternal(inflater, R.layout.review3_setup_profile_header_bar_view, null, false, component);
    }

    public static SetupProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout, using the component given.
        return (SetupProfileBinding)bind(component, view, R.layout.review3_setup_profile_header_bar_view);
    }

    /**
     * Abstract. The concrete binding decides how a new handler, or null, is applied.
     */
    public abstract void setClickHandler(@Nullable Review3SetupProfileFragment.ClickHandler clickHandler);

    @Nullable
    public Review3SetupProfileFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Abstract. The concrete binding decides how a new view model, or null, is applied.
     */
    public abstract void setViewModel(@Nullable Review3SetupProfileViewModel viewModel);

    @Nullable
    public Review3SetupProfileViewModel getViewModel() {
        return mViewModel;
    }
}
