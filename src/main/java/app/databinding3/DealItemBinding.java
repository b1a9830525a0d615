/*
 * Binds the review3_channel_home_store_list_item_selected_store_name_view layout to two variables,
 * a store header item and a click handler. Their setters are left to a subclass, and no view
 * references are exposed. Every static factory routes to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. DataBindingUtil's default component fills in when no component is
 * passed. The getters return whatever was last stored, which is null until it is set.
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

import com.renrito.R;

import review.myfeed.Review3HomeFragment;
import review.myfeed.ReviewStoreItem;

public abstract class DealItemBinding extends ViewDataBinding {
    @Bindable
    protected Review3HomeFragment.ClickHandler clickHandler;

    @Bindable
    protected ReviewStoreItem.StoreHeaderItem data;

    /**
     * No views are passed in and 0 observed fields are registered, so only the two variables feed
     * this binding.
     */
    protected DealItemBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public static DealItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3HomeFragment.ClickHandler getClickHandler() {
        return this.clickHandler;
    }

    @Nullable
    public ReviewStoreItem.StoreHeaderItem getData() {
        return this.data;
    }

    @Deprecated
    public static DealItemBinding bind(@NonNull View view, @Nullable Object obj) {
        return (DealItemBinding) ViewDataBinding.bind(obj, view, R.layout.review3_channel_home_store_list_item_selected_store_name_view);
    }

    /**
     * Abstract, so what follows the assignment, such as scheduling a rebind, is decided by the
     * subclass.
     */
    public abstract void setClickHandler(@Nullable Review3HomeFragment.ClickHandler clickHandler);

    public abstract void setData(@Nullable ReviewStoreItem.StoreHeaderItem storeHeaderItem);

    @Deprecated
    @NonNull
    public static DealItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // When viewGroup is non-null it supplies the root's layout params; the root is added to it
        // only if attachToParent is true.
        return (DealItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_home_store_list_item_selected_store_name_view, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static DealItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DealItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_home_store_list_item_selected_store_name_view, null, false, obj);
    }
}
