/*
 * Binds a layout whose views are only looked up by ID into the parent binding's fields, with no
 * variables to bind. The constructor maps six slots, passes slots 1 to 5 to the superclass and
 * then marks everything dirty, but executeBindings only clears the flag, so a binding pass touches
 * no view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class DealInfoBinding extends NoticeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Each value is a slot index in the array that mapBindings fills, and the constructor
        // casts slots by these same indexes, so changing one here means changing the matching
        // cast.
        sViewIdMap.put(R.id.v_top_margin, 1);
        sViewIdMap.put(R.id.rl_item, 2);
        sViewIdMap.put(R.id.iv_arrow, 3);
        sViewIdMap.put(R.id.tv_normal_notice_date, 4);
        sViewIdMap.put(R.id.tv_normal_notice_title, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1;

	public DealInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewIdMap));
	}
    private DealInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (View) bindings[1]
                );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for no variable, so invalidating just records
                // that one pass is due.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every ID is reported as handled without anything being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
