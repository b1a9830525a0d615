/*
 * Abstract binding for the store search view layout, holding the keyword edit text and a bindable
 * SearchViewHolder.SearchEventHandler whose setter subclasses implement. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those bind or
 * inflate the fixed layout resource through ViewDataBinding and cast the result to this type. The
 * getter returns the protected handler field directly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewholder.SearchViewHolder;

public abstract class SearchKeywordBinding extends ViewDataBinding {

    /**
     * Final and assigned once in the constructor, so the same edit text instance stays bound for
     * the binding's lifetime.
     */
    @NonNull
    public final AppCompatEditText etInputKeyWord;

    /**
     * The click handler.
     */
    @Bindable
    protected SearchViewHolder.SearchEventHandler clickHandler;

    /**
     * Zero tells ViewDataBinding this base tracks no observable fields; the edit text comes from
     * the subclass's view mapping.
     */
    protected SearchKeywordBinding(Object root, View view, AppCompatEditText etInputKeyWord) {
        super(root, view, 0);
        this.etInputKeyWord = etInputKeyWord;
    }

    public static SearchKeywordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SearchViewHolder.SearchEventHandler getClickHandler() {
        return this.clickHandler;
    }

    /**
     * Subclasses store the handler for use by the layout's bindings; null is allowed.
     */
    public abstract void setClickHandler(@Nullable SearchViewHolder.SearchEventHandler clickHandler);

    @Deprecated
    public static SearchKeywordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is always against the same search view layout id, so the view must come from
        // that layout.
        return ((SearchKeywordBinding) (bind(component, view, R.layout.review3_channel_home_store_list_item_store_search_view)));
    }

    @Deprecated
    @NonNull
    public static SearchKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((SearchKeywordBinding) (inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_store_search_view, root, attachToRoot, component)));
    }

    @NonNull
    public static SearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must
        // attach itself.
        return ((SearchKeywordBinding) (inflateInternal(inflater, R.layout.review3_channel_home_store_list_item_store_search_view, null, false, component)));
    }
}
