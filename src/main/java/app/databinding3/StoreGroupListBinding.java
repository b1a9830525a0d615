/*
 * Abstract data-binding base for the category_main_store_group_cell layout: a LinearLayout group
 * container and a RecyclerView, plus one bindable variable, vo. A concrete subclass implements
 * setVo, and getVo returns mVo as stored. The static factories inflate or bind the layout, using
 * the default component unless one is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreGroupListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout llStoreGroup;
    @NonNull
    public final RecyclerView rvStore;

    /**
     * Unlike the other abstract bindings here, the binding component comes first in this
     * constructor.
     */
    protected StoreGroupListBinding(
            final Object _bindingComponent,
            final View _root,
            final LinearLayout llStoreGroup,
            final RecyclerView rvStore) {
        // No local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.llStoreGroup = llStoreGroup;
        this.rvStore = rvStore;
    }

    /**
     * getVo reads mVo directly, so an implementation must store the value there for the getter to
     * return it.
     */
    public abstract void setVo(
            @Nullable
            com.renrito.category.main.data.StoreGroupList vo);

    @Nullable
    public com.renrito.category.main.data.StoreGroupList getVo() {
        return mVo;
    }

    /**
     * Protected so the subclass can assign it; the getter returns null until a value is set.
     */
    @Bindable
    protected com.renrito.category.main.data.StoreGroupList mVo;

    @NonNull
    public static StoreGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes attachToRoot through and uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StoreGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates category_main_store_group_cell by id and casts the binding it produces to this
        // type.
        return ViewDataBinding.<StoreGroupListBinding>inflateInternal(inflater, R.layout.category_main_store_group_cell, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StoreGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StoreGroupListBinding>inflateInternal(inflater, R.layout.category_main_store_group_cell, null, false,
                component);
    }

    @Deprecated
    public static StoreGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from category_main_store_group_cell.
        return (StoreGroupListBinding)bind(component, view, R.layout.category_main_store_group_cell);
    }
}
