/*
 * Concrete binding for view_imageview. A static table maps each child view id to a slot. The
 * public constructor has ViewDataBinding.mapBindings fill an 18-slot array from the root's view
 * tree, and the private constructor casts each slot into its field. The layout binds no variables
 * or expressions, so mDirtyFlags is the only state: invalidateAll sets it, requestRebind schedules
 * executeBindings, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.clock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clock.res.Ids;

public final class ClockImageBindingImpl extends ClockImageBinding  {

    @Nullable
    private static final android.util.SparseIntArray viewIndices = new android.util.SparseIntArray();

    static {
        // Child views take slots 1 to 17 and slot 0 holds the root, so a new view needs its own
        // entry here and a larger slot count in the constructor.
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

    public ClockImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view whose id appears in viewIndices into that
        // slot; the count 18 must exceed the largest index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIndices));
    }
    private ClockImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the alphabetical parameters, e.g. belowTensPosHours
        // from slot 1 and topTensPosHours from slot 2. Each cast throws ClassCastException if the
        // view under that id is of another type. After super returns, the tag on the root
        // LinearLayout in slot 0 is cleared.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root, so a later bind or getBinding on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Field initializers have already run at this point, so this replaces the all-ones
        // starting value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this returns true until executeBindings runs: flags of 0x1 give
            // true, and 0 gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and any value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no change ever requests a rebind; no fields are observed because the
        // base constructor was given zero.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the flags, because there is no expression to evaluate and no view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
