/*
 * Binds the sub-category item layout, passing six views to SubCategoryItemBinding, and has no
 * variables to evaluate. sViewsWithIds places the top line, select icon, inner layout, text and
 * bottom line in slots 1 to 5, and slot 0 is the root LinearLayout. The single dirty bit only
 * marks the first pass as pending until executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SubCategoryBinding extends SubCategoryItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indexes the private constructor reads. The root in slot
        // 0 is not in this map.
        sViewsWithIds.put(R.id.rl_sub_category_top_line, 1);
        sViewsWithIds.put(R.id.iv_sub_category_select, 2);
        sViewsWithIds.put(R.id.rl_sub_category, 3);
        sViewsWithIds.put(R.id.tv_sub_category, 4);
        sViewsWithIds.put(R.id.ll_sub_category_bottom_line, 5);
    }

    private long mDirtyFlags = -1;

    public SubCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The views found by mapBindings are handed on to the superclass
    private SubCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order. Slot 2 comes
        // first, then the root from slot 0.
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[0],
                (LinearLayout) bindings[5], (RelativeLayout) bindings[3], (RelativeLayout) bindings[1],
                (TextView) bindings[4]);
        // Only the root's tag is cleared. The other views are found by id.
        this.llSubCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit 0x1, since nothing else can be dirty.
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
        }return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void executeBindings() {
        // There is nothing to apply. Clearing the flag ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
