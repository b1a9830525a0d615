package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables. It only maps 43 views into the superclass fields.
 */
public final class CategoryListItemBinding2 extends MypageMainBinding {
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Keys are view ids and values are slots 1 to 43. Slot 0 is the root and needs no entry.
        sparseIntArray.put(2131363132, 1);
        viewIds.put(2131363127, 2);
        viewIds.put(2131362605, 3);
        viewIds.put(2131362606, 4);
        viewIds.put(2131363619, 5);
        viewIds.put(2131363617, 6);
        viewIds.put(2131363618, 7);
        viewIds.put(2131363134, 8);
        viewIds.put(2131363133, 9);
        viewIds.put(2131363626, 10);
        viewIds.put(2131363135, 11);
        viewIds.put(2131363919, 12);
        viewIds.put(2131363175, 13);
        viewIds.put(2131362755, 14);
        viewIds.put(2131363136, 15);
        viewIds.put(2131363621, 16);
        viewIds.put(2131363622, 17);
        viewIds.put(2131363623, 18);
        viewIds.put(2131363140, 19);
        viewIds.put(2131363620, 20);
        viewIds.put(2131363137, 21);
        viewIds.put(2131363624, 22);
        viewIds.put(2131363139, 23);
        viewIds.put(2131363625, 24);
        viewIds.put(2131363833, 25);
        viewIds.put(2131362661, 26);
        viewIds.put(2131362142, 27);
        viewIds.put(2131363129, 28);
        viewIds.put(2131363130, 29);
        viewIds.put(2131362616, 30);
        viewIds.put(2131363611, 31);
        viewIds.put(2131363610, 32);
        viewIds.put(2131363652, 33);
        viewIds.put(2131363128, 34);
        viewIds.put(2131362565, 35);
        viewIds.put(2131363609, 36);
        viewIds.put(2131363608, 37);
        viewIds.put(2131363535, 38);
        viewIds.put(2131363131, 39);
        viewIds.put(2131362636, 40);
        viewIds.put(2131363613, 41);
        viewIds.put(2131363612, 42);
        viewIds.put(2131363696, 43);
    }

    public CategoryListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots cover the root plus the 43 mapped views. The count must exceed the highest
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private CategoryListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each cast must match
        // the view in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, (ConstraintLayout) bindings[27], (ImageView) bindings[35], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[30], (ImageView) bindings[40], (ImageView) bindings[26], (LinearLayout) bindings[14],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[34], (RelativeLayout) bindings[28], (RelativeLayout) bindings[29],
                (RelativeLayout) bindings[39], (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[15], (RelativeLayout) bindings[21], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[19], (RelativeLayout) bindings[13], (TextView) bindings[38], (TextView) bindings[37],
                (TextView) bindings[36], (TextView) bindings[32], (TextView) bindings[31], (TextView) bindings[42], (TextView) bindings[41],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[20], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[10],
                (TextView) bindings[33], (TextView) bindings[43], (View) bindings[25], (View) bindings[12]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets this binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no variables, a pass only clears the dirty state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass.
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
        // Every id is reported as handled, but the value is not stored.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
