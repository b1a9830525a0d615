/*
 * Binds a layout with four deal cells, two titles, a container and a "more" label, and carries no
 * data variables. The constructor lets mapBindings fill an 11-slot array, slots 3 to 10 from the
 * ID table and slots 0 to 2 from layout tags, then passes the typed slots to the superclass.
 * Because no variable is bound, executeBindings only clears the dirty flags that invalidateAll
 * set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class GridItemsBinding extends StoreCellDealsBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to slot indices in the bindings array; the slot numbers, not the order of
        // the puts, decide which superclass argument each view becomes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_cell_deal1_layout, 3);
        sViewsWithIds.put(R.id.store_cell_deal2_layout, 4);
        sViewsWithIds.put(R.id.store_cell_deal3_layout, 5);
        sViewsWithIds.put(R.id.store_cell_deal4_layout, 6);
        sViewsWithIds.put(R.id.store_cell_title1, 7);
        sViewsWithIds.put(R.id.store_cell_title2, 8);
        sViewsWithIds.put(R.id.store_cell_layout, 9);
        sViewsWithIds.put(R.id.store_cell_more, 10);
    }

    public GridItemsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private GridItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each deal slot becomes a nested binding only when its view was found; a missing view
        // yields null instead of a bind call on null.
        super(bindingComponent, root
            , bindings[3] != null ? DealListItemBinding3.bind((View) bindings[3]) : null
            , bindings[4] != null ? DealListItemBinding3.bind((View) bindings[4]) : null
            , bindings[5] != null ? DealListItemBinding3.bind((View) bindings[5]) : null
            , bindings[6] != null ? DealListItemBinding3.bind((View) bindings[6]) : null
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // The tags cleared just above are the ones mapBindings used to locate slots 0 to 2; the
        // root is then tagged with this binding so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the variable value
     * @param variableId variable id as defined by the identified variables in the layout file
     * @return always {@code true}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports it as set, although nothing is stored, since this
        // layout binds no variables.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only resets the flags; hasPendingBindings then
            // returns false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
