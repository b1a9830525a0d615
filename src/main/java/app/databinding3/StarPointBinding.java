/*
 * Holds a nullable Integer star point for the review3_feed_star_point_view layout, leaving the
 * setter to a subclass and returning the stored field from the getter. Factory overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which inflate or
 * bind that layout.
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

public abstract class StarPointBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setStarPoint assigns it; getStarPoint returns it unchanged.
     */
    @Bindable
    protected Integer mStarPoint;

    protected StarPointBinding(Object _bindingComponent, View _root) {
        // No observable local fields are tracked, hence the count of 0.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setStarPoint(@Nullable Integer StarPoint);

    @Nullable
    public Integer getStarPoint() {
        return mStarPoint;
    }

    @NonNull
    public static StarPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, as do the other two plain overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StarPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StarPointBinding>inflateInternal(inflater, R.layout.review3_feed_star_point_view, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StarPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StarPointBinding>inflateInternal(inflater, R.layout.review3_feed_star_point_view, null, false, component);
    }
    @Deprecated
    public static StarPointBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding created for view; the result is cast to this type.
        return (StarPointBinding)bind(component, view, R.layout.review3_feed_star_point_view);
    }
}
