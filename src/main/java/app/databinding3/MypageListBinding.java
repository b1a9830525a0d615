/*
 * Abstract data-binding base for the mypage list layout; its constructor just stores the two
 * views. Every static factory ends in ViewDataBinding.bind or inflateInternal with the
 * category_main_mypage_layout id and casts the result. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.R;

/**
 * Holds rvMypage and tvLabel of R.layout.category_main_mypage_layout. It declares no variables, so it never
 * updates the views itself.
 */
public abstract class MypageListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvMypage;

    @NonNull
    public final TextView tvLabel;

    protected MypageListBinding(Object _bindingComponent, View _root, RecyclerView rvMypage, TextView tvLabel) {
        // Zero local fields, matching a layout with no observed values.
        super(_bindingComponent, _root, 0);
        this.rvMypage = rvMypage;
        this.tvLabel = tvLabel;
    }

    public static MypageListBinding bind(@NonNull View view) {
        // Delegates to the deprecated bind with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MypageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToParent. True adds the root to viewGroup; false uses viewGroup only for
        // layout params.
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MypageListBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of category_main_mypage_layout, because the layout id selects
        // the binding created for it.
        return (MypageListBinding) ViewDataBinding.bind(obj, view, R.layout.category_main_mypage_layout);
    }

    @Deprecated
    @NonNull
    public static MypageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MypageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.category_main_mypage_layout, viewGroup, z, obj);
    }

    @NonNull
    public static MypageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the two-argument deprecated overload, which passes no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MypageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // With a null parent and attach false, the root has no container layout params until it is
        // added to one.
        return (MypageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.category_main_mypage_layout, null, false, obj);
    }
}
