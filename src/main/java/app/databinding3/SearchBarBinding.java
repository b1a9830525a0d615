/*
 * Binds a search bar layout that has no variables. The static id map hands four views to the
 * superclass. One pass of executeBindings clears the dirty flags, after which hasPendingBindings
 * reports false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SearchBarBinding extends SearchInputBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps four ids to slots 1–4; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.option_category_selector_vw_top_margin, 1);
        sViewsWithIds.put(R.id.et_input_search, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots: EditText 2,
        // ImageView 3, View 1, TextView 4.
        super(bindingComponent, root
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there are no other dirty bits to track.
                mDirtyFlags = 0x1L;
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
        // Accepts and ignores every id, returning true whatever is passed.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flags; there are no variables to write to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
