/*
 * Declares the abstract binding base for the category_with_view_recomm_deal_list_type_layout
 * layout. It holds a RecyclerView and a nested TooltipBinding2, plus a bindable StaticInfo data
 * object and a ToolTipClickListener handler. A concrete subclass implements both setters. The
 * static inflate and bind methods return instances tied to that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import app.category.list2.ToolTipClickListener;

import com.renrito.category.npcategorylist.data.StaticInfo;

public abstract class CategoryListBinding4 extends ViewDataBinding {
    /**
     * Protected so the subclass setter can write it. It may be null, and getClickHandler returns
     * it unchanged.
     */
    @Bindable
    protected ToolTipClickListener mClickHandler;
    @Bindable
    protected StaticInfo mData;
    @NonNull
    public final RecyclerView rcWithViewRecommList;
    /**
     * Holds a child binding object, not a View. Its views are reached through that binding's own
     * fields.
     */
    @NonNull
    public final TooltipBinding2 vTitleBar;

    protected CategoryListBinding4(Object _bindingComponent, View _root, RecyclerView rcWithViewRecommList2, TooltipBinding2 categoryTitleBarBinding) {
        // Passes 1 observable local field, where the other bases here pass 0, so the subclass has
        // one slot for change tracking.
        super(_bindingComponent, _root, 1);
        this.rcWithViewRecommList = rcWithViewRecommList2;
        this.vTitleBar = categoryTitleBarBinding;
    }

    @NonNull
    public static CategoryListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so the binding adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding made for this layout id is a CategoryListBinding4.
        return (CategoryListBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.category_with_view_recomm_deal_list_type_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryListBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated root is returned detached.
        return (CategoryListBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.category_with_view_recomm_deal_list_type_layout, null, false, component);
    }

    public static CategoryListBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryListBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing root of this layout instead of inflating a new one.
        return (CategoryListBinding4) ViewDataBinding.bind(component, view, R.layout.category_with_view_recomm_deal_list_type_layout);
    }

    @Nullable
    public StaticInfo getData() {
        return this.mData;
    }

    /**
     * Abstract; the subclass decides how the StaticInfo reaches the list and the title bar.
     */
    public abstract void setData(@Nullable StaticInfo staticInfo);

    @Nullable
    public ToolTipClickListener getClickHandler() {
        return this.mClickHandler;
    }

    public abstract void setClickHandler(@Nullable ToolTipClickListener toolTipClickListener);
}
