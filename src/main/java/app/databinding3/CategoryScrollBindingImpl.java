/*
 * Maps the layout's views once at construction and keeps one dirty flag. The base class receives
 * the three children taken from their slots. The root's tag is cleared, and invalidateAll
 * schedules a rebind that only resets the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of category_scroll (CategoryScrollBinding's layout), as the data-binding compiler writes one for a layout
 * without variables: the other file named CategoryScrollBinding binds another layout (StoreCategoryBindingImpl).
 */
public final class CategoryScrollBindingImpl extends CategoryScrollBinding  {

    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, so rc_lists3 lands
     * in 1, left in 2 and right in 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrito.R.id.rc_lists3, 1);
        sViewsWithIds.put(com.renrito.R.id.left, 2);
        sViewsWithIds.put(com.renrito.R.id.right, 3);
    }
    private long mDirtyFlags = -1L;

    public CategoryScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CategoryScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not slot order: slot 2 and slot 3 as
        // the ImageViews around slot 1 as the RecyclerView.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 makes hasPendingBindings return true until the next
                // executeBindings.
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
        // Returns true for any variable id without storing anything, since the layout has no
        // variables to set.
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
            mDirtyFlags = 0;
        }
    }
}
