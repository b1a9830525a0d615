/*
 * Binds a layout holding a divider and a RecyclerView that has no bindable variables, so a rebind
 * only clears the dirty flag. The constructor maps the views into three slots, hands them to the
 * superclass and requests an initial rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RootRecyclerBinding extends RecyclerListBinding3 {
    /**
     * Maps view ids to binding slots, with the divider in slot 1 and the list in slot 2; slot 0
     * holds the RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;


    static {
        sViewsWithIds.put(R.id.v_divider, 1);
        sViewsWithIds.put(R.id.rc_lists2, 2);
    }

    public RootRecyclerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private RootRecyclerBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The superclass takes the list, the RelativeLayout and the divider in that order, which
        // differs from the slot order.
        super(component, view, (RecyclerView) bindings[2], (RelativeLayout) bindings[0], (View) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * There are no variables to push, so a rebind just marks the binding clean.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every id and value but stores nothing, so callers always get true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
