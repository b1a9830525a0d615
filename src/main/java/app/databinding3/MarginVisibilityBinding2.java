/*
 * Shows or hides two spacer layouts from two nullable Boolean variables using the data binding
 * dirty-flag scheme. Each setter stores its value, sets a bit (0x1 for the top flag, 0x2 for the
 * bottom one) and requests a rebind. executeBindings later snapshots the bits and updates only the
 * spacer whose flag changed, while the 0x4 bit from invalidateAll refreshes both. A null Boolean
 * is unboxed to false before it reaches setVisibleIf.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;

public final class MarginVisibilityBinding2 extends MarginVisibilityBinding {
    /**
     * Pending-work bits: 0x1 top flag changed, 0x2 bottom flag changed, 0x4 full refresh; every
     * read and write of it is inside synchronized(this).
     */
    private long dirtyFlags;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout topMarginView;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout bottomMarginView;

    public MarginVisibilityBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        super(bindingComponent, root);
        // Marks every bit as pending until invalidateAll below narrows the set to 0x4.
        this.dirtyFlags = -1L;
        // mapBindings collects three views: index 0 is the outer root, and indexes 1 and 2 are the
        // top and bottom spacers; each one's tag is then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, (android.util.SparseIntArray)null);
        ((android.widget.LinearLayout)bindings[0]).setTag((Object)null);
        this.topMarginView = (android.widget.LinearLayout)bindings[1];
        this.topMarginView.setTag((Object)null);
        this.bottomMarginView = (android.widget.LinearLayout)bindings[2];
        this.bottomMarginView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the bits under the lock, so a setter that runs during this pass sets
        // fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean existsTopMargin = this.existsTopMargin;
        boolean androidxDatabindingViewDataBindingSafeUnboxNullCCExistsBottomMargin = false;
        java.lang.Boolean existsBottomMargin = this.existsBottomMargin;
        boolean androidxDatabindingViewDataBindingSafeUnboxNullCCExistsTopMargin = false;
        // Mask 5 is 0x1 or 0x4, so the top value is unboxed when it changed or on a full refresh;
        // mask 6 does the same for the bottom value with 0x2.
        if((dirtyFlags & 5) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxNullCCExistsTopMargin = safeUnbox(existsTopMargin);
        }
        if((dirtyFlags & 6) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxNullCCExistsBottomMargin = safeUnbox(existsBottomMargin);
        }
        if ((dirtyFlags & 5) != 0) {
                ViewBindingAdapters.setVisibleIf(this.topMarginView, androidxDatabindingViewDataBindingSafeUnboxNullCCExistsTopMargin, null, null);
        }
        if ((dirtyFlags & 6) != 0) {
                ViewBindingAdapters.setVisibleIf(this.bottomMarginView, androidxDatabindingViewDataBindingSafeUnboxNullCCExistsBottomMargin, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4;
        }
        requestRebind();
    }
    /**
     * Always false, so notifications from observed fields never schedule a rebind from this class.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setExistsTopMargin((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setExistsBottomMargin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExistsTopMargin(@androidx.annotation.Nullable java.lang.Boolean ExistsTopMargin) {
        this.existsTopMargin = ExistsTopMargin;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setExistsBottomMargin(@androidx.annotation.Nullable java.lang.Boolean ExistsBottomMargin) {
        this.existsBottomMargin = ExistsBottomMargin;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
