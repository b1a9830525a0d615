/*
 * Declares the bindable state of a category list item (click handler, last-item flag, position and
 * category info) and leaves the setters to a subclass, while the getters return the stored fields.
 * The static factories inflate or bind the
 * np_category_list_division_twin_sticky_category_info_list_item layout. Overloads without a
 * component pass DataBindingUtil's default component to the ones that take it, and those call
 * inflateInternal or bind with that fixed layout id.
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

import category.list.CategoryListFragment.CategoryClickHandler;

import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;

public abstract class NpCategoryItemBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass writes these in its setters; each getter returns its
     * field as stored, which is null until the matching setter runs.
     */
    @Bindable
    protected CategoryClickHandler mClickHandler;
    @Bindable
    protected Boolean mIsLast;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected NpCategoryInfoInDivision mVo;

    protected NpCategoryItemBinding(Object _bindingComponent, View _root) {
        // No observable local fields are tracked at this level, hence the count of 0.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setClickHandler(@Nullable CategoryClickHandler ClickHandler);

    @Nullable
    public CategoryClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setIsLast(@Nullable Boolean IsLast);

    @Nullable
    public Boolean getIsLast() {
        return mIsLast;
    }

    public abstract void setPosition(@Nullable Integer Position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setVo(@Nullable NpCategoryInfoInDivision Vo);

    @Nullable
    public NpCategoryInfoInDivision getVo() {
        return mVo;
    }

    @NonNull
    public static NpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NpCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NpCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NpCategoryItemBinding>inflateInternal(inflater, R.layout.np_category_list_division_twin_sticky_category_info_list_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static NpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NpCategoryItemBinding>inflateInternal(inflater, R.layout.np_category_list_division_twin_sticky_category_info_list_item, null, false, component);
    }
    @Deprecated
    public static NpCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to create for view; the result is cast to this
        // type.
        return (NpCategoryItemBinding)bind(component, view, R.layout.np_category_list_division_twin_sticky_category_info_list_item);
    }
}
