/*
 * Concrete binding for the progress dialog. It observes the view model's progress and status
 * StateFlows through two local slots, sets the progress bar value and the visibility of the
 * progress and failed containers, and routes three click callbacks to the retry listener. Setters
 * and flow changes OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears the bits, re-reads only what they cover, and re-registers the flows so that a new view
 * model's flows replace the old ones. The click listeners are attached only on the full
 * invalidation that the constructor performs.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.BindingIds;
import resources.ResourceIds;
import media.progress.RetryListener;

public final class ProgressDialogBindingImpl extends ProgressDialogBinding implements callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 and 8 receive the state text and circle background views. The constructor passes
        // them to the superclass but leaves their tags unchanged.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.tv_progress_state_text, 7);
        sViewsWithIds.put(ResourceIds.iv_circle_bg, 8);
    }
    // listeners
    @Nullable
    private final callback.ClickCallback mCallback2;
    @Nullable
    private final callback.ClickCallback mCallback3;
    @Nullable
    private final callback.ClickCallback mCallback1;

    public ProgressDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root, slots 1 to 6 are the bound views and slots 7 and 8 are
        // the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ProgressDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. The failed container is slot 4, the progress
        // container 1, the bar 2, the cancel view 3, the retry-cancel text 5 and the retry view 6.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.clFailed.setTag(null);
        this.clProgress.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.progress.setTag(null);
        this.tvRetryCancel.setTag(null);
        this.vProgressCancel.setTag(null);
        this.vRetry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new callback.ClickCallback(this, 2);
        mCallback3 = new callback.ClickCallback(this, 3);
        mCallback1 = new callback.ClickCallback(this, 1);
        // runs a dirty variable check
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone reaches every branch, because it lies inside the 0x33, 0x31 and 0x32
                // masks and is the listener test itself.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than status, clickHandler and viewModel. A wrong-typed value
        // for a matching id fails at the cast.
        boolean variableSet = true;
        if (BindingIds.status == variableId) {
            setStatus((com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((RetryListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.renrito.media.editor.video.ui.ProgressStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable RetryListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x8 is in none of the masks executeBindings tests, so a new listener changes no
            // views; clicks read the field when they happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status Status) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.status = Status;
    }
    @Override
    public void setViewModel(@Nullable com.renrito.media.editor.video.ui.ProgressStatusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in both 0x31 and 0x32, so a new view model re-reads and re-registers both
            // flows on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress flow and slot 1 the status flow, the same indices that
        // executeBindings passes to updateStateFlowRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Only a BindingIds._all notification marks progress dirty (0x1). Any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status> ViewModelStatus, int fieldId) {
        // Same rule for the status flow, which sets 0x2.
        if (fieldId == BindingIds._all) {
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
        // Copying and clearing under the lock means a change that lands during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStatusIsProgress = false;
        kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status> viewModelStatus = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewModelProgress = null;
        boolean viewModelStatusIsFailed = false;
        int viewModelProgressGetValue = 0;
        com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status viewModelStatusGetValue = null;

        com.renrito.media.editor.video.ui.ProgressStatusViewModel viewModel = this.viewModel;

        // 0x33 is progress, status, view model or full invalidation. For example, a status-only
        // change (0x2) skips the progress block, since 0x2 & 0x31 is 0.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Runs even when the flow is null, so slot 0 always tracks the current view
                    // model's flow and not a previous one.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelProgress);

                    // read viewModel.progress.value
                    viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    // Re-points slot 1 at the current status flow, or at null when there is no
                    // view model.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.value
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }

                // With no view model or a null status value, both comparisons are false, and both
                // containers are passed false.
                viewModelStatusIsProgress = (viewModelStatusGetValue) == (com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status.PROGRESS);
                viewModelStatusIsFailed = (viewModelStatusGetValue) == (com.renrito.media.editor.video.ui.ProgressStatusViewModel.Status.FAILED);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            app.imageload.ViewBindingAdapters.setVisibleIf(this.clFailed, viewModelStatusIsFailed, null, null);
            app.imageload.ViewBindingAdapters.setVisibleIf(this.clProgress, viewModelStatusIsProgress, null, null);
        }
        // The bar receives 0 when the view model, the flow or its value is null, because safeUnbox
        // turns null into 0.
        if ((dirtyFlags & 0x31L) != 0) {
            this.progress.setProgress(viewModelProgressGetValue);
        }
        // Listeners are attached only on full invalidation. They need no update when the listener
        // changes, since clicks read clickHandler at the time of the click.
        if ((dirtyFlags & 0x20L) != 0) {
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.tvRetryCancel, this.mCallback2);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.vProgressCancel, this.mCallback1);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.vRetry, this.mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        RetryListener clickHandler = this.clickHandler;

        // Both cancel targets (source 2 text and source 1 view) call onClickCancel, and only
        // source 3 calls onClickRetry. With no listener set, the click is ignored.
        switch(sourceId) {
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickCancel();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickRetry();
                }
                break;
            }
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.status
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
