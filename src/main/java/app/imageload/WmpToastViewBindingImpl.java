/*
 * Concrete binding for the text-only toast layout. It finds the two id-mapped views beneath a
 * CardView root and passes them to the parent. It keeps one dirty flag that starts at -1, is set
 * to 1 by invalidateAll and is cleared by executeBindings. With no variables declared, setVariable
 * ignores its input and reports success.
 */
package app.imageload;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util4.ViewIds;

public final class WmpToastViewBindingImpl extends WmpToastViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.cl_parent, 1);
        sViewsWithIds.put(ViewIds.tv_msg, 2);
    }

    private long mDirtyFlags = -1L;

    public WmpToastViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root in slot 0 and the two views put into sViewsWithIds at slots 1 and
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WmpToastViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2]);
        ((CardView) bindings[0]).setTag(null);

        // Tags the root with this binding, so a later lookup on the same view returns this
        // instance instead of creating a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1 before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object obj) {
        return true;
    }
}
