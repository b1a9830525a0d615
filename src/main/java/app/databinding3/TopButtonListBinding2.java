/*
 * Abstract data binding for the review channel home store layout, exposing a top button, a list,
 * the nested sticky list binding vSticky and a bindable view model. The static bind and inflate
 * overloads all route to ViewDataBinding with that layout id, using the default binding component
 * unless one is passed, and cast the result to this type; setViewModel is left to subclasses.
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

import com.renrito.widget.TopButton;

import review.myfeed.ReviewMyFeedViewModel;

public abstract class TopButtonListBinding2 extends ViewDataBinding {
    @NonNull
    public final TopButton btTop;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final StoreStickyListBinding vSticky;
    @Bindable
    protected ReviewMyFeedViewModel viewModel;

    protected TopButtonListBinding2(Object obj, View view, TopButton topButton, RecyclerView recyclerView, StoreStickyListBinding storeStickyListBinding) {
        // The last argument reserves one observable local field slot for change tracking.
        super(obj, view, 1);
        this.btTop = topButton;
        this.list = recyclerView;
        this.vSticky = storeStickyListBinding;
    }

    public static TopButtonListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopButtonListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ReviewMyFeedViewModel getViewModel() {
        // Returns the protected field as last assigned; it is null until something stores a view
        // model.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable ReviewMyFeedViewModel reviewMyFeedViewModel);

    @Deprecated
    public static TopButtonListBinding2 bind(@NonNull View view, @Nullable Object obj) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // TopButtonListBinding2.
        return (TopButtonListBinding2) ViewDataBinding.bind(obj, view, R.layout.review3_channel_home_store);
    }

    @Deprecated
    @NonNull
    public static TopButtonListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (TopButtonListBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_home_store, viewGroup, z, obj);
    }

    @NonNull
    public static TopButtonListBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopButtonListBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent with attach false: the view gets no container layout params and is not added
        // anywhere.
        return (TopButtonListBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_home_store, null, false, obj);
    }
}
