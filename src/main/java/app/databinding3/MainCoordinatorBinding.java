/*
 * Binds the channel main screen to a click handler and a ChannelMainViewModel; the screen includes
 * a profile sub-layout (vProfile) and a view-bound category feed. Setters store a value, raise a
 * dirty bit and request a rebind; executeBindings snapshots the bits and redoes only the work
 * whose mask matches. A pass observes the view model's networkState StateFlow and feeds its value
 * to the loading state of the slot 3 container. It then forwards the handler and view model to
 * vProfile and runs vProfile's pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.widget.TopButton;

import app.review.channel.ChannelMainViewModel;
import app.review.channel.Review3ChannelMainFragment;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;

public final class MainCoordinatorBinding extends FeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 12 binding slots; the include record says slot 2 contains an included
        // layout whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[] {"review3_channel_main_coodinator_view"}, new int[] {5},
                new int[] {R.layout.review3_channel_main_coodinator_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_feeds_binding, 4);
        sViewsWithIds.put(R.id.home_status_bar_view_2, 6);
        sViewsWithIds.put(R.id.ll_gnb_title_selector, 7);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.bt_top, 11);
    }

    @NonNull
    private final UnTouchableRelativeLayout mboundView0;

    public MainCoordinatorBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 already holds the included layout's binding, while slot 4 is a plain view wrapped
        // here, or null if it is absent.
        super(bindingComponent, root
            , (TopButton) bindings[11]
            , (HomeStatusBarView) bindings[6]
            , (RecyclerView) bindings[9]
            , (GnbTitleSelector) bindings[7]
            , (SwipeRefreshLayout) bindings[8]
            , (CollapsingToolbarLayout) bindings[2]
            , (AppBarLayout) bindings[10]
            , (FollowerChannelBinding) bindings[5]
            , bindings[4] != null ? CategoryFeedsBinding.bind((View) bindings[4]) : null
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.mboundView0 = (UnTouchableRelativeLayout) bindings[3];
        this.mboundView0.setTag(null);
        this.tt.setTag(null);
        // Links vProfile to this binding as its container; executeBindings later runs vProfile's
        // pending work itself.
        setContainedBinding(this.vProfile);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Propagates the lifecycle owner to the included profile binding as well.
     *
     * @param lifecycleOwner    LifecycleOwner in charge of the lifecycle of this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.vProfile.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the variable value
     * @param variableId variable id as defined by the identified variables in the layout file
     * @return {@code true} if the {@code variableId} is used in the layout and the {@code variable} is successfully set; {@code false} otherwise.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 123 are the binding IDs of clickHandler and viewModel; any other ID returns false
        // without storing anything, so the caller can tell the layout has no such variable.
        if (16 == variableId) {
            setClickHandler((Review3ChannelMainFragment.Review3ChannelClickHandler) variable);
        }
        else if (123 == variableId) {
            setViewModel((ChannelMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ClickHandler
     *
     * @param clickHandler ClickHandler
     */
    @Override
    public void setClickHandler(@Nullable Review3ChannelMainFragment.Review3ChannelClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Flag 0x4 makes the next pass forward the handler to vProfile; it does not touch the
            // root container, whose mask 0x19 excludes it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * ViewModel
     *
     * @param viewModel ViewModel
     */
    @Override
    public void setViewModel(@Nullable ChannelMainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 0x8 matches both mask 0x19 and mask 0x18, so the next pass re-subscribes to the
            // new model's networkState and also hands the model to vProfile.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x10, which every mask in executeBindings contains, so the next
                // pass redoes all steps; vProfile is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        vProfile.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the networkState flow registered in executeBindings and local field 1
        // is vProfile; any other slot is ignored. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelNetworkState((StateFlow) object, fieldId);
        case 1 :
            return onChangeVProfile((FollowerChannelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNetworkState(StateFlow viewModelNetworkState01, int fieldId) {
        // Only fieldId 0 raises flag 0x1; that bit is in mask 0x19, so the next pass rereads the
        // flow's current value for the loading state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProfile(FollowerChannelBinding vProfile02, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // raises fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Review3ChannelMainFragment.Review3ChannelClickHandler clickHandler = mClickHandler;
        ChannelMainViewModel viewModel = mViewModel;
        Signal viewModelNetworkStateValue = null;

        // Mask 0x19 covers networkState (0x1), viewModel (0x8) and full invalidation (0x10). For
        // example, after only setClickHandler the flags are 0x4, this block and the next are
        // skipped, and only the handler is forwarded.
        if ((dirtyFlags & 0x19L) != 0) {
            StateFlow<Signal> viewModelNetworkState = null;
            if (viewModel != null) {
                // read viewModel.networkState
                viewModelNetworkState = viewModel.getNetworkState();
            }
            // Points the observation of local field 0 at the current flow, or at null when there
            // is no view model, so later emissions reach onChangeViewModelNetworkState.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNetworkState);
            if (viewModelNetworkState != null) {
                // read viewModel.networkState.value
                viewModelNetworkStateValue = viewModelNetworkState.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.mboundView0, viewModelNetworkStateValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.vProfile.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.vProfile.setViewModel(viewModel);
        }
        // Runs vProfile's pending bindings right after the handler and view model were forwarded,
        // so the included views update in this same pass.
        executeBindingsOn(vProfile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.networkState
        flag 1 (0x2L): vProfile
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
