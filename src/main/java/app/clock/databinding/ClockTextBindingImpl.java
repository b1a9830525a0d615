/*
 * Concrete binding for view_textview. It mirrors ClockImageBindingImpl slot for slot, but with
 * TextView casts. mapBindings fills an 18-slot array using the static id-to-slot table, and the
 * private constructor hands the slots to ClockTextBinding. With no variables or expressions, the
 * only state is mDirtyFlags: invalidateAll sets it, requestRebind schedules executeBindings,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.clock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clock.res.Ids;

public final class ClockTextBindingImpl extends ClockTextBinding {

    @Nullable
    private static final android.util.SparseIntArray viewIndices = new android.util.SparseIntArray();

    static {
        // Indices 1 to 17 go to child ids and index 0 goes to the root, which is why the array
        // size is 18; adding a view means updating both.
        viewIndices.put(Ids.below_tens_pos_hours, 1);
        viewIndices.put(Ids.top_tens_pos_hours, 2);
        viewIndices.put(Ids.hours_layout, 3);
        viewIndices.put(Ids.below_unit_pos_hours, 4);
        viewIndices.put(Ids.top_unit_pos_hours, 5);
        viewIndices.put(Ids.colon1, 6);
        viewIndices.put(Ids.minute_layout, 7);
        viewIndices.put(Ids.below_tens_pos_minute, 8);
        viewIndices.put(Ids.top_tens_pos_minute, 9);
        viewIndices.put(Ids.below_unit_pos_minute, 10);
        viewIndices.put(Ids.top_unit_pos_minute, 11);
        viewIndices.put(Ids.colon2, 12);
        viewIndices.put(Ids.second_layout, 13);
        viewIndices.put(Ids.below_tens_pos_second, 14);
        viewIndices.put(Ids.top_tens_pos_second, 15);
        viewIndices.put(Ids.below_unit_pos_second, 16);
        viewIndices.put(Ids.top_unit_pos_second, 17);
    }

    public ClockTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view under root whose id is in viewIndices lands in its slot; 18 must stay above
        // the largest index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIndices));
    }
    private ClockTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the alphabetical parameters, e.g. colon1 from slot 6 and
        // hoursLayout from slot 3. A view of the wrong type makes its cast throw
        // ClassCastException. The root LinearLayout in slot 0 then has its tag cleared.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to root so that later lookups on that view return this instance.
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings sets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the base constructor declared zero observed fields.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flags is the whole pass; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
