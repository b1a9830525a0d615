/*
 * Abstract binding for a category list item that exposes one bindable value object, mVo. setVo is
 * left to a concrete subclass, while getVo reads the protected field directly, so it returns null
 * until some setter assigns mVo. The static inflate and bind overloads build instances from one
 * layout resource and use the default binding component when none is given.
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

import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision;

public abstract class NpCategoryInfoBinding extends ViewDataBinding {

    @Bindable
    protected NpCategoryInfoInDivision mVo;

    protected NpCategoryInfoBinding(Object _bindingComponent, View _root) {
        // No child views are exposed as fields and no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
    }

    /**
     * Abstract, so the layout-specific subclass decides how the new value reaches the views.
     */
    public abstract void setVo(@Nullable NpCategoryInfoInDivision vo);

    @Nullable
    public NpCategoryInfoInDivision getVo() {
        return this.mVo;
    }

    @NonNull
    public static NpCategoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return NpCategoryInfoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NpCategoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the list-item layout; when attachToRoot is true the result is added to root.
        return ViewDataBinding.<NpCategoryInfoBinding>inflateInternal(inflater, R.layout.np_category_list_division23_category_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static NpCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return NpCategoryInfoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NpCategoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no layout params from a container are applied.
        return ViewDataBinding.<NpCategoryInfoBinding>inflateInternal(inflater, R.layout.np_category_list_division23_category_list_item, null, false, component);
    }

    public static NpCategoryInfoBinding bind(@NonNull View view) {
        return NpCategoryInfoBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NpCategoryInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from the same list-item layout.
        return (NpCategoryInfoBinding)ViewDataBinding.<NpCategoryInfoBinding>bind(component, view, R.layout.np_category_list_division23_category_list_item);
    }
}
