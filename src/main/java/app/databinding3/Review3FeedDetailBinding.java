/*
 * Abstract binding for a feed detail screen that exposes its header binding, RecyclerView list,
 * header FrameLayout, loading overlay and reply binding as final fields. Two bindable variables, a
 * click handler and a view model, live in protected fields with abstract setters and plain
 * getters. The static inflate and bind overloads create instances from one layout resource and use
 * the default binding component when none is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.detail.Review3FeedDetailFragment;

import feature.feed.args.Review3FeedDetailViewModel;

public abstract class Review3FeedDetailBinding extends ViewDataBinding {
    /**
     * header and vReply are nested bindings for included layouts; the other three fields are plain
     * views.
     */
    @NonNull
    public final HeaderBarBinding header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout vHeader;
    @NonNull
    public final UnTouchableRelativeLayout vLoadingProgress;
    @NonNull
    public final Review3ReplyBinding vReply;

    @Bindable
    protected Review3FeedDetailFragment.ClickHandler mClickHandler;

    @Bindable
    protected Review3FeedDetailViewModel mViewModel;

    protected Review3FeedDetailBinding(Object _bindingComponent, View _root, HeaderBarBinding header, RecyclerView list, FrameLayout vHeader, UnTouchableRelativeLayout vLoadingProgress, Review3ReplyBinding vReply) {
        // Reserves four observable local-field slots for listeners that the subclass registers.
        super(_bindingComponent, _root, 4);
        this.header = header;
        this.list = list;
        this.vHeader = vHeader;
        this.vLoadingProgress = vLoadingProgress;
        this.vReply = vReply;
    }

    /**
     * Abstract; the concrete subclass decides which views react to a new handler or view model.
     */
    public abstract void setClickHandler(@Nullable Review3FeedDetailFragment.ClickHandler clickHandler);

    public abstract void setViewModel(@Nullable Review3FeedDetailViewModel viewModel);

    @Nullable
    public Review3FeedDetailFragment.ClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Review3FeedDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static Review3FeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return Review3FeedDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3FeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<Review3FeedDetailBinding>inflateInternal(inflater, R.layout.review3_feed_detail, root, attachToRoot, component);
    }

    @NonNull
    public static Review3FeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return Review3FeedDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3FeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches the result.
        return ViewDataBinding.<Review3FeedDetailBinding>inflateInternal(inflater, R.layout.review3_feed_detail, null, false, component);
    }

    public static Review3FeedDetailBinding bind(@NonNull View view) {
        return Review3FeedDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3FeedDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from the feed detail layout.
        return (Review3FeedDetailBinding)ViewDataBinding.<Review3FeedDetailBinding>bind(component, view, R.layout.review3_feed_detail);
    }
}
