/*
 * Binds a bar with a cancel button and a completed button, showing the completed button only when
 * a Boolean variable is true and sending clicks on either button to a CompletionListener. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. Click
 * listeners are attached once, on a full rebind, and read the current handler at click time, so
 * changing the handler needs no view update.
 */
package app.media.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;
import app.imageload.ViewBindingAdapters;
import app.resources4.BindingIds;
import media.progress.CompletionListener;

public final class CompleteBarBindingImpl extends CompleteBarBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Click bridges that report source id 1 (cancel) or 2 (completed) back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final ClickCallback mCallback1;
    @Nullable
    private final ClickCallback mCallback2;
    /**
     * Bit 0x1 marks the visibility flag as changed, 0x2 the click handler and 0x4 a full rebind;
     * reads and writes hold this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout btnCancel;
    @NonNull
    private final RelativeLayout btnCompleted;

    public CompleteBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Slot 0 is the root layout, slot 1 the cancel button and slot 2 the completed button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.btnCancel = (RelativeLayout) bindings[1];
        this.btnCancel.setTag(null);
        this.btnCompleted = (RelativeLayout) bindings[2];
        this.btnCompleted.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Replaces the initial -1 with 0x4, so the first executeBindings attaches the listeners
        // and applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.isVisibleCompletedBtn == variableId) {
            setIsVisibleCompletedBtn((Boolean) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((CompletionListener) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id; a
            // value of the wrong type for a known id fails the cast instead.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVisibleCompletedBtn(@Nullable Boolean IsVisibleCompletedBtn) {
        this.mIsVisibleCompletedBtn = IsVisibleCompletedBtn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.isVisibleCompletedBtn);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable CompletionListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass sets its bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisibleCompletedBtn = mIsVisibleCompletedBtn;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVisibleCompletedBtn = false;

        // 0x5 covers a visibility change or a full rebind; a null Boolean skips the unboxing and
        // is treated as false.
        if ((dirtyFlags & 0x5L) != 0) {

            if (isVisibleCompletedBtn != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isVisibleCompletedBtn)
                androidxDatabindingViewDataBindingSafeUnboxIsVisibleCompletedBtn = androidx.databinding.ViewDataBinding.safeUnbox(isVisibleCompletedBtn);
            }
        }
        // After setIsVisibleCompletedBtn alone the flags are 0x1, so 0x1 & 0x4 is 0 and the
        // listeners are not reattached, while 0x1 & 0x5 is 1 and visibility is reapplied.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnCancel, mCallback1);
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnCompleted, mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibleIf(this.btnCompleted, androidxDatabindingViewDataBindingSafeUnboxIsVisibleCompletedBtn, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean javaLangObjectNullBoolean = false;
        // clickHandler
        CompletionListener clickHandler = mClickHandler;
        // The handler is read once into a local, so the null check and the call see the same
        // object even if setClickHandler runs in between; with no handler the click is ignored.
        javaLangObjectNullBoolean = (clickHandler) != (null);



        // The ids match the ClickCallback instances built in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                if (javaLangObjectNullBoolean) {
                    clickHandler.onClickCancel();
                }
                break;
            }
            case 2: {
                if (javaLangObjectNullBoolean) {
                    clickHandler.onClickCompleted();
                }
                break;
            }
        }
    }
}
