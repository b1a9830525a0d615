/*
 * Binds a layout with a ConstraintLayout root and four mapped views, passed into the
 * CartTabsBinding superclass. It declares no variables, so apart from handing up those views it
 * keeps only the invalidate-all bit. executeBindings clears that bit without touching any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.renrito.R;
import com.renrito.android.view.WmpTitleLayout;

public final class TitleTabBinding extends CartTabsBinding  {

    /**
     * Maps view IDs to array slots. Slot 0 is always the root, so the four views take slots 1 to
     * 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.agnecyTitle, 2);
        sViewsWithIds.put(R.id.categoryText, 3);
        sViewsWithIds.put(R.id.wishItem, 4);
    }

    /**
     * Holds -1 until invalidateAll narrows it to 0x1. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public TitleTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in the superclass's parameter order, not slot order: 2, 1, 4, 3. Each cast
        // must match the view type declared in the layout.
        super(bindingComponent, root, (RelativeLayout) bindings[2], (WmpTitleLayout) bindings[1],
                (FrameLayout) bindings[4], (TabLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first pass.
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
