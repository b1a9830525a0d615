/*
 * Binds the media picker layout by storing the click handler and view model, observing the view
 * model's next-button StateFlow, and forwarding the handler and the flow's current value into the
 * included header binding. Setters and observer callbacks set bits in dirtyFlags under the
 * instance lock and request a rebind. executeBindings then swaps the flags to zero, recomputes
 * only what the set bits cover, and finally runs the header's own pending bindings. The bits are
 * 0x1 flow emitted, 0x2 header changed, 0x8 click handler, 0x10 view model and 0x20 full
 * invalidation.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.picker.PickerViewModel;

import com.renrito.media.picker.WmpMediaPickerFragment;

import kotlinx.coroutines.flow.StateFlow;

import app.resources4.BindingIds;
import app.resources4.R;

public final class MediaPickerBindingImpl extends MediaPickerBinding {
    private static final IncludedLayouts sIncludes;

    static {
        // Sized for two binding slots: the root at index 0 contains one included header layout,
        // whose binding lands at index 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"wmp_media_picker_header_view"},
                new int[]{1},
                new int[]{LayoutIds.wmp_media_picker_header_view});
    }

    public MediaPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree and fills a two-element array, root RelativeLayout
        // at 0 and header binding at 1, which the private constructor casts into the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private MediaPickerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (RelativeLayout) bindings[0]
                , (MediaPickerHeaderViewBinding) bindings[1]
        );
        // All bits start set until invalidateAll below narrows them to the single
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // Makes the header route its rebind requests through this binding, so both update in one
        // pass.
        setContainedBinding(this.vTitleLayout);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside both masks used in executeBindings (0x31 and 0x28), so a full
            // invalidation reapplies every value. The header keeps its own flags and is
            // invalidated separately.
            dirtyFlags = 0x20L;
        }
        vTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Header work counts as pending too, since executeBindings finishes by running the
        // header's bindings.
        if (vTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell the variable does not belong to this
        // layout; a value of the wrong type fails at its cast.
        if (BindingIds.maxCheckCount == variableId) {
            setMaxCheckCount((java.lang.Integer) variable);
        } else if (BindingIds.clickHandler == variableId) {
            setClickHandler((WmpMediaPickerFragment.ClickHandler) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((PickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable WmpMediaPickerFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // 0x8 selects the header click-handler push in executeBindings (mask 0x28).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setMaxCheckCount(@Nullable java.lang.Integer MaxCheckCount) {
        this.mMaxCheckCount = MaxCheckCount;
    }

    @Override
    public void setViewModel(@Nullable PickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 falls in mask 0x31, so the next pass re-reads isActivateNextButton and moves
            // the observer to the new flow, or clears it when the view model is null.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included header shares this binding's lifecycle owner.
        vTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the StateFlow registered in executeBindings and 1 is the included
        // header. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsActivateNextButton((StateFlow) object, fieldId);
            case 1:
                return onChangeVTitleLayout((MediaPickerHeaderViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsActivateNextButton(StateFlow ViewModelIsActivateNextButton,
            int fieldId) {
        // Only the catch-all id counts; any other fieldId is ignored and reports no change.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVTitleLayout(MediaPickerHeaderViewBinding VTitleLayout, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copying and clearing the flags in one locked step means a setter racing with this pass
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        WmpMediaPickerFragment.ClickHandler clickHandler = mClickHandler;
        java.lang.Boolean viewModelIsActivateNextButtonValue = null;
        PickerViewModel viewModel = mViewModel;
        StateFlow<java.lang.Boolean> viewModelIsActivateNextButton = null;

        // Example: after setViewModel only 0x10 is set. 0x10 & 0x31 is nonzero, so the flow is
        // read, while 0x10 & 0x28 is zero, so the click handler is not re-sent.
        if ((dirtyFlags & 0x31L) != 0) {


            if (viewModel != null) {
                // read viewModel.isActivateNextButton
                viewModelIsActivateNextButton = viewModel.isActivateNextButton();
            }
            // Slot 0 follows the current flow. Passing null drops any earlier registration, so a
            // replaced view model's flow no longer reaches onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0,
                    viewModelIsActivateNextButton);


            if (viewModelIsActivateNextButton != null) {
                // read viewModel.isActivateNextButton.getValue()
                viewModelIsActivateNextButtonValue = viewModelIsActivateNextButton.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            // The fragment's handler goes where the header expects its listener type, so it must
            // be assignable to that type.
            this.vTitleLayout.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Receives null when the view model or its flow is null.
            this.vTitleLayout.setIsUploadActivate(viewModelIsActivateNextButtonValue);
        }
        // Runs the header's pending bindings after the values above were pushed in, so the
        // header's views reflect them in this same pass.
        executeBindingsOn(vTitleLayout);
    }

    // dirty flag
    private long dirtyFlags;
}
