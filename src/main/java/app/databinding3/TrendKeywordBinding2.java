/*
 * Base binding for a weekly trend keyword layout. It holds ten keyword rank sub-bindings, a title
 * text view and two deal item sub-bindings, plus four bindable inputs: a keyword list, a start
 * index, a view model and weekly trend data. The setters for those inputs are abstract, so a
 * concrete subclass stores them and drives the views, while this class only exposes getters over
 * the protected fields. Every static inflate and bind overload resolves through ViewDataBinding
 * with the same layout resource, and the shorter forms supply DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.network.api.data.wpick.TrendData;

import app.trend.KeywordDealItem;
import app.trend.TrendViewModel;

import java.util.ArrayList;

public abstract class TrendKeywordBinding2 extends ViewDataBinding {

    /**
     * The ten rank fields arrive in the constructor in the order 1, 10, then 2 to 9. Subclasses
     * must pass them in that order, not by number.
     */
    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword1;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword10;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword2;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword3;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword4;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword5;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword6;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword7;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword8;

    @NonNull
    public final KeywordRankBinding trendKeywordWeeklyKeyword9;

    @NonNull
    public final TextView trendKeywordWeeklyTitle;

    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem1;

    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem2;

    /**
     * Protected so subclass setters can assign them. The getters below return whatever was last
     * stored, and null until then.
     */
    @Bindable
    protected ArrayList<KeywordDealItem> mKeywords;

    @Bindable
    protected Integer mStartIndex;

    @Bindable
    protected TrendViewModel mViewModel;

    @Bindable
    protected TrendData.Trend mWeeklyData;

    protected TrendKeywordBinding2(Object _bindingComponent, View _root, KeywordRankBinding trendKeywordWeeklyKeyword1,
            KeywordRankBinding trendKeywordWeeklyKeyword10, KeywordRankBinding trendKeywordWeeklyKeyword2,
            KeywordRankBinding trendKeywordWeeklyKeyword3, KeywordRankBinding trendKeywordWeeklyKeyword4,
            KeywordRankBinding trendKeywordWeeklyKeyword5, KeywordRankBinding trendKeywordWeeklyKeyword6,
            KeywordRankBinding trendKeywordWeeklyKeyword7, KeywordRankBinding trendKeywordWeeklyKeyword8,
            KeywordRankBinding trendKeywordWeeklyKeyword9, TextView trendKeywordWeeklyTitle,
            TrendDealItemBinding wpickTrendKeywordItem1, TrendDealItemBinding wpickTrendKeywordItem2) {
        // The third argument reserves twelve slots for observed local fields in ViewDataBinding's
        // change tracking.
        super(_bindingComponent, _root, 12);
        this.trendKeywordWeeklyKeyword1 = trendKeywordWeeklyKeyword1;
        this.trendKeywordWeeklyKeyword10 = trendKeywordWeeklyKeyword10;
        this.trendKeywordWeeklyKeyword2 = trendKeywordWeeklyKeyword2;
        this.trendKeywordWeeklyKeyword3 = trendKeywordWeeklyKeyword3;
        this.trendKeywordWeeklyKeyword4 = trendKeywordWeeklyKeyword4;
        this.trendKeywordWeeklyKeyword5 = trendKeywordWeeklyKeyword5;
        this.trendKeywordWeeklyKeyword6 = trendKeywordWeeklyKeyword6;
        this.trendKeywordWeeklyKeyword7 = trendKeywordWeeklyKeyword7;
        this.trendKeywordWeeklyKeyword8 = trendKeywordWeeklyKeyword8;
        this.trendKeywordWeeklyKeyword9 = trendKeywordWeeklyKeyword9;
        this.trendKeywordWeeklyTitle = trendKeywordWeeklyTitle;
        this.wpickTrendKeywordItem1 = wpickTrendKeywordItem1;
        this.wpickTrendKeywordItem2 = wpickTrendKeywordItem2;
    }

    public abstract void setKeywords(@Nullable ArrayList<KeywordDealItem> keywords);

    @Nullable
    public ArrayList<KeywordDealItem> getKeywords() {
        return mKeywords;
    }

    public abstract void setStartIndex(@Nullable Integer startIndex);

    @Nullable
    public Integer getStartIndex() {
        return mStartIndex;
    }

    public abstract void setViewModel(@Nullable TrendViewModel viewModel);

    @Nullable
    public TrendViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setWeeklyData(@Nullable TrendData.Trend weeklyData);

    @Nullable
    public TrendData.Trend getWeeklyData() {
        return mWeeklyData;
    }

    @NonNull
    public static TrendKeywordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root, so root must then be
        // non-null. With false, root is only used for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendKeywordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns its binding. The type argument only
        // fixes the declared return type.
        return ViewDataBinding.<TrendKeywordBinding2>inflateInternal(inflater, R.layout.trend_keyword_layout_keyword, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrendKeywordBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendKeywordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Same as above but with no parent and no attaching, so the returned binding's root is
        // detached.
        return ViewDataBinding.<TrendKeywordBinding2>inflateInternal(inflater, R.layout.trend_keyword_layout_keyword, null, false, bindingComponent);
    }

    public static TrendKeywordBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrendKeywordBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this same layout, or the cast to this type fails.
        return (TrendKeywordBinding2)bind(bindingComponent, view, R.layout.trend_keyword_layout_keyword);
    }
}
