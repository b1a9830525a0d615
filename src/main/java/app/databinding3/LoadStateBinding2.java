/*
 * Binds a loading-state layout made of a ConstraintLayout root, a ProgressBar and a TextView. It
 * has no variables, so it only finds those views and tracks whether a rebind is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LoadStateBinding2 extends LoadStateBinding {
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * -1 means pending from the start; invalidateAll narrows it to 1 and executeBindings clears
     * it.
     */
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.pb_loading, 1);
        viewIds.put(R.id.tv_loading_text, 2);
    }

    public LoadStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, progress bar 1, text 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private LoadStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is the root itself, handed to the superclass as clLoadStateGroup.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[1], (TextView) bindings[2]);
        this.clLoadStateGroup.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and ignored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, nothing here ever reports a change.
        return false;
    }
}
