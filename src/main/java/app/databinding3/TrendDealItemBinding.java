/*
 * Declares the views of the wpick_trend_deal_layout item and five bindable variables: a Deal, its
 * index, a keyword flag, a keyword string and a TrendViewModel. The views are a ranking label, a
 * deal image in a frame, the deal name, discount, price and an info area. The static inflate and
 * bind methods create an instance through the data binding base class. A concrete subclass
 * implements the setters that feed these variables into the layout. Getters return the stored
 * fields unchanged, so each reads null before its setter has run.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.Deal;
import com.renrito.view.EllipsisTextView;
import app.trend.TrendViewModel;

public abstract class TrendDealItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView trendKeywordRanking;
    @NonNull
    public final ImageView wpickTrendDealImage;
    /**
     * The deal name has the custom EllipsisTextView type rather than a plain TextView, so callers
     * get that type without a cast.
     */
    @NonNull
    public final EllipsisTextView wpickTrendDealName;
    @NonNull
    public final TextView wpickTrendDiscount;
    @NonNull
    public final FrameLayout wpickTrendImageFramge;
    @NonNull
    public final LinearLayout wpickTrendInfoArea;
    @NonNull
    public final TextView wpickTrendPrice;

    /**
     * The bindable fields are protected so the subclass can assign them in its setters. The
     * Integer and Boolean fields are boxed, so unlike int or boolean they can be null.
     */
    @Bindable
    protected Deal mDeal;

    @Bindable
    protected Integer mDealIndex;

    @Bindable
    protected Boolean mIsKeyword;

    @Bindable
    protected String mKeyword;

    @Bindable
    protected TrendViewModel mViewModel;

    protected TrendDealItemBinding(Object _bindingComponent, View _root,
            TextView trendKeywordRanking, ImageView wpickTrendDealImage,
            EllipsisTextView wpickTrendDealName, TextView wpickTrendDiscount,
            FrameLayout wpickTrendImageFramge, LinearLayout wpickTrendInfoArea,
            TextView wpickTrendPrice) {
        // Registers zero observable local fields with the base binding.
        super(_bindingComponent, _root, 0);
        this.trendKeywordRanking = trendKeywordRanking;
        this.wpickTrendDealImage = wpickTrendDealImage;
        this.wpickTrendDealName = wpickTrendDealName;
        this.wpickTrendDiscount = wpickTrendDiscount;
        this.wpickTrendImageFramge = wpickTrendImageFramge;
        this.wpickTrendInfoArea = wpickTrendInfoArea;
        this.wpickTrendPrice = wpickTrendPrice;
    }

    public abstract void setDeal(@Nullable Deal deal);

    @Nullable
    public Deal getDeal() {
        return mDeal;
    }

    /**
     * Abstract; the index is boxed, so a caller reading it back must check for null before using
     * it as an int.
     */
    public abstract void setDealIndex(@Nullable Integer dealIndex);

    @Nullable
    public Integer getDealIndex() {
        return mDealIndex;
    }

    /**
     * Set independently of the keyword string; nothing in this class ties the two together.
     */
    public abstract void setIsKeyword(@Nullable Boolean isKeyword);

    @Nullable
    public Boolean getIsKeyword() {
        return mIsKeyword;
    }

    public abstract void setKeyword(@Nullable String keyword);

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Abstract like the other setters; null is accepted.
     */
    public abstract void setViewModel(@Nullable TrendViewModel viewModel);

    @Nullable
    public TrendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TrendDealItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendDealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrendDealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Both component-taking inflate overloads end in inflateInternal with this layout.
        return ViewDataBinding.<TrendDealItemBinding>inflateInternal(inflater, R.layout.wpick_trend_deal_layout, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static TrendDealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TrendDealItemBinding>inflateInternal(inflater, R.layout.wpick_trend_deal_layout, null, false, component);
    }

    public static TrendDealItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrendDealItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from wpick_trend_deal_layout.
        return (TrendDealItemBinding)bind(component, view, R.layout.wpick_trend_deal_layout);
    }
}
