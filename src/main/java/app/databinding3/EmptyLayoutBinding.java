/*
 * Abstract data binding for layout np_category_recently_recomm_filter_item that holds no view
 * fields and no variables. Every factory overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id, and the result is cast to this type. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    protected EmptyLayoutBinding(Object obj, View view) {
        // The 0 tells ViewDataBinding there are no observable fields to watch, so this binding
        // never gets field-change callbacks.
        super(obj, view, 0);
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and attachToParent false, the inflated root comes back detached and the
        // caller has to add it to a parent.
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_recently_recomm_filter_item, null, false, obj);
    }

    public static EmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (EmptyLayoutBinding) bind(obj, view, R.layout.np_category_recently_recomm_filter_item);
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_recently_recomm_filter_item, viewGroup, attachToParent, obj);
    }
}
