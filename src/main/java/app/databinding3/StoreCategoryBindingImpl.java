/*
 * Wires up a store category layout with two levels of category lists and binds no data of its own.
 * mapBindings fills six slots. Slot 0 is the root RelativeLayout. Slots 1 to 5, via sViewsWithIds,
 * hold a top line view, two NestedScrollableHost views and two RecyclerViews for depth 1 and depth
 * 2. The constructor passes these to the parent in a different order from their slot numbers. The
 * single dirty bit only records that a binding pass is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.main.NestedScrollableHost;

public final class StoreCategoryBindingImpl extends StoreCategoryBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must line up with the casts in the private constructor. For example,
        // R.id.list_store_category_depth1 is slot 3, cast to RecyclerView and passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_line, 1);
        sViewsWithIds.put(R.id.v_store_category_depth1, 2);
        sViewsWithIds.put(R.id.list_store_category_depth1, 3);
        sViewsWithIds.put(R.id.v_store_category_depth2, 4);
        sViewsWithIds.put(R.id.list_store_category_depth2, 5);
    }
    private long mDirtyFlags = -1L;

    public StoreCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private StoreCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (NestedScrollableHost) bindings[2]
            , (NestedScrollableHost) bindings[4]
            , (View) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Ties the root view to this binding, so DataBindingUtil.getBinding on the root can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit: hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 1;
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
        boolean variableSet = true;
            // Returns true for any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bindings to apply; clearing the flag makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
