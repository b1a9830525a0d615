/*
 * Binding base for a divider layout that exposes no child views. It carries only two nullable
 * Boolean flags saying whether a top and a bottom margin exist, and leaves applying them to
 * concrete subclasses. Instances come from the static inflate and bind factories, which supply the
 * default component and the divider layout resource.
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

public abstract class MarginVisibilityBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so null is a third state besides true and false, and the getter returns it
     * as is.
     */
    @Bindable
    protected Boolean existsTopMargin;
    @Bindable
    protected Boolean existsBottomMargin;

    /**
     * Only the root is passed because the layout exposes no child views; zero means no observable
     * fields are watched.
     */
    protected MarginVisibilityBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setExistsTopMargin(@Nullable Boolean existsTopMargin);

    @Nullable
    public Boolean getExistsTopMargin() {
        return existsTopMargin;
    }

    public abstract void setExistsBottomMargin(@Nullable Boolean existsBottomMargin);

    @Nullable
    public Boolean getExistsBottomMargin() {
        return existsBottomMargin;
    }

    @NonNull
    public static MarginVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, then defers to the deprecated four-argument
        // overload that names the divider layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MarginVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MarginVisibilityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarginVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MarginVisibilityBinding>inflateInternal(inflater, R.layout.category_divider_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static MarginVisibilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attach false give a detached view with no parent-derived layout
        // params.
        return ViewDataBinding.<MarginVisibilityBinding>inflateInternal(inflater, R.layout.category_divider_layout, null, false, component);
    }
    @Deprecated
    public static MarginVisibilityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result of ViewDataBinding.bind, which is only valid for views inflated
        // from the divider layout.
        return (MarginVisibilityBinding)bind(component, view, R.layout.category_divider_layout);
    }
}
