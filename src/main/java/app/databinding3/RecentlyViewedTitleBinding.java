/*
 * Binds a title string into the recently-viewed header layout. The constructor maps five view
 * slots, hands four of them to the superclass, clears the tags, then calls invalidateAll. setTitle
 * stores the string and flags bit 0x1, and executeBindings copies the stored title into the title
 * text view. mDirtyFlags, guarded by a lock on this binding, is the shared state that decides
 * whether a rebind has any work.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.review3.R;

public final class RecentlyViewedTitleBinding extends RecentlyViewedWithViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1 are the tagged root and the title text view; these IDs fill slots 2 to 4.
        sViewsWithIds.put(R.id.dummy_space_top, 2);
        sViewsWithIds.put(R.id.recently_viewed_with_view_more, 3);
        sViewsWithIds.put(R.id.btn_right_arrow, 4);
    }

    /**
     * Bit 0x1 marks a title change and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public RecentlyViewedTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots match indexes 0 to 4 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecentlyViewedTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        // The title view keeps no tag once mapping has found it.
        this.tvRecentlyViewedWithViewTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting only the full-invalidation bit is enough, because executeBindings' mask
                // includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 116 is the title variable id. Other ids return false, and a value that is not a String
        // throws ClassCastException.
        if (116 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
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
            // Clearing under the lock lets a setTitle that arrives during binding schedule another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // Mask 0x3 covers both a title change and a full invalidation. Right after construction
        // the flags are 0x2, so the text view receives the current title, which is null if none
        // was set. A later setTitle("New") sets 0x1, and the next pass writes "New".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecentlyViewedWithViewTitle, Title);
        }
    }
}
