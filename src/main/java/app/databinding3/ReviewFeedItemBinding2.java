/*
 * Declares the typed view fields and bindable variables for a review feed item laid out for a
 * horizontal list, along with static factories. The setters are abstract, so the concrete subclass
 * that inflateInternal or bind creates decides how each variable is stored and pushed to the
 * views. The getters only read the protected fields those setters fill. The inflate and bind
 * overloads without a component pass the default data binding component to the deprecated
 * overloads, which take it as an Object.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;
import com.renrito.utils.ui.LineFeedCharTextView;

public abstract class ReviewFeedItemBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ivHelpfulCount;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelpfulIcon;

    @NonNull
    public final android.widget.ImageView ivSingoIcon;

    @NonNull
    public final RecyclerView listMedia;

    @NonNull
    public final com.renrito.utils.ui.LineFeedCharTextView tvContents;

    @Bindable
    protected Review3FeedListItemClickHandlerI mClickHandler;

    @Bindable
    protected Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler mExpandClickHandler;

    /**
     * These are boxed Boolean values, so an unset one reads as null rather than false, and a
     * caller that unboxes a getter's result must check for null first.
     */
    @Bindable
    protected Boolean mIsAbleProfileClick;

    @Bindable
    protected Boolean mIsExpandContents;

    @Bindable
    protected Boolean mIsSingleFeed;

    @Bindable
    protected Review3FeedUiModel mData;

    @NonNull
    public final LinearLayoutCompat vCollapseContents;

    @NonNull
    public final RelativeLayout vBaseView;

    @NonNull
    public final LinearLayoutCompat vFeed;

    @NonNull
    public final UnTouchableRelativeLayout vFeedFullProgressView;

    @NonNull
    public final RelativeLayout vFeedHead;

    /**
     * This field is a nested binding for an included layout rather than a view, and its views are
     * reached through its own fields.
     */
    @NonNull
    public final ReviewFeedProfileBinding vFeedProfileView;

    @NonNull
    public final UnTouchableRelativeLayout vFeedReplyProgressView;

    @NonNull
    public final UnTouchableRelativeLayout vFeedWishProgressView;

    @NonNull
    public final ConstraintLayout vHelpful;

    @NonNull
    public final UnTouchableRelativeLayout vHelpfulProgressView;

    @NonNull
    public final LinearLayoutCompat vListMedia;

    @NonNull
    public final RelativeLayout vOptions;

    @NonNull
    public final FrameLayout vReviewModify;

    @NonNull
    public final FrameLayout vTempReviewPopup;

    /**
     * The subclass passes every view in already found and cast; this constructor only stores them
     * in the final fields.
     */
    protected ReviewFeedItemBinding2(Object _bindingComponent, View _root
        , AppCompatTextView ivHelpfulCount
        , AppCompatImageView ivHelpfulIcon
        , ImageView ivSingoIcon
        , RecyclerView listMedia
        , LineFeedCharTextView tvContents
        , RelativeLayout vBaseView
        , LinearLayoutCompat vCollapseContents
        , LinearLayoutCompat vFeed
        , UnTouchableRelativeLayout vFeedFullProgressView
        , RelativeLayout vFeedHead, ReviewFeedProfileBinding vFeedProfileView
        , UnTouchableRelativeLayout vFeedReplyProgressView
        , UnTouchableRelativeLayout vFeedWishProgressView
        , ConstraintLayout vHelpful
        , UnTouchableRelativeLayout vHelpfulProgressView
        , LinearLayoutCompat vListMedia
        , RelativeLayout vOptions
        , FrameLayout vReviewModify
        , FrameLayout vTempReviewPopup) {
        // The count 1 sizes the base class's table of observed local fields, where TooltipBinding2
        // and WishBrandItemBinding pass 0.
        super(_bindingComponent, _root, 1);
        this.ivHelpfulCount = ivHelpfulCount;
        this.ivHelpfulIcon = ivHelpfulIcon;
        this.ivSingoIcon = ivSingoIcon;
        this.listMedia = listMedia;
        this.tvContents = tvContents;
        this.vBaseView = vBaseView;
        this.vCollapseContents = vCollapseContents;
        this.vFeed = vFeed;
        this.vFeedFullProgressView = vFeedFullProgressView;
        this.vFeedHead = vFeedHead;
        this.vFeedProfileView = vFeedProfileView;
        this.vFeedReplyProgressView = vFeedReplyProgressView;
        this.vFeedWishProgressView = vFeedWishProgressView;
        this.vHelpful = vHelpful;
        this.vHelpfulProgressView = vHelpfulProgressView;
        this.vListMedia = vListMedia;
        this.vOptions = vOptions;
        this.vReviewModify = vReviewModify;
        this.vTempReviewPopup = vTempReviewPopup;
    }

    public abstract void setClickHandler(@Nullable Review3FeedListItemClickHandlerI clickHandler);

    /**
     * Returns mClickHandler, which is null until a handler has been set.
     */
    @Nullable
    public Review3FeedListItemClickHandlerI getClickHandler() {
        return mClickHandler;
    }

    public abstract void setExpandClickHandler(@Nullable Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler expandClickHandler);

    @Nullable
    public Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler getExpandClickHandler() {
        return mExpandClickHandler;
    }

    public abstract void setIsAbleProfileClick(@Nullable Boolean isAbleProfileClick);

    @Nullable
    public Boolean getIsAbleProfileClick() {
        return mIsAbleProfileClick;
    }

    public abstract void setIsExpandContents(@Nullable Boolean isExpandContents);

    @Nullable
    public Boolean getIsExpandContents() {
        return mIsExpandContents;
    }

    public abstract void setIsSingleFeed(@Nullable Boolean isSingleFeed);

    @Nullable
    public Boolean getIsSingleFeed() {
        return mIsSingleFeed;
    }

    /**
     * getData returns mData, which may be null.
     */
    public abstract void setData(@Nullable Review3FeedUiModel data);

    @Nullable
    public Review3FeedUiModel getData() {
        return mData;
    }

    /**
     * The default component is null unless the app has installed one, and it is passed on
     * unchanged.
     */
    @NonNull
    public static ReviewFeedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewFeedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewFeedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no parent layout params until some
        // container adds it.
        return ViewDataBinding.<ReviewFeedItemBinding2>inflateInternal(inflater, R.layout.review3_review_feed_item_view_for_horizontal_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ReviewFeedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root, and the returned binding still
        // belongs to the inflated layout.
        return ViewDataBinding.<ReviewFeedItemBinding2>inflateInternal(inflater, R.layout.review3_review_feed_item_view_for_horizontal_list, root, attachToRoot, component);
    }

    public static ReviewFeedItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewFeedItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here decides which binding class ViewDataBinding.bind creates, and
        // the cast relies on it being a subclass of this type.
        return (ReviewFeedItemBinding2)ViewDataBinding.bind(component, view, R.layout.review3_review_feed_item_view_for_horizontal_list);
    }
}
