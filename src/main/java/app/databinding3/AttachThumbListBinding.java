/*
 * Declares the abstract data-binding class for the attachment thumbnail layout. It holds the
 * layout's RecyclerView and two bindable variables, an item and a maximum count. Every static bind
 * and inflate overload ends in a ViewDataBinding helper keyed on the same layout resource and
 * casts what that helper returns. Values reach the views only through the abstract setters, which
 * the concrete subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.review3.write.attach.Review3AttachThumbView;

public abstract class AttachThumbListBinding extends ViewDataBinding {
    @Bindable
    protected Review3AttachThumbView.AttachThumbItem mItem;
    @Bindable
    protected Integer mMaxCount;
    @NonNull
    public final RecyclerView list;

    protected AttachThumbListBinding(Object _bindingComponent, View _root, RecyclerView list) {
        // Zero is the count of observable local fields that ViewDataBinding registers, so no
        // observable objects are listened to here.
        super(_bindingComponent, _root, 0);
        this.list = list;
    }

    @Deprecated
    public static AttachThumbListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout, using the given
        // component instead of the default one.
        return (AttachThumbListBinding) bind(component, view, R.layout.review3_attach_thumb_view);
    }

    public static AttachThumbListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AttachThumbListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (AttachThumbListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_attach_thumb_view,
                root, attachToRoot, component);
    }

    @NonNull
    public static AttachThumbListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Differs from the deprecated overload only by passing DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AttachThumbListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attachment, the inflater does not apply layout params to the
        // layout's root view.
        return (AttachThumbListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review3_attach_thumb_view,
                null, false, component);
    }

    @NonNull
    public static AttachThumbListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3AttachThumbView.AttachThumbItem getItem() {
        // Returns the stored item as is, which is null until setItem is called.
        return this.mItem;
    }

    @Nullable
    public Integer getMaxCount() {
        // Boxed Integer, so it may be null as well as a number; callers that unbox it must handle
        // null.
        return this.mMaxCount;
    }

    public abstract void setItem(@Nullable Review3AttachThumbView.AttachThumbItem thumbItem);

    public abstract void setMaxCount(@Nullable Integer maxCount);
}
