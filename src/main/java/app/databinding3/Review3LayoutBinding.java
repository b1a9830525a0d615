/*
 * Abstract binding for a layout with no variables and no bound views, so it only wraps the root
 * view. Its static inflate and bind methods create or attach an instance for one layout resource,
 * and the short overloads forward to the long ones with the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class Review3LayoutBinding extends ViewDataBinding {

    protected Review3LayoutBinding(Object _bindingComponent, View _root
            ) {
        // The trailing 0 is the count of observed local fields, as the class declares nothing to
        // observe.
        super(_bindingComponent, _root, 0);
    }

    @NonNull
    public static Review3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All three entry points pass the same numeric layout resource id, so inflated and bound
        // instances come from one layout.
        return ViewDataBinding.<Review3LayoutBinding>inflateInternal(inflater, 2131558910, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static Review3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Never attaches to a parent; the caller adds the returned root view itself.
        return ViewDataBinding.<Review3LayoutBinding>inflateInternal(inflater, 2131558910, null, false, bindingComponent);
    }

    @NonNull
    public static Review3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Review3LayoutBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3LayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view coming from the layout whose id is passed here.
        return (Review3LayoutBinding)bind(bindingComponent, view, 2131558910);
    }
}
