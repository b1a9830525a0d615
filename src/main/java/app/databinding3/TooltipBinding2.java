/*
 * Declares a binding for a title bar layout with one LinearLayout and two variables, a click
 * listener and a data object. The abstract setters are supplied by the concrete subclass that the
 * inflate and bind factories create from the layout resource. The getters only read the fields
 * those setters fill. Overloads without a component pass the default data binding component on to
 * the deprecated ones.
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

import app.category.list2.ToolTipClickListener;
import com.renrito.category.npcategorylist.data.StaticInfo;

public abstract class TooltipBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout vTooltip;

    /**
     * Both variables start null, so getClickHandler and getData return null until the matching
     * setter has run.
     */
    @Bindable
    protected ToolTipClickListener mClickHandler;

    @Bindable
    protected StaticInfo mData;

    protected TooltipBinding2(Object _bindingComponent, View _root, LinearLayout vTooltip) {
        // Passing 0 means the base class observes no local fields for this layout.
        super(_bindingComponent, _root, 0);
        this.vTooltip = vTooltip;
    }

    public abstract void setClickHandler(@Nullable ToolTipClickListener clickHandler);

    @Nullable
    public ToolTipClickListener getClickHandler() {
        return mClickHandler;
    }

    public abstract void setData(@Nullable StaticInfo data);

    @Nullable
    public StaticInfo getData() {
        return mData;
    }

    @NonNull
    public static TooltipBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given, it supplies layout params even with attachToRoot false; with
        // attachToRoot true, the new view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TooltipBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TooltipBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used here, so the inflated root stays detached and lacks parent layout
        // params.
        return ViewDataBinding.<TooltipBinding2>inflateInternal(inflater, R.layout.category_recommend_title_bar_type_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static TooltipBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TooltipBinding2>inflateInternal(inflater, R.layout.category_recommend_title_bar_type_layout, root, attachToRoot, component);
    }

    public static TooltipBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TooltipBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a subclass of this type.
        return (TooltipBinding2)ViewDataBinding.bind(component, view, R.layout.category_recommend_title_bar_type_layout);
    }
}
