/*
 * Binds an icon and a title inside a relative layout without binding any values. The constructor
 * passes the icon and title views to the parent, clears the root tag and calls invalidateAll. Each
 * executeBindings pass only clears the dirty mask, so hasPendingBindings reports true just until
 * the first pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleIconTextBinding extends IconLabelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set and is narrowed to 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the title and slot 2 the icon; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv, 2);
    }

    /**
     * The size 3 covers slots 0 through 2.
     */
    public SimpleIconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bind optional fields
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SimpleIconTextBinding(DataBindingComponent bindingComponent, View root, Object[] optionalBindings) {
        // constructor
        super(bindingComponent, root,
                (ImageView) optionalBindings[2],
                (TextView) optionalBindings[1]);

        // bind fields
        // 01. layouts
        final Object[] bindings = optionalBindings;
        ((RelativeLayout) bindings[0]).setTag(null);
        // 02. root view
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; any non-zero value marks the binding as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false for every field change, since nothing here is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
