/*
 * Binds one reply-to-reply row: a reply UI model, the row position and a click handler drive the
 * top divider, the write-reply and options controls, the content and image areas, the profile
 * image, like count and date. Each setter sets one dirty bit and schedules a rebind;
 * executeBindings takes the flags, derives booleans from the reply's reported, banned, deleted,
 * like and reply-of-reply state, and writes only views whose masks are dirty. Four ClickCallback
 * objects built in the constructor route clicks back through _internalCallbackOnClick, which reads
 * mData and mClickHandler when the click happens rather than when the row was bound.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.detail.Review3ReplyViewHolder;
import com.renrito.review3.detail.common.LinkEnabledTextView;
import com.renrito.review3.detail.model.Review3FeedDetailUiModel;
import com.renrito.review3.detail.net.Review3Reply;

public final class ReReplyItemBindingImpl extends ReviewReplyItemBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps layout ids that have no bound expression to slots 13 to 17, which mapBindings fills and
     * the base constructor receives.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 13);
        sViewsWithIds.put(R.id.v_profile_loading_view, 14);
        sViewsWithIds.put(R.id.tv_contents, 15);
        sViewsWithIds.put(R.id.v_helpful_loading_view, 16);
        sViewsWithIds.put(R.id.v_reply_loading_view, 17);
    }

    // bit 0: data, bit 1: position, bit 2: clickHandler, bit 3: rebind all
    private long mDirtyFlags = -1L;
    /**
     * Views written only by this class; each is cast from its slot and has its tag cleared in the
     * constructor.
     */
    @NonNull
    private final View dividerView;
    @NonNull
    private final LinearLayoutCompat helpfulButtonContainer;
    @NonNull
    private final FrameLayout helpfulButton;
    @NonNull
    private final View replyOfReplyDivider;
    @NonNull
    private final ConstraintLayout replyItemLayout;
    @NonNull
    private final AppCompatImageView profileImage;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final LinearLayoutCompat imageContainer;
    /**
     * Built once in the constructor; the integer given to each becomes the sourceId in
     * _internalCallbackOnClick: 1 profile, 2 helpful, 3 write reply, 4 options.
     */
    @Nullable
    private final ClickCallback optionsListener;
    @Nullable
    private final ClickCallback writeReplyListener;
    @Nullable
    private final ClickCallback helpfulListener;
    @Nullable
    private final ClickCallback profileListener;


    /**
     * mapBindings fills an 18-slot array from the tagged views and the ids in sViewsWithIds.
     */
    public ReReplyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ReReplyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (LinkEnabledTextView) bindings[15]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[6]
            , (FrameLayout) bindings[7]
            , (UnTouchableRelativeLayout) bindings[16]
            , (UnTouchableRelativeLayout) bindings[14]
            , (UnTouchableRelativeLayout) bindings[17]
            );
        this.ivHelpfulIcon.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.helpfulButtonContainer = (LinearLayoutCompat) bindings[11];
        this.helpfulButtonContainer.setTag(null);
        this.helpfulButton = (FrameLayout) bindings[12];
        this.helpfulButton.setTag(null);
        this.replyOfReplyDivider = (View) bindings[2];
        this.replyOfReplyDivider.setTag(null);
        this.replyItemLayout = (ConstraintLayout) bindings[3];
        this.replyItemLayout.setTag(null);
        this.profileImage = (AppCompatImageView) bindings[4];
        this.profileImage.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.imageContainer = (LinearLayoutCompat) bindings[8];
        this.imageContainer.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvTimeFormat.setTag(null);
        this.vHelpful.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the callbacks exist when the first full pass attaches
        // them to views.
        optionsListener = new ClickCallback(this, 4);
        writeReplyListener = new ClickCallback(this, 3);
        helpfulListener = new ClickCallback(this, 2);
        profileListener = new ClickCallback(this, 1);
        invalidateAll();
    }


    /**
     * Sets only bit 3; every binding mask below (0x9, 0xa, 0x8) contains it, so one pass rewrites
     * all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    /**
     * True while any dirty bit is set, including the all-ones initial value before invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Ids 21, 98 and 16 select data, position and click handler; any other id returns false. A
     * wrong value type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setData((Review3FeedDetailUiModel.Review3ReReplyUiModel) variable);
        }
        else if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (16 == variableId) {
            setClickHandler((Review3ReplyViewHolder.ReplyClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Review3FeedDetailUiModel.Review3ReReplyUiModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 1 affects only the top divider, through mask 0xa.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Bit 2 is in no binding mask, so a new handler rewrites no view; clicks still reach it
     * because the callbacks read mClickHandler when fired.
     */
    @Override
    public void setClickHandler(@Nullable Review3ReplyViewHolder.ReplyClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }


    /**
     * No observables are registered, so there is never a field change to handle; all updates
     * arrive through the setters.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so a setter called during binding marks the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3FeedDetailUiModel.Review3ReReplyUiModel data = this.mData;
        Integer position = this.mPosition;
        // 0x9 is data or rebind-all; reply-derived values are recomputed only then, otherwise they
        // default to false, 0 or null. Bits from 0x10 upward are local only and record which way
        // each value went.
        long dataFlags = dirtyFlags & 0x9L;
        boolean replyOfReply;
        Review3Reply dataReply;
        boolean notReplyOfReply;
        boolean like;
        boolean userReported;
        long helpfulCount;
        boolean notReport;
        boolean notDeleted;
        String regDate;
        boolean notUserReported;

        if (dataFlags != 0) {
            // A null model gives a null reply with replyOfReply false; a null reply then yields
            // helpful count 0, no date and every flag false.
            if (data != null) {
                replyOfReply = data.isReplyOfReply();
                dataReply = data.getReply();
            } else {
                dataReply = null;
                replyOfReply = false;
            }
            notReplyOfReply = !replyOfReply;
            if (dataFlags != 0) {
                dirtyFlags |= notReplyOfReply ? 0x20L : 0x10L;
            }
            boolean deleted;
            boolean report;
            if (dataReply != null) {
                like = dataReply.isLike();
                deleted = dataReply.isDeleted();
                userReported = dataReply.isUserReported();
                helpfulCount = dataReply.getHelpfulCount();
                report = dataReply.isReport();
                regDate = dataReply.getRegDate();
            } else {
                helpfulCount = 0L;
                regDate = null;
                like = false;
                deleted = false;
                userReported = false;
                report = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // Bit 0x10000 records not user-reported and 0x2000 not reported; either one causes
                // isBanUser to be read below.
                dirtyFlags |= userReported ? 0x20000L : 0x10000L;
            }
            notDeleted = !deleted;
            notUserReported = !userReported;
            notReport = !report;
            if ((dirtyFlags & 0x9L) != 0) {
                if (notReport) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        } else {
            helpfulCount = 0L;
            dataReply = null;
            regDate = null;
            like = false;
            notDeleted = false;
            replyOfReply = false;
            notReplyOfReply = false;
            userReported = false;
            notReport = false;
            notUserReported = false;
        }

        // The divider shows for position 0; safeUnbox maps a null position to 0, so a null
        // position shows it too.
        boolean firstPosition = (dirtyFlags & 0xaL) != 0 && ViewDataBinding.safeUnbox(position) == 0;

        long showWriteReplyFlags = dirtyFlags & 0x9L;
        boolean notReplyOfReplyNorReport;
        // notReplyOfReplyNorReport is !replyOfReply && !report; 0x800 records true and later
        // triggers a fresh isBanUser read.
        if (showWriteReplyFlags != 0) {
            if (notReplyOfReply) {
                notReplyOfReplyNorReport = notReport;
            } else {
                notReplyOfReplyNorReport = false;
            }
            if (showWriteReplyFlags != 0) {
                if (notReplyOfReplyNorReport) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        } else {
            notReplyOfReplyNorReport = false;
        }

        boolean banUser;
        boolean notBanUser;
        // notBanUser gets a real value here only when not reported (0x2000); otherwise it stays
        // false.
        if ((dirtyFlags & 0x12000L) != 0) {
            if (dataReply != null) {
                banUser = dataReply.isBanUser();
            } else {
                banUser = false;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                notBanUser = !banUser;
            } else {
                notBanUser = false;
            }
        } else {
            notBanUser = false;
            banUser = false;
        }

        long profileFlags = dirtyFlags & 0x9L;
        boolean notReportNorBanUser;
        boolean userReportedOrBanUser;
        // notReportNorBanUser is !report && !banUser, and userReportedOrBanUser is userReported ||
        // banUser; 0x100 marks the latter false and gates reading the image URI.
        if (profileFlags != 0) {
            if (notReport) {
                notReportNorBanUser = notBanUser;
            } else {
                notReportNorBanUser = false;
            }
            if (userReported) {
                userReportedOrBanUser = true;
            } else {
                userReportedOrBanUser = banUser;
            }
            if (profileFlags != 0) {
                dirtyFlags |= notReportNorBanUser ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (userReportedOrBanUser) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            userReportedOrBanUser = false;
            notReportNorBanUser = false;
        }

        if ((dirtyFlags & 0x800L) != 0) {
            notBanUser = !(dataReply != null ? dataReply.isBanUser() : banUser);
        }
        // The URI comes from the reply only when the user is neither reported nor banned.
        String profileImageUri = (dirtyFlags & 0x100L) != 0 && dataReply != null ? dataReply.getImageUri() : null;

        long visibilityFlags = dirtyFlags & 0x9L;
        // The image container shows only when report, banUser and userReported are all false.
        boolean showImage = visibilityFlags != 0 && notReportNorBanUser ? notUserReported : false;
        if (visibilityFlags != 0) {
            // reported or banned users get no profile image
            if (userReportedOrBanUser) {
                profileImageUri = "";
            }
            // After this, notBanUser means !replyOfReply && !report && !banUser.
            if (!notReplyOfReplyNorReport) {
                notBanUser = false;
            }
            if (visibilityFlags != 0) {
                dirtyFlags |= notBanUser ? 0x80L : 0x40L;
            }
        } else {
            profileImageUri = null;
            notBanUser = false;
        }

        long bindFlags = dirtyFlags & 0x9L;
        // The write-reply container also needs !userReported. Example: a top-level reply with
        // report, banUser and userReported all false shows it; the same reply with replyOfReply
        // true hides it and shows replyOfReplyDivider instead.
        boolean showWriteReply = bindFlags != 0 ? notBanUser ? notUserReported : false : false;
        if (bindFlags != 0) {
            // like selects the helpful icon; the options button shows unless the user is reported;
            // the content hides when deleted; the count is formatted by setCommaLongText.
            ViewBindingAdapters.setSelectedState(this.ivHelpfulIcon, like);
            ViewBindingAdapters.setVisibleIf(this.helpfulButtonContainer, showWriteReply, null, null);
            ViewBindingAdapters.setVisibleIf(this.helpfulButton, notUserReported, null, null);
            ViewBindingAdapters.setVisibleIf(this.replyOfReplyDivider, replyOfReply, null, null);
            AppCompatImageView profileImage = this.profileImage;
            // A fallback drawable resource is passed along with the URI, which is null when the
            // reply is missing.
            ImageBindingAdapters.loadUrlCircleAsync(profileImage, profileImageUri, AppCompatResources.getDrawable(profileImage.getContext(), 2131231963), 30, false, false);
            ViewBindingAdapters.setVisibleIf(this.contentLayout, notDeleted, null, null);
            ViewBindingAdapters.setVisibleIf(this.imageContainer, showImage, null, null);
            TextBindingAdapters.setCommaLongText(this.tvLikeCount, helpfulCount, null, null);
            TextViewBindingAdapter.setText(this.tvTimeFormat, regDate);
        }
        // Only position or rebind-all touch the top divider.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisibleIf(this.dividerView, firstPosition, null, null);
        }
        // Listeners are attached only on a full rebind; the callbacks are final and read fields at
        // click time, so new data never needs new listeners. The write-reply callback goes on
        // helpfulButtonContainer and the options callback on helpfulButton.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.helpfulButtonContainer, writeReplyListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.helpfulButton, this.optionsListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.replyItemLayout, profileListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.vHelpful, helpfulListener);
        }
    }

    /**
     * Dispatches by the id each ClickCallback was built with, reading mClickHandler and mData at
     * click time. Cases 2 to 4 call the handler whenever it is non-null and pass mData as it is,
     * null included; a null handler makes any click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                Review3ReplyViewHolder.ReplyClickHandler clickHandler = this.mClickHandler;
                Review3FeedDetailUiModel.Review3ReReplyUiModel data = this.mData;
                // Case 1 also needs a non-null model and a non-null reply before the handler is
                // called.
                if (data != null) {
                    Review3Reply dataReply = data.getReply();
                    // profile is only opened for other users who are not reported
                    if (dataReply != null && !dataReply.isUserReported() && !dataReply.isMine()
                            && clickHandler != null) {
                        clickHandler.onClickReplyProfile(data);
                    }
                }
                break;
            }
            case 2: {
                Review3ReplyViewHolder.ReplyClickHandler clickHandler = this.mClickHandler;
                Review3FeedDetailUiModel.Review3ReReplyUiModel data = this.mData;
                if (clickHandler != null) {
                    clickHandler.onClickReplyHelpful(data);
                }
                break;
            }
            case 3: {
                Review3ReplyViewHolder.ReplyClickHandler clickHandler = this.mClickHandler;
                Review3FeedDetailUiModel.Review3ReReplyUiModel data = this.mData;
                if (clickHandler != null) {
                    clickHandler.onClickReplyWriteReply(data);
                }
                break;
            }
            case 4: {
                Review3ReplyViewHolder.ReplyClickHandler clickHandler = this.mClickHandler;
                Review3FeedDetailUiModel.Review3ReReplyUiModel data = this.mData;
                if (clickHandler != null) {
                    clickHandler.onClickReplyOptions(data);
                }
                break;
            }
        }
    }
}
