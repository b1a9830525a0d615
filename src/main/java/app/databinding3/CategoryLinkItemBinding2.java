/*
 * Binds the np_category_list_division_group_category_info_item_image layout, exposing its ivIcon
 * view and three bindable values: a click handler, a position and a vo item. Callers get an
 * instance from one of the static inflate or bind methods. Each of them ends in the
 * ViewDataBinding factory for that layout, which returns the concrete subclass it produces. That
 * subclass implements the three setters, and the getters here only read back the protected fields
 * it writes.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import category.list.CategoryListFragment;

import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public abstract class CategoryLinkItemBinding2 extends ViewDataBinding {
    /**
     * Bindable state filled by the subclass setters; each getter returns null until its setter has
     * run.
     */
    @Bindable
    protected CategoryListFragment.CategoryClickHandler mClickHandler;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected NpCategoryListLinkData mVo;
    @NonNull
    public final ImageView ivIcon;

    public abstract void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler categoryLinkClickHandler);

    public abstract void setPosition(@Nullable Integer num);

    public abstract void setVo(@Nullable NpCategoryListLinkData npCategoryListLinkData);

    /**
     * The 0 tells ViewDataBinding that this binding tracks no observable local fields, so it
     * registers no property change listeners.
     */
    protected CategoryLinkItemBinding2(Object _bindingComponent, View _root, ImageView ivIcon2) {
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon2;
    }

    @Nullable
    public CategoryListFragment.CategoryClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Integer getPosition() {
        return this.mPosition;
    }

    @Nullable
    public NpCategoryListLinkData getVo() {
        return this.mVo;
    }

    @NonNull
    public static CategoryLinkItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, so binding adapters come
        // from that component when one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryLinkItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryLinkItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryLinkItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the factory maps this layout to a subclass of this type;
        // otherwise it fails with ClassCastException.
        return (CategoryLinkItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.np_category_list_division_group_category_info_item_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CategoryLinkItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CategoryLinkItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.np_category_list_division_group_category_info_item_image, null, false, component);
    }

    @Deprecated
    public static CategoryLinkItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (CategoryLinkItemBinding2) ViewDataBinding.bind(component, view, R.layout.np_category_list_division_group_category_info_item_image);
    }
}
