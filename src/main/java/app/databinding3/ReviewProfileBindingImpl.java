/*
 * Binds a profile home layout to five variables (isMineProfile, clickHandler, isExpandDescription,
 * viewModel, profileData) and to eleven StateFlows read from the view model. Setters and flow
 * emissions only set bits in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, derives visibility, text, colors and enabled states, and writes only to the
 * views whose inputs changed. Clicks on eight views go through ClickCallback objects that report a
 * numeric source id to _internalCallbackOnClick, which checks ownership, accessibility, ban and
 * report state before forwarding to the click handler. The two flag fields are read and written
 * under the instance lock.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.BR;
import com.renrito.R;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.MarketingChannel;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3LoadingStateFlowHelper;
import com.renrito.review3.common.Review3ProfileData;
import com.renrito.review3.common.Review3User;
import com.renrito.review3.home.Review3ChannelHomeFragment;
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;
import com.renrito.review3.write.attach.RoundedRelativeLayout;

import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.review.ui.ChannelMenuAction;
import app.review.ui.Review3ChannelHomeViewModel;
import callback.ClickCallback;
import network2.Signal;

import java.util.List;

public final class ReviewProfileBindingImpl extends ReviewChannelHomeBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps ids of views that carry no binding expression to fixed slots 28 to 31 of the bindings
     * array, so mapBindings can place them there; the constructor then passes those slots to the
     * superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_holder, 28);
        sViewsWithIds.put(R.id.accessible_layout, 29);
        sViewsWithIds.put(R.id.layout_user_state, 30);
        sViewsWithIds.put(R.id.v_loading_progress, 31);
    }

    /**
     * Pending-change mask. Bits 0x1 to 0x400 mark the eleven observed flows by local field id (bit
     * = 1 << id, so network state id 10 is 0x400). Bits 0x800 to 0x8000 mark the five variables,
     * and 0x10000 means rebind everything. Higher bits are only set on the local copy inside
     * executeBindings. The starting value of -1 is replaced by the invalidateAll call at the end
     * of the constructor.
     */
    private long dirtyFlags = -1;
    /**
     * Second mask; invalidateAll resets it to zero and hasPendingBindings treats any nonzero value
     * as pending work.
     */
    private long dirtyFlagsExtra = -1;

    /**
     * The views below come from fixed slots of the 32-slot bindings array filled by mapBindings.
     * Each slot number must match the view's real type, or the cast in the constructor throws
     * ClassCastException.
     */
    @NonNull
    private final ImageView profileImage;
    @NonNull
    private final AppCompatTextView feedMessageText;
    @NonNull
    private final AppCompatTextView reviewCountText;
    @NonNull
    private final LinearLayoutCompat followerLayout;
    @NonNull
    private final AppCompatTextView followerMessageText;
    @NonNull
    private final AppCompatTextView followerCountText;
    @NonNull
    private final LinearLayoutCompat followingLayout;
    @NonNull
    private final AppCompatTextView followingMessageText;
    @NonNull
    private final AppCompatTextView followingCountText;
    @NonNull
    private final AppCompatTextView helpfulMessageText;
    @NonNull
    private final View modifySettingView;
    @NonNull
    private final AppCompatTextView helpfulCountText;
    @NonNull
    private final CardView topicCard;
    @NonNull
    private final LinearLayoutCompat followButtonLayout;
    @NonNull
    private final AppCompatTextView followButtonText;
    @NonNull
    private final UnTouchableRelativeLayout loadingLayout;
    @NonNull
    private final AppCompatImageView settingsIcon;
    @NonNull
    private final TextView userNameText;
    @NonNull
    private final FrameLayout accessibleLayout;

    /**
     * Each callback is created once in the constructor with its own source id from 1 to 8.
     * executeBindings attaches them to views only when the full-rebind bit 0x10000 is set.
     */
    @Nullable
    private final ClickCallback optionMenuListener;
    @Nullable
    private final ClickCallback modifySettingListener;
    @Nullable
    private final ClickCallback followingClickListener;
    @Nullable
    private final ClickCallback followButtonClickListener;
    @Nullable
    private final ClickCallback expandDescriptionListener;
    @Nullable
    private final ClickCallback followerClickListener;
    @Nullable
    private final ClickCallback modifyButtonListener;
    @Nullable
    private final ClickCallback accessibleClickListener;

    /**
     * mapBindings walks the view tree into an array of 32 slots (indexes 0 to 31), using
     * sViewsWithIds for views without binding expressions, and the private constructor takes the
     * views from that array.
     */
    public ReviewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent parent,
                                    @NonNull View view) {
        this(parent, view, mapBindings(parent, view, 32, null, sViewsWithIds));
    }

    private ReviewProfileBindingImpl(
            androidx.databinding.DataBindingComponent parent, View view, Object[] bindings) {
        // Hands the superclass the views it exposes as fields, in the order its constructor
        // expects; slots 28 to 31 are the ones placed through sViewsWithIds.
        super(parent, view
                , (FrameLayout) bindings[29]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[21]
                , (RoundedRelativeLayout) bindings[30]
                , (AppCompatTextView) bindings[7]
                , (LinearLayout) bindings[31]
                , (LinearLayoutCompat) bindings[8]
                , (LinearLayoutCompat) bindings[6]
                , (UnTouchableRelativeLayout) bindings[27]
                , (RelativeLayout) bindings[26]
                , (LinearLayoutCompat) bindings[28]
                , (LinearLayoutCompat) bindings[10]
        );

        // Resets the tag that mapBindings read to find each view, so the marker does not stay on
        // the view after binding.
        this.listSnsLinkIcon.setTag(null);
        this.listStore.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);

        this.feedMessageText = (AppCompatTextView) bindings[11];
        this.feedMessageText.setTag(null);

        this.reviewCountText = (AppCompatTextView) bindings[12];
        this.reviewCountText.setTag(null);

        this.followerLayout = (LinearLayoutCompat) bindings[13];
        this.followerLayout.setTag(null);

        this.followerMessageText = (AppCompatTextView) bindings[14];
        this.followerMessageText.setTag(null);

        this.followerCountText = (AppCompatTextView) bindings[15];
        this.followerCountText.setTag(null);

        this.followingLayout = (LinearLayoutCompat) bindings[16];
        this.followingLayout.setTag(null);

        this.followingMessageText = (AppCompatTextView) bindings[17];
        this.followingMessageText.setTag(null);

        this.followingCountText = (AppCompatTextView) bindings[18];
        this.followingCountText.setTag(null);

        this.helpfulMessageText = (AppCompatTextView) bindings[19];
        this.helpfulMessageText.setTag(null);

        this.modifySettingView = (View) bindings[2];
        this.modifySettingView.setTag(null);

        this.helpfulCountText = (AppCompatTextView) bindings[20];
        this.helpfulCountText.setTag(null);

        this.topicCard = (CardView) bindings[22];
        this.topicCard.setTag(null);

        this.followButtonLayout = (LinearLayoutCompat) bindings[23];
        this.followButtonLayout.setTag(null);

        this.followButtonText = (AppCompatTextView) bindings[24];
        this.followButtonText.setTag(null);

        this.loadingLayout = (UnTouchableRelativeLayout) bindings[25];
        this.loadingLayout.setTag(null);

        this.settingsIcon = (AppCompatImageView) bindings[3];
        this.settingsIcon.setTag(null);

        this.userNameText = (TextView) bindings[4];
        this.userNameText.setTag(null);

        this.accessibleLayout = (FrameLayout) bindings[5];
        this.accessibleLayout.setTag(null);

        this.tvIntroduction.setTag(null);
        this.vCollapseContents.setTag(null);
        this.vDescription.setTag(null);
        this.vLoadingProgress.setTag(null);
        this.vOptions.setTag(null);
        this.vUserState.setTag(null);

        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(view);
        // listeners
        optionMenuListener = new ClickCallback(this, 8);
        // The listeners must exist before the first executeBindings, which attaches them under bit
        // 0x10000. Each id given here comes back as sourceId in _internalCallbackOnClick.
        modifySettingListener = new ClickCallback(this, 1);
        followingClickListener = new ClickCallback(this, 6);
        followButtonClickListener = new ClickCallback(this, 7);
        expandDescriptionListener = new ClickCallback(this, 4);
        followerClickListener = new ClickCallback(this, 5);
        modifyButtonListener = new ClickCallback(this, 2);
        accessibleClickListener = new ClickCallback(this, 3);

        // Marks everything dirty so the first binding pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
            dirtyFlagsExtra = 0x0L;
        }

        // Asks the base class to schedule a binding pass; nothing is written to the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when either flag field is nonzero, reading them under the same lock
        // the writers use.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateStateFlowRegistration for
        // that flow (0 user name up to 10 network state). A true result means a bit was marked, so
        // the base class schedules a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onProfileNameChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1:
                return onProfileAccessibilityChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2:
                return onProfileDataChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3:
                return onFollowingCountChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 4:
                return onProfileUiImageUrlChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5:
                return onCreateTopicStateChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 6:
                return onFollowerCountChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 7:
                return onNetworkDoFollowStateChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 8:
                return onReviewCountChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 9:
                return onHelpfulCountChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 10:
                return onNetworkStateChange((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onProfileNameChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        // Only a whole-value change (BR._all) counts; any other fieldId returns false and leaves
        // the flags unchanged. Bit 0x1 reruns the user-name block (mask 0x14001).
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 reruns the accessibleLayout visibility block, mask 0x14002.
     */
    private boolean onProfileAccessibilityChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x4 reruns the blocks for owner state, report state and options visibility (mask
     * 0x14004).
     */
    private boolean onProfileDataChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 0x8 reruns followingCountText, mask 0x14008.
     */
    private boolean onFollowingCountChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 0x10 reloads the circular profile image, mask 0x14010.
     */
    private boolean onProfileUiImageUrlChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 0x20 reruns the menu block (masks 0x14020 and 0x1c020): topic card visibility, follow
     * button background, color and text.
     */
    private boolean onCreateTopicStateChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 0x40 reruns followerCountText, mask 0x14040.
     */
    private boolean onFollowerCountChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 0x80 reruns the follow loading overlay on loadingLayout, mask 0x14080.
     */
    private boolean onNetworkDoFollowStateChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 0x100 reruns reviewCountText, mask 0x14100.
     */
    private boolean onReviewCountChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Bit 0x200 reruns helpfulCountText, mask 0x14200.
     */
    private boolean onHelpfulCountChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Bit 0x400 reruns vLoadingProgress, mask 0x14400.
     */
    private boolean onNetworkStateChange(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        return true;
    }

    @Override
    public void setIsMineProfile(@Nullable Boolean isMineProfile) {
        this.isMineProfile = isMineProfile;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setIsExpandDescription(@Nullable Boolean isExpandDescription) {
        this.isExpandDescription = isExpandDescription;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setProfileData(@Nullable Review3ProfileData profileData) {
        this.profileData = profileData;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable Review3ChannelHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        if (58 == variableId) {
            setIsMineProfile((Boolean) value);
        } else if (16 == variableId) {
            setClickHandler((Review3ChannelHomeFragment.ChannelHomeClickHandler) value);
        } else if (49 == variableId) {
            setIsExpandDescription((Boolean) value);
        } else if (123 == variableId) {
            setViewModel((Review3ChannelHomeViewModel) value);
        } else if (99 == variableId) {
            setProfileData((Review3ProfileData) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View button) {
        switch (sourceId) {
            case 8: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onClickReviewHomeOption();
                }
                break;
            }
            // The owner check reads the current value of the view model's profile-data flow, not
            // the profileData variable. A null view model, flow or value makes the click do
            // nothing.
            case 1: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                Review3ChannelHomeViewModel model = viewModel;
                if (model != null) {
                    kotlinx.coroutines.flow.StateFlow<Review3ProfileData> stateFlow = model.getProfileData();
                    if (stateFlow != null) {
                        Review3ProfileData value = stateFlow.getValue();
                        if (value != null && value.isMine()) {
                            if (handler != null) {
                                handler.onClickReviewHomeModifySetting();
                            }
                        }
                    }
                }
                break;
            }
            // The settings icon forwards without an owner check; executeBindings shows it only
            // when isMineProfile is true.
            case 2: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onClickReviewHomeModifySetting();
                }
                break;
            }
            // Uses the profileData variable: only the owner's accessibility toggle reaches the
            // handler.
            case 3: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                Review3ProfileData data = profileData;
                if (data != null && data.isMine() && handler != null) {
                    handler.onClickEnableAccessible();
                }
                break;
            }
            case 4: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                if (handler != null) {
                    handler.onClickExpandDescription();
                }
                break;
            }
            // Forwards when the user's profile is accessible, not banned and not reported;
            // otherwise only the owner gets through. Example: a banned user viewing their own page
            // (isMine true) reaches onClickFollower, while a stranger viewing that page is
            // ignored. Null profileData or user blocks the click even for the owner.
            case 5: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                Review3ProfileData data = profileData;
                if (data != null) {
                    Review3User user = data.getUser();
                    if (user != null) {
                        if (user.getProfileAccessible()) {
                            if (!user.isBanned()) {
                                if (!user.isUserReported()) {
                                    if (handler != null) {
                                        handler.onClickFollower();
                                    }
                                } else if (data.isMine() && handler != null) {
                                    handler.onClickFollower();
                                }
                            } else if (data.isMine() && handler != null) {
                                handler.onClickFollower();
                            }
                        } else if (data.isMine() && handler != null) {
                            handler.onClickFollower();
                        }
                    }
                }
                break;
            }
            // Same access rule as the follower case, forwarding to onClickFollowing.
            case 6: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                Review3ProfileData data = profileData;
                if (data != null) {
                    Review3User user = data.getUser();
                    if (user != null) {
                        if (user.getProfileAccessible()) {
                            if (!user.isBanned()) {
                                if (!user.isUserReported()) {
                                    if (handler != null) {
                                        handler.onClickFollowing();
                                    }
                                } else if (data.isMine() && handler != null) {
                                    handler.onClickFollowing();
                                }
                            } else if (data.isMine() && handler != null) {
                                handler.onClickFollowing();
                            }
                        } else if (data.isMine() && handler != null) {
                            handler.onClickFollowing();
                        }
                    }
                }
                break;
            }
            // A CREATE_TOPIC action opens feed creation; any other action, including a null flow
            // value, goes to onClickDoFollowing. A null view model or flow does nothing.
            case 7: {
                Review3ChannelHomeFragment.ChannelHomeClickHandler handler = clickHandler;
                Review3ChannelHomeViewModel model = viewModel;
                if (model != null) {
                    kotlinx.coroutines.flow.StateFlow<ChannelMenuAction> menuStateFlow = model.getCreateTopicAndFollowBtnState();
                    if (menuStateFlow != null) {
                        ChannelMenuAction action = menuStateFlow.getValue();
                        if (action == ChannelMenuAction.CREATE_TOPIC) {
                            if (handler != null) {
                                handler.onClickCreateFeed();
                            }
                        } else if (handler != null) {
                            handler.onClickDoFollowing();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Copies and clears both masks in one locked step. A change arriving during the pass sets
        // fresh bits for the next pass instead of being wiped when this one finishes.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0;
        }

        // Reads each variable once so the whole pass uses one consistent set even if a setter runs
        // meanwhile.
        Boolean isMineProfile = this.isMineProfile;
        Boolean isExpandDescription = this.isExpandDescription;
        Review3ChannelHomeViewModel viewModel = this.viewModel;
        Review3ProfileData profileData = this.profileData;

        boolean isMineProfileUnboxed;
        // Mask 0x10800 means the isMineProfile variable changed or a full rebind; safeUnbox turns
        // null into false.
        if ((dirtyFlags & 0x10800L) != 0L) {
            isMineProfileUnboxed = ViewDataBinding.safeUnbox(isMineProfile);
        } else {
            isMineProfileUnboxed = false;
        }

        // Example: expand true gives 10000 lines and hides vCollapseContents; false or null gives
        // 4 lines and leaves vCollapseContents showing.
        long expandDescriptionDirty = dirtyFlags & 0x12000L;
        boolean isExpandDescriptionUnboxed;
        int introductionMaxLines;
        if (expandDescriptionDirty != 0L) {
            isExpandDescriptionUnboxed = ViewDataBinding.safeUnbox(isExpandDescription);
            if (expandDescriptionDirty != 0L) {
                // Here and at many later steps, a computed boolean sets one of two high bits in
                // the local mask, and later stages test those bits to decide whether to fetch
                // values that only one branch needs.
                dirtyFlags |= isExpandDescriptionUnboxed ? 262144L : 131072L;
            }
            if (isExpandDescriptionUnboxed) {
                introductionMaxLines = 10000;
            } else {
                introductionMaxLines = 4;
            }
        } else {
            isExpandDescriptionUnboxed = false;
            // The zero is never applied, because setMaxLines runs only under the same 0x12000
            // mask.
            introductionMaxLines = 0;
        }

        // observer field
        boolean modelIsMine;
        String modelProfileName;
        boolean modelProfileInaccessible;
        ChannelMenuAction modelMenuAction;
        boolean isMenuCreateTopic;
        String modelProfileImageUrl;
        boolean modelUserAccessible;
        Long modelReviewCount;
        Signal modelNetworkState;
        Review3User modelUser;
        Signal modelNetworkDoFollowState;
        boolean isMenuHidden;
        Long modelHelpfulCount;
        Long modelFollowingCount;
        Long modelFollowerCount;
        boolean modelIsMineClickable;
        // Mask 0x1c7ff covers the eleven flow bits, the view model, profile data and a full
        // rebind. Each inner block uses 0x14000 plus its own flow bit, so it reruns when its flow
        // emits, when the view model is replaced, or on invalidateAll.
        if ((dirtyFlags & 0x1c7ffL) != 0L) {
            if ((dirtyFlags & 0x14001L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<String> modelProfileNameF;
                if (viewModel != null) {
                    modelProfileNameF = viewModel.getProfileUiUserName();
                } else {
                    modelProfileNameF = null;
                }
                // Registers the flow under local id 0, so its later emissions come back through
                // onFieldChange case 0. With no view model, null is passed in place of a flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelProfileNameF);
                if (modelProfileNameF != null) {
                    modelProfileName = modelProfileNameF.getValue();
                } else {
                    modelProfileName = null;
                }
            } else {
                modelProfileName = null;
            }

            if ((dirtyFlags & 0x14002L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Boolean> modelProfileAccessibilityF;
                if (viewModel != null) {
                    modelProfileAccessibilityF = viewModel.getProfileAccessibility();
                } else {
                    modelProfileAccessibilityF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelProfileAccessibilityF);
                // A missing flow or null value unboxes to false, so the profile counts as
                // inaccessible and accessibleLayout is shown. A value of true gives false here and
                // hides the layout.
                modelProfileInaccessible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        modelProfileAccessibilityF != null ? modelProfileAccessibilityF.getValue() : null)));
            } else {
                modelProfileInaccessible = false;
            }

            // The follow request state comes from a helper object on the view model; a null helper
            // leaves the state null.
            if ((dirtyFlags & 0x14080L) != 0L) {
                Review3LoadingStateFlowHelper selfHelper;
                if (viewModel != null) {
                    selfHelper = viewModel.getNetworkDoFollowStateHelper();
                } else {
                    selfHelper = null;
                }
                kotlinx.coroutines.flow.StateFlow<Signal> modelDoFollowF;
                if (selfHelper != null) {
                    modelDoFollowF = selfHelper.getNetworkState();
                } else {
                    modelDoFollowF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, modelDoFollowF);
                if (modelDoFollowF != null) {
                    modelNetworkDoFollowState = modelDoFollowF.getValue();
                } else {
                    modelNetworkDoFollowState = null;
                }
            } else {
                modelNetworkDoFollowState = null;
            }

            // Derives isMine and the user from the flow's current profile data; a null value gives
            // false and null.
            long profileDataDirty = dirtyFlags & 0x14004L;
            if (profileDataDirty != 0L) {
                kotlinx.coroutines.flow.StateFlow<Review3ProfileData> modelProfileDataF;
                if (viewModel != null) {
                    modelProfileDataF = viewModel.getProfileData();
                } else {
                    modelProfileDataF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, modelProfileDataF);
                Review3ProfileData modelProfileData;
                if (modelProfileDataF != null) {
                    modelProfileData = modelProfileDataF.getValue();
                } else {
                    modelProfileData = null;
                }
                if (modelProfileData != null) {
                    modelUser = modelProfileData.getUser();
                    modelIsMine = modelProfileData.isMine();
                } else {
                    modelIsMine = false;
                    modelUser = null;
                }
                if (profileDataDirty != 0L) {
                    dirtyFlags |= modelIsMine ? 1152921504606846976L : 576460752303423488L;
                }
                if (modelUser != null) {
                    modelUserAccessible = modelUser.getProfileAccessible();
                } else {
                    modelUserAccessible = false;
                }
                // Bit 0x400000000000000 is set only for an accessible user; the step that reads
                // the report flag tests it, so reports are read only for accessible profiles.
                if ((dirtyFlags & 0x14004L) != 0L) {
                    if (modelUserAccessible) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // Copied so modifySettingView is clickable and focusable only on the owner's
                // profile.
                modelIsMineClickable = modelIsMine;
            } else {
                modelIsMine = false;
                modelIsMineClickable = false;
                modelUserAccessible = false;
                modelUser = null;
            }

            if ((dirtyFlags & 0x14008L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Long> modelFollowingCountF;
                if (viewModel != null) {
                    modelFollowingCountF = viewModel.getFollowingCount();
                } else {
                    modelFollowingCountF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, modelFollowingCountF);
                if (modelFollowingCountF != null) {
                    modelFollowingCount = modelFollowingCountF.getValue();
                } else {
                    modelFollowingCount = null;
                }
            } else {
                modelFollowingCount = null;
            }

            if ((dirtyFlags & 0x14010L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<String> modelProfileImageUrlF;
                if (viewModel != null) {
                    modelProfileImageUrlF = viewModel.getProfileUiImageUrl();
                } else {
                    modelProfileImageUrlF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, modelProfileImageUrlF);
                if (modelProfileImageUrlF != null) {
                    modelProfileImageUrl = modelProfileImageUrlF.getValue();
                } else {
                    modelProfileImageUrl = null;
                }
            } else {
                modelProfileImageUrl = null;
            }

            // Mask 0x1c020 also includes the profileData bit, because the menu text reads messages
            // from profile data. As a result the flow is re-read and re-registered when profile
            // data changes.
            if ((dirtyFlags & 0x1c020L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<ChannelMenuAction> modelMenuActionF;
                if (viewModel != null) {
                    modelMenuActionF = viewModel.getCreateTopicAndFollowBtnState();
                } else {
                    modelMenuActionF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, modelMenuActionF);
                if (modelMenuActionF != null) {
                    modelMenuAction = modelMenuActionF.getValue();
                } else {
                    modelMenuAction = null;
                }
                long menuActionDirty = dirtyFlags & 0x14020L;
                if (menuActionDirty != 0L) {
                    // Computed only under 0x14020, the same mask that updates topicCard
                    // visibility.
                    isMenuHidden = modelMenuAction == ChannelMenuAction.HIDE;
                } else {
                    isMenuHidden = false;
                }
                isMenuCreateTopic = modelMenuAction == ChannelMenuAction.CREATE_TOPIC;
                if (menuActionDirty != 0L) {
                    // CREATE_TOPIC sets 0x4000000 and 0x40000000000; any other action sets
                    // 0x2000000 and 0x20000000000, which the follow block tests when choosing
                    // color and background.
                    if (isMenuCreateTopic) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x1c020L) != 0L) {
                    if (isMenuCreateTopic) {
                        // 0x10000000 later triggers reading writeFeedMessage; 0x8000000 triggers
                        // choosing between the do-follow and following text.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                modelMenuAction = null;
                isMenuCreateTopic = false;
                isMenuHidden = false;
            }

            if ((dirtyFlags & 0x14040L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Long> modelFollowerCountF;
                if (viewModel != null) {
                    modelFollowerCountF = viewModel.getFollowerCount();
                } else {
                    modelFollowerCountF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, modelFollowerCountF);
                if (modelFollowerCountF != null) {
                    modelFollowerCount = modelFollowerCountF.getValue();
                } else {
                    modelFollowerCount = null;
                }
            } else {
                modelFollowerCount = null;
            }

            if ((dirtyFlags & 0x14100L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Long> modelReviewCountF;
                if (viewModel != null) {
                    modelReviewCountF = viewModel.getReviewCount();
                } else {
                    modelReviewCountF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, modelReviewCountF);
                if (modelReviewCountF != null) {
                    modelReviewCount = modelReviewCountF.getValue();
                } else {
                    modelReviewCount = null;
                }
            } else {
                modelReviewCount = null;
            }

            if ((dirtyFlags & 0x14200L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Long> modelHelpfulCountF;
                if (viewModel != null) {
                    modelHelpfulCountF = viewModel.getHelpfulCount();
                } else {
                    modelHelpfulCountF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, modelHelpfulCountF);
                if (modelHelpfulCountF != null) {
                    modelHelpfulCount = modelHelpfulCountF.getValue();
                } else {
                    modelHelpfulCount = null;
                }
            } else {
                modelHelpfulCount = null;
            }

            if ((dirtyFlags & 0x14400L) != 0L) {
                kotlinx.coroutines.flow.StateFlow<Signal> modelNetworkStateF;
                if (viewModel != null) {
                    modelNetworkStateF = viewModel.getNetworkState();
                } else {
                    modelNetworkStateF = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, modelNetworkStateF);
                if (modelNetworkStateF != null) {
                    modelNetworkState = modelNetworkStateF.getValue();
                } else {
                    modelNetworkState = null;
                }
            } else {
                modelNetworkState = null;
            }
        } else {
            modelHelpfulCount = null;
            modelIsMineClickable = false;
            modelFollowingCount = null;
            modelMenuAction = null;
            modelNetworkDoFollowState = null;
            isMenuCreateTopic = false;
            modelFollowerCount = null;
            isMenuHidden = false;
            modelReviewCount = null;
            modelUserAccessible = false;
            modelNetworkState = null;
            modelIsMine = false;
            modelUser = null;
            modelProfileImageUrl = null;
            modelProfileInaccessible = false;
            modelProfileName = null;
        }

        // user
        Review3User user;
        String introduction;
        boolean userAccessible;
        int introductionLength;
        boolean hasIntroduction;
        String followerMessage;
        boolean hasStores;
        String helpfulMessage;
        boolean notBanned;
        boolean hasChannels;
        String feedMessage;
        boolean userIsMine;
        String followingMessage;
        // Mask 0x18000 means the profileData variable changed or a full rebind. This block reads
        // the variable, not the view model's profile-data flow.
        if ((dirtyFlags & 0x18000L) != 0L) {
            List<Review3SearchStore> reviewStoreList;
            List<MarketingChannel> marketingChannelList;
            if (profileData != null) {
                followingMessage = profileData.getFollowingMessage();
                userIsMine = profileData.isMine();
                reviewStoreList = profileData.getRecommendStoreList();
                user = profileData.getUser();
                marketingChannelList = profileData.getMarketingChannelList();
                feedMessage = profileData.getFeedMessage();
                followerMessage = profileData.getFollowerMessage();
            } else {
                followingMessage = null;
                userIsMine = false;
                reviewStoreList = null;
                user = null;
                marketingChannelList = null;
                feedMessage = null;
                followerMessage = null;
            }
            if ((dirtyFlags & 0x80000000000000L) != 0L) {
                if (userIsMine) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
            // A null list counts as size 0, so hasStores and hasChannels come out false.
            int storeListSize = reviewStoreList != null ? reviewStoreList.size() : 0;
            boolean userIsBanned;
            if (user != null) {
                userIsBanned = user.isBanned();
                introduction = user.getIntroduction();
                helpfulMessage = user.getHelpfulMessage();
                userAccessible = user.getProfileAccessible();
            } else {
                userIsBanned = false;
                introduction = null;
                helpfulMessage = null;
                userAccessible = false;
            }
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= userAccessible ? 18014398509481984L : 9007199254740992L;
            }
            int channelListSize = marketingChannelList != null ? marketingChannelList.size() : 0;
            hasStores = storeListSize > 0;
            notBanned = !userIsBanned;
            hasChannels = channelListSize > 0;
            long userDirty = dirtyFlags & 0x18000L;
            if (userDirty != 0L) {
                // The local dirtyFlagsExtra takes branch bits that do not fit in the first mask.
                dirtyFlagsExtra |= hasStores ? 16L : 8L;
            }
            if (userDirty != 0L) {
                dirtyFlags |= notBanned ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= hasChannels ? 16777216L : 8388608L;
            }
            // A null or empty introduction both give length 0, so hasIntroduction is false.
            if (introduction != null) {
                introductionLength = introduction.length();
            } else {
                introductionLength = 0;
            }
            hasIntroduction = introductionLength > 0;
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= hasIntroduction ? 4194304L : 2097152L;
            }
        } else {
            followerMessage = null;
            userIsMine = false;
            helpfulMessage = null;
            feedMessage = null;
            followingMessage = null;
            user = null;
            hasStores = false;
            hasChannels = false;
            introduction = null;
            notBanned = false;
            userAccessible = false;
            introductionLength = 0;
            hasIntroduction = false;
        }

        long accessibleDirty = dirtyFlags & 0x18000L;
        boolean showChannels;
        boolean accessibleNotBanned;
        boolean showStores;
        if (accessibleDirty != 0L) {
            // Lists count only for an accessible profile. Example: two marketing channels on an
            // inaccessible profile still give showChannels false.
            showChannels = hasChannels && userAccessible;
            accessibleNotBanned = userAccessible && notBanned;
            showStores = hasStores && userAccessible;
            if (accessibleDirty != 0L) {
                dirtyFlags |= showChannels ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= accessibleNotBanned ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlagsExtra |= showStores ? 256L : 128L;
            }
        } else {
            showStores = false;
            showChannels = false;
            accessibleNotBanned = false;
        }

        boolean modelNotReported;
        // Reads the report flag only when the accessible-user bit is set; a null user counts as
        // not reported.
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            modelNotReported = !(modelUser != null ? modelUser.isUserReported() : false);
        } else {
            modelNotReported = false;
        }

        // follow
        boolean isMenuFollowing;
        int menuMessageColor;
        Drawable menuMessageBg;
        // Runs when the action is not CREATE_TOPIC. The following state picks between two color
        // resources and two background drawables for the follow button.
        if ((dirtyFlags & 0x2000a000000L) != 0L) {
            isMenuFollowing = modelMenuAction == ChannelMenuAction.FOLLOWING;
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                dirtyFlags |= isMenuFollowing ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                dirtyFlags |= isMenuFollowing ? 70368744177664L : 35184372088832L;
            }
            long backgroundDirty = dirtyFlags & 0x2000000L;
            if (backgroundDirty != 0L) {
                dirtyFlagsExtra |= isMenuFollowing ? 64L : 32L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                menuMessageColor = ViewDataBinding.getColorFromResource(followButtonText,
                        isMenuFollowing ? 2131100524 : 2131100526);
            } else {
                menuMessageColor = 0;
            }
            menuMessageBg = backgroundDirty != 0L
                    ? AppCompatResources.getDrawable(this.followButtonLayout.getContext(),
                    isMenuFollowing ? 2131231880 : 2131231888)
                    : null;
        } else {
            menuMessageColor = 0;
            isMenuFollowing = false;
            menuMessageBg = null;
        }

        boolean notReported;
        String writeFeedMessage;
        boolean userReported;
        // Re-reads the user and introduction when the matching branch bits are set. notReported is
        // computed only under 0x100000, which is set when the user is not banned, so for a banned
        // user it stays false.
        if ((dirtyFlags & 0x4000000010100000L) != 0L) {
            if ((dirtyFlags & 0x4000000000100000L) != 0L) {
                if (profileData != null) {
                    user = profileData.getUser();
                }
                if ((dirtyFlags & 0x4000000000000000L) != 0L) {
                    if (user != null) {
                        introduction = user.getIntroduction();
                    }
                    hasIntroduction = (introduction != null ? introduction.length() : introductionLength) > 0;
                    if ((dirtyFlags & 0x18000L) != 0L) {
                        dirtyFlags |= !hasIntroduction ? 2097152L : 4194304L;
                    }
                }
                if ((dirtyFlags & 0x100000L) != 0L) {
                    if (user != null) {
                        userReported = user.isUserReported();
                    } else {
                        userReported = false;
                    }
                    notReported = !userReported;
                } else {
                    userReported = false;
                    notReported = false;
                }
            } else {
                userReported = false;
                notReported = false;
            }
            // The create-topic label is read only when the CREATE_TOPIC branch bit 0x10000000 is
            // set and profile data exists.
            writeFeedMessage = (dirtyFlags & 0x10000000L) != 0L && profileData != null
                    ? profileData.getWriteFeedMessage() : null;
        } else {
            userReported = false;
            writeFeedMessage = null;
            notReported = false;
        }

        long notBannedDirty = dirtyFlags & 0x18000L;
        boolean notBannedNotReported;
        if (notBannedDirty != 0L) {
            // Example: not banned and not reported gives true and sets extra bit 1; either flag
            // failing sets 0x8000000000000000 in the first mask.
            notBannedNotReported = notBanned && notReported;
            if (notBannedDirty != 0L) {
                if (notBannedNotReported) {
                    dirtyFlagsExtra |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
        } else {
            notBannedNotReported = false;
        }

        if ((dirtyFlags & 0x14020L) != 0L) {
            // CREATE_TOPIC replaces the background and text color with the menu_message resources.
            // The zero and null in the else branch are never applied, since the views are written
            // only under the same mask.
            if (isMenuCreateTopic) {
                menuMessageBg = AppCompatResources.getDrawable(this.followButtonLayout.getContext(), R.drawable.menu_message_bg);
            }
            if (isMenuCreateTopic) {
                menuMessageColor = ViewDataBinding.getColorFromResource(followButtonText, R.color.menu_message_color);
            }
        } else {
            menuMessageColor = 0;
            menuMessageBg = null;
        }

        long optionsDirty = dirtyFlags & 0x14004L;
        if (optionsDirty != 0L) {
            // An inaccessible profile is treated as reported for the options menu, so only the
            // owner sees vOptions.
            if (!modelUserAccessible) {
                modelNotReported = false;
            }
            if (optionsDirty != 0L) {
                dirtyFlags |= modelNotReported ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            modelNotReported = false;
        }

        // from here userAccessible also requires a non-empty introduction
        long userStateDirty = dirtyFlags & 0x18000L;
        boolean channelsAccessibleNotBanned;
        boolean storesAccessibleNotBanned;
        boolean showUserState;
        if (userStateDirty != 0L) {
            // Example: an accessible user with an empty introduction ends up with userAccessible
            // false from here on.
            if (!hasIntroduction) {
                userAccessible = false;
            }
            // Uses showChannels and showStores from before the introduction check, so list
            // visibility does not depend on having an introduction.
            channelsAccessibleNotBanned = showChannels && notBanned;
            // The owner always sees the user state view; anyone else sees it only when the user is
            // neither banned nor reported.
            showUserState = notBannedNotReported || userIsMine;
            storesAccessibleNotBanned = showStores && notBanned;
            if (userStateDirty != 0L) {
                dirtyFlags |= userAccessible ? 4294967296L : 2147483648L;
            }
            long listDirty = dirtyFlags & 0x18000L;
            if (listDirty != 0L) {
                dirtyFlagsExtra |= channelsAccessibleNotBanned ? 4L : 2L;
            }
            if (listDirty != 0L) {
                dirtyFlags |= storesAccessibleNotBanned ? 17179869184L : 8589934592L;
            }
        } else {
            showUserState = false;
            channelsAccessibleNotBanned = false;
            storesAccessibleNotBanned = false;
            userAccessible = false;
        }

        boolean showOptions;
        if ((dirtyFlags & 0x14004L) != 0L) {
            // Example: a reported stranger gives false and hides vOptions; the owner gives true
            // whatever the report state.
            showOptions = modelNotReported || modelIsMine;
        } else {
            showOptions = false;
        }

        // Bit 0x1000000000 is set when the profile is accessible and not banned; it refreshes
        // notReported for the follow-enabled check below.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (user != null) {
                userReported = user.isUserReported();
            }
            notReported = !userReported;
        }

        String doFollowMessage;
        // These two bits come from the following check in the follow block, so only the text the
        // current state needs is read.
        if ((dirtyFlags & 0x600000000000L) != 0L) {
            if ((dirtyFlags & 0x400000000000L) != 0L && profileData != null) {
                followingMessage = profileData.getFollowingMessage();
            }
            if ((dirtyFlags & 0x200000000000L) != 0L && profileData != null) {
                doFollowMessage = profileData.getDoFollowMessage();
            } else {
                doFollowMessage = null;
            }
        } else {
            doFollowMessage = null;
        }

        long followEnabledDirty = dirtyFlags & 0x18000L;
        boolean accessibleNotBannedNotReported;
        if (followEnabledDirty != 0L) {
            // Example: accessible, not banned and not reported gives true; if any one fails the
            // follower and following layouts stay disabled unless the viewer is the owner.
            accessibleNotBannedNotReported = accessibleNotBanned && notReported;
            if (followEnabledDirty != 0L) {
                dirtyFlags |= accessibleNotBannedNotReported ? 281474976710656L : 140737488355328L;
            }
        } else {
            accessibleNotBannedNotReported = false;
        }

        if ((dirtyFlags & 0x8000000L) != 0L) {
            // A FOLLOWING action shows the following message; any other action that is not
            // CREATE_TOPIC keeps the do-follow message.
            if (isMenuFollowing) {
                doFollowMessage = followingMessage;
            }
        } else {
            doFollowMessage = null;
        }

        String menuMessage;
        if ((dirtyFlags & 0x1c020L) != 0L) {
            // Final button text: CREATE_TOPIC shows writeFeedMessage, and anything else shows the
            // follow text chosen above.
            menuMessage = isMenuCreateTopic ? writeFeedMessage : doFollowMessage;
        } else {
            menuMessage = null;
        }

        // from here notBanned also requires an accessible profile with an introduction
        long descriptionDirty = dirtyFlags & 0x18000L;
        boolean followLayoutEnabled;
        if (descriptionDirty != 0L) {
            if (!userAccessible) {
                notBanned = false;
            }
            // The owner can always tap the follower and following layouts; others need an
            // accessible, unbanned, unreported profile.
            followLayoutEnabled = accessibleNotBannedNotReported || userIsMine;
            if (descriptionDirty != 0L) {
                dirtyFlags |= notBanned ? 1099511627776L : 549755813888L;
            }
        } else {
            followLayoutEnabled = false;
            notBanned = false;
        }

        // Refreshes notReported when the store or channel branch bits are set, so the list checks
        // below use the user's current report flag.
        if ((dirtyFlags & 0x400000000L) != 0L || (dirtyFlagsExtra & 4L) != 0L) {
            if (user != null) {
                userReported = user.isUserReported();
            }
            notReported = !userReported;
        }

        long listsDirty = dirtyFlags & 0x18000L;
        boolean storesNotReported;
        boolean channelsNotReported;
        if (listsDirty != 0L) {
            // Example: stores present, accessible, not banned but reported gives storesNotReported
            // false.
            storesNotReported = storesAccessibleNotBanned && notReported;
            channelsNotReported = channelsAccessibleNotBanned && notReported;
            if (listsDirty != 0L) {
                dirtyFlags |= storesNotReported ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= channelsNotReported ? 1073741824L : 536870912L;
            }
        } else {
            storesNotReported = false;
            channelsNotReported = false;
        }

        long showListDirty = dirtyFlags & 0x18000L;
        boolean showListStore;
        boolean showListSns;
        if (showListDirty != 0L) {
            // The owner sees both lists even when they are empty; others need items plus an
            // accessible, unbanned, unreported profile.
            showListStore = storesNotReported || userIsMine;
            showListSns = channelsNotReported || userIsMine;
        } else {
            showListStore = false;
            showListSns = false;
        }

        // Bit 0x10000000000 is set when notBanned held after the introduction check, so the report
        // flag is read fresh here.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            notReported = !(user != null ? user.isUserReported() : userReported);
        }
        if (showListDirty != 0L) {
            // From here notReported means accessible, has an introduction, not banned and not
            // reported.
            if (!notBanned) {
                notReported = false;
            }
            if (showListDirty != 0L) {
                if (notReported) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
        } else {
            notReported = false;
        }
        // hasIntroduction survives only for the owner and only on the path where the stricter
        // notReported was false.
        if ((dirtyFlags & 0x80000000000000L) == 0L || !userIsMine) {
            hasIntroduction = false;
        }

        long bindDirty = dirtyFlags & 0x18000L;
        boolean showDescription;
        if (bindDirty != 0L) {
            // Example: a stranger's accessible, unbanned, unreported profile with introduction
            // "abc" shows the description. The owner's reported profile with an introduction also
            // shows it, while a reported stranger's does not.
            showDescription = notReported || hasIntroduction;
        } else {
            showDescription = false;
        }

        // start root view data binding section

        if (bindDirty != 0L) {
            // Everything under 0x18000 comes from the profileData variable: list visibility,
            // message texts, the enabled states and the description and user state views.
            ViewBindingAdapters.setVisibleIf(listSnsLinkIcon, showListSns, null, null);
            ViewBindingAdapters.setVisibleIf(listStore, showListStore, null, null);
            TextViewBindingAdapter.setText(feedMessageText, feedMessage);
            this.followerLayout.setEnabled(followLayoutEnabled);
            TextViewBindingAdapter.setText(followerMessageText, followerMessage);
            this.followingLayout.setEnabled(followLayoutEnabled);
            TextViewBindingAdapter.setText(followingMessageText, followingMessage);
            TextViewBindingAdapter.setText(helpfulMessageText, helpfulMessage);
            accessibleLayout.setEnabled(userIsMine);
            ViewBindingAdapters.setVisibleIf(vDescription, showDescription, null, null);
            ViewBindingAdapters.setVisibleIf(vUserState, showUserState, null, null);
        }

        if ((dirtyFlags & 0x14010L) != 0L) {
            ImageView profileImage = this.profileImage;
            // Loads the URL into a circular image, with a drawable resource shown as the
            // placeholder; a null URL is passed through unchanged.
            ImageBindingAdapters.loadUrlCircleAsync(profileImage, modelProfileImageUrl,
                    AppCompatResources.getDrawable(profileImage.getContext(), 2131231963), null, false, false);
        }

        if ((dirtyFlags & 0x14100L) != 0L) {
            // Counts above the 9999 cap show the fixed "9,999+" label instead of the number.
            TextBindingAdapters.setCommaLongText(reviewCountText, modelReviewCount, 9999L, "9,999+");
        }

        if ((dirtyFlags & 0x10000L) != 0L) {
            // Listeners are attached only on a full rebind, because the callback objects never
            // change after the constructor.
            ViewBindingAdapters.setGlobalSingleClickListener(this.followerLayout, followerClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.followingLayout, followingClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(modifySettingView, this.modifySettingListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.followButtonLayout, followButtonClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(settingsIcon, modifyButtonListener);
            ViewBindingAdapters.setGlobalSingleClickListener(accessibleLayout, accessibleClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(vCollapseContents, expandDescriptionListener);
            ViewBindingAdapters.setGlobalSingleClickListener(vOptions, optionMenuListener);
        }

        if ((dirtyFlags & 0x14040L) != 0L) {
            // The follower count is formatted by setTenthsReadableText; a null count is passed
            // through.
            TextBindingAdapters.setTenthsReadableText(followerCountText, modelFollowerCount);
        }

        if ((dirtyFlags & 0x14008L) != 0L) {
            TextBindingAdapters.setTenthsReadableText(followingCountText, modelFollowingCount);
        }

        if ((dirtyFlags & 0x14004L) != 0L) {
            // Only the owner's modify view takes clicks and focus, matching the owner check in
            // click case 1.
            modifySettingView.setClickable(modelIsMineClickable);
            modifySettingView.setFocusable(modelIsMineClickable);
            ViewBindingAdapters.setVisibleIf(vOptions, showOptions, null, null);
        }

        if ((dirtyFlags & 0x14200L) != 0L) {
            TextBindingAdapters.setCommaLongText(helpfulCountText, modelHelpfulCount, 9999L, "9,999+");
        }

        if ((dirtyFlags & 0x14020L) != 0L) {
            // The topic card is gone only for the HIDE action; the background and color come from
            // the follow or CREATE_TOPIC branch.
            ViewBindingAdapters.setGoneIf(topicCard, isMenuHidden);
            ViewBindingAdapter.setBackground(this.followButtonLayout, menuMessageBg);
            followButtonText.setTextColor(menuMessageColor);
        }

        if ((dirtyFlags & 0x1c020L) != 0L) {
            // The text has its own mask, which includes the profileData bit, because the messages
            // come from profile data.
            TextViewBindingAdapter.setText(followButtonText, menuMessage);
        }

        if ((dirtyFlags & 0x14080L) != 0L) {
            // Shows or hides the overlay from the follow request's network signal.
            Review3BindingAdapter.setIfVisibleNetUiLoading(loadingLayout, modelNetworkDoFollowState);
        }

        if ((dirtyFlags & 0x10800L) != 0L) {
            // Visible only when isMineProfile unboxes to true.
            ViewBindingAdapters.setVisibleIf(settingsIcon, isMineProfileUnboxed, null, null);
        }

        if ((dirtyFlags & 0x14001L) != 0L) {
            TextViewBindingAdapter.setText(userNameText, modelProfileName);
        }

        if ((dirtyFlags & 0x14002L) != 0L) {
            // Shows accessibleLayout while the profile is inaccessible, passing two animation
            // resources loaded from the root view's context to setVisibleIf.
            ViewBindingAdapters.setVisibleIf(accessibleLayout, modelProfileInaccessible,
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
        }

        if ((dirtyFlags & 0x12000L) != 0L) {
            // Applies the 10000 or 4 line limit chosen at the start of the pass.
            tvIntroduction.setMaxLines(introductionMaxLines);
            ViewBindingAdapters.setGoneIf(vCollapseContents, isExpandDescriptionUnboxed);
        }

        if ((dirtyFlags & 0x14400L) != 0L) {
            // Shows or hides the page-level progress view from the view model's network signal.
            Review3BindingAdapter.setIfVisibleNetUiLoading(vLoadingProgress, modelNetworkState);
        }
    }

}
