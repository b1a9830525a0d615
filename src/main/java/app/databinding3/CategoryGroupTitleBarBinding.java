/*
 * Declares the abstract data-binding base for the category_group_title_bar_type_layout layout. It
 * exposes the vTooltip LinearLayout and two bindable variables, an NpCategoryGroupTitleBar data
 * object and a tooltip click handler, whose setters a concrete subclass supplies. The static
 * factories either inflate that layout or attach to an existing view, and each casts the result to
 * this type.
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

import app.category.viewholder.GroupTitleViewHolder;

import com.renrito.category.npcategorylist.data.NpCategoryGroupTitleBar;

public abstract class CategoryGroupTitleBarBinding extends ViewDataBinding {
    /**
     * Both variables are protected so the subclass setters can assign them. The getters return
     * them unchanged, possibly null.
     */
    @Bindable
    protected GroupTitleViewHolder.ToolTipClickHandler mClickHandler;
    @Bindable
    protected NpCategoryGroupTitleBar mData;
    @NonNull
    public final LinearLayout vTooltip;

    protected CategoryGroupTitleBarBinding(Object _bindingComponent, View _root, LinearLayout vTooltip2) {
        // The count of 0 observable local fields means no field observers are registered for mData
        // or mClickHandler.
        super(_bindingComponent, _root, 0);
        this.vTooltip = vTooltip2;
    }

    @NonNull
    public static CategoryGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so any binding adapters registered
        // there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding made for this layout id is a
        // CategoryGroupTitleBarBinding.
        return (CategoryGroupTitleBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.category_group_title_bar_type_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryGroupTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root comes back detached and without parent-derived
        // layout params.
        return (CategoryGroupTitleBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.category_group_title_bar_type_layout, null, false, component);
    }

    public static CategoryGroupTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryGroupTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view instead of inflating a new one.
        return (CategoryGroupTitleBarBinding) ViewDataBinding.bind(component, view, R.layout.category_group_title_bar_type_layout);
    }

    @Nullable
    public NpCategoryGroupTitleBar getData() {
        return this.mData;
    }

    /**
     * Abstract; the concrete subclass decides how the new value reaches the views.
     */
    public abstract void setData(@Nullable NpCategoryGroupTitleBar npCategoryGroupTitleBar);

    @Nullable
    public GroupTitleViewHolder.ToolTipClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    /**
     * Abstract, like setData. Both setters are implemented together by each concrete subclass.
     */
    public abstract void setClickHandler(@Nullable GroupTitleViewHolder.ToolTipClickHandler toolTipClickHandler);
}
