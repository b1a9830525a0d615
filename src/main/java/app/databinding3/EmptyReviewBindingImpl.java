/*
 * Binds a channel feed view model to a topic list screen: the reply list, an empty-state panel
 * with icon and message, a second empty container and a network loading overlay. Setting the view
 * model, or any of its four registered state flows emitting, sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes the flags, reads the reported, banned,
 * network-state and accessible flows plus the id string, derives visibility and text, and writes
 * only the views whose inputs changed. The registration ids 0 to 3 used in executeBindings must
 * match the cases in onFieldChange and dirty bits 0 to 3.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ViewBindingAdapters;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.channel.common.TopicScrollViewHost;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3EmptyReview;
import com.renrito.widget.TopButton;
import app.homefeed.ChannelHomeFeedViewModel;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;

public final class EmptyReviewBindingImpl extends ReviewTopicListBinding {

    /**
     * Maps layout ids that have no bound expression to slots in the bindings array so mapBindings
     * can find those views; slots 7, 8 and 9 are passed to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_scroll_topic, 7);
        sViewsWithIds.put(R.id.ll_scroll_topic, 8);
        sViewsWithIds.put(R.id.bt_top, 9);
    }

    // bits 0-3: isReported, isBanned, networkState and isAccessible flows; bit 5: viewModel; bit 6: rebind all
    private long mDirtyFlags = -1L;
    /**
     * These five views are written only by this class; the list, scroll host, topic container and
     * top button are held by the base type.
     */
    @NonNull
    private final LinearLayoutCompat emptyLayout;
    @NonNull
    private final AppCompatImageView emptyIcon;
    @NonNull
    private final AppCompatTextView emptyText;
    @NonNull
    private final LinearLayoutCompat emptyContainer;
    @NonNull
    private final UnTouchableRelativeLayout netLoadingView;


    /**
     * mapBindings walks the root and fills a 10-slot array from the tagged views and the ids in
     * sViewsWithIds.
     */
    public EmptyReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private EmptyReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TopButton) bindings[9]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[1]
            , (TopicScrollViewHost) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slots 2 to 6 are cast to their widget types; each tag is cleared after lookup because
        // data binding needed it only to find the view.
        this.emptyLayout = (LinearLayoutCompat) bindings[2];
        this.emptyLayout.setTag(null);
        this.emptyIcon = (AppCompatImageView) bindings[3];
        this.emptyIcon.setTag(null);
        this.emptyText = (AppCompatTextView) bindings[4];
        this.emptyText.setTag(null);
        this.emptyContainer = (LinearLayoutCompat) bindings[5];
        this.emptyContainer.setTag(null);
        this.netLoadingView = (UnTouchableRelativeLayout) bindings[6];
        this.netLoadingView.setTag(null);
        this.rcList.setTag(null);
        setRootTag(root);
        // Leaves only the rebind-all bit set, so the first executeBindings evaluates every
        // expression even before a view model exists; with a null view model every flow reads as
        // null and every boolean as false.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing them in; bit 6 alone is enough because every binding
     * mask in executeBindings (0x6b, 0x61, 0x69, 0x64) contains 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the all-ones initial value that exists until the
     * constructor's invalidateAll runs.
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
     * Routes a value by its generated id: 29 goes to setEmptyReviewMessage and 123 to
     * setViewModel; any other id returns false so the caller knows this layout lacks it. A value
     * of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setEmptyReviewMessage((Review3EmptyReview) variable);
        }
        else if (123 == variableId) {
            setViewModel((ChannelHomeFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyReviewMessage(@Nullable Review3EmptyReview EmptyReviewMessage) {
        this.mEmptyReviewMessage = EmptyReviewMessage;
    }
    /**
     * Sets bit 5, which is in every binding mask, so a new view model re-reads and re-registers
     * all four flows; a null view model removes the registrations.
     */
    @Override
    public void setViewModel(@Nullable ChannelHomeFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    /**
     * Called when a registered flow emits; localFieldId is the id passed to
     * updateStateFlowRegistration, so 0 to 3 are reported, banned, network state and accessible.
     * Returning true tells the base class to schedule a rebind; any other id returns false.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsReported((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBanned((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNetworkState((StateFlow<Signal>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAccessible((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets dirty bit 0 only when fieldId is 0; any other fieldId is ignored and returns false. The
     * three handlers below follow the same pattern for bits 1, 2 and 3.
     */
    private boolean onChangeViewModelIsReported(StateFlow<Boolean> ViewModelIsReported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsBanned(StateFlow<Boolean> ViewModelIsBanned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(StateFlow<Signal> ViewModelNetworkState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsAccessible(StateFlow<Boolean> ViewModelIsAccessible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flow that emits during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelHomeFeedViewModel viewModel = this.mViewModel;
        boolean viewModelIsReported;
        boolean viewModelIsBanned;
        Drawable emptyIconDrawable;
        Signal viewModelNetworkStateValue;
        StateFlow<Boolean> viewModelIsAccessible = null;
        Boolean viewModelIsAccessibleValue = null;
        boolean viewModelAccessible = false;
        boolean notAccessible = false;

        // 0x6f covers the four flows, the view model and rebind-all. Bits from 0x80 upward live
        // only in the local copy: each records which way a value went so later masks know what to
        // recompute, and none is written back to mDirtyFlags.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x6b is reported, banned, accessible, view model or rebind-all; in that case both
            // the reported and banned flows are re-read and re-registered, even if only one of
            // them changed.
            if ((dirtyFlags & 0x6bL) != 0) {
                StateFlow<Boolean> viewModelIsReportedFlow = null;
                StateFlow<Boolean> viewModelIsBannedFlow = null;
                if (viewModel != null) {
                    viewModelIsReportedFlow = viewModel.isReported();
                    viewModelIsBannedFlow = viewModel.isBanned();
                }
                // Registering under ids 0 and 1 makes later emissions reach onFieldChange with
                // those ids; passing a null flow removes any earlier registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsReportedFlow);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsBannedFlow);
                Boolean viewModelIsReportedValue = viewModelIsReportedFlow != null ? viewModelIsReportedFlow.getValue() : null;
                Boolean viewModelIsBannedValue = viewModelIsBannedFlow != null ? viewModelIsBannedFlow.getValue() : null;
                // safeUnbox turns a null value, from a missing view model or a null flow value,
                // into false.
                viewModelIsReported = ViewDataBinding.safeUnbox(viewModelIsReportedValue);
                viewModelIsBanned = ViewDataBinding.safeUnbox(viewModelIsBannedValue);
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= viewModelIsReported ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x6bL) != 0) {
                    if (viewModelIsReported) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x6bL) != 0) {
                    dirtyFlags |= viewModelIsBanned ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x80006bL) != 0) {
                    if (viewModelIsBanned) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // When reported the icon is empty_icon_drawable, otherwise a second drawable
                    // resource; it is loaded only when 0x61 (reported, view model or rebind-all)
                    // is dirty, else it stays null and the icon is left alone.
                    emptyIconDrawable = viewModelIsReported ? AppCompatResources.getDrawable(emptyIcon.getContext(), R.drawable.empty_icon_drawable)
                            : AppCompatResources.getDrawable(emptyIcon.getContext(), 2131231874);
                }
                else {
                    emptyIconDrawable = null;
                }
            }
            else {
                viewModelIsReported = false;
                viewModelIsBanned = false;
                emptyIconDrawable = null;
            }

            // Network state depends only on bit 2 plus the view model and rebind-all; its raw
            // Signal, null included, goes to the loading overlay unchanged.
            if ((dirtyFlags & 0x64L) != 0) {
                StateFlow<Signal> viewModelNetworkState = null;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.getNetworkState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelNetworkState);
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateValue = viewModelNetworkState.getValue();
                }
                else {
                    viewModelNetworkStateValue = null;
                }
            }
            else {
                viewModelNetworkStateValue = null;
            }

            // Accessible is also re-read when reported changed (0x69), because the empty-container
            // result combines both values.
            if ((dirtyFlags & 0x69L) != 0) {
                if (viewModel != null) {
                    viewModelIsAccessible = viewModel.isAccessible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsAccessible);
                if (viewModelIsAccessible != null) {
                    viewModelIsAccessibleValue = viewModelIsAccessible.getValue();
                }
                viewModelAccessible = ViewDataBinding.safeUnbox(viewModelIsAccessibleValue);
                notAccessible = !viewModelAccessible;
                // Bit 0x100 marks not accessible and 0x80 accessible; 0x100 later decides whether
                // the id string is read.
                if ((dirtyFlags & 0x8069L) != 0) {
                    if (notAccessible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        else {
            viewModelIsReported = false;
            viewModelIsBanned = false;
            emptyIconDrawable = null;
            viewModelNetworkStateValue = null;
        }

        long bindTextFlags = dirtyFlags & 0x6bL;
        boolean bannedOrReported;
        // bannedOrReported is banned || reported; bit 0x10000 records true and 0x8000 false, and
        // 0x8000 later triggers a fresh read of accessible.
        if (bindTextFlags != 0) {
            if (viewModelIsBanned) {
                bannedOrReported = true;
            }
            else {
                bannedOrReported = viewModelIsReported;
            }
            if (bindTextFlags != 0) {
                if (bannedOrReported) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            bannedOrReported = false;
        }

        // Bit 0x100000 was set when banned is true; accessible is read again so the
        // banned-and-accessible test below has a value even if the 0x69 block was skipped.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelIsAccessible = viewModel.isAccessible();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsAccessible);
            if (viewModelIsAccessible != null) {
                viewModelIsAccessibleValue = viewModelIsAccessible.getValue();
            }
            viewModelAccessible = ViewDataBinding.safeUnbox(viewModelIsAccessibleValue);
        }

        String emptyMessage;
        // viewModelAccessible becomes banned && accessible. R.string.empty_message is chosen when
        // not reported, which bit 0x800000 records.
        if ((dirtyFlags & 0x80006bL) != 0) {
            // from here on: banned and accessible
            if (!viewModelIsBanned) {
                viewModelAccessible = false;
            }
            if ((dirtyFlags & 0x6bL) != 0) {
                dirtyFlags |= viewModelAccessible ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= viewModelAccessible ? 0x400000L : 0x200000L;
            }
            emptyMessage = (dirtyFlags & 0x800000L) != 0 ? emptyText.getResources().getString(R.string.empty_message) : null;
        }
        else {
            emptyMessage = null;
            viewModelAccessible = false;
        }

        // Reported replaces the text with R.string.empty_message_2, so the message is
        // empty_message_2 when reported, empty_message otherwise, and null when 0x6b is clean.
        long emptyMessageFlags = dirtyFlags & 0x6bL;
        if (emptyMessageFlags != 0) {
            if (viewModelIsReported) {
                emptyMessage = emptyText.getResources().getString(R.string.empty_message_2);
            }
        }
        else {
            emptyMessage = null;
        }
        // The empty layout shows when banned and accessible, or when reported. Example: banned
        // true, accessible true, reported false gives showEmptyLayout true with the empty_message
        // text.
        boolean showEmptyLayout = emptyMessageFlags != 0 ? viewModelAccessible ? true : viewModelIsReported : false;

        // When neither banned nor reported (0x8000), accessible is read once more; the live flow
        // value is preferred over the one read earlier.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelIsAccessible = viewModel.isAccessible();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsAccessible);
            notAccessible = !ViewDataBinding.safeUnbox(viewModelIsAccessible != null ? viewModelIsAccessible.getValue() : viewModelIsAccessibleValue);
            if ((dirtyFlags & 0x8069L) != 0) {
                if (notAccessible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        boolean hasMId;
        // With not accessible (0x100), hasMId is true when getMId() is non-null and has at least
        // one character; a null id counts as length 0.
        if ((dirtyFlags & 0x100L) != 0) {
            String viewModelMId = null;
            if (viewModel != null) {
                viewModelMId = viewModel.getMId();
            }
            hasMId = ((viewModelMId != null) ? viewModelMId.length() : 0) > 0;
        }
        else {
            hasMId = false;
        }
        // hasMId is then forced false when accessible, so it means not accessible with a non-empty
        // id; 0x4000 records true and 0x2000 false.
        if ((dirtyFlags & 0x8069L) != 0) {
            if (!notAccessible) {
                hasMId = false;
            }
            if ((dirtyFlags & 0x69L) != 0) {
                if (hasMId) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            hasMId = false;
        }

        // The list is gone when banned, reported or hasMId; the empty container shows only when
        // hasMId and not reported. Example: all three flows false with getMId() returning "abc"
        // hides the list, shows the container and keeps the empty layout hidden.
        long listFlags = dirtyFlags & 0x6bL;
        boolean goneList = listFlags != 0 ? bannedOrReported ? true : hasMId : false;
        long emptyContainerFlags = dirtyFlags & 0x69L;
        boolean showEmptyContainer = emptyContainerFlags != 0 && hasMId ? (dirtyFlags & 0x4000L) != 0 ? !viewModelIsReported : false : false;

        // Views are written only when their masks are dirty, so a network-state emission alone
        // leaves the list and texts untouched; the list, empty layout and message share mask 0x6b.
        if (listFlags != 0) {
            ViewBindingAdapters.setVisibleIf(this.emptyLayout, showEmptyLayout, null, null);
            TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
            ViewBindingAdapters.setGoneIf(this.rcList, goneList);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.emptyIcon, emptyIconDrawable);
        }
        if (emptyContainerFlags != 0) {
            ViewBindingAdapters.setVisibleIf(this.emptyContainer, showEmptyContainer, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The adapter receives the current Signal and decides the overlay's visibility from
            // it.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.netLoadingView, viewModelNetworkStateValue);
        }
    }
}
