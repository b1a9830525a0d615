/*
 * Abstract binding for a header bar layout with back and close actions. It has no view fields,
 * only a bindable title and click handler whose setters the concrete subclass implements. The
 * static inflate and bind overloads pass review3_header_bar_back_and_close_type_view to
 * ViewDataBinding and use the default component unless one is given.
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerBackAndCloseTypeI;

public abstract class Review3HeaderBarBinding3 extends ViewDataBinding  {

    @Bindable
    protected String title;
    @Bindable
    protected Review3HeaderBarClickHandlerBackAndCloseTypeI clickHandler;

    /**
     * A local field count of 0 means the base tracks no observable fields.
     */
    protected Review3HeaderBarBinding3(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setClickHandler(@Nullable Review3HeaderBarClickHandlerBackAndCloseTypeI clickHandler);

    /**
     * Both getters return the stored fields, which stay null until something assigns them.
     */
    @Nullable
    public String getTitle() {
        return title;
    }
    @Nullable
    public Review3HeaderBarClickHandlerBackAndCloseTypeI getClickHandler() {
        return clickHandler;
    }

    @NonNull
    public static Review3HeaderBarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static Review3HeaderBarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Review3HeaderBarBinding3>inflateInternal(inflater, R.layout.review3_header_bar_back_and_close_type_view, root, attachToRoot, component);
    }
    @NonNull
    public static Review3HeaderBarBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static Review3HeaderBarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the header is inflated detached, the same as passing null and false.
        return ViewDataBinding.<Review3HeaderBarBinding3>inflateInternal(inflater, R.layout.review3_header_bar_back_and_close_type_view, null, false, component);
    }

    public static Review3HeaderBarBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static Review3HeaderBarBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds, and the result is cast to
        // this type.
        return (Review3HeaderBarBinding3)ViewDataBinding.bind(component, view, R.layout.review3_header_bar_back_and_close_type_view);
    }
}
