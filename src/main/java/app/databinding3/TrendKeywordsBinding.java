/*
 * Declares the abstract binding for a layout that includes four TrendDealItemBinding rows and
 * exposes the three bindable values that feed them. Getters return the fields as last stored by a
 * subclass; the setters are abstract. The bind and inflate overloads all end in
 * ViewDataBinding.bind or inflateInternal with the normal trend keyword layout id, using
 * DataBindingUtil's default component when none is given.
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

import app.trend.KeywordDealItem;
import app.trend.TrendViewModel;

import com.renrito.R;

import java.util.ArrayList;

/**
 * Abstract binding for R.layout.trend_keyword_layout_normal with four included item bindings. The
 * concrete subclass implements the keyword, start index and view model setters.
 */
public abstract class TrendKeywordsBinding extends ViewDataBinding {

    /**
     * Included row bindings, one per keyword slot, owned by this binding and set once in the
     * constructor.
     */
    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem1;

    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem2;

    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem3;

    @NonNull
    public final TrendDealItemBinding wpickTrendKeywordItem4;

    @Bindable
    protected ArrayList<KeywordDealItem> mKeywords;

    @Bindable
    protected Integer mStartIndex;

    @Bindable
    protected TrendViewModel mViewModel;

    protected TrendKeywordsBinding(Object obj, View view, TrendDealItemBinding wpickTrendKeywordItem1, TrendDealItemBinding wpickTrendKeywordItem2, TrendDealItemBinding wpickTrendKeywordItem3, TrendDealItemBinding wpickTrendKeywordItem4) {
        // Four observable local field slots are reserved for listener registration by the concrete
        // subclass.
        super(obj, view, 4);
        this.wpickTrendKeywordItem1 = wpickTrendKeywordItem1;
        this.wpickTrendKeywordItem2 = wpickTrendKeywordItem2;
        this.wpickTrendKeywordItem3 = wpickTrendKeywordItem3;
        this.wpickTrendKeywordItem4 = wpickTrendKeywordItem4;
    }

    public static TrendKeywordsBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendKeywordsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ArrayList<KeywordDealItem> getKeywords() {
        // Returns the list as stored, without a copy, so changes by the caller show through.
        return this.mKeywords;
    }

    @Nullable
    public Integer getStartIndex() {
        return this.mStartIndex;
    }

    @Nullable
    public TrendViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setKeywords(@Nullable ArrayList<KeywordDealItem> arrayList);

    public abstract void setStartIndex(@Nullable Integer num);

    public abstract void setViewModel(@Nullable TrendViewModel trendViewModel);

    @Deprecated
    public static TrendKeywordsBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast throws ClassCastException if the binding created for this view is of another
        // type.
        return (TrendKeywordsBinding) ViewDataBinding.bind(obj, view, R.layout.trend_keyword_layout_normal);
    }

    @Deprecated
    @NonNull
    public static TrendKeywordsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The attach flag is passed on, so attaching to a null parent fails the same way the
        // inflater does.
        return (TrendKeywordsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trend_keyword_layout_normal, viewGroup, z, obj);
    }

    @NonNull
    public static TrendKeywordsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendKeywordsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false keep the inflated root detached from any view group.
        return (TrendKeywordsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trend_keyword_layout_normal, null, false, obj);
    }
}
