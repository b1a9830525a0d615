/*
 * Abstract binding for the review3_write_purchased_link_view layout. It holds one Review3WriteVM
 * that subclasses set through setVm. The static bind and inflate overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout, and the result is cast
 * to this type.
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

import com.renrito.review3.write.Review3WriteVM;

public abstract class ReviewWriteBinding4 extends ViewDataBinding {
    @Nullable
    @Bindable
    protected Review3WriteVM vm;


    protected ReviewWriteBinding4(Object dataBindingComponent_currentReviewWrite, View view_currentReviewWrite) {
        // The third argument is the number of local field slots, so subclasses can register up to
        // three observables.
        super(dataBindingComponent_currentReviewWrite, view_currentReviewWrite, 3);
    }

    @Nullable
    public Review3WriteVM getVm() {
        return vm;
    }
    public abstract void setVm(@Nullable Review3WriteVM review3WriteVM);

    public static ReviewWriteBinding4 bind(@NonNull View view_currentReviewWrite) {
        return bind(view_currentReviewWrite, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewWriteBinding4 inflate(@NonNull LayoutInflater layoutInflater_currentReviewWrite, @Nullable ViewGroup view_currentReviewWrite,
                                              boolean isVisibleReviewWriteBox) {
        return inflate(layoutInflater_currentReviewWrite, view_currentReviewWrite, isVisibleReviewWriteBox, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewWriteBinding4 inflate(@NonNull LayoutInflater layoutInflater_currentReviewWrite) {
        return inflate(layoutInflater_currentReviewWrite, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReviewWriteBinding4 inflate(@NonNull LayoutInflater layoutInflater_currentReviewWrite, @Nullable ViewGroup view_currentReviewWrite,
                                              boolean isVisibleReviewWriteBox, @Nullable Object dataBindingComponent_currentReviewWrite) {
        return (ReviewWriteBinding4) ViewDataBinding.inflateInternal(layoutInflater_currentReviewWrite, R.layout.review3_write_purchased_link_view, view_currentReviewWrite, isVisibleReviewWriteBox, dataBindingComponent_currentReviewWrite);
    }

    @Deprecated
    @NonNull
    public static ReviewWriteBinding4 inflate(@NonNull LayoutInflater layoutInflater_currentReviewWrite, @Nullable Object dataBindingComponent_currentReviewWrite) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ReviewWriteBinding4) ViewDataBinding.inflateInternal(layoutInflater_currentReviewWrite, R.layout.review3_write_purchased_link_view, null, false, dataBindingComponent_currentReviewWrite);
    }

    @Deprecated
    public static ReviewWriteBinding4 bind(@NonNull View view_currentReviewWrite, @Nullable Object dataBindingComponent_currentReviewWrite) {
        // Resolves the binding for an existing view of this layout, and the result is cast to this
        // abstract type.
        return (ReviewWriteBinding4) ViewDataBinding.bind(dataBindingComponent_currentReviewWrite, view_currentReviewWrite, R.layout.review3_write_purchased_link_view);
    }
}
