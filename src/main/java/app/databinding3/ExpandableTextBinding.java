/*
 * Abstract data-binding base for the category_expand_and_collapse_btn layout, which holds a text
 * area and a collapse button. A concrete subclass implements setIsExpanded and setParentInfo. The
 * getters simply return the protected @Bindable fields. The static factories inflate or bind the
 * layout through ViewDataBinding, using DataBindingUtil's default component unless one is passed
 * in.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvCollapseBtn;
    @NonNull
    public final LinearLayout vTextArea;

    protected ExpandableTextBinding(
            final View _root,
            final LinearLayout vTextArea,
            final TextView tvCollapseBtn,
            final Object _bindingComponent) {
        // Zero local observable fields, so no field change listeners are registered for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.tvCollapseBtn = tvCollapseBtn;
        this.vTextArea = vTextArea;
    }

    /**
     * getIsExpanded returns mIsExpanded as it is, so an implementation must store the value there
     * for the getter to return it.
     */
    public abstract void setIsExpanded(
            @Nullable
            java.lang.Boolean isExpanded);

    @Nullable
    public java.lang.Boolean getIsExpanded() {
        return mIsExpanded;
    }

    public abstract void setParentInfo(
            @Nullable
            expandable.ParentInfo parentInfo);

    @Nullable
    public expandable.ParentInfo getParentInfo() {
        return mParentInfo;
    }

    @Bindable
    protected expandable.ParentInfo mParentInfo;
    @Bindable
    protected java.lang.Boolean mIsExpanded;

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes attachToRoot through; inflateInternal handles attaching to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ExpandableTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the binding created for that layout, cast to this
        // type.
        return ViewDataBinding.<ExpandableTextBinding>inflateInternal(inflater, R.layout.category_expand_and_collapse_btn, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ExpandableTextBinding>inflateInternal(inflater, R.layout.category_expand_and_collapse_btn, null, false,
                component);
    }

    @Deprecated
    public static ExpandableTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from category_expand_and_collapse_btn.
        return (ExpandableTextBinding)bind(component, view, R.layout.category_expand_and_collapse_btn);
    }
}
