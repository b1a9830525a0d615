/*
 * Abstract binding holder for the text-only toast layout, exposing its container and message view.
 * The bind and inflate overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads inflate or bind the layout through ViewDataBinding and
 * cast the result to this type. A subclass supplies the views through the protected constructor.
 */
package app.imageload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util4.LayoutIds;

public abstract class WmpToastViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatTextView tvMsg;

    protected WmpToastViewBinding(final Object bindingComponent, final View root,
        final ConstraintLayout clParent, final AppCompatTextView tvMsg) {
        // Zero observable fields, so the base class allocates no change listeners.
        super(bindingComponent, root, 0);
        this.clParent = clParent;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static WmpToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WmpToastViewBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast holds only when the view was inflated from this layout, since ViewDataBinding
        // picks the binding class by layout id.
        return (WmpToastViewBinding)ViewDataBinding.bind(_bindingComponent, view, LayoutIds.wmp_toast_view);
    }

    @Deprecated
    @NonNull
    public static WmpToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WmpToastViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_toast_view, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static WmpToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WmpToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // No parent and attachToRoot false: the returned root is detached, and the caller must add
        // it to a hierarchy.
        return (WmpToastViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_toast_view, null, false, _bindingComponent);
    }

    public static WmpToastViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
