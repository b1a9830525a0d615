/*
 * Gives typed access to the search bar views in np_category_list_search_bar_list_item: the text
 * input, a clear icon, a top spacer and a cancel label. It has no bindable values, so callers
 * inflate or bind the layout and then wire listeners and text handling on these views directly.
 * The one-argument inflate uses the default component with no parent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText etInputSearch;

    @NonNull
    public final ImageView ivClear;

    /**
     * A plain View, so code that changes this top margin works through its layout parameters
     * rather than any widget method.
     */
    @NonNull
    public final View optionCategorySelectorVwTopMargin;

    @NonNull
    public final TextView tvCancel;

    protected SearchInputBinding(Object _bindingComponent, View _root,
            EditText etInputSearch, ImageView ivClear, View optionCategorySelectorVwTopMargin,
            TextView tvCancel) {
        // No observable fields are tracked (count 0), because nothing here is bound to data.
        super(_bindingComponent, _root, 0);
        this.etInputSearch = etInputSearch;
        this.ivClear = ivClear;
        this.optionCategorySelectorVwTopMargin = optionCategorySelectorVwTopMargin;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned view itself.
        return ViewDataBinding.<SearchInputBinding>inflateInternal(inflater, R.layout.np_category_list_search_bar_list_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SearchInputBinding>inflateInternal(inflater, R.layout.np_category_list_search_bar_list_item, null, false, component);
    }

    public static SearchInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from np_category_list_search_bar_list_item.
        return (SearchInputBinding)bind(component, view, R.layout.np_category_list_search_bar_list_item);
    }
}
