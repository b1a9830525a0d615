/*
 * Abstract data binding base for the cart tab layout, exposing a dot view and a title text. Every
 * bind and inflate overload funnels into ViewDataBinding.bind or inflateInternal with the cart tab
 * layout id. The overloads without a component pass the default component from DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public abstract class CartTabBinding extends ViewDataBinding {

    @NonNull
    public final View cartTabDot;

    @NonNull
    public final TextView cartTabTitle;

    protected CartTabBinding(Object obj, View view, View cartTabDot, TextView cartTabTitle) {
        // Zero observable local fields, so this binding registers no field listeners.
        super(obj, view, 0);
        this.cartTabDot = cartTabDot;
        this.cartTabTitle = cartTabTitle;
    }

    public static CartTabBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartTabBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast throws ClassCastException if the binding created for this view is of another
        // type.
        return (CartTabBinding) ViewDataBinding.bind(obj, view, R.layout.cart_tab);
    }

    @Deprecated
    @NonNull
    public static CartTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CartTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cart_tab, viewGroup, z, obj);
    }

    @NonNull
    public static CartTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false keep the inflated root detached.
        return (CartTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cart_tab, null, false, obj);
    }
}
