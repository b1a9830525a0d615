/*
 * Binding base for a store cell with an icon ImageView and a label TextView, driven by one
 * bindable StoreListItem variable. Concrete subclasses implement its setter to fill both views.
 * The static inflate and bind factories add the default binding component and the cell layout
 * resource before delegating to ViewDataBinding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.main.data.StoreListItem;

public abstract class StoreListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvLabel;

    @Bindable
    protected StoreListItem vo;

    /**
     * Stores the looked-up views; zero means no observable local fields are watched.
     */
    protected StoreListItemBinding(Object _bindingComponent, View _root, ImageView ivIcon, TextView tvLabel) {
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    /**
     * Abstract; the getter returns the last stored value, or null before any set.
     */
    public abstract void setVo(@Nullable StoreListItem vo);

    @Nullable
    public StoreListItem getVo() {
        return vo;
    }

    @NonNull
    public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then defers to the deprecated overload that names the
        // cell layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StoreListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StoreListItemBinding>inflateInternal(inflater, R.layout.category_main_store_cell, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attach false inflate the cell detached.
        return ViewDataBinding.<StoreListItemBinding>inflateInternal(inflater, R.layout.category_main_store_cell, null, false, component);
    }
    @Deprecated
    public static StoreListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is only valid for views inflated from the cell layout.
        return (StoreListItemBinding)bind(component, view, R.layout.category_main_store_cell);
    }
}
