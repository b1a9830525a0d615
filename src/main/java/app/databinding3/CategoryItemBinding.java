/*
 * Gives typed access to the five views of the category_main_parent_menu_cell layout and creates
 * that binding either from an inflater or from a view that is already inflated. Each bind and
 * inflate overload ends in one of the deprecated forms, which pass the layout id to
 * ViewDataBinding. When the caller supplies no component, DataBindingUtil's default component is
 * used. The class declares no bindable variables. Its view fields are final, so they are set once
 * in the constructor and never reassigned.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCategoryIcon;

    @NonNull
    public final ImageView ivCategoryNewIcon;

    @NonNull
    public final RelativeLayout rlCategory;

    @NonNull
    public final RelativeLayout rlCategoryLabel;

    @NonNull
    public final AppCompatTextView tvCategory;

    /**
     * Passes 0 as the count of observed local fields because this binding watches no observable
     * values; the views arrive already located and are only stored.
     */
    protected CategoryItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView) {
        super(obj, view, 0);
        this.ivCategoryIcon = imageView;
        this.ivCategoryNewIcon = imageView2;
        this.rlCategory = relativeLayout;
        this.rlCategoryLabel = relativeLayout2;
        this.tvCategory = appCompatTextView;
    }

    /**
     * Uses the component registered as default with DataBindingUtil, which may be null if none was
     * set.
     */
    public static CategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of a category_main_parent_menu_cell layout; otherwise the
        // binding created for it is of another type and this cast fails.
        return (CategoryItemBinding) ViewDataBinding.bind(obj, view, R.layout.category_main_parent_menu_cell);
    }

    @Deprecated
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_main_parent_menu_cell, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root is returned detached, without layout params from a
        // container until it is added to one.
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_main_parent_menu_cell, null, false, obj);
    }
}
