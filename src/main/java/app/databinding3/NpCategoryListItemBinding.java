/*
 * Base binding for one category list row. It holds the row's total-count text view and three
 * bindable variables: a click handler, the row position and the row's link data. A concrete
 * subclass implements the setters and renders the values. The getters return whatever was last
 * set, or null before any setter call. The bind and inflate overloads supply DataBindingUtil's
 * default component when none is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import category.list.CategoryListFragment;
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public abstract class NpCategoryListItemBinding extends ViewDataBinding {
    @Bindable
    protected CategoryListFragment.CategoryClickHandler mClickHandler;
    /**
     * Boxed Integer, so the position may be null; unboxing a null value here throws
     * NullPointerException.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final TextView tvTotalItem;
    @Bindable
    protected NpCategoryListLinkData mVo;

    protected NpCategoryListItemBinding(Object _bindingComponent, View _root, TextView tvTotalItem2) {
        // Zero observed fields: the row changes only when the setters are called.
        super(_bindingComponent, _root, 0);
        this.tvTotalItem = tvTotalItem2;
    }

    public static NpCategoryListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NpCategoryListItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Ties the view to the np_category_child_list_for_group layout, and a view that is already
        // bound returns its existing binding.
        return (NpCategoryListItemBinding) bind(obj, view, R.layout.np_category_child_list_for_group);
    }

    @NonNull
    public static NpCategoryListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NpCategoryListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NpCategoryListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, the row is inflated detached and without parent layout params.
        return (NpCategoryListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_child_list_for_group, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static NpCategoryListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z decides whether the inflated row is attached to viewGroup immediately.
        return (NpCategoryListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_child_list_for_group, viewGroup, z, obj);
    }

    @Nullable
    public CategoryListFragment.CategoryClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Nullable
    public Integer getPosition() {
        // Returns null until setPosition has been called with a value.
        return mPosition;
    }

    @Nullable
    public NpCategoryListLinkData getVo() {
        return mVo;
    }

    public abstract void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler handler);

    public abstract void setPosition(@Nullable Integer num);

    public abstract void setVo(@Nullable NpCategoryListLinkData npCategoryListLinkData);
}
