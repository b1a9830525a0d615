/*
 * Concrete binding for a layout with a RelativeLayout root and two text views, which it hands to
 * MypageLogoutBinding. The layout has no binding expressions. mapBindings fills a three-slot
 * array: the root at slot 0 and the two views at slots 1 and 2, found by id. The constructor
 * clears the root tag and requests one rebind, and executeBindings only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrito.R;

public final class ReviewCountBinding extends MypageLogoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the array built by mapBindings; the 3 passed in the
        // constructor is its size.
        sViewsWithIds.put(R.id.v_review_count,1);
        sViewsWithIds.put(R.id.v_review_count_line,2);
    }

    public ReviewCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ReviewCountBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ReviewCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first and slot 1 second, following the superclass parameter order rather
        // than the slot order.
        super(bindingComponent, root, (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for the whole layout, since nothing else is bound.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
