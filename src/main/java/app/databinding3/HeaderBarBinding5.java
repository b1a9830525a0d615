/*
 * Abstract data-binding base for the review3_header_bar_home_and_close_type_view layout, holding a
 * bindable title and a home-and-close click handler that implementations fill through their
 * setters. Unlike the other bindings here it exposes no child views, only the root. Each bind and
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with this layout id, with
 * DataBindingUtil's default component unless a deprecated overload receives one.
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerHomeAndCloseTypeI;

public abstract class HeaderBarBinding5 extends ViewDataBinding {
    @Bindable
    protected Review3HeaderBarClickHandlerHomeAndCloseTypeI clickHandler;
    @Bindable
    protected String title;

    protected HeaderBarBinding5(Object obj, View view) {
        // Only the root is passed on, with zero observed fields.
        super(obj, view, 0);
    }

    @Deprecated
    public static HeaderBarBinding5 bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from the header bar layout.
        return (HeaderBarBinding5) ViewDataBinding.bind(obj, view, R.layout.review3_header_bar_home_and_close_type_view);
    }

    @NonNull
    @Deprecated
    public static HeaderBarBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7, @Nullable Object obj) {
        return (HeaderBarBinding5) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_home_and_close_type_view, viewGroup, z7, obj);
    }

    @Nullable
    public Review3HeaderBarClickHandlerHomeAndCloseTypeI getClickHandler() {
        // The getters return what the abstract setters stored; these fields have no m prefix,
        // unlike the other bindings.
        return this.clickHandler;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public abstract void setClickHandler(@Nullable Review3HeaderBarClickHandlerHomeAndCloseTypeI review3HeaderBarClickHandlerHomeAndCloseTypeI);

    public abstract void setTitle(@Nullable String str);

    public static HeaderBarBinding5 bind(@NonNull View view) {
        // Uses the default component so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBarBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching.
        return (HeaderBarBinding5) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_home_and_close_type_view, null, false, obj);
    }

    @NonNull
    public static HeaderBarBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7) {
        // Delegates to the deprecated overload with the default component filled in.
        return inflate(layoutInflater, viewGroup, z7, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBarBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
