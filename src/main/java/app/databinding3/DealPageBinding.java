/*
 * Carries a recommended-deals list, a page index and a deal click listener for the
 * np_category_recently_recomm_deals_item layout. Callers create it through bind or inflate, and
 * each of these ends in a deprecated overload that passes the layout id to ViewDataBinding.
 * DataBindingUtil's default component is used when the caller supplies none. Callers then set the
 * variables, and the getters return those values unchanged.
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

import com.renrito.R;

import app.category.viewholder.RecentlyRecommViewHolder;
import app.vo.RecommendTagDealList;

/**
 * Binding for np_category_recently_recomm_deals_item that exposes no views, only three variables. The setters are implemented
 * by a subclass.
 */
public abstract class DealPageBinding extends ViewDataBinding {
    @Bindable
    protected RecentlyRecommViewHolder.OnClickDealListener clickHandler;

    @Bindable
    protected RecommendTagDealList deals;

    /**
     * Boxed, so it stays null until a page is assigned; callers that unbox the getter's result
     * must check for null first.
     */
    @Bindable
    protected Integer pageIndex;

    /**
     * Registers 0 observed fields, so no change in an observable value schedules a rebind by
     * itself.
     */
    protected DealPageBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public static DealPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public RecentlyRecommViewHolder.OnClickDealListener getClickHandler() {
        return this.clickHandler;
    }

    @Nullable
    public RecommendTagDealList getDeals() {
        return this.deals;
    }

    @Nullable
    public Integer getPageIndex() {
        return this.pageIndex;
    }

    @Deprecated
    public static DealPageBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of an np_category_recently_recomm_deals_item layout for this cast to hold.
        return (DealPageBinding) ViewDataBinding.bind(obj, view, R.layout.np_category_recently_recomm_deals_item);
    }

    public abstract void setClickHandler(@Nullable RecentlyRecommViewHolder.OnClickDealListener onClickDealListener);

    public abstract void setDeals(@Nullable RecommendTagDealList recommendTagDealList);

    /**
     * Takes an Integer rather than an int, so null is accepted and reads back from getPageIndex as
     * an unset page.
     */
    public abstract void setPageIndex(@Nullable Integer num);

    @Deprecated
    @NonNull
    public static DealPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (DealPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_recently_recomm_deals_item, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static DealPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root comes back detached and without layout params from a
        // container.
        return (DealPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.np_category_recently_recomm_deals_item, null, false, obj);
    }
}
