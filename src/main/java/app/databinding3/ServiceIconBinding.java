/*
 * Holds the icon animation view and the label of the category_main_service_menu_cell layout, with
 * no bindable variables, so it only serves as typed view access. Instances come from the static
 * bind and inflate overloads, which go through the data binding library and cast to this type.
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

import com.airbnb.lottie.LottieAnimationView;

public abstract class ServiceIconBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView ivServiceIcon;
    @NonNull
    public final TextView tvService;

    /**
     * 0 local observed fields matches the lack of bindable variables; both widgets are final.
     */
    protected ServiceIconBinding(Object obj, View view, LottieAnimationView lottieAnimationView, TextView textView) {
        super(obj, view, 0);
        this.ivServiceIcon = lottieAnimationView;
        this.tvService = textView;
    }

    @Deprecated
    public static ServiceIconBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only for views inflated from category_main_service_menu_cell.
        return (ServiceIconBinding) ViewDataBinding.bind(obj, view, R.layout.category_main_service_menu_cell);
    }

    @Deprecated
    @NonNull
    public static ServiceIconBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ServiceIconBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_main_service_menu_cell, viewGroup, z, obj);
    }

    @NonNull
    public static ServiceIconBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ServiceIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceIconBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attach: the caller is responsible for adding the returned root.
        return (ServiceIconBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_main_service_menu_cell, null, false, obj);
    }

    @NonNull
    public static ServiceIconBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses DataBindingUtil's default component, with a null parent and no attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
