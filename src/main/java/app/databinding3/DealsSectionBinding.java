/*
 * Exposes a deals RecyclerView and two text views from the mypage_main_recommend_view_layout
 * layout, together with a MyPageViewModel variable. Instances come from bind or inflate. Every
 * overload reaches a deprecated form that hands the layout id to ViewDataBinding, using
 * DataBindingUtil's default component when the caller passes none. The view fields are final and
 * are set once in the constructor, while the view model changes through setVm.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.R;

import app.mypage.unionweb.MyPageViewModel;

/**
 * Abstract binding for the mypage_main_recommend_view_layout layout. A subclass implements setVm and the bindings that
 * use vm.
 */
public abstract class DealsSectionBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDeals;

    @NonNull
    public final AppCompatTextView tvAd;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Returned by getVm exactly as stored; it stays null until setVm is called.
     */
    @Bindable
    protected MyPageViewModel mVm;

    /**
     * Passes 1 as the count of observed local fields, which reserves one slot for watching an
     * observable value, unlike the bindings here that pass 0.
     */
    protected DealsSectionBinding(Object obj, View view, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 1);
        this.rvDeals = recyclerView;
        this.tvAd = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    public static DealsSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealsSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MyPageViewModel getVm() {
        return this.mVm;
    }

    @Deprecated
    public static DealsSectionBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of a mypage_main_recommend_view_layout layout for this cast to hold.
        return (DealsSectionBinding) ViewDataBinding.bind(obj, view, R.layout.mypage_main_recommend_view_layout);
    }

    /**
     * Abstract, so whether setting the view model schedules a rebind depends on the subclass.
     */
    public abstract void setVm(@Nullable MyPageViewModel myPageViewModel);

    @Deprecated
    @NonNull
    public static DealsSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // When attachToParent is false the root is returned unattached, but a non-null viewGroup
        // still supplies its layout params.
        return (DealsSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_main_recommend_view_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static DealsSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealsSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DealsSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mypage_main_recommend_view_layout, null, false, obj);
    }
}
