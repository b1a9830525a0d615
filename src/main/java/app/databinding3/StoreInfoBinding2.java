/*
 * A concrete binding with no variables. It maps five views, four of them by resource id through
 * sViewsWithIds, and passes them to ImportantNoticeBinding's constructor. Its only state is the
 * dirty flag. executeBindings just clears that flag, so a bind pass changes no view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class StoreInfoBinding2 extends ImportantNoticeBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to its slot in the bindings array: slot 0 is the root and slots 1
        // to 4 are filled with the views that have these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tottem, 1);
        sViewsWithIds.put(R.id.rl_store_info, 2);
        sViewsWithIds.put(R.id.ct_store_name, 3);
        sViewsWithIds.put(R.id.tv_store_name, 4);
    }

    public StoreInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StoreInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments are passed in the superclass's parameter order, not in slot order. Slot 3
        // (ct_store_name) goes first as an ImageView, and slot 1 (iv_tottem) goes last as a plain
        // View.
        super(bindingComponent, root, (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pending bind so hasPendingBindings reports true until executeBindings
                // runs.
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
        // Reports every variable id as set and ignores the value.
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
        synchronized(this) {
            // Clearing the flag is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
