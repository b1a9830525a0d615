/*
 * Holds the views of a category thumbnail item that has no binding expressions: it declares no
 * variables and binds nothing. mapBindings fills six slots, with the root in slot 0 and the five
 * views with ids in slots 1 to 5, and those five go to the superclass. The dirty-flag cycle still
 * runs, so hasPendingBindings reports true after invalidateAll until executeBindings clears the
 * flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public final class ThumbnailListBinding extends CategoryItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads: category layout 1, icon 2, new icon 3,
        // label layout 4 and text 5.
        sViewsWithIds.put(R.id.rl_category, 1);
        sViewsWithIds.put(R.id.iv_category_icon, 2);
        sViewsWithIds.put(R.id.iv_category_new_icon, 3);
        sViewsWithIds.put(R.id.rl_category_label, 4);
        sViewsWithIds.put(R.id.tv_category, 5);
    }

    private long mDirtyFlags = -1L;
    public ThumbnailListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ThumbnailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (ImageView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (AppCompatTextView) bindings[5]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
                // Bit 0x1 only marks a pass as pending; executeBindings tests no bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // With nothing to bind, a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
