/*
 * Concrete binding for the contact permission agree dialog. It takes the inflated views into
 * fields, wires two ClickCallback listeners to two child layouts, and forwards their clicks to the
 * bound DialogActionHandler. A long of dirty bits, guarded by synchronizing on this, records
 * pending work: invalidateAll and setClickHandler set bits and request a rebind, and
 * executeBindings clears the bits and attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ContactPermissionDialog;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.wmpwebmanager.DataBindingIds;
import com.renrito.wmpwebmanager.ViewIds;

public final class ContactPermissionAgreeDialogBindingImpl extends ContactPermissionAgreeDialogBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final RelativeLayout firstChildLayout;
    @NonNull
    private final RelativeLayout secondChildLayout;
    @Nullable
    private final ClickCallback cancelListener;
    @Nullable
    private final ClickCallback confirmListener;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        // The views with ids go to binding slots 3 to 5, which match the superclass constructor's
        // casts; slots 0 to 2 are read below as the root and the two child layouts.
        viewIdMap.put(ViewIds.linearLayout, 3);
        viewIdMap.put(ViewIds.ll_message_border, 4);
        viewIdMap.put(ViewIds.tv_contents, 5);
    }

    public ContactPermissionAgreeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private ContactPermissionAgreeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, final Object[] bindings) {
        super(bindingComponent, view,
                ((LinearLayout) bindings[3]),
                ((RelativeLayout) bindings[4]),
                ((TextView) bindings[5]));

        RelativeLayout root = (RelativeLayout) bindings[0];
        root.setTag(null);

        this.firstChildLayout = (RelativeLayout) bindings[1];
        this.firstChildLayout.setTag(null);
        this.secondChildLayout = (RelativeLayout) bindings[2];
        this.secondChildLayout.setTag(null);

        this.setRootTag(view);
        // listeners
        this.cancelListener = new ClickCallback(this, 1);
        // Ids 1 and 2 given to these listeners are the cases in _internalCallbackOnClick: 1 calls
        // onClickCancel and 2 calls onClickConfirm.
        this.confirmListener = new ClickCallback(this, 2);

        // Sets the flags to 2 and requests a rebind, so that executeBindings attaches both
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int viewId, final View view) {
        switch (viewId) {
            case 1: {
                // The handler is read at click time, so a handler set after binding takes effect
                // without reattaching listeners. A null handler makes the click do nothing, and
                // any id other than 1 or 2 is ignored.
                ContactPermissionDialog.DialogActionHandler clickHandler = this.clickHandler;
                final boolean clickHandlerNonNull = clickHandler != null;
                if (clickHandlerNonNull) {
                    clickHandler.onClickCancel();
                }
                break;
            }
            case 2: {
                ContactPermissionDialog.DialogActionHandler clickHandler = this.clickHandler;
                final boolean clickHandlerNonNull = clickHandler != null;
                if (clickHandlerNonNull) {
                    clickHandler.onClickConfirm();
                }
                break;
            }
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the flags and clears them under the lock, so bits set while bindings run are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 2 attaches the listeners, and only invalidateAll sets it. For example, after
        // setClickHandler alone the flags are 1, and 1 & 2 is 0, so nothing is reattached.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.firstChildLayout, this.cancelListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.secondChildLayout, this.confirmListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int p0, final Object p1, final int p2) {
        // No observable fields are watched here, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable ContactPermissionDialog.DialogActionHandler clickHandler) {
        this.clickHandler = clickHandler;

        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        this.notifyPropertyChanged(DataBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean set = true;
        // Any other variable id returns false. A value that is not a DialogActionHandler throws
        // ClassCastException at the cast.
        if (DataBindingIds.clickHandler == variableId) {
            this.setClickHandler((ContactPermissionDialog.DialogActionHandler) value);
        } else {
            set = false;
        }
        return set;
    }
}
