/*
 * Binds the network-state overlay of a review list to a view model. setViewModel stores the model
 * and sets a dirty bit. executeBindings then reads the model's networkState StateFlow, registers
 * it in observable slot 0 and passes its current Signal to a binding adapter that shows or hides
 * the overlay layout. Each new flow value comes back through onFieldChange, which sets its own bit
 * and leads to another pass. The list, the top button and an included sticky header are handed to
 * the superclass from the bindings array built in the constructor.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3NetworkUiViewModel;
import com.renrito.widget.TopButton;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;
import review.myfeed.ReviewMyFeedViewModel;

/**
 * Needed for the unchecked cast of the observed object to StateFlow<Signal> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public final class ReviewNetworkUiBinding extends TopButtonListBinding2  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 4 of a five-slot array; slots 0 and 1 (the root and the
        // overlay layout) are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363890, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.bt_top, 4);
    }
    // views
    @NonNull
    private final UnTouchableRelativeLayout mboundView1;
    /**
     * Bit 0x1 is a networkState emission, 0x2 a new view model and 0x4 rebind everything; -1 keeps
     * bindings pending until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReviewNetworkUiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ReviewNetworkUiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the root of an included layout; it is wrapped in its own binding only if
        // present, otherwise null is passed.
        super(bindingComponent, root
            , (TopButton) bindings[4]
            , (RecyclerView) bindings[3]
            , (bindings[2] != null) ? StoreStickyListBinding.bind((View) bindings[2]) : null
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (UnTouchableRelativeLayout) bindings[1];
        // The overlay's layout tag is cleared once the view has been stored in mboundView1.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 123, the same id setViewModel reports, is accepted; any other id
        // returns false.
        if (123 == variableId) {
            setViewModel((ReviewMyFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReviewMyFeedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x2, and the next pass reads its flow and replaces the
            // observed registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one used by updateStateFlowRegistration in executeBindings, so
                // every change to the registered flow arrives here.
                return onChangeViewModelNetworkState((StateFlow<Signal>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(StateFlow<Signal> ViewModelNetworkState, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            // Marking 0x1 and returning true tells the base class a rebind is needed; any other
            // field id is ignored.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so an emission during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3NetworkUiViewModel viewModel = this.viewModel;
        StateFlow<Signal> viewModelNetworkState = null;
        Signal viewModelNetworkStateGetValue = null;

        // Mask 0x7 covers all three bits, so a new model, an emission or invalidateAll all rerun
        // the read and the adapter call.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.networkState
                    viewModelNetworkState = viewModel.getNetworkState();
                }
            // Re-registers slot 0 on every pass so the binding observes the current model's flow;
            // when the model is null the flow is null and slot 0 no longer observes anything.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNetworkState);

                if (viewModelNetworkState != null) {
                    // read viewModel.networkState.getValue()
                    viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Called with a null Signal when there is no model or flow, and the adapter decides
            // the overlay's state from that value.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.mboundView1, viewModelNetworkStateGetValue);
        }
    }
}
