/*
 * Binds trend_keyword_weekly_item, a row for one ranked keyword. It keeps no view references, only
 * five bindable values: a change amount, a new flag, the keyword text, the rank and the trend view
 * model. Instances come from inflate, which builds the row from the layout, or from bind, which
 * wraps an existing row. The getters only return the protected fields; each abstract setter is
 * implemented by a concrete subclass that stores the value and applies it to the row.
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

import app.trend.TrendViewModel;

public abstract class KeywordRankBinding extends ViewDataBinding {

    @Bindable
    protected Integer mIncreased;

    @Bindable
    protected Boolean mIsNew;

    @Bindable
    protected String mKeyword;

    @Bindable
    protected Integer mRank;

    @Bindable
    protected TrendViewModel mViewModel;

    protected KeywordRankBinding(Object _bindingComponent, View _root) {
        // Passing 0 means no observable fields are tracked; apart from the root, the base class
        // keeps no view of this row.
        super(_bindingComponent, _root, 0);
    }

    /**
     * The Integer and Boolean values are boxed, so getIncreased, getIsNew and getRank can return
     * null, for example before their setters run, and must be checked before unboxing.
     */
    public abstract void setIncreased(@Nullable Integer increased);

    @Nullable
    public Integer getIncreased() {
        return mIncreased;
    }

    public abstract void setIsNew(@Nullable Boolean isNew);

    @Nullable
    public Boolean getIsNew() {
        return mIsNew;
    }

    public abstract void setKeyword(@Nullable String keyword);

    @Nullable
    public String getKeyword() {
        return mKeyword;
    }

    public abstract void setRank(@Nullable Integer rank);

    @Nullable
    public Integer getRank() {
        return mRank;
    }

    public abstract void setViewModel(@Nullable TrendViewModel viewModel);

    @Nullable
    public TrendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static KeywordRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeywordRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KeywordRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters, which a RecyclerView row
        // needs before the list adds it.
        return ViewDataBinding.<KeywordRankBinding>inflateInternal(inflater, R.layout.trend_keyword_weekly_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static KeywordRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<KeywordRankBinding>inflateInternal(inflater, R.layout.trend_keyword_weekly_item, null, false, component);
    }

    public static KeywordRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KeywordRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from trend_keyword_weekly_item.
        return (KeywordRankBinding)bind(component, view, R.layout.trend_keyword_weekly_item);
    }
}
