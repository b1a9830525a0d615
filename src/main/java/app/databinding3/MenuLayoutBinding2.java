/*
 * Gives typed access to the single RecyclerView in mypage_main_menu_layout. It has no bindable
 * values, so an instance only inflates the layout or wraps an existing one and hands back the
 * list, whose adapter the caller sets up. The one-argument inflate uses the default component with
 * no parent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvMenuLayout;

    protected MenuLayoutBinding2(Object _bindingComponent, View _root,
            RecyclerView rvMenuLayout) {
        // No observable fields are tracked (count 0), since nothing here is bound to data.
        super(_bindingComponent, _root, 0);
        this.rvMenuLayout = rvMenuLayout;
    }

    @NonNull
    public static MenuLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MenuLayoutBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MenuLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root view comes back detached, so the caller must add it to a parent.
        return ViewDataBinding.<MenuLayoutBinding2>inflateInternal(inflater, R.layout.mypage_main_menu_layout, null, false, component);
    }

    public static MenuLayoutBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from mypage_main_menu_layout.
        return (MenuLayoutBinding2)bind(component, view, R.layout.mypage_main_menu_layout);
    }
}
