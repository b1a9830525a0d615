/*
 * Binds a stats list-item layout whose views take no data: the constructor finds ten child views
 * by ID through mapBindings and passes them to the superclass, and the bind cycle only clears one
 * dirty bit. invalidateAll sets bit 0x1 and requests a rebind, executeBindings resets the flags to
 * zero, and hasPendingBindings reports whether that reset has happened yet.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class ListItemStatsBinding extends MypageCsCounselBinding {

    /**
     * Maps each child view ID to its slot in the bindings array; slot 0 has no entry and is the
     * root, cast to LinearLayout in the constructor.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, with every bit set, so any check made before the constructor's invalidateAll
     * sees pending work; afterwards only bit 0x1 is used.
     */
    private long dirtyFlags = -1;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.vFeedCountContainer, 1);
        viewIndexMap.put(R.id.vFeedArrow, 2);
        viewIndexMap.put(R.id.vQuestionArrow, 3);
        viewIndexMap.put(R.id.vQnaCountContainer, 4);
        viewIndexMap.put(R.id.vQnaCountLabel, 5);
        viewIndexMap.put(R.id.vFeedArrowLayout, 6);
        viewIndexMap.put(R.id.vQuestionArrowLayout, 7);
        viewIndexMap.put(R.id.vFeedCount, 8);
        viewIndexMap.put(R.id.vFeedCountLabel, 9);
        viewIndexMap.put(R.id.vQnaCount, 10);
    }

    public ListItemStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root plus the ten mapped IDs; the null argument means the
        // layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private ListItemStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor's parameters, not the map's
        // numbering; a cast that does not match the inflated view type throws ClassCastException
        // here.
        super(bindingComponent, root, (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[3],
                (LinearLayout) bindings[1], (RelativeLayout) bindings[6], (RelativeLayout) bindings[2],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[5]);
        LinearLayout wrapper = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on; setRootTag then records this binding
        // on the root view.
        wrapper.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
            || dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set although nothing is stored, because this binding keeps no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view updates, so a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
