/*
 * Data-binding implementation of CheckableItemBinding for a RelativeLayout root holding three
 * id-marked views. mapBindings collects these into a four-slot array, and the constructor hands
 * the three child slots to the superclass. No variables or expressions are bound, so the dirty
 * flag only records that a first pass is pending, and executeBindings clears it without touching
 * any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CheckableItemBinding2 extends CheckableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 of the bindings array is the root, so ids start at 1. The constructor reads slots
        // 3, 2 and 1 in the order the superclass parameters expect.
        viewIdMap.put(R.id.it_check_box_container, 1);
        viewIdMap.put(R.id.it_check_box, 2);
        viewIdMap.put(R.id.it_check_box_text, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public CheckableItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private CheckableItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (CheckBox) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);

        // Marks the pass pending and schedules it through requestRebind, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    protected final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
