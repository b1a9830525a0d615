/*
 * Declares the typed binding for the header bar layout with close and delete actions, which
 * carries three bindable values: a click handler, a title and a delete flag. No views are exposed
 * as fields, so callers work only through the bindable values, whose setters a concrete subclass
 * implements. Static bind and inflate factories resolve the layout and cast the result.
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseAndDeleteTypeI;

public abstract class Review3HeaderBinding extends ViewDataBinding {
    @Bindable
    protected Review3HeaderBarClickHandlerCloseAndDeleteTypeI mClickHandler;
    @Bindable
    protected String mTitle;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and it is null before any value
     * is set.
     */
    @Bindable
    protected Boolean mIsDelete;

    protected Review3HeaderBinding(Object obj, View view) {
        // The 0 tells ViewDataBinding that no observable fields are watched, and no child views
        // are passed because none are exposed.
        super(obj, view, 0);
    }

    public static Review3HeaderBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless one has been installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3HeaderBinding bind(@NonNull View view, @Nullable Object obj) {
        return (Review3HeaderBinding) ViewDataBinding.bind(obj, view, R.layout.review3_header_bar_close_and_delete_view);
    }

    @NonNull
    public static Review3HeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3HeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (Review3HeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_close_and_delete_view, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static Review3HeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3HeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and attachToParent false, the root comes back detached, and the caller
        // must attach it.
        return (Review3HeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_close_and_delete_view, null, false, obj);
    }

    @Nullable
    public Review3HeaderBarClickHandlerCloseAndDeleteTypeI getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Boolean getIsDelete() {
        return this.mIsDelete;
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public abstract void setClickHandler(@Nullable Review3HeaderBarClickHandlerCloseAndDeleteTypeI review3HeaderBarClickHandlerCloseAndDeleteTypeI);

    public abstract void setIsDelete(@Nullable Boolean isDelete);

    public abstract void setTitle(@Nullable String title);
}
