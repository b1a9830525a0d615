/*
 * Concrete binding for the filter tool panel: it picks the root LinearLayoutCompat and the
 * RecyclerView out of the inflated tree and, on each rebind, passes the isVisible value to the
 * root. State is one dirty-flag word guarded by the instance lock. setIsVisible and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears the word and then applies
 * only what its masks select. The viewModel and clickHandler setters just store their values.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FilterIncludeViewBindingImpl extends FilterIncludeViewBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array is the RecyclerView found by this id; slot 0 is the root,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(app.resources4.ResourceIds.v_filter_lists, 1);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public FilterIncludeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FilterIncludeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding with only the invalidate-all bit set, so the first executeBindings
        // applies the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards the all-ones initial value; 0x8 alone is
                // enough because the checks in executeBindings mask with 0xc, which includes it.
                mDirtyFlags = 0x8L;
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
        if (app.resources4.BindingIds.clickHandler == variableId) {
            setClickHandler((app.media.edit.FilterItemClickListener) variable);
        }
        else if (app.resources4.BindingIds.viewModel == variableId) {
            setViewModel((app.sticker.PhotoEditorViewModel) variable);
        }
        else if (app.resources4.BindingIds.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            // Unknown variable ids return false so the caller can tell this layout does not
            // declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.sticker.PhotoEditorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setClickHandler(@Nullable app.media.edit.FilterItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
    }
    @Override
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.isVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.isVisible);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = this.isVisible;
        boolean isVisibleUnbox = false;

        // 0xc is isVisible (0x4) plus invalidate-all (0x8). safeUnbox turns a null Boolean into
        // false, so with flags 0x4 and isVisible null the root is passed false, the same as an
        // explicit false.
        if ((dirtyFlags & 0xcL) != 0) {


                // read safeUnbox(isVisible)
                isVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.imageload.ViewBindingAdapters.setVisibleIf(this.rootLayout, isVisibleUnbox, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): isVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
