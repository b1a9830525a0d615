/*
 * Binds a single-feed detail screen made of a header bar include, a reply input include, a loading
 * overlay and a header container. These are fed from a click handler and from a view model that
 * exposes two StateFlows: the feed data and a network signal. Setters and StateFlow observers OR
 * bits into mDirtyFlags, and executeBindings snapshots them, reads the review through the feed
 * flow, builds a header title holding the user name or a mask, and writes only the results whose
 * bits are set. It also ORs local branch bits into its snapshot so that isBanned and isReported
 * are read only when earlier checks leave the answer open. Both includes are invalidated, checked
 * and given the lifecycle owner along with this binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3SingleFeedData;
import com.renrito.review3.common.Review3UserReview;
import com.renrito.review3.detail.Review3FeedDetailFragment;

import app.imageload.ViewBindingAdapters;
import feature.feed.args.Review3FeedDetailViewModel;
import network2.Signal;

public final class Review3FeedDetailBinding2 extends Review3FeedDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the reply include lands in slot 4 inside view 0, and the header bar include
        // in slot 3 inside view 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"review3_feed_detail_reply_input_view"},
            new int[] {4},
            new int[] {com.renrito.review3.R.layout.review3_feed_detail_reply_input_view});
        sIncludes.setIncludes(1, 
            new String[] {"review3_header_bar_back_type_view"},
            new int[] {3},
            new int[] {com.renrito.reviewcommon.R.layout.review3_header_bar_back_type_view});
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by id into slot 5, while views 1 and 2 are reached through their
        // binding index.
        sViewsWithIds.put(com.renrito.review3.R.id.vRecyclerView, 5);
    }

    public Review3FeedDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Review3FeedDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HeaderBarBinding) bindings[3]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[1]
            , (UnTouchableRelativeLayout) bindings[2]
            , (Review3ReplyBinding) bindings[4]
            );
        // The header include is registered as contained so it is invalidated and flushed with this
        // binding.
        setContainedBinding(this.header);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags are cleared once these views have been mapped into fields.
        this.vHeader.setTag(null);
        this.vLoadingProgress.setTag(null);
        setContainedBinding(this.vReply);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and appears in every mask in executeBindings.
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        vReply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (vReply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 16 is the click handler and 123 is the view model; other ids return false.
        boolean variableSet = true;
        if (16 == variableId) {
            setClickHandler((Review3FeedDetailFragment.ClickHandler) variable);
        }
        else if (123 == variableId) {
            setViewModel((Review3FeedDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable Review3FeedDetailFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit map: 0x1 header include, 0x2 reply include, 0x4 feed flow, 0x8 network flow,
            // 0x10 click handler, 0x20 view model, 0x40 full refresh.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to both includes so the header and reply observers share this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        vReply.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable Review3FeedDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observer slots: 0 header, 1 reply, 2 feed flow, 3 network flow; each handler marks dirty
        // only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onHeaderTabChanged((HeaderBarBinding) object, fieldId);
            case 1 :
                return onReplyChanged((Review3ReplyBinding) object, fieldId);
            case 2 :
                return onSingleFeedDataChanged((kotlinx.coroutines.flow.StateFlow<Review3SingleFeedData>) object, fieldId);
            case 3 :
                return onNetworkStateChanged((kotlinx.coroutines.flow.StateFlow<Signal>) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderTabChanged(HeaderBarBinding header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onReplyChanged(Review3ReplyBinding vReply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSingleFeedDataChanged(kotlinx.coroutines.flow.StateFlow<Review3SingleFeedData> SingleFeedData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNetworkStateChanged(kotlinx.coroutines.flow.StateFlow<Signal> NetworkState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set by observers during this pass are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        Review3FeedDetailFragment.ClickHandler clickHandler = mClickHandler;
        Review3FeedDetailViewModel viewModel = mViewModel;
        boolean viewModelSingleFeedDataGetValueReviewIsUserReportedViewModelSingleFeedDataGetValueReviewIsBanned = false;
        boolean viewModelSingleFeedDataGetValueReviewIsUserReported = false;
        java.lang.String stringFormatHeaderTitle = null;
        kotlinx.coroutines.flow.StateFlow<Review3SingleFeedData> viewModelSingleFeedData = null;
        boolean viewModelSingleFeedDataGetValueReviewIsBanned = false;
        Review3UserReview viewModelSingleFeedDataGetValueReview = null;
        kotlinx.coroutines.flow.StateFlow<Signal> viewModelNetworkState = null;
        boolean userNameNotNull = false;
        boolean userNameNotEmpty = false;
        Review3SingleFeedData viewModelSingleFeedDataGetValue = null;
        java.lang.String userName = null;
        boolean viewModelSingleFeedDataGetValueReviewIsReported = false;
        Signal viewModelNetworkStateGetValue = null;
        boolean viewModelSingleFeedDataGetValueReviewIsReportedViewModelSingleFeedDataGetValueReviewIsBanned = false;

        // 0x6c means a full refresh, a new view model, a feed change or a network change; the
        // inner blocks narrow this to the flow that changed.
        if ((dirtyFlags & 0x6cL) != 0) {


            // 0x64 means a full refresh, a new view model or a feed change.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleFeedData
                        viewModelSingleFeedData = viewModel.getSingleFeedData();
                    }
                // Points observer slot 2 at the current feed flow so its emissions reach
                // onSingleFeedDataChanged.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSingleFeedData);


                    if (viewModelSingleFeedData != null) {
                        // read viewModel.singleFeedData.getValue()
                        viewModelSingleFeedDataGetValue = viewModelSingleFeedData.getValue();
                    }
                    if (viewModelSingleFeedDataGetValue != null) {
                        // read viewModel.singleFeedData.getValue().review
                        viewModelSingleFeedDataGetValueReview = viewModelSingleFeedDataGetValue.getReview();
                    }
                    // A null view model, flow, value or review leaves userName null and
                    // isUserReported false.
                    if (viewModelSingleFeedDataGetValueReview != null) {
                        // read viewModel.singleFeedData.getValue().review.isUserReported()
                        viewModelSingleFeedDataGetValueReviewIsUserReported = viewModelSingleFeedDataGetValueReview.isUserReported();
                        // read viewModel.singleFeedData.getValue().review.getUserName()
                        userName = viewModelSingleFeedDataGetValueReview.getUserName();
                    }
                // 0x4000 means the review is user-reported; 0x2000 means isBanned still has to be
                // read below.
                if(viewModelSingleFeedDataGetValueReviewIsUserReported) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }


                    // read userName != null
                    userNameNotNull = (userName) != (null);
                // 0x100 means a non-null name whose length is checked below; 0x80 marks the
                // null-name branch.
                if(userNameNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNetworkState()
                        viewModelNetworkState = viewModel.getNetworkState();
                    }
                // Points observer slot 3 at the network flow; a change to the network flow alone
                // skips all feed reads.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelNetworkState);


                    if (viewModelNetworkState != null) {
                        // read viewModel.getNetworkState().getValue()
                        viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                    }
            }
        }

        // Reached only when the review is not user-reported, so isBanned is read only when it can
        // change the result.
        if ((dirtyFlags & 0x2000L) != 0) {

            if (viewModelSingleFeedDataGetValueReview != null) {
                // read viewModel.singleFeedData.getValue().review.isBanned()
                viewModelSingleFeedDataGetValueReviewIsBanned = viewModelSingleFeedDataGetValueReview.isBanned();
            }
        }

        // Example: a three-letter name gives true and an empty name gives false.
        if ((dirtyFlags & 0x100L) != 0) {

                // read userName.length() > 0
                userNameNotEmpty = ((userName != null) ? (userName.length()) : (0)) > 0;
        }

        // The header stays visible only for a non-null, non-empty name, and a user-reported review
        // decides the mask without the banned check.
        if ((dirtyFlags & 0x64L) != 0) {

                // read userName != null ? userName.length() > 0 : false
                userNameNotEmpty = userNameNotNull ? userNameNotEmpty : false;
                // read review.isUserReported() ? true : review.isBanned()
                viewModelSingleFeedDataGetValueReviewIsUserReportedViewModelSingleFeedDataGetValueReviewIsBanned = viewModelSingleFeedDataGetValueReviewIsUserReported ? true : viewModelSingleFeedDataGetValueReviewIsBanned;
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelSingleFeedDataGetValueReviewIsUserReportedViewModelSingleFeedDataGetValueReviewIsBanned) {
                        // 0x1000 means the title is already masked; 0x800 means isReported must
                        // still be read.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {

            // isReported is read only for a review that is neither user-reported nor banned.
            if (viewModelSingleFeedDataGetValueReview != null) {
                // read viewModel.singleFeedData.getValue().review.isReported()
                viewModelSingleFeedDataGetValueReviewIsReported = viewModelSingleFeedDataGetValueReview.isReported();
            }
        }

        if ((dirtyFlags & 0x64L) != 0) {

                // read (isUserReported() || isBanned()) ? true : review.isReported()
                viewModelSingleFeedDataGetValueReviewIsReportedViewModelSingleFeedDataGetValueReviewIsBanned = viewModelSingleFeedDataGetValueReviewIsUserReportedViewModelSingleFeedDataGetValueReviewIsBanned ? true : viewModelSingleFeedDataGetValueReviewIsReported;
            if((dirtyFlags & 0x64L) != 0) {
                // 0x400 marks a masked title and 0x200 an unmasked one.
                if(viewModelSingleFeedDataGetValueReviewIsReportedViewModelSingleFeedDataGetValueReviewIsBanned) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // Example: with isUserReported false and isBanned true, bit 0x2000 reads isBanned, the
        // combined value is true, bit 0x1000 skips isReported, and the title is formatted with
        // "*****" instead of the name.
        if ((dirtyFlags & 0x64L) != 0) {

                // header title with the user name, masked for reported or banned reviews
                stringFormatHeaderTitle = getRoot().getResources().getString(R.string.string_format_header_title, (viewModelSingleFeedDataGetValueReviewIsReportedViewModelSingleFeedDataGetValueReviewIsBanned) ? ("*****") : (userName));
        }
        // 0x50 means a full refresh or a new click handler, and the handler goes to both includes.
        if ((dirtyFlags & 0x50L) != 0) {

            this.header.setClickHandler(clickHandler);
            this.vReply.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.header.setTitle(stringFormatHeaderTitle);
            // The header container, which is a view separate from the header include, gets
            // userNameNotEmpty through setVisibleIf with the two trailing arguments null.
            ViewBindingAdapters.setVisibleIf(this.vHeader, userNameNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Runs on a full refresh, a new view model or a network change; with no view model or
            // flow, a null signal is passed.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.vLoadingProgress, viewModelNetworkStateGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The reply include gets the view model only on a full refresh or a new view model,
            // not on flow changes.
            this.vReply.setViewModel(viewModel);
        }
        // The includes are flushed last so they render the title, handler and view model set
        // above.
        executeBindingsOn(header);
        executeBindingsOn(vReply);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
