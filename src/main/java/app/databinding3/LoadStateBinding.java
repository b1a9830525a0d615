/*
 * Gives typed access to a load-state footer layout, a ConstraintLayout group holding a ProgressBar
 * and a TextView, and provides the static factories that create it. Every inflate overload ends in
 * inflateInternal on the same layout resource. The two-argument forms pass a null parent and never
 * attach, and bind wraps a view that is already inflated. Overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoadStateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLoadStateGroup;
    @NonNull
    public final ProgressBar pbLoadState;
    @NonNull
    public final TextView tvLoadState;

    protected LoadStateBinding(Object _bindingComponent, View _root, ConstraintLayout clLoadStateGroup, ProgressBar pbLoadState, TextView tvLoadState) {
        // Zero observable local fields are tracked, since the three views are only exposed and
        // never bound to data here.
        super(_bindingComponent, _root, 0);
        this.clLoadStateGroup = clLoadStateGroup;
        this.pbLoadState = pbLoadState;
        this.tvLoadState = tvLoadState;
    }

    @NonNull
    public static LoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return LoadStateBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadStateBinding>inflateInternal(inflater, R.layout.vh_wish_load_state_footer, root, attachToRoot, component);
    }

    @NonNull
    public static LoadStateBinding inflate(@NonNull LayoutInflater inflater) {
        return LoadStateBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params declared on the root in XML have nothing to resolve
        // against until the view is added to a parent.
        return ViewDataBinding.<LoadStateBinding>inflateInternal(inflater, R.layout.vh_wish_load_state_footer, null, false, component);
    }

    public static LoadStateBinding bind(@NonNull View view) {
        return LoadStateBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadStateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout; its root tag decides which concrete binding is
        // built.
        return (LoadStateBinding)ViewDataBinding.<LoadStateBinding>bind(component, view, R.layout.vh_wish_load_state_footer);
    }
}
