/*
 * Exposes the views of the review3_review_feed_item_view_for_viewpager layout and five bindable
 * variables: a click handler, a feed UI model, two Boolean flags and a review text string. The
 * layout includes a media pager with a tab indicator, a contents text, helpful, reply and option
 * areas, and progress overlays. Instances come from the static inflate or bind methods, which
 * route through the data binding base class. Concrete subclasses implement the setters and push
 * new values into the layout. Each getter returns its stored field unchanged, so it reads null
 * before the matching setter runs.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.category.main.NestedScrollableHost;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;
import com.renrito.review3.detail.common.LinkEnabledTextView;

public abstract class ReviewFeedItemBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView ivHelpfulCount;
    @NonNull
    public final AppCompatImageView ivHelpfulIcon;
    @NonNull
    public final ImageView ivSingoIcon;
    @NonNull
    public final LinkEnabledTextView tvContents;
    @NonNull
    public final AppCompatTextView tvReplyCount;
    @NonNull
    public final RelativeLayout vBaseView;
    @NonNull
    public final LinearLayoutCompat vCollapseContents;
    @NonNull
    public final LinearLayoutCompat vFeed;
    /**
     * The three progress overlays share one custom type but are kept as separate fields, so each
     * can be shown or hidden on its own.
     */
    @NonNull
    public final UnTouchableRelativeLayout vFeedFullProgressView;
    @NonNull
    public final RelativeLayout vFeedHead;
    /**
     * This is a nested binding for an included layout rather than a plain view, so its inner views
     * are reached through this object.
     */
    @NonNull
    public final ReviewFeedProfileBinding vFeedProfileView;
    @NonNull
    public final UnTouchableRelativeLayout vFeedWishProgressView;
    @NonNull
    public final ConstraintLayout vHelpful;
    @NonNull
    public final UnTouchableRelativeLayout vHelpfulProgressView;
    @NonNull
    public final TabLayout vIndicator;
    @NonNull
    public final ViewPager2 vMediaViewPager;
    @NonNull
    public final RelativeLayout vOptions;
    @NonNull
    public final NestedScrollableHost viewpagerRootView;

    /**
     * Each bindable variable is read by layout expressions and written only through the abstract
     * setters below. The Boolean fields are boxed, so they can hold null as well as true or false.
     */
    @Bindable
    protected Review3FeedListItemClickHandlerI clickHandler;

    @Bindable
    protected Review3FeedUiModel data;

    @Bindable
    protected Boolean isAbleProfileClick;

    @Bindable
    protected Boolean isExpandContents;

    @Bindable
    protected String reviewContent;

    protected ReviewFeedItemBinding3(Object _bindingComponent, View _root,
            AppCompatTextView ivHelpfulCount, AppCompatImageView ivHelpfulIcon,
            ImageView ivSingoIcon, LinkEnabledTextView tvContents, AppCompatTextView tvReplyCount,
            RelativeLayout vBaseView, LinearLayoutCompat vCollapseContents,
            LinearLayoutCompat vFeed, UnTouchableRelativeLayout vFeedFullProgressView,
            RelativeLayout vFeedHead, ReviewFeedProfileBinding vFeedProfileView,
            UnTouchableRelativeLayout vFeedWishProgressView, ConstraintLayout vHelpful,
            UnTouchableRelativeLayout vHelpfulProgressView, TabLayout vIndicator,
            ViewPager2 vMediaViewPager, RelativeLayout vOptions,
            NestedScrollableHost viewpagerRootView) {
        // Registers one observable local field with the base binding.
        super(_bindingComponent, _root, 1);
        this.ivHelpfulCount = ivHelpfulCount;
        this.ivHelpfulIcon = ivHelpfulIcon;
        this.ivSingoIcon = ivSingoIcon;
        this.tvContents = tvContents;
        this.tvReplyCount = tvReplyCount;
        this.vBaseView = vBaseView;
        this.vCollapseContents = vCollapseContents;
        this.vFeed = vFeed;
        this.vFeedFullProgressView = vFeedFullProgressView;
        this.vFeedHead = vFeedHead;
        this.vFeedProfileView = vFeedProfileView;
        this.vFeedWishProgressView = vFeedWishProgressView;
        this.vHelpful = vHelpful;
        this.vHelpfulProgressView = vHelpfulProgressView;
        this.vIndicator = vIndicator;
        this.vMediaViewPager = vMediaViewPager;
        this.vOptions = vOptions;
        this.viewpagerRootView = viewpagerRootView;
    }

    /**
     * Abstract; the subclass stores the handler and decides when the layout is rebound.
     */
    public abstract void setClickHandler(@Nullable Review3FeedListItemClickHandlerI clickHandler);

    @Nullable
    public Review3FeedListItemClickHandlerI getClickHandler() {
        return clickHandler;
    }

    /**
     * The UI model is the main source of item content; the annotation allows null.
     */
    public abstract void setData(@Nullable Review3FeedUiModel data);

    @Nullable
    public Review3FeedUiModel getData() {
        return data;
    }

    /**
     * The value is a boxed Boolean, so a caller reading it through the getter must check for null
     * before unboxing it.
     */
    public abstract void setIsAbleProfileClick(@Nullable Boolean isAbleProfileClick);

    @Nullable
    public Boolean getIsAbleProfileClick() {
        return isAbleProfileClick;
    }

    /**
     * As with the profile-click flag, null is a distinct state from false, and callers must check
     * for null before unboxing.
     */
    public abstract void setIsExpandContents(@Nullable Boolean isExpandContents);

    @Nullable
    public Boolean getIsExpandContents() {
        return isExpandContents;
    }

    /**
     * The review text is a variable separate from the data model, so it can be set without
     * replacing the model.
     */
    public abstract void setReviewContent(@Nullable String reviewContent);

    @Nullable
    public String getReviewContent() {
        return reviewContent;
    }

    @NonNull
    public static ReviewFeedItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the inflated view is not attached to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewFeedItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewFeedItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // Both component-taking inflate overloads end in inflateInternal with this item layout,
        // which returns the binding cast to this class.
        return ViewDataBinding.<ReviewFeedItemBinding3>inflateInternal(inflater, R.layout.review3_review_feed_item_view_for_viewpager, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ReviewFeedItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ReviewFeedItemBinding3>inflateInternal(inflater, R.layout.review3_review_feed_item_view_for_viewpager, null, false, component);
    }

    public static ReviewFeedItemBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewFeedItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this item layout.
        return (ReviewFeedItemBinding3)bind(component, view, R.layout.review3_review_feed_item_view_for_viewpager);
    }
}
