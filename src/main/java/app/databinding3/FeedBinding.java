/*
 * Declares the typed binding for the channel main screen layout and exposes its views as final
 * fields. These are the feed list inside a pull-to-refresh container, a collapsing app bar, a top
 * button, a status bar view, a title selector and two nested bindings for included layouts. Static
 * bind and inflate factories resolve the layout and cast the result, and a concrete subclass
 * implements the setters for the view model and click handler. Both bindable fields are protected
 * so that the subclass can assign them, and the getters here return them as they stand, null
 * before any assignment.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.review.channel.ChannelMainViewModel;
import app.review.channel.Review3ChannelMainFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;
import com.renrito.widget.TopButton;

public abstract class FeedBinding extends ViewDataBinding {
    @Bindable
    protected ChannelMainViewModel mViewModel;
    @Bindable
    protected Review3ChannelMainFragment.Review3ChannelClickHandler mClickHandler;
    @NonNull
    public final TopButton btTop;
    @NonNull
    public final HomeStatusBarView homeStatusBarView;
    @NonNull
    public final RecyclerView listFeeds;
    @NonNull
    public final GnbTitleSelector llGnbTitleSelector;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final CollapsingToolbarLayout tt;
    @NonNull
    public final AppBarLayout vCollapsing;
    /**
     * vProfile and vTopicStickyView are child bindings of included layouts, so their views are
     * reached through those bindings rather than as plain views.
     */
    @NonNull
    public final FollowerChannelBinding vProfile;
    @NonNull
    public final CategoryFeedsBinding vTopicStickyView;

    protected FeedBinding(Object obj, View view, TopButton btTop, HomeStatusBarView homeStatusBarView, RecyclerView recyclerView, GnbTitleSelector gnbTitleSelector, SwipeRefreshLayout swipeRefreshLayout, CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout, FollowerChannelBinding followerChannelBinding, CategoryFeedsBinding categoryFeedsBinding) {
        // The 2 tells ViewDataBinding how many observable fields the concrete binding tracks, so
        // that many listener slots are reserved.
        super(obj, view, 2);
        this.btTop = btTop;
        this.homeStatusBarView = homeStatusBarView;
        this.listFeeds = recyclerView;
        this.llGnbTitleSelector = gnbTitleSelector;
        this.pullToRefresh = swipeRefreshLayout;
        this.tt = collapsingToolbarLayout;
        this.vCollapsing = appBarLayout;
        this.vProfile = followerChannelBinding;
        this.vTopicStickyView = categoryFeedsBinding;
    }

    public static FeedBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which is null unless one has been installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FeedBinding) ViewDataBinding.bind(obj, view, R.layout.review3_channel_main);
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // attachToParent decides whether the inflated root is added to viewGroup now; when it is
        // false, viewGroup still supplies layout parameters.
        return (FeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_main, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root comes back unattached and with no parent layout
        // parameters applied.
        return (FeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_channel_main, null, false, obj);
    }

    @Nullable
    public Review3ChannelMainFragment.Review3ChannelClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public ChannelMainViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setClickHandler(@Nullable Review3ChannelMainFragment.Review3ChannelClickHandler review3ChannelClickHandler);

    public abstract void setViewModel(@Nullable ChannelMainViewModel channelMainViewModel);
}
