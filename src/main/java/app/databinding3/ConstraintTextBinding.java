/*
 * Data binding for a cart tab whose root is a ConstraintLayout holding a title TextView and a dot
 * View; it declares no variables, so each rebind only clears its dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ConstraintTextBinding extends CartTabBinding {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set so the binding counts as pending before its first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.cart_tab_title, 1);
        viewIdMap.put(R.id.cart_tab_dot, 2);
    }

    public ConstraintTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a three-slot array: the root at 0 and, through viewIdMap, the title at
        // 1 and the dot at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdMap));
    }

    private ConstraintTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (View) mapBindings[2], (TextView) mapBindings[1]);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
