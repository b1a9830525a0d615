/*
 * Binds one review feed item's model and flags to the views of its layout, and routes taps on
 * those views back to click handlers. Setters store a value, set a bit in a shared dirty mask and
 * request a rebind. executeBindings later takes and clears that mask under a lock, derives
 * visibility, text, drawables and colors from the review, and writes them into the views and the
 * four included child bindings. It then runs those children's own pending bindings. Click
 * listeners are attached once and read the current handler and model only when a tap arrives, so
 * changing the handler needs no reattachment.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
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
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import callback.ClickCallback;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.channel.net.Review3Topic;
import com.renrito.review3.common.OgTagInfo;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.Review3UserReview;
import com.renrito.review3.common.ui.feed.Review3FeedListItemForHorizontalMedialTypeVH;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;
import com.renrito.utils.ui.LineFeedCharTextView;

import java.util.List;

/**
 * Adds its own views to the view fields declared on ReviewFeedItemBinding2. It also acts as the
 * listener for all ten ClickCallback instances and tells them apart by the id each one was built
 * with.
 */
public final class Review3FeedItemBindingImpl extends ReviewFeedItemBinding2
        implements ClickCallback.ClickCallbackListener {

    /**
     * Tells mapBindings which layouts are included and where. Each entry names the parent slot,
     * the included layout's tag name, the slot the child binding lands in and the layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 54 is the size of the bindings array, and it covers every slot index used below, 0
        // through 53.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(54);
        // The view in slot 1 hosts the profile layout; its binding is stored in slot 41 and
        // becomes vFeedProfileView.
        sIncludes.setIncludes(1,
                new String[]{"review3_review_feed_profile_view"},
                new int[]{41},
                new int[]{R.layout.review3_review_feed_profile_view});
        // The view in slot 6 hosts the popup layout, whose binding lands in slot 42 and becomes
        // mboundView42.
        sIncludes.setIncludes(6,
                new String[]{"review3_review_feed_temporary_review_popup"},
                new int[]{42},
                new int[]{R.layout.review3_review_feed_temporary_review_popup});
        // The view in slot 10 hosts the star layout, bound in slot 43 as mboundView43.
        sIncludes.setIncludes(10,
                new String[]{"review3_feed_star_point_view"},
                new int[]{43},
                new int[]{R.layout.review3_feed_star_point_view});
        // The view in slot 19 hosts the og tag layout, bound in slot 44 as mboundView44.
        sIncludes.setIncludes(19,
                new String[]{"review3_og_tag_view"},
                new int[]{44},
                new int[]{R.layout.review3_og_tag_view});
        // Views located by resource id: each id maps to the slot the constructor reads. For
        // example, the media RecyclerView maps to 48 and the four progress views map to 50 through
        // 53.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_base_view, 45);
        sViewsWithIds.put(R.id.v_review_modify, 46);
        sViewsWithIds.put(R.id.v_list_media, 47);
        sViewsWithIds.put(R.id.list_media, 48);
        sViewsWithIds.put(R.id.v_helpful, 49);
        sViewsWithIds.put(R.id.v_helpful_progress_view, 50);
        sViewsWithIds.put(R.id.v_feed_reply_progress_view, 51);
        sViewsWithIds.put(R.id.v_feed_wish_progress_view, 52);
        sViewsWithIds.put(R.id.v_feed_full_progress_view, 53);
    }

    // views
    @NonNull
    private final FrameLayout mboundView10;
    /**
     * Binding of the included star layout; each data pass hands it the satisfaction score.
     */
    @Nullable
    private final StarPointBinding mboundView43;
    @NonNull
    private final AppCompatTextView mboundView11;
    @NonNull
    private final AppCompatTextView mboundView12;
    @NonNull
    private final AppCompatTextView mboundView13;
    @NonNull
    private final FrameLayout mboundView14;
    /**
     * Shown only for the current user's own review when that review is blind.
     */
    @NonNull
    private final CardView mboundView15;
    @NonNull
    private final LinearLayoutCompat mboundView16;
    @NonNull
    private final FrameLayout mboundView19;
    /**
     * Binding of the included og tag layout; it receives the review's og tag info and the click
     * handler.
     */
    @Nullable
    private final OgTagInfoBinding mboundView44;
    /**
     * Card shown only while the review is temporary.
     */
    @NonNull
    private final CardView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView20;
    @NonNull
    private final RelativeLayout mboundView21;
    @NonNull
    private final LinearLayoutCompat mboundView22;
    @NonNull
    private final LinearLayoutCompat mboundView25;
    @NonNull
    private final AppCompatTextView mboundView26;
    @NonNull
    private final LinearLayoutCompat mboundView27;
    @NonNull
    private final CardView mboundView28;
    @NonNull
    private final LinearLayoutCompat mboundView29;
    @NonNull
    private final LinearLayoutCompat mboundView3;
    @NonNull
    private final AppCompatImageView mboundView30;
    @NonNull
    private final AppCompatTextView mboundView31;
    @NonNull
    private final LinearLayoutCompat mboundView32;
    @NonNull
    private final TextView mboundView33;
    @NonNull
    private final CardView mboundView34;
    @NonNull
    private final LinearLayoutCompat mboundView35;
    @NonNull
    private final AppCompatImageView mboundView36;
    /**
     * Shown exactly when vFeed is gone: the review is reported, banned or reported by the user.
     */
    @NonNull
    private final RelativeLayout mboundView37;
    @NonNull
    private final TextView mboundView39;
    /**
     * Shown only for the current user's review when it is not temporary.
     */
    @NonNull
    private final CardView mboundView4;
    /**
     * Gone when the item is shown as a single feed.
     */
    @NonNull
    private final View mboundView40;
    @NonNull
    private final LinearLayoutCompat mboundView5;
    /**
     * Binding of the included popup layout; every full rebind passes it
     * setIsRightPoint(Boolean.TRUE).
     */
    @Nullable
    private final PopupTextBinding mboundView42;
    /**
     * Shown only when the review is neither temporary nor the current user's.
     */
    @NonNull
    private final CardView mcardLayout;
    /**
     * Bit mask of pending changes: 0x1 profile include changed, 0x2 click handler, 0x4 expand
     * state, 0x8 expand click handler, 0x10 data, 0x20 single-feed flag, 0x40 profile-click flag
     * and 0x80 full rebind. Starting at -1 sets every bit. Higher bits are only ever set on the
     * local copy inside executeBindings, where they record which branch each condition took.
     */
    private long mDirtyFlags = -1L;
    // OnClickListeners
    @Nullable
    private final ClickCallback mCallback7;
    /**
     * Each callback carries the id, 1 to 10, that _internalCallbackOnClick switches on. All are
     * created once in the constructor and attached to views only when the full-rebind bit is set.
     */
    @Nullable
    private final ClickCallback mCallback8;
    @Nullable
    private final ClickCallback mCallback1;
    @Nullable
    private final ClickCallback mCallback4;
    @Nullable
    private final ClickCallback mCallback6;
    @Nullable
    private final ClickCallback mCallback5;
    @Nullable
    private final ClickCallback mCallback2;
    @Nullable
    private final ClickCallback mCallback3;
    @Nullable
    private final ClickCallback mCallback9;
    @Nullable
    private final ClickCallback mCallback10;

    public Review3FeedItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // mapBindings walks the inflated root and fills a 54-slot array using the include and id
        // tables. The private constructor then reads its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private Review3FeedItemBindingImpl(DataBindingComponent bindingComponent,
                                       @NonNull View root,
                                       Object[] bindings) {
        // The superclass receives nineteen slots as typed views, including the profile binding in
        // slot 41 and the media list in slot 48. A slot holding a different view type would fail
        // here with a ClassCastException.
        super(bindingComponent, root
                , (AppCompatTextView) bindings[24]
                , (AppCompatImageView) bindings[23]
                , (ImageView) bindings[38]
                , (RecyclerView) bindings[48]
                , (LineFeedCharTextView) bindings[17]
                , (RelativeLayout) bindings[45]
                , (LinearLayoutCompat) bindings[18]
                , (LinearLayoutCompat) bindings[9]
                , (UnTouchableRelativeLayout) bindings[53]
                , (RelativeLayout) bindings[1]
                , (ReviewFeedProfileBinding) bindings[41]
                , (UnTouchableRelativeLayout) bindings[51]
                , (UnTouchableRelativeLayout) bindings[52]
                , (ConstraintLayout) bindings[49]
                , (UnTouchableRelativeLayout) bindings[50]
                , (LinearLayoutCompat) bindings[47]
                , (RelativeLayout) bindings[8]
                , (FrameLayout) bindings[46]
                , (FrameLayout) bindings[6]
        );
        // Each bound view's tag is reset to null once its slot has been read.
        this.ivHelpfulCount.setTag(null);
        this.ivHelpfulIcon.setTag(null);
        this.ivSingoIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        // Included layouts are registered as contained bindings instead of having tags cleared, so
        // each child knows this binding as its parent.
        this.mboundView43 = (StarPointBinding) bindings[43];
        setContainedBinding(this.mboundView43);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CardView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayoutCompat) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView44 = (OgTagInfoBinding) bindings[44];
        setContainedBinding(this.mboundView44);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayoutCompat) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (LinearLayoutCompat) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (AppCompatTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayoutCompat) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (CardView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (LinearLayoutCompat) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (AppCompatImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (AppCompatTextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (LinearLayoutCompat) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (CardView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (LinearLayoutCompat) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (RelativeLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView42 = (PopupTextBinding) bindings[42];
        setContainedBinding(this.mboundView42);
        this.mcardLayout = (CardView) bindings[7];
        this.mcardLayout.setTag(null);
        this.tvContents.setTag(null);
        this.vCollapseContents.setTag(null);
        this.vFeed.setTag(null);
        this.vFeedHead.setTag(null);
        // The profile include from slot 41 is registered the same way as the other three includes.
        setContainedBinding(this.vFeedProfileView);
        this.vOptions.setTag(null);
        this.vTempReviewPopup.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallback(this, 7);
        mCallback8 = new ClickCallback(this, 8);
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback6 = new ClickCallback(this, 6);
        mCallback5 = new ClickCallback(this, 5);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback9 = new ClickCallback(this, 9);
        mCallback10 = new ClickCallback(this, 10);
        // Runs last, after every callback exists, so the first executeBindings can attach all
        // listeners and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against setters running on other threads.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        vFeedProfileView.invalidateAll();
        mboundView42.invalidateAll();
        mboundView43.invalidateAll();
        mboundView44.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vFeedProfileView.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        if (mboundView44.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setClickHandler((Review3FeedListItemClickHandlerI) variable);
        }
        else if (48 == variableId) {
            setIsExpandContents((Boolean) variable);
        }
        else if (32 == variableId) {
            setExpandClickHandler((Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler) variable);
        }
        else if (21 == variableId) {
            setData((Review3FeedUiModel) variable);
        }
        else if (66 == variableId) {
            setIsSingleFeed((Boolean) variable);
        }
        else if (42 == variableId) {
            setIsAbleProfileClick((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable Review3FeedListItemClickHandlerI ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsExpandContents(@Nullable Boolean IsExpandContents) {
        this.mIsExpandContents = IsExpandContents;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setExpandClickHandler(@Nullable Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler ExpandClickHandler) {
        this.mExpandClickHandler = ExpandClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable Review3FeedUiModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsSingleFeed(@Nullable Boolean IsSingleFeed) {
        this.mIsSingleFeed = IsSingleFeed;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsAbleProfileClick(@Nullable Boolean IsAbleProfileClick) {
        this.mIsAbleProfileClick = IsAbleProfileClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVFeedProfileView((ReviewFeedProfileBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the library's id for all properties at once. Only that id sets bit 0x1 and
     * returns true; a change to a single property returns false.
     */
    private boolean onChangeVFeedProfileView(ReviewFeedProfileBinding VFeedProfileView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vFeedProfileView.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
        mboundView44.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setter that runs during binding
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one consistent snapshot.
        Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
        Boolean isExpandContents = mIsExpandContents;
        Review3FeedUiModel data = mData;
        Boolean isSingleFeed = mIsSingleFeed;
        Boolean isAbleProfileClick = mIsAbleProfileClick;
        boolean isExpandContentsBoolean;
        int maxLines;
        // 0x84 means the expand state changed or a full rebind is pending. safeUnbox turns null
        // into false, so a null flag behaves as collapsed: null gives maxLines 4 and TRUE gives
        // 10000.
        if ((dirtyFlags & 0x84L) != 0) {
            isExpandContentsBoolean = ViewDataBinding.safeUnbox(isExpandContents);
            if ((dirtyFlags & 0x84L) != 0) {
                if (isExpandContentsBoolean) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // collapsed contents show at most four lines
            maxLines = isExpandContentsBoolean ? 10000 : 4;
        }
        else {
            // These defaults are never written to views, because the 0x84 block at the end is
            // skipped too.
            isExpandContentsBoolean = false;
            maxLines = 0;
        }
        Review3UserReview dataData;
        boolean reported;
        boolean blind;
        long replyCount;
        long helpfulCount;
        int satisfaction;
        boolean hasOgTagInfo;
        boolean optionNameNull;
        Drawable helpfulDrawable;
        boolean notTemporary;
        boolean hasReviewContent;
        String topicPrefix;
        String reviewDateMod;
        OgTagInfo ogTagMetaInfo;
        List<Review3Topic> reviewTopics;
        String helpfulCountText;
        boolean temporary;
        String productName;
        String satisfactionText;
        Drawable wishDrawable;
        String optionName;
        boolean wmpReview;
        // Review data stage, run when data (0x10) changed or on a full rebind. A null model, or a
        // model whose getData() returns null, leaves every value at its default: counts 0, flags
        // false and texts null.
        if ((dirtyFlags & 0x90L) != 0) {
            if (data != null) {
                topicPrefix = data.getTopicPrefix();
                dataData = data.getData();
            }
            else {
                topicPrefix = null;
                dataData = null;
            }
            String reviewContent;
            boolean helpful;
            boolean wishlist;
            if (dataData != null) {
                reviewDateMod = dataData.getReviewDateMod();
                wmpReview = dataData.isWmpReview();
                reported = dataData.isReported();
                blind = dataData.isBlind();
                reviewContent = dataData.getReviewContent();
                ogTagMetaInfo = dataData.getOgTagMetaInfo();
                optionName = dataData.getOptionName();
                replyCount = dataData.getReplyCount();
                helpful = dataData.isHelpful();
                reviewTopics = dataData.getReviewTopics();
                temporary = dataData.isTemporary();
                productName = dataData.getProductName();
                helpfulCount = dataData.getHelpfulCount();
                satisfaction = dataData.getSatisfaction();
                wishlist = dataData.isWishlist();
            }
            else {
                replyCount = 0L;
                helpfulCount = 0L;
                reviewDateMod = null;
                wmpReview = false;
                reported = false;
                blind = false;
                reviewContent = null;
                ogTagMetaInfo = null;
                optionName = null;
                helpful = false;
                reviewTopics = null;
                temporary = false;
                productName = null;
                satisfaction = 0;
                wishlist = false;
            }
            // A review that is not reported sets 0x1000000 and 0x100000000, which later allow
            // reading isUserReported and isBanned. A reported review skips both reads.
            if ((dirtyFlags & 0x90L) != 0) {
                if (reported) {
                    dirtyFlags |= 0x2000000L | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L | 0x100000000L;
                }
            }
            // 0x800000 marks a blind review, one of the cases below in which isMine is needed.
            if ((dirtyFlags & 0x90L) != 0) {
                if (blind) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (helpful) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (wishlist) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            hasOgTagInfo = ogTagMetaInfo != null;
            optionNameNull = optionName == null;
            // Each drawable is resolved with the context of the view that shows it; a helpful
            // review gets helpful_drawable_2.
            helpfulDrawable = AppCompatResources.getDrawable(this.ivHelpfulIcon.getContext(), helpful ? R.drawable.helpful_drawable_2 : R.drawable.helpful_drawable);
            notTemporary = !temporary;
            // This raw count text is written first and then passed again with a limit in the view
            // block.
            helpfulCountText = String.valueOf(helpfulCount);
            satisfactionText = String.valueOf(satisfaction);
            if (wishlist) {
                wishDrawable = AppCompatResources.getDrawable(this.mboundView36.getContext(), R.drawable.wish_drawable_2);
            }
            else {
                wishDrawable = AppCompatResources.getDrawable(this.mboundView36.getContext(), R.drawable.wish_drawable);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (hasOgTagInfo) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // A non-null option name sets 0x4000000000 so that its length is checked later. A null
            // one is treated as empty further down.
            if ((dirtyFlags & 0x90L) != 0) {
                if (optionNameNull) {
                    dirtyFlags |= 0x8000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            // A non-temporary review sets 0x2000 and 0x200000, and either bit lets isMine be read.
            // 0x200000 also enables the notMine value.
            if ((dirtyFlags & 0x90L) != 0) {
                if (notTemporary) {
                    dirtyFlags |= 0x2000L | 0x200000L;
                }
                else {
                    dirtyFlags |= 0x1000L | 0x100000L;
                }
            }
            // Null and an empty string both give false; for example, "ok" has length 2 and gives
            // true.
            hasReviewContent = (reviewContent != null ? reviewContent.length() : 0) > 0;
        }
        else {
            // Without bit 0x10 none of these values are written, because the view block uses the
            // same mask.
            productName = null;
            wishDrawable = null;
            hasReviewContent = false;
            reviewTopics = null;
            satisfactionText = null;
            helpfulCountText = null;
            helpfulDrawable = null;
            notTemporary = false;
            temporary = false;
            topicPrefix = null;
            ogTagMetaInfo = null;
            optionName = null;
            hasOgTagInfo = false;
            dataData = null;
            reported = false;
            blind = false;
            replyCount = 0L;
            helpfulCount = 0L;
            satisfaction = 0;
            optionNameNull = false;
            reviewDateMod = null;
            wmpReview = false;
        }
        boolean isSingleFeedBoolean;
        // 0xa0 means the single-feed flag changed or a full rebind is pending. A null flag counts
        // as false.
        if ((dirtyFlags & 0xa0L) != 0) {
            isSingleFeedBoolean = ViewDataBinding.safeUnbox(isSingleFeed);
        }
        else {
            isSingleFeedBoolean = false;
        }
        boolean userReported;
        // Read only for a review that is not reported. For a reported review anyReported is
        // already true, so this value would change nothing.
        if ((dirtyFlags & 0x1000000L) != 0 && dataData != null) {
            userReported = dataData.isUserReported();
        }
        else {
            userReported = false;
        }
        boolean notMine;
        boolean mine;
        // isMine is read when the review is non-temporary (0x2000 or 0x200000) or blind
        // (0x800000). notMine is its negation in the non-temporary case and false otherwise.
        if ((dirtyFlags & 0xa02000L) != 0) {
            if (dataData != null) {
                mine = dataData.isMine();
            }
            else {
                mine = false;
            }
            notMine = (dirtyFlags & 0x200000L) != 0 ? !mine : false;
        }
        else {
            notMine = false;
            mine = false;
        }
        // The length is checked only for a non-null option name: an empty string gives true and
        // "Red" gives false.
        boolean optionNameEmpty = (dirtyFlags & 0x4000000000L) != 0 && (optionName != null ? optionName.length() : 0) == 0;
        String ogTagUri;
        boolean hasOgTagUri;
        // When og tag info is present, its URI is taken. hasOgTagUri is true for any non-null URI,
        // including an empty one.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (ogTagMetaInfo != null) {
                ogTagUri = ogTagMetaInfo.getUri();
            }
            else {
                ogTagUri = null;
            }
            hasOgTagUri = ogTagUri != null;
        }
        else {
            ogTagUri = null;
            hasOgTagUri = false;
        }
        boolean banned;
        // isBanned is read only for a review that is not reported, because a reported one is
        // forced to banned below.
        if ((dirtyFlags & 0x100000000L) != 0 && dataData != null) {
            banned = dataData.isBanned();
        }
        else {
            banned = false;
        }
        boolean showMineActions;
        String reportText;
        Drawable singoDrawable;
        boolean anyReported;
        int contentsColor;
        // Combines the fetched flags. Worked case: a review that is not temporary, is the user's
        // own and is not blind gives showMineActions true and notMine false, and mine turns false.
        // So mboundView4 shows, while mcardLayout and mboundView15 hide.
        if ((dirtyFlags & 0x90L) != 0) {
            showMineActions = notTemporary ? mine : false;
            if (!notTemporary) {
                notMine = false;
            }
            // from here on "mine" means a blinded review of the current user
            if (!blind) {
                mine = false;
            }
            // anyReported is reported OR user-reported; for example, reported false with
            // isUserReported true gives true.
            if (reported) {
                anyReported = true;
            }
            else {
                anyReported = userReported;
            }
            if (!hasOgTagInfo) {
                hasOgTagUri = false;
            }
            // Reported forces banned, so hideFeed below is true for every reported review.
            if (reported) {
                banned = true;
            }
            // A null option name counts as empty, so it hides mboundView32 just as an empty one
            // does.
            if (optionNameNull) {
                optionNameEmpty = true;
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (mine) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // anyReported false sets 0x4000000, which permits loading the thumbnail URI further
            // down.
            if ((dirtyFlags & 0x90L) != 0) {
                if (anyReported) {
                    dirtyFlags |= 0x800L | 0x80000L | 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x40000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (hasOgTagUri) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Not banned sets 0x1000000000, which loads isUserReported for hideFeed.
            if ((dirtyFlags & 0x90L) != 0) {
                if (banned) {
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            // The text color follows the narrowed mine: contents_color for the user's own blind
            // review and contents_color_2 for every other review.
            contentsColor = ViewDataBinding.getColorFromResource(this.tvContents, mine ? R.color.contents_color : R.color.contents_color_2);
            // Reported reviews get empty_icon_drawable and report_text_2 in place of
            // singo_drawable and report_text.
            if (anyReported) {
                singoDrawable = AppCompatResources.getDrawable(this.ivSingoIcon.getContext(), R.drawable.empty_icon_drawable);
            }
            else {
                singoDrawable = AppCompatResources.getDrawable(this.ivSingoIcon.getContext(), R.drawable.singo_drawable);
            }
            if (anyReported) {
                reportText = this.mboundView39.getResources().getString(R.string.report_text_2);
            }
            else {
                reportText = this.mboundView39.getResources().getString(R.string.report_text);
            }
        }
        else {
            // Defaults for a pass without bit 0x10; the view block that would use them is skipped
            // as well.
            singoDrawable = null;
            mine = false;
            optionNameEmpty = false;
            anyReported = false;
            contentsColor = 0;
            notMine = false;
            hasOgTagUri = false;
            banned = false;
            reportText = null;
            showMineActions = false;
        }
        // Loads isUserReported whenever the review is not banned, since hideFeed then depends on
        // that flag alone.
        if ((dirtyFlags & 0x1000000000L) != 0 && dataData != null) {
            userReported = dataData.isUserReported();
        }
        boolean ogTagUriNotEmpty;
        // 0x8000 is set only when hasOgTagUri is true. The URI is fetched again and must have a
        // length above zero, so an empty URI keeps the og tag view hidden.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (ogTagMetaInfo != null) {
                ogTagUri = ogTagMetaInfo.getUri();
            }
            if ((ogTagUri != null ? ogTagUri.length() : 0) > 0) {
                ogTagUriNotEmpty = true;
            }
            else {
                ogTagUriNotEmpty = false;
            }
        }
        else {
            ogTagUriNotEmpty = false;
        }
        // The thumbnail URI is fetched only when nothing is reported; otherwise it stays null.
        String thumbnailUri = (dirtyFlags & 0x4000000L) != 0 && dataData != null ? dataData.getThumbnailUri() : null;
        boolean showOgTag;
        String productThumbnailUri;
        boolean hideFeed;
        if ((dirtyFlags & 0x90L) != 0) {
            // hideFeed is banned OR user-reported. A reported review gives banned true and so
            // hideFeed true, and a review that is neither reported nor banned but has
            // isUserReported true also gives true. showOgTag needs a non-null, non-empty URI.
            hideFeed = !banned ? userReported : true;
            showOgTag = hasOgTagUri ? ogTagUriNotEmpty : false;
            productThumbnailUri = anyReported ? null : thumbnailUri;
        }
        else {
            hideFeed = false;
            showOgTag = false;
            productThumbnailUri = null;
        }

        // Writes every review-derived value. wmpReview toggles mboundView10, 11, 12, 14 and 28
        // together. temporary shows mboundView2 and the popup while hiding mboundView21 and
        // mboundView34. hideFeed swaps vFeed for mboundView37.
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.ivHelpfulCount, helpfulCountText);
            // setCommaLongText receives 9999 as the limit and 9,999+ as the label; the reply count
            // at mboundView26 gets the same arguments.
            TextBindingAdapters.setCommaLongText(this.ivHelpfulCount, helpfulCount, 9999L, "9,999+");
            ImageViewBindingAdapter.setImageDrawable(this.ivHelpfulIcon, helpfulDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSingoIcon, singoDrawable);
            ViewBindingAdapters.setVisibleIf(this.mboundView10, wmpReview, null, null);
            this.mboundView43.setStarPoint(satisfaction);
            TextViewBindingAdapter.setText(this.mboundView11, satisfactionText);
            ViewBindingAdapters.setVisibleIf(this.mboundView11, wmpReview, null, null);
            ViewBindingAdapters.setVisibleIf(this.mboundView12, wmpReview, null, null);
            TextViewBindingAdapter.setText(this.mboundView13, reviewDateMod);
            ViewBindingAdapters.setVisibleIf(this.mboundView14, wmpReview, null, null);
            ViewBindingAdapters.setVisibleIf(this.mboundView15, mine, null, null);
            ViewBindingAdapters.setVisibleIf(this.mboundView16, hasReviewContent, null, null);
            ViewBindingAdapters.setVisibleIf(this.mboundView19, showOgTag, null, null);
            this.mboundView44.setOgTagInfo(ogTagMetaInfo);
            ViewBindingAdapters.setVisibleIf(this.mboundView2, temporary, null, null);
            Review3BindingAdapter.setTopicTags(this.mboundView20, reviewTopics, topicPrefix);
            ViewBindingAdapters.setGoneIf(this.mboundView21, temporary);
            TextBindingAdapters.setCommaLongText(this.mboundView26, replyCount, 9999L, "9,999+");
            ViewBindingAdapters.setVisibleIf(this.mboundView28, wmpReview, null, null);
            // Loads the product thumbnail asynchronously with the flags and 38 passed unchanged; a
            // reported review passes a null URI.
            ImageBindingAdapters.loadUrlAsync(this.mboundView30, productThumbnailUri, null, false, false, false, 38);
            TextViewBindingAdapter.setText(this.mboundView31, productName);
            ViewBindingAdapters.setGoneIf(this.mboundView32, optionNameEmpty);
            TextViewBindingAdapter.setText(this.mboundView33, optionName);
            ViewBindingAdapters.setGoneIf(this.mboundView34, temporary);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView36, wishDrawable);
            ViewBindingAdapters.setVisibleIf(this.mboundView37, hideFeed, null, null);
            TextViewBindingAdapter.setText(this.mboundView39, reportText);
            ViewBindingAdapters.setVisibleIf(this.mboundView4, showMineActions, null, null);
            ViewBindingAdapters.setVisibleIf(this.mcardLayout, notMine, null, null);
            this.tvContents.setTextColor(contentsColor);
            ViewBindingAdapters.setGoneIf(this.vFeed, hideFeed);
            // The profile include receives the whole model, not just getData().
            this.vFeedProfileView.setData(data);
            ViewBindingAdapters.setVisibleIf(this.vTempReviewPopup, temporary, null, null);
        }
        // 0x82 means the click handler changed or a full rebind is pending. Both the og tag and
        // profile includes receive the handler, so taps inside them reach it.
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView44.setClickHandler(clickHandler);
            this.vFeedProfileView.setClickHandler(clickHandler);
        }
        // Listeners are attached only on a full rebind. Each callback reads the handler and model
        // when tapped, so later setter calls need no reattachment. The popup's constant TRUE
        // likewise needs setting only here.
        if ((dirtyFlags & 0x80L) != 0) {

            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView22, this.mCallback6);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView25, this.mCallback7);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView27, this.mCallback8);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView29, this.mCallback9);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView3, this.mCallback1);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView35, this.mCallback10);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView5, this.mCallback2);
            this.mboundView42.setIsRightPoint(Boolean.TRUE);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvContents, this.mCallback4);
            ViewBindingAdapters.setGlobalSingleClickListener(this.vCollapseContents, this.mCallback5);
            ViewBindingAdapters.setGlobalSingleClickListener(this.vOptions, this.mCallback3);
        }
        // mboundView40 is gone for a single feed; a null flag counts as not single, so the view
        // stays visible.
        if ((dirtyFlags & 0xa0L) != 0) {

            ViewBindingAdapters.setGoneIf(this.mboundView40, isSingleFeedBoolean);
        }
        // Collapsed gives maxLines 4 with the collapse view shown; expanded gives 10000 lines with
        // the collapse view gone.
        if ((dirtyFlags & 0x84L) != 0) {

            this.tvContents.setMaxLines(maxLines);
            ViewBindingAdapters.setGoneIf(this.vCollapseContents, isExpandContentsBoolean);
        }
        // 0xc0 means the profile-click flag changed or a full rebind is pending.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.vFeedProfileView.setIsAbleProfileClick(isAbleProfileClick);
        }
        // The includes flush their pending changes last, after this pass has pushed values into
        // them, so those values apply right away.
        executeBindingsOn(vFeedProfileView);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView43);
        executeBindingsOn(mboundView44);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    // Case 4 also reaches this call when an expanded review is temporary.
                    clickHandler.onClickTemporaryFeedModify(data);
                }
                break;
            }
            case 2: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedModify(data);
                }
                break;
            }
            case 3: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedOptions(data);
                }
                break;
            }
            case 4: {
                // A content tap on a review whose expand flag is null counts as collapsed.
                Boolean isExpandContents = mIsExpandContents;
                Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler expandClickHandler = mExpandClickHandler;
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                // expanded contents open the review, collapsed ones expand
                if (ViewDataBinding.safeUnbox(isExpandContents)) {
                    // If the model or its getData() is null, an expanded tap does nothing.
                    if (data != null) {
                        Review3UserReview dataData = data.getData();
                        if (dataData != null) {
                            // Temporary reviews go to modify and all others go to detail.
                            if (dataData.isTemporary()) {
                                if (clickHandler != null) {
                                    clickHandler.onClickTemporaryFeedModify(data);
                                }
                            }
                            else {
                                if (clickHandler != null) {
                                    clickHandler.onClickFeedDetail(data);
                                }
                            }
                        }
                    }
                }
                else {
                    // A collapsed tap forwards the model, possibly null, to the expand handler.
                    if (expandClickHandler != null) {
                        expandClickHandler.onClickExpandContents(data);
                    }
                }
                break;
            }
            case 5: {
                // The collapse view calls the same expand handler as a collapsed content tap.
                Review3FeedListItemForHorizontalMedialTypeVH.InnerClickEventHandler expandClickHandler = mExpandClickHandler;
                Review3FeedUiModel data = mData;
                if (expandClickHandler != null) {
                    expandClickHandler.onClickExpandContents(data);
                }
                break;
            }
            case 6: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedHelpful(data);
                }
                break;
            }
            case 7: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickReply(data);
                }
                break;
            }
            case 8: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedShare(data);
                }
                break;
            }
            case 9: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedDeal(data);
                }
                break;
            }
            case 10: {
                Review3FeedListItemClickHandlerI clickHandler = mClickHandler;
                Review3FeedUiModel data = mData;
                if (clickHandler != null) {
                    clickHandler.onClickFeedWish(data);
                }
                break;
            }
            // Ids outside 1 to 10 are ignored.
            default:
                break;
        }
    }
}
