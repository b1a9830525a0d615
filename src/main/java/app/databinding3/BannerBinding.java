/*
 * Binds a layout with a RelativeLayout root and three views, found by ID and handed to the
 * ListSwitcherBinding superclass. It declares no variables, so its dirty state is the single
 * invalidate-all bit: invalidateAll sets it, and executeBindings clears it without touching any
 * view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.R;

public final class BannerBinding extends ListSwitcherBinding  {

    /**
     * Maps view IDs to slots in the array that mapBindings fills. Slot 0 is always the root, so
     * these views take slots 1 to 3, and the constructor reads them back by those indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRightArrow, 1);
        sViewsWithIds.put(R.id.vListSwitcher, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
    }

    /**
     * Holds -1, every bit set, until invalidateAll narrows it to 0x1. Zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (RecyclerView) bindings[1], (ImageView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable ID without storing anything, because the layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Only clears the flags, which is what turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
