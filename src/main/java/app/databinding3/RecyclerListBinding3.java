/*
 * Declares typed fields for a RecyclerView, a RelativeLayout and a divider view, and offers static
 * entry points that create the binding for the category_group_category_info_list_type_layout
 * layout. Each overload without a component argument forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal and cast the result to this abstract type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView rcLists2;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View vDivider;

    protected RecyclerListBinding3(Object obj, View view, RecyclerView recyclerView, RelativeLayout relativeLayout, View divider) {
        // The 0 is the count of local observable fields, so this binding registers no field
        // observers of its own.
        super(obj, view, 0);
        this.rcLists2 = recyclerView;
        this.rootLayout = relativeLayout;
        this.vDivider = divider;
    }

    public static RecyclerListBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding3 bind(@NonNull View view, @Nullable Object obj) {
        return (RecyclerListBinding3) ViewDataBinding.bind(obj, view, R.layout.category_group_category_info_list_type_layout);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // The cast assumes the binding created for this layout id is a subclass of this type;
        // attachToParent is passed straight through to the inflater.
        return (RecyclerListBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_group_category_info_list_type_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return (RecyclerListBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_group_category_info_list_type_layout, null, false, obj);
    }
}
