/*
 * Declares the view fields of a story detail layout together with the two variables it shows: a
 * StoryViewModel and a ReviewStoryItemFragment.EventHandler for clicks. The constructor receives
 * every view already resolved and keeps it in a public final field, so callers reach views
 * directly instead of looking them up by id. The static bind and inflate methods all end in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the review_story_item_fragment
 * layout. The forms without a component argument use DataBindingUtil's default component. Both
 * variable setters are abstract, so the concrete binding decides how new values reach the views.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.story.ReviewStoryItemFragment;
import com.renrito.review3.story.StoryViewModel;
import com.renrito.review3.story.ui.component.StoriesProgressView;
import com.renrito.review3.story.ui.component.ViewMoreTextView;

public abstract class StoryDetailBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a plain view, so the included layout's
     * own views are reached through it.
     */
    @NonNull
    public final StoryCheckBinding check;
    @NonNull
    public final ConstraintLayout clComment;
    @NonNull
    public final ConstraintLayout clHelpful;
    @NonNull
    public final ConstraintLayout clPreviewMore;
    @NonNull
    public final CardView cvDeal;
    @NonNull
    public final AppCompatImageView ivComment;
    @NonNull
    public final AppCompatImageView ivDealImage;
    @NonNull
    public final AppCompatImageView ivHelpful;
    @NonNull
    public final AppCompatImageView ivPreviewMore;
    @NonNull
    public final AppCompatImageView ivProfile;
    @NonNull
    public final AppCompatImageView ivWish;
    @NonNull
    public final LinearLayoutCompat llDealOption;
    @NonNull
    public final LinearLayoutCompat llWish;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final StoriesProgressView storiesProgressView;
    @NonNull
    public final ScrollView svMore;
    @NonNull
    public final AppCompatTextView tvCommentCount;
    @NonNull
    public final TextView tvDealDescription;
    @NonNull
    public final AppCompatTextView tvDealName;
    @NonNull
    public final AppCompatTextView tvHelpfulCount;
    @NonNull
    public final AppCompatTextView tvMore;
    @NonNull
    public final ViewMoreTextView tvReview;
    @NonNull
    public final AppCompatTextView tvTag;
    @NonNull
    public final UnTouchableRelativeLayout vFavorProgressView;
    @NonNull
    public final UnTouchableRelativeLayout vHelpfulProgressView;
    @NonNull
    public final View vViewMoreLayer;
    @NonNull
    public final ViewPager2 vpStory;
    /**
     * Set through setViewModel and returned by getViewModel; it stays null until a model is
     * assigned.
     */
    @Bindable
    protected StoryViewModel mViewModel;

    /**
     * Holds the fragment's click handler; getClickHandler returns null until setClickHandler has
     * stored one.
     */
    @Bindable
    protected ReviewStoryItemFragment.EventHandler mClickHandler;

    protected StoryDetailBinding(
        Object _bindingComponent,
        View _root,
        StoryCheckBinding check,
        ConstraintLayout clComment,
        ConstraintLayout clHelpful,
        ConstraintLayout clPreviewMore,
        CardView cvDeal,
        AppCompatImageView ivComment,
        AppCompatImageView ivDealImage,
        AppCompatImageView ivHelpful,
        AppCompatImageView ivPreviewMore,
        AppCompatImageView ivProfile,
        AppCompatImageView ivWish,
        LinearLayoutCompat llDealOption,
        LinearLayoutCompat llWish,
        ProgressBar progress,
        StoriesProgressView storiesProgressView,
        ScrollView svMore,
        AppCompatTextView tvCommentCount,
        TextView tvDealDescription,
        AppCompatTextView tvDealName,
        AppCompatTextView tvHelpfulCount,
        AppCompatTextView tvMore,
        ViewMoreTextView tvReview,
        AppCompatTextView tvTag,
        UnTouchableRelativeLayout vFavorProgressView,
        UnTouchableRelativeLayout vHelpfulProgressView,
        View vViewMoreLayer,
        ViewPager2 vpStory
    ) {
        // The 1 reserves one observable local field slot, so a change in a single watched
        // observable can mark this binding dirty.
        super(_bindingComponent, _root, 1);
        // Assignment only: the caller resolves each view, including the included check binding,
        // before construction.
        this.check = check;
        this.clComment = clComment;
        this.clHelpful = clHelpful;
        this.clPreviewMore = clPreviewMore;
        this.cvDeal = cvDeal;
        this.ivComment = ivComment;
        this.ivDealImage = ivDealImage;
        this.ivHelpful = ivHelpful;
        this.ivPreviewMore = ivPreviewMore;
        this.ivProfile = ivProfile;
        this.ivWish = ivWish;
        this.llDealOption = llDealOption;
        this.llWish = llWish;
        this.progress = progress;
        this.storiesProgressView = storiesProgressView;
        this.svMore = svMore;
        this.tvCommentCount = tvCommentCount;
        this.tvDealDescription = tvDealDescription;
        this.tvDealName = tvDealName;
        this.tvHelpfulCount = tvHelpfulCount;
        this.tvMore = tvMore;
        this.tvReview = tvReview;
        this.tvTag = tvTag;
        this.vFavorProgressView = vFavorProgressView;
        this.vHelpfulProgressView = vHelpfulProgressView;
        this.vViewMoreLayer = vViewMoreLayer;
        this.vpStory = vpStory;
    }

    /**
     * Same as bind(view, DataBindingUtil.getDefaultComponent()); the view must come from
     * review_story_item_fragment to pass the layout check in ViewDataBinding.bind.
     */
    public static StoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public StoryViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ReviewStoryItemFragment.EventHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Abstract, so storing mViewModel and scheduling any rebind are left to the concrete binding.
     */
    public abstract void setViewModel(@Nullable StoryViewModel viewModel);

    /**
     * Abstract for the same reason as setViewModel; the concrete binding stores mClickHandler and
     * decides what a change triggers.
     */
    public abstract void setClickHandler(@Nullable ReviewStoryItemFragment.EventHandler eventHandler);

    @NonNull
    @Deprecated
    public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, root supplies layout parameters but does
        // not receive the view as a child.
        return ViewDataBinding.<StoryDetailBinding>inflateInternal(inflater, R.layout.review_story_item_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes no parent, so the inflated view has
        // no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<StoryDetailBinding>inflateInternal(inflater, R.layout.review_story_item_fragment, null, false, component);
    }

    @Deprecated
    public static StoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library result to this type; the layout id ties the check to
        // review_story_item_fragment.
        return (StoryDetailBinding)bind(component, view, R.layout.review_story_item_fragment);
    }
}
