/*
 * Binds one review feed card. Setters store the click handler, data model, expand state and
 * profile-click flag. Each setter marks a bit in a dirty mask and requests a rebind, and
 * executeBindings later turns a snapshot of that mask into view updates. The data path reads a
 * Review3UserReview from the feed model and derives visibility, texts, icons and colors from it.
 * This includes a notice panel that replaces the feed body when the review is reported,
 * user-reported or banned. Seven ClickCallback objects send taps back through
 * _internalCallbackOnClick to the handler, and three included bindings (profile, star point, OG
 * tag) are fed, invalidated and executed along with this one.
 */
package app.databinding3;

import app.imageload.TextBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;

import com.google.android.material.tabs.TabLayout;
import com.renrito.category.main.NestedScrollableHost;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.channel.net.Review3Topic;
import com.renrito.review3.common.OgTagInfo;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.Review3UserReview;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;
import com.renrito.review3.detail.common.LinkEnabledTextView;

import java.util.List;

/**
 * Implements ClickCallbackListener so each ClickCallback can call back into this binding with its
 * source id. The variables it reads (clickHandler, data, isExpandContents, isAbleProfileClick) and
 * the named views are fields inherited from ReviewFeedItemBinding3.
 */
public final class ReviewFeedItemBindingImpl extends ReviewFeedItemBinding3 implements ClickCallback.ClickCallbackListener {
    /**
     * Describes the three included layouts, each placed inside a parent view slot; filled in by
     * the static block and consumed by mapBindings.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array, so mapBindings
     * can find those views by id.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Click callbacks carry source ids 1 to 7, and the number in a field name is not its source
     * id: for example, mCallback12 has id 1 and is wired to vOptions.
     */
    @Nullable
    private final ClickCallback mCallback12;
    @Nullable
    private final ClickCallback mCallback13;
    @Nullable
    private final ClickCallback mCallback14;
    @Nullable
    private final ClickCallback mCallback15;
    @Nullable
    private final ClickCallback mCallback16;
    @Nullable
    private final ClickCallback mCallback17;
    @Nullable
    private final ClickCallback mCallback18;
    /**
     * Shown only when the review is blind and isMine is true.
     */
    @NonNull
    private final CardView mboundView10;
    @NonNull
    private final LinearLayoutCompat mboundView11;
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final FrameLayout mboundView15;
    /**
     * Included OG tag binding from slot 35, nested in mboundView15; it receives the OG tag info
     * and the click handler.
     */
    @Nullable
    private final OgTagInfoBinding mboundView151;
    @NonNull
    private final LinearLayoutCompat mboundView16;
    @NonNull
    private final LinearLayoutCompat mboundView19;
    @NonNull
    private final CardView mboundView2;
    @NonNull
    private final LinearLayoutCompat mboundView21;
    @NonNull
    private final CardView mboundView22;
    @NonNull
    private final LinearLayoutCompat mboundView23;
    @NonNull
    private final AppCompatImageView mboundView24;
    @NonNull
    private final AppCompatTextView mboundView25;
    @NonNull
    private final LinearLayoutCompat mboundView26;
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final LinearLayoutCompat mboundView28;
    @NonNull
    private final AppCompatImageView mboundView29;
    @NonNull
    private final RelativeLayout mboundView30;
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final FrameLayout mboundView5;
    /**
     * Included star point binding from slot 34, nested in mboundView5; it receives the raw
     * satisfaction value.
     */
    @Nullable
    private final StarPointBinding mboundView51;
    @NonNull
    private final AppCompatTextView mboundView6;
    @NonNull
    private final AppCompatTextView mboundView7;
    @NonNull
    private final AppCompatTextView mboundView8;
    /**
     * Like mboundView5, 6, 7 and 22, shown only when isWmpReview is true.
     */
    @NonNull
    private final FrameLayout mboundView9;
    // dirty flag bits: 0x4 clickHandler, 0x8 isExpandContents, 0x10 data, 0x20 isAbleProfileClick, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    static {
        // 44 is the total number of binding slots: slots 33 to 35 hold the included layouts and 36
        // to 43 hold the id-mapped views.
        INCLUDES = new IncludedLayouts(44);
        // Each include is attached to the parent at slot 1, 5 or 15 and gets its own binding in
        // slot 33, 34 or 35.
        INCLUDES.setIncludes(1, new String[]{"review3_review_feed_profile_view"}, new int[]{33}, new int[]{R.layout.review3_review_feed_profile_view});
        INCLUDES.setIncludes(5, new String[]{"review3_feed_star_point_view"}, new int[]{34}, new int[]{R.layout.review3_feed_star_point_view});
        INCLUDES.setIncludes(15, new String[]{"review3_og_tag_view"}, new int[]{35}, new int[]{R.layout.review3_og_tag_view});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.v_base_view, 36);
        VIEW_ID_MAP.put(R.id.viewpager_root_view, 37);
        VIEW_ID_MAP.put(R.id.v_media_view_pager, 38);
        VIEW_ID_MAP.put(R.id.v_indicator, 39);
        VIEW_ID_MAP.put(R.id.v_helpful, 40);
        VIEW_ID_MAP.put(R.id.v_helpful_progress_view, 41);
        VIEW_ID_MAP.put(R.id.v_feed_wish_progress_view, 42);
        VIEW_ID_MAP.put(R.id.v_feed_full_progress_view, 43);
    }

    /**
     * Builds the 44-slot bindings array from the inflated root, then hands it to the private
     * constructor.
     */
    public ReviewFeedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Casts each slot to its view type, passing the named views up to ReviewFeedItemBinding3 and
     * keeping the rest as mboundView fields. The field suffix usually equals the slot index
     * (mboundView27 is bindings[27]); mboundView51 and mboundView151 are the include slots 34 and
     * 35.
     */
    private ReviewFeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatTextView) bindings[18],
                (AppCompatImageView) bindings[17],
                (ImageView) bindings[31],
                (LinkEnabledTextView) bindings[12],
                (AppCompatTextView) bindings[20],
                (RelativeLayout) bindings[36],
                (LinearLayoutCompat) bindings[13],
                (LinearLayoutCompat) bindings[4],
                (UnTouchableRelativeLayout) bindings[43],
                (RelativeLayout) bindings[1],
                (ReviewFeedProfileBinding) bindings[33],
                (UnTouchableRelativeLayout) bindings[42],
                (ConstraintLayout) bindings[40],
                (UnTouchableRelativeLayout) bindings[41],
                (TabLayout) bindings[39],
                (ViewPager2) bindings[38],
                (RelativeLayout) bindings[3],
                (NestedScrollableHost) bindings[37]);
        // Clearing the tags removes the binding tags that were read while mapping these views.
        ivHelpfulCount.setTag(null);
        ivHelpfulIcon.setTag(null);
        ivSingoIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView10 = (CardView) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (LinearLayoutCompat) bindings[11];
        mboundView11.setTag(null);
        mboundView14 = (AppCompatTextView) bindings[14];
        mboundView14.setTag(null);
        mboundView15 = (FrameLayout) bindings[15];
        mboundView15.setTag(null);
        mboundView151 = (OgTagInfoBinding) bindings[35];
        // Registers the OG tag binding as a contained child of this binding.
        setContainedBinding(mboundView151);
        mboundView16 = (LinearLayoutCompat) bindings[16];
        mboundView16.setTag(null);
        mboundView19 = (LinearLayoutCompat) bindings[19];
        mboundView19.setTag(null);
        mboundView2 = (CardView) bindings[2];
        mboundView2.setTag(null);
        mboundView21 = (LinearLayoutCompat) bindings[21];
        mboundView21.setTag(null);
        mboundView22 = (CardView) bindings[22];
        mboundView22.setTag(null);
        mboundView23 = (LinearLayoutCompat) bindings[23];
        mboundView23.setTag(null);
        mboundView24 = (AppCompatImageView) bindings[24];
        mboundView24.setTag(null);
        mboundView25 = (AppCompatTextView) bindings[25];
        mboundView25.setTag(null);
        mboundView26 = (LinearLayoutCompat) bindings[26];
        mboundView26.setTag(null);
        mboundView27 = (TextView) bindings[27];
        mboundView27.setTag(null);
        mboundView28 = (LinearLayoutCompat) bindings[28];
        mboundView28.setTag(null);
        mboundView29 = (AppCompatImageView) bindings[29];
        mboundView29.setTag(null);
        mboundView30 = (RelativeLayout) bindings[30];
        mboundView30.setTag(null);
        mboundView32 = (TextView) bindings[32];
        mboundView32.setTag(null);
        mboundView5 = (FrameLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView51 = (StarPointBinding) bindings[34];
        setContainedBinding(mboundView51);
        mboundView6 = (AppCompatTextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (AppCompatTextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (AppCompatTextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (FrameLayout) bindings[9];
        mboundView9.setTag(null);
        tvContents.setTag(null);
        tvReplyCount.setTag(null);
        vCollapseContents.setTag(null);
        vFeed.setTag(null);
        vFeedHead.setTag(null);
        // The profile include is registered as a child the same way; its binding comes through the
        // parent class as vFeedProfileView.
        setContainedBinding(vFeedProfileView);
        vOptions.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);

        // Source ids 1 to 7 are the case labels in _internalCallbackOnClick. The callbacks are
        // attached to views in executeBindings only on a full invalidation.
        this.mCallback12 = new ClickCallback(this, 1);
        this.mCallback17 = new ClickCallback(this, 6);
        this.mCallback18 = new ClickCallback(this, 7);
        this.mCallback15 = new ClickCallback(this, 4);
        this.mCallback16 = new ClickCallback(this, 5);
        this.mCallback13 = new ClickCallback(this, 2);
        this.mCallback14 = new ClickCallback(this, 3);

        // Replaces the -1 start value of the mask with 0x40, so the first pass runs every section,
        // and schedules that pass.
        invalidateAll();
    }

    /**
     * Dispatches a tap by source id, reading clickHandler and data at tap time, so a handler or
     * model set after wiring is still used. Nothing happens when clickHandler is null; a null data
     * model is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
        // z tracks whether the handler is non-null; each case clears it through its own null check
        // before calling the handler.
        boolean z = true;
        switch (sourceId) {
            case 1:
                Review3FeedListItemClickHandlerI handler = this.clickHandler;
                Review3FeedUiModel feedUiModel = this.data;
                if (handler == null) {
                    z = false;
                }
                if (z) {
                    handler.onClickFeedOptions(feedUiModel);
                    return;
                }
                return;
            // A tap on tvContents opens the detail only when isExpandContents unboxes to true.
            // Null counts as false, so a collapsed or unset card ignores the tap.
            case 2:
                Review3FeedListItemClickHandlerI handler2 = this.clickHandler;
                Review3FeedUiModel feedUiModel2 = this.data;
                boolean isEnable = ViewDataBinding.safeUnbox(this.isExpandContents);
                if (handler2 == null) {
                    z = false;
                }
                if (isEnable && z) {
                    handler2.onClickFeedDetail(feedUiModel2);
                    return;
                }
                return;
            // Ids 3 to 7 are helpful (mboundView16), reply (mboundView19), share (mboundView21),
            // deal (mboundView23) and wish (mboundView28), matching the listener wiring in
            // executeBindings.
            case 3:
                Review3FeedListItemClickHandlerI handler3 = this.clickHandler;
                Review3FeedUiModel feedUiModel3 = this.data;
                if (handler3 == null) {
                    z = false;
                }
                if (z) {
                    handler3.onClickFeedHelpful(feedUiModel3);
                    return;
                }
                return;
            case 4:
                Review3FeedListItemClickHandlerI handler4 = this.clickHandler;
                Review3FeedUiModel feedUiModel4 = this.data;
                if (handler4 == null) {
                    z = false;
                }
                if (z) {
                    handler4.onClickReply(feedUiModel4);
                    return;
                }
                return;
            case 5:
                Review3FeedListItemClickHandlerI handler5 = this.clickHandler;
                Review3FeedUiModel feedUiModel5 = this.data;
                if (handler5 == null) {
                    z = false;
                }
                if (z) {
                    handler5.onClickFeedShare(feedUiModel5);
                    return;
                }
                return;
            case 6:
                Review3FeedListItemClickHandlerI handler6 = this.clickHandler;
                Review3FeedUiModel feedUiModel6 = this.data;
                if (handler6 == null) {
                    z = false;
                }
                if (z) {
                    handler6.onClickFeedDeal(feedUiModel6);
                    return;
                }
                return;
            case 7:
                Review3FeedListItemClickHandlerI handler7 = this.clickHandler;
                Review3FeedUiModel feedUiModel7 = this.data;
                if (handler7 == null) {
                    z = false;
                }
                if (z) {
                    handler7.onClickFeedWish(feedUiModel7);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Runs only the sections whose bits are set: 0x48 for expansion, 0x50 for data-driven views,
     * 0x44 for handler forwarding, 0x40 for click listeners and 0x60 for the profile-click flag.
     * Bits above 0x40 are set during the pass as branch markers that decide which values the later
     * sections read.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask in one locked step means a setter running during the pass
        // marks a new bit for the next pass; that bit is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Review3FeedListItemClickHandlerI handler = this.clickHandler;
        Boolean isExpand = this.isExpandContents;
        Review3FeedUiModel feedUiModel = this.data;
        Boolean isAbleProfileClick = this.isAbleProfileClick;
        // 0x48 covers full invalidation or a new isExpandContents value.
        long expandFlags = dirtyFlags & 0x48L;
        boolean expanded;
        int maxLine;
        if (expandFlags != 0L) {
            expanded = ViewDataBinding.safeUnbox(isExpand);
            if (expandFlags != 0L) {
                dirtyFlags |= expanded ? 4096L : 2048L;
            }
            // Expanded allows 10000 lines and collapsed caps tvContents at 4; for example, a null
            // isExpandContents unboxes to false and yields 4.
            if (expanded) {
                maxLine = 10000;
            } else {
                maxLine = 4;
            }
        } else {
            expanded = false;
            maxLine = 0;
        }
        // 0x50 covers full invalidation or a new data model. Only then are review fields read, and
        // with a null model or null review every one of them falls back to null, false or 0.
        long dataFlags = dirtyFlags & 0x50L;
        boolean alwaysTrue = true;
        Review3UserReview userReview;
        boolean userReported;
        boolean reported;
        boolean blind;
        long replyCount;
        long helpfulCount;
        int satisfaction;
        boolean notUserReported;
        int optionNameMissing;
        Drawable helpfulIconDrawable;
        boolean hasReviewContent;
        String topicPrefix;
        String reviewDateMod;
        OgTagInfo ogTagMetaInfo;
        String optionName;
        List<Review3Topic> reviewTopics;
        boolean hasOgTag;
        String productName;
        String satisfactionText;
        Drawable wishIconDrawable;
        boolean wmpReview;
        if (dataFlags != 0L) {
            if (feedUiModel != null) {
                topicPrefix = feedUiModel.getTopicPrefix();
                userReview = feedUiModel.getData();
            } else {
                topicPrefix = null;
                userReview = null;
            }
            String reviewContent;
            boolean helpful;
            boolean wishlist;
            if (userReview != null) {
                userReported = userReview.isUserReported();
                reviewDateMod = userReview.getReviewDateMod();
                wmpReview = userReview.isWmpReview();
                reported = userReview.isReported();
                blind = userReview.isBlind();
                reviewContent = userReview.getReviewContent();
                ogTagMetaInfo = userReview.getOgTagMetaInfo();
                optionName = userReview.getOptionName();
                replyCount = userReview.getReplyCount();
                helpful = userReview.isHelpful();
                reviewTopics = userReview.getReviewTopics();
                productName = userReview.getProductName();
                helpfulCount = userReview.getHelpfulCount();
                satisfaction = userReview.getSatisfaction();
                wishlist = userReview.isWishlist();
            } else {
                replyCount = 0L;
                helpfulCount = 0L;
                userReported = false;
                reviewDateMod = null;
                wmpReview = false;
                reported = false;
                blind = false;
                reviewContent = null;
                ogTagMetaInfo = null;
                optionName = null;
                helpful = false;
                reviewTopics = null;
                productName = null;
                satisfaction = 0;
                wishlist = false;
            }
            // These high bits record which side of each condition was taken, so later sections
            // know what they need. For example, 0x80000000 marks a review not reported by the
            // user, which triggers the banned and mine reads below.
            if (dataFlags != 0L) {
                if (userReported) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (reported) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                if (reported) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                if (blind) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= helpful ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= wishlist ? 16777216L : 8388608L;
            }
            notUserReported = !userReported;
            // hasOgTag makes mboundView15 visible only when OG info exists.
            hasOgTag = ogTagMetaInfo != null;
            // optionNameMissing is 1 for a null option name and is used below to hide the option
            // row.
            if (optionName == null) {
                optionNameMissing = 1;
            } else {
                optionNameMissing = 0;
            }
            // The helpful and wish icons switch between two drawables each, chosen by the review's
            // helpful and wishlist flags.
            helpfulIconDrawable = AppCompatResources.getDrawable(ivHelpfulIcon.getContext(), helpful ? R.drawable.helpful_drawable_2 : R.drawable.helpful_drawable);
            // For example, satisfaction 4 becomes "4" for mboundView6, while the star point view
            // gets the raw int.
            satisfactionText = String.valueOf(satisfaction);
            if (wishlist) {
                wishIconDrawable = AppCompatResources.getDrawable(mboundView29.getContext(), R.drawable.wish_drawable_2);
            } else {
                wishIconDrawable = AppCompatResources.getDrawable(mboundView29.getContext(), R.drawable.wish_drawable);
            }
            // 0x20000000 marks a non-null option name, so the optionHidden check below tests its
            // length only in that case.
            if ((dirtyFlags & 0x50L) != 0L) {
                if (optionNameMissing != 0) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // Content counts as present only when it is non-null and non-empty, so an empty string
            // hides mboundView11 just as null does.
            hasReviewContent = (reviewContent != null ? reviewContent.length() : 0) > 0;
        } else {
            wishIconDrawable = null;
            hasReviewContent = false;
            hasOgTag = false;
            productName = null;
            helpfulIconDrawable = null;
            satisfactionText = null;
            topicPrefix = null;
            optionName = null;
            reviewTopics = null;
            notUserReported = false;
            userReview = null;
            userReported = false;
            reported = false;
            blind = false;
            replyCount = 0L;
            helpfulCount = 0L;
            satisfaction = 0;
            optionNameMissing = 0;
            reviewDateMod = null;
            wmpReview = false;
            ogTagMetaInfo = null;
        }
        // Hides the option row for an empty option name; the null case is added in the text-color
        // section. Trace: "" hides the row, null hides it through optionNameMissing, and a name
        // such as "Red" shows it.
        boolean optionHidden = (dirtyFlags & 0x20000000L) != 0L && (optionName != null ? optionName.length() : 0) == 0;
        boolean banned;
        boolean mine;
        // mine is read only for blind reviews (0x100000), and banned is read only for reviews the
        // user has not reported (0x80000000).
        if ((dirtyFlags & 0x80100000L) != 0L) {
            if (feedUiModel != null) {
                userReview = feedUiModel.getData();
            }
            if ((dirtyFlags & 0x100000L) != 0L && userReview != null) {
                mine = userReview.isMine();
            } else {
                mine = false;
            }
            // Banned chooses between 0x4000 and 0x2000; 0x2000 (not banned) later selects the
            // report_text_2 status string.
            long bannedFlags = dirtyFlags & 0x80000000L;
            if (bannedFlags != 0L) {
                if (userReview != null) {
                    banned = userReview.isBanned();
                } else {
                    banned = false;
                }
                if (bannedFlags != 0L) {
                    if (banned) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                banned = false;
            }
        } else {
            mine = false;
            banned = false;
        }
        // Here mine stays true only for a blind review that isMine. Then it selects contents_color
        // for tvContents and shows mboundView10; otherwise the color is contents_color_2.
        long textColorFlags = dirtyFlags & 0x50L;
        int contentsTextColor;
        if (textColorFlags != 0L) {
            if (!blind) {
                mine = false;
            }
            // Adds the null-name case to optionHidden.
            if (optionNameMissing != 0) {
                optionHidden = true;
            }
            if (textColorFlags != 0L) {
                dirtyFlags |= mine ? 256L : 128L;
            }
            contentsTextColor = ViewDataBinding.getColorFromResource(tvContents, mine ? R.color.contents_color : R.color.contents_color_2);
        } else {
            mine = false;
            optionHidden = false;
            contentsTextColor = 0;
        }
        // Runs for a review that is neither reported by the user nor banned, setting the status
        // string to report_text_2. reported is read again from the review to set its branch bits.
        long notBannedFlags = dirtyFlags & 0x2000L;
        String statusText;
        if (notBannedFlags != 0L) {
            if (userReview != null) {
                reported = userReview.isReported();
            }
            if (notBannedFlags != 0L) {
                if (reported) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                if (reported) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            statusText = mboundView32.getResources().getString(R.string.report_text_2);
        } else {
            statusText = null;
        }
        // anyReported is reported or userReported. It swaps the singo icon for empty_icon_drawable
        // and suppresses the thumbnail; for example, reported=false and userReported=true give the
        // empty icon and no image.
        long reportFlags = dirtyFlags & 0x50L;
        boolean anyReported;
        Drawable singoIconDrawable;
        if (reportFlags != 0L) {
            if (reported) {
                anyReported = true;
            } else {
                anyReported = userReported;
            }
            if (reportFlags != 0L) {
                if (anyReported) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x40000L | 0x4000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x20000L | 0x2000000L;
                }
            }
            singoIconDrawable = AppCompatResources.getDrawable(ivSingoIcon.getContext(), anyReported ? R.drawable.empty_icon_drawable : R.drawable.singo_drawable);
        } else {
            singoIconDrawable = null;
            anyReported = false;
        }
        // 0x20000 marks a review not reported in any way; banned is read again so such a review
        // still gets its banned state.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (userReview != null) {
                banned = userReview.isBanned();
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                if (banned) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // The thumbnail URI is read only when the review is not reported in any way.
        String thumbnailUri = (dirtyFlags & 0x2000000L) != 0L && userReview != null ? userReview.getThumbnailUri() : null;
        // statusText is cleared for a review the user reported, and a banned review replaces it
        // with report_text.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (banned) {
                statusText = mboundView32.getResources().getString(R.string.report_text);
            }
        } else {
            statusText = null;
        }
        long bindFlags = dirtyFlags & 0x50L;
        String thumbnailUrl;
        boolean showNotice;
        // The notice panel shows when the review is reported, user-reported or banned, and the
        // feed body vFeed is then hidden. For example, reported=false, userReported=false and
        // banned=true give showNotice true.
        if (bindFlags != 0L) {
            showNotice = !anyReported ? banned : alwaysTrue;
            thumbnailUrl = anyReported ? null : thumbnailUri;
        } else {
            showNotice = false;
            thumbnailUrl = null;
        }
        String noticeText;
        // Notice text priority: notice_text for a user-reported review, then report_text if
        // banned, else report_text_2.
        if (bindFlags != 0L) {
            noticeText = userReported ? mboundView32.getResources().getString(R.string.notice_text) : statusText;
        } else {
            noticeText = null;
        }
        if (bindFlags != 0L) {
            // Both counts go to setCommaLongText with the same arguments: 9999 and the "9999+"
            // text.
            TextBindingAdapters.setCommaLongText(ivHelpfulCount, helpfulCount, 9999L, "9999+");
            ImageViewBindingAdapter.setImageDrawable(ivHelpfulIcon, helpfulIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(ivSingoIcon, singoIconDrawable);
            ViewBindingAdapters.setVisibleIf(mboundView10, mine, null, null);
            ViewBindingAdapters.setVisibleIf(mboundView11, hasReviewContent, null, null);
            Review3BindingAdapter.setTopicTags(mboundView14, reviewTopics, topicPrefix);
            ViewBindingAdapters.setVisibleIf(mboundView15, hasOgTag, null, null);
            mboundView151.setOgTagInfo(ogTagMetaInfo);
            // The mboundView2 card shows only when the user has not reported the review.
            ViewBindingAdapters.setVisibleIf(mboundView2, notUserReported, null, null);
            // isWmpReview drives mboundView22, 5, 6, 7 and 9 alike, so a review without it hides
            // all five.
            ViewBindingAdapters.setVisibleIf(mboundView22, wmpReview, null, null);
            // thumbnailUrl is null for any reported review, so the loader gets no URL then.
            ImageBindingAdapters.loadUrlAsync(mboundView24, thumbnailUrl, null, false, false, false, 0);
            TextViewBindingAdapter.setText(mboundView25, productName);
            ViewBindingAdapters.setGoneIf(mboundView26, optionHidden);
            TextViewBindingAdapter.setText(mboundView27, optionName);
            ImageViewBindingAdapter.setImageDrawable(mboundView29, wishIconDrawable);
            ViewBindingAdapters.setVisibleIf(mboundView30, showNotice, null, null);
            TextViewBindingAdapter.setText(mboundView32, noticeText);
            ViewBindingAdapters.setVisibleIf(mboundView5, wmpReview, null, null);
            mboundView51.setStarPoint(satisfaction);
            TextViewBindingAdapter.setText(mboundView6, satisfactionText);
            ViewBindingAdapters.setVisibleIf(mboundView6, wmpReview, null, null);
            ViewBindingAdapters.setVisibleIf(mboundView7, wmpReview, null, null);
            TextViewBindingAdapter.setText(mboundView8, reviewDateMod);
            ViewBindingAdapters.setVisibleIf(mboundView9, wmpReview, null, null);
            tvContents.setTextColor(contentsTextColor);
            TextBindingAdapters.setCommaLongText(tvReplyCount, replyCount, 9999L, "9999+");
            ViewBindingAdapters.setGoneIf(vFeed, showNotice);
            // The profile binding gets the whole model on every data change.
            vFeedProfileView.setData(feedUiModel);
        }
        // A new handler or full invalidation (0x44) forwards the handler to the OG tag and profile
        // bindings, which keep their own references.
        if ((dirtyFlags & 0x44L) != 0L) {
            mboundView151.setClickHandler(handler);
            vFeedProfileView.setClickHandler(handler);
        }
        // Listeners are attached only on full invalidation. They still work after setClickHandler
        // because the callbacks read clickHandler at tap time.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(mboundView16, mCallback14);
            ViewBindingAdapters.setGlobalSingleClickListener(mboundView19, mCallback15);
            ViewBindingAdapters.setGlobalSingleClickListener(mboundView21, mCallback16);
            ViewBindingAdapters.setGlobalSingleClickListener(mboundView23, mCallback17);
            ViewBindingAdapters.setGlobalSingleClickListener(mboundView28, mCallback18);
            ViewBindingAdapters.setGlobalSingleClickListener(tvContents, mCallback13);
            ViewBindingAdapters.setGlobalSingleClickListener(vOptions, mCallback12);
        }
        // Applies the line cap and hides vCollapseContents once the text is expanded.
        if ((dirtyFlags & 0x48L) != 0L) {
            tvContents.setMaxLines(maxLine);
            ViewBindingAdapters.setGoneIf(vCollapseContents, expanded);
        }
        // 0x60 forwards the profile-click flag, null included, to the profile binding.
        if ((dirtyFlags & 0x60L) != 0L) {
            vFeedProfileView.setIsAbleProfileClick(isAbleProfileClick);
        }
        // The included bindings are executed on every pass, so values pushed to them above are
        // applied in the same frame.
        ViewDataBinding.executeBindingsOn(vFeedProfileView);
        ViewDataBinding.executeBindingsOn(mboundView51);
        ViewDataBinding.executeBindingsOn(mboundView151);
    }

    /**
     * Reports pending work if this binding has dirty bits or any of the three included bindings
     * does; the lock guards only this binding's own mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.vFeedProfileView.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView51.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView151.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the mask to 0x40 alone; every section's mask in executeBindings contains 0x40, so all
     * sections rerun. The included bindings are invalidated before the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        this.vFeedProfileView.invalidateAll();
        this.mboundView51.invalidateAll();
        this.mboundView151.invalidateAll();
        requestRebind();
    }

    /**
     * Handles change events only from local field slot 0, where the object is the profile binding.
     * It marks bit 1 for fieldId 0 and returns whether it did; any other slot or field returns
     * false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ReviewFeedProfileBinding profileBinding = (ReviewFeedProfileBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Each setter stores the value, marks its bit under the lock, notifies listeners with the
     * variable's id and schedules a rebind. For example, setClickHandler marks 0x4, which reruns
     * only the handler-forwarding section.
     */
    @Override
    public void setClickHandler(@Nullable Review3FeedListItemClickHandlerI handler) {
        this.clickHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * 0x10 reruns every data-driven view through the 0x50 sections.
     */
    @Override
    public void setData(@Nullable Review3FeedUiModel model) {
        this.data = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * 0x20 reruns only the profile-click forwarding.
     */
    @Override
    public void setIsAbleProfileClick(@Nullable Boolean flag) {
        this.isAbleProfileClick = flag;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * 0x8 reruns only the line cap and collapse control.
     */
    @Override
    public void setIsExpandContents(@Nullable Boolean isExpandContents) {
        this.isExpandContents = isExpandContents;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the three included bindings so they observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.vFeedProfileView.setLifecycleOwner(lifecycleOwner);
        this.mboundView51.setLifecycleOwner(lifecycleOwner);
        this.mboundView151.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only stores the value: it marks no dirty bit and requests no rebind, and executeBindings
     * takes review content from the data model instead.
     */
    @Override
    public void setReviewContent(@Nullable String reviewContent) {
        this.reviewContent = reviewContent;
    }

    /**
     * Routes a variable id to its setter and returns true; any other id returns false. A value of
     * the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (104 == variableId) {
            setReviewContent((String) variable);
            return true;
        } else if (16 == variableId) {
            setClickHandler((Review3FeedListItemClickHandlerI) variable);
            return true;
        } else if (48 == variableId) {
            setIsExpandContents((Boolean) variable);
            return true;
        } else if (21 == variableId) {
            setData((Review3FeedUiModel) variable);
            return true;
        } else if (42 != variableId) {
            return false;
        } else {
            setIsAbleProfileClick((Boolean) variable);
            return true;
        }
    }
}
