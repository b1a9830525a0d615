/*
 * Concrete binding for the progress dialog layout. The public constructor walks the view tree once
 * with mapBindings and fills a nine-slot array: slot 0 is the root and slots 1 to 8 come from the
 * id table. It then passes those views to the parent constructor in that constructor's own order.
 * The layout has no variables or observables, so the dirty flags only carry one "rebind
 * everything" bit, and executeBindings just clears it.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ResourceIds;

public final class ProgressExecutorDialogBindingImpl extends ProgressExecutorDialogBinding  {

    /**
     * Maps each view's resource id to its slot in the bindings array. Indices must stay unique and
     * below the array size of 9 given to mapBindings, or a view lands in the wrong slot or none.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.cl_progress, 1);
        sViewsWithIds.put(ResourceIds.progress, 2);
        sViewsWithIds.put(ResourceIds.tv_progress_state_text, 3);
        sViewsWithIds.put(ResourceIds.v_progress_cancel, 4);
        sViewsWithIds.put(ResourceIds.cl_failed, 5);
        sViewsWithIds.put(ResourceIds.iv_circle_bg, 6);
        sViewsWithIds.put(ResourceIds.tv_retry_cancel, 7);
        sViewsWithIds.put(ResourceIds.v_retry, 8);
    }

    public ProgressExecutorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root at 0 plus eight id-mapped views. Null for the includes argument
        // means the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ProgressExecutorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers. For
        // example, clFailed is slot 5 but is the first view argument.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so later lookups on that view find this same instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, listed as null in the flag table, and it means a full
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this reports true until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so a field change can never set a dirty bit.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // No expression writes to a view, so executing only clears the flags; after that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
