/*
 * Wraps a root LinearLayoutCompat and a RecyclerView, passing the list to the base class, and
 * accepts one click-handler variable. The handler is only stored, and executeBindings only clears
 * the dirty flags. The list therefore gets its adapter and contents from other code.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MediaListBinding extends PhotoVideoListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list has an id but no binding tag, so mapBindings places it in slot 1 through this
        // table, next to the root in slot 0.
        sViewsWithIds.put(R.id.list, 1);
    }

    public MediaListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MediaListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidation bit makes hasPendingBindings return true until executeBindings
                // has run.
                mDirtyFlags = 0x2L;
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
        // Id 93 is the only id handled; any other id returns false without touching state.
        if (93 == variableId) {
            setOnClickCheckPhotoAndVideoOnly((app.ui.common.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickCheckPhotoAndVideoOnly(@Nullable app.ui.common.ClickHandler OnClickCheckPhotoAndVideoOnly) {
        // No dirty bit is set, so replacing the handler schedules no rebind.
        this.mOnClickCheckPhotoAndVideoOnly = OnClickCheckPhotoAndVideoOnly;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickCheckPhotoAndVideoOnly
        flag 1 (0x2L): null
    flag mapping end*/
}
