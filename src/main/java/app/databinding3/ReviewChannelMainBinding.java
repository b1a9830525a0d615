/*
 * Binds the channel main screen to a ChannelMainViewModel and a click handler. On each pass
 * executeBindings registers two StateFlows from the view model: the channel data as local field 0
 * and the follower loading network state as local field 1. onFieldChange then turns each emission
 * into dirty bit 1 or 2, which starts another pass. The channel data sets the profile image, the
 * topic title and whether the follower list is visible. The network signal goes to the loading
 * layout. Two ClickCallbacks send taps on the profile area and on the create-topic text to the
 * handler, which is read at tap time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ImageBindingAdapters;
import app.review.channel.ChannelMainViewModel;
import app.review.channel.Review3ChannelMainFragment;
import callback.ClickCallback;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.channel.net.Review3ChannelMainData;
import com.renrito.review3.channel.net.Review3Following;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3LoadingStateFlowHelper;
import com.renrito.view.WLottieAnimationView;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;

import java.util.List;

public final class ReviewChannelMainBinding extends FollowerChannelBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Gives the layout-array indexes (7 to 10) for views that are located by id.
     */
    @Nullable
    private static final SparseIntArray sViewIndexes;
    /**
     * Bits: 1 channel data flow emitted, 2 network state flow emitted, 4 click handler, 8 view
     * model, 16 full invalidation.
     */
    private long dirtyFlags;
    @NonNull
    private final AppCompatImageView ivProfile;
    @NonNull
    private final View vProfileClickArea;
    @NonNull
    private final UnTouchableRelativeLayout layoutNetState;
    @NonNull
    private final AppCompatTextView tvTopicTitle;
    @Nullable
    private final ClickCallback mCallback1;
    @Nullable
    private final ClickCallback mCallback2;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.v_channel_has_new_lottie, 7);
        sViewIndexes.put(R.id.v_channel_main_profile_progress_view, 8);
        sViewIndexes.put(R.id.v_channel_has_new_text_lottie, 9);
        sViewIndexes.put(R.id.list_follower, 10);
    }

    public ReviewChannelMainBinding(@Nullable DataBindingComponent dataBindingComponent_currentReview, @NonNull View view_currentReview) {
        this(dataBindingComponent_currentReview, view_currentReview,
                ViewDataBinding.mapBindings(dataBindingComponent_currentReview, view_currentReview,
                        11, null, sViewIndexes));
    }

    // Receives the views found once by mapBindings
    private ReviewChannelMainBinding(@Nullable DataBindingComponent dataBindingComponent_currentReview, @NonNull View view_currentReview,
            Object[] bindings) {
        super(dataBindingComponent_currentReview, view_currentReview,
                (RecyclerView) bindings[10],
                (AppCompatTextView) bindings[3],
                (WLottieAnimationView) bindings[7],
                (WLottieAnimationView) bindings[9],
                (UnTouchableRelativeLayout) bindings[8],
                (FrameLayout) bindings[4]);
        // Overwritten by invalidateAll at the end of the constructor, so the first pass runs with
        // only bit 16 set.
        this.dirtyFlags = -1;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.ivProfile = (AppCompatImageView) bindings[1];
        this.ivProfile.setTag(null);
        this.vProfileClickArea = (View) bindings[2];
        this.vProfileClickArea.setTag(null);
        this.layoutNetState = (UnTouchableRelativeLayout) bindings[5];
        this.layoutNetState.setTag(null);
        this.tvTopicTitle = (AppCompatTextView) bindings[6];
        this.tvTopicTitle.setTag(null);
        this.tvCreateTopicText.setTag(null);
        this.vListFollower.setTag(null);
        setRootTag(view_currentReview);
        // Source id 1 is the profile click area and 2 is the create-topic text, matching the cases
        // in _internalCallbackOnClick.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        boolean variableSet = true;
        if (16 == variableId) {
            setClickHandler((Review3ChannelMainFragment.Review3ChannelClickHandler) viewModel);
        } else if (123 == variableId) {
            setViewModel((ChannelMainViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable Review3ChannelMainFragment.Review3ChannelClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 4 is in none of the masks in executeBindings, so a new handler causes no view
            // update; it takes effect on the next tap.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChannelMainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object_currentReview, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration, and fieldId 0 means the
        // whole value changed; returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0:
                // channel main data flow
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                return onNetworkStateChanged(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change to the network state slot; any other id leaves dirtyFlags
     * alone and returns false.
     */
    private boolean onNetworkStateChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View view_currentReview) {
        // A null handler makes the tap do nothing; unknown source ids fall through both cases.
        switch (sourceId) {
            case 1: {
                Review3ChannelMainFragment.Review3ChannelClickHandler clickHandlerCallback = this.mClickHandler;
                boolean nonNullClickHandler = clickHandlerCallback != null;
                if (nonNullClickHandler) {
                    clickHandlerCallback.onClickUserProfile();
                }
                break;
            }
            case 2: {
                Review3ChannelMainFragment.Review3ChannelClickHandler clickHandlerCallback = this.mClickHandler;
                boolean nonNullClickHandler = clickHandlerCallback != null;
                if (nonNullClickHandler) {
                    clickHandlerCallback.onClickCreateTopic();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        Signal signal = null;
        boolean isVisibleMsg = false;
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps a change that arrives during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String profileImageUri_currentReview = null;
        String topicTitle = null;
        final ChannelMainViewModel viewModel_currentReview = this.mViewModel;
        // 27 is 16|8|2|1, so this block is skipped when only the handler bit (4) is set.
        if ((dirtyFlags & 27) != 0) {
            // 25 is 16|8|1: full invalidation, a new view model, or a channel data emission.
            if ((dirtyFlags & 25) != 0) {
                final StateFlow<Review3ChannelMainData> channelMainData =
                        viewModel_currentReview != null ? viewModel_currentReview.getChannelMainData() : null;
                // Registering under slot 0 on each pass keeps the listener on the current view
                // model's flow; a null flow leaves nothing registered in that slot.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, channelMainData);

                // getValue reads the flow's current value at bind time, so the views show the
                // latest emission rather than a queued one.
                final Review3ChannelMainData review3ChannelMainData = channelMainData != null ? channelMainData.getValue() : null;
                List<Review3Following> review3Followings = null;
                if (review3ChannelMainData != null) {
                    review3Followings = review3ChannelMainData.getFollowings();
                    profileImageUri_currentReview = review3ChannelMainData.getProfileImageUri();
                    topicTitle = review3ChannelMainData.getTopicTitle();
                }
                // For example, 3 followings give size 3 and isVisibleMsg true; null data or a null
                // list gives 0 and false.
                int sizeFollower = review3Followings != null ? review3Followings.size() : 0;
                isVisibleMsg = sizeFollower > 0;
            }
            // 26 is 16|8|2; for example, a view-model change (8) matches both this and the 25
            // mask, so both flows are registered again.
            if ((dirtyFlags & 26) != 0) {
                final Review3LoadingStateFlowHelper netFollowerLoadingStateUi = viewModel_currentReview != null ? viewModel_currentReview.getNetFollowerLoadingStateUi() : null;
                final StateFlow<Signal> netWorkState = netFollowerLoadingStateUi != null ? netFollowerLoadingStateUi.getNetworkState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, netWorkState);
                // signal stays null when there is no view model, no loading helper or no flow.
                if (netWorkState != null) {
                    signal = netWorkState.getValue();
                }
            }
        }
        if ((dirtyFlags & 25) != 0) {
            // Passes the URI, which may be null, with a drawable resolved from a resource id in
            // the image view's context, to the circular async loader.
            ImageBindingAdapters.loadUrlCircleAsync(this.ivProfile,
                    profileImageUri_currentReview, AppCompatResources.getDrawable(this.ivProfile.getContext(), 2131231963), null, false, false);
            TextViewBindingAdapter.setText(this.tvTopicTitle, topicTitle);
            ViewBindingAdapters.setVisibleIf(this.vListFollower, isVisibleMsg, null, null);
        }
        // The callbacks are final, so they are attached only on full invalidation.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.vProfileClickArea, this.mCallback1);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvCreateTopicText, this.mCallback2);
        }
        if ((dirtyFlags & 26) != 0) {
            // Passes the current Signal, or null, to setIfVisibleNetUiLoading for the loading
            // layout.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.layoutNetState, signal);
        }
    }
}
