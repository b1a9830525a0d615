/*
 * Describes a store list item for the review3_channel_home_profile_store_list_item_view layout:
 * four view references fixed at construction, plus a bindable click handler and store data whose
 * setters a subclass implements. The static inflate and bind overloads route through
 * DataBindingUtil's default component to inflateInternal or bind with that layout id, so every
 * entry point uses the one layout.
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

import com.renrito.review3.common.Review3ProfileStoreItemClickHandlerI;
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

public abstract class StoreItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setters; getters return these as stored, so they are null until
     * set.
     */
    @Bindable
    protected Review3ProfileStoreItemClickHandlerI mClickHandler;
    @Bindable
    protected Review3SearchStore mData;
    /**
     * The four view fields are final and assigned once in the constructor, so they point at the
     * same views for the binding's lifetime.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRightArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStoreName;
    @NonNull
    public final android.view.View vDot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vThumb;

    /**
     * Called by a subclass with the views it mapped; the arguments are stored as given, and 0
     * observable local fields are declared.
     */
    protected StoreItemBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatImageView ivRightArrow, androidx.appcompat.widget.AppCompatTextView tvStoreName, android.view.View vDot, androidx.appcompat.widget.AppCompatImageView vThumb) {
        super(_bindingComponent, _root, 0);
        this.ivRightArrow = ivRightArrow;
        this.tvStoreName = tvStoreName;
        this.vDot = vDot;
        this.vThumb = vThumb;
    }

    public abstract void setClickHandler(@Nullable Review3ProfileStoreItemClickHandlerI ClickHandler);

    @Nullable
    public Review3ProfileStoreItemClickHandlerI getClickHandler() {
        return mClickHandler;
    }

    public abstract void setData(@Nullable Review3SearchStore Data);

    @Nullable
    public Review3SearchStore getData() {
        return mData;
    }

    @NonNull
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight to inflateInternal with this class's fixed layout
        // id.
        return ViewDataBinding.<StoreItemBinding>inflateInternal(inflater, R.layout.review3_channel_home_profile_store_list_item_view, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StoreItemBinding>inflateInternal(inflater, R.layout.review3_channel_home_profile_store_list_item_view, null, false, component);
    }
    @Deprecated
    public static StoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding created for view; the result is cast to this type.
        return (StoreItemBinding)bind(component, view, R.layout.review3_channel_home_profile_store_list_item_view);
    }
}
