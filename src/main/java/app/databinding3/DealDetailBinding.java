package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Variable-free binding over 37 views found only by id, plus the root in slot 0.
 */
public final class DealDetailBinding extends VipInfoPopupBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 37, and the count passed to mapBindings must be 38 (highest slot +
        // 1). Adding a view means a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363149, 1);
        sViewsWithIds.put(2131362744, 2);
        sViewsWithIds.put(2131363598, 3);
        sViewsWithIds.put(2131363134, 4);
        sViewsWithIds.put(2131363133, 5);
        sViewsWithIds.put(2131363626, 6);
        sViewsWithIds.put(2131363135, 7);
        sViewsWithIds.put(2131362755, 8);
        sViewsWithIds.put(2131363136, 9);
        sViewsWithIds.put(2131363621, 10);
        sViewsWithIds.put(2131363622, 11);
        sViewsWithIds.put(2131363623, 12);
        sViewsWithIds.put(2131363140, 13);
        sViewsWithIds.put(2131363620, 14);
        sViewsWithIds.put(2131363137, 15);
        sViewsWithIds.put(2131363624, 16);
        sViewsWithIds.put(2131363139, 17);
        sViewsWithIds.put(2131363625, 18);
        sViewsWithIds.put(2131363138, 19);
        sViewsWithIds.put(2131363177, 20);
        sViewsWithIds.put(2131363769, 21);
        sViewsWithIds.put(2131363768, 22);
        sViewsWithIds.put(2131363767, 23);
        sViewsWithIds.put(2131363178, 24);
        sViewsWithIds.put(2131363772, 25);
        sViewsWithIds.put(2131363771, 26);
        sViewsWithIds.put(2131363770, 27);
        sViewsWithIds.put(2131363176, 28);
        sViewsWithIds.put(2131363743, 29);
        sViewsWithIds.put(2131363742, 30);
        sViewsWithIds.put(2131363741, 31);
        sViewsWithIds.put(2131363720, 32);
        sViewsWithIds.put(2131363719, 33);
        sViewsWithIds.put(2131363556, 34);
        sViewsWithIds.put(2131363555, 35);
        sViewsWithIds.put(2131362736, 36);
        sViewsWithIds.put(2131361922, 37);
    }

    public DealDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts, so only the id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private DealDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; the
        // Button in slot 37 comes first. Swapping two views of the same type still compiles but
        // wires them to the wrong fields.
        super(bindingComponent, root
            , (android.widget.Button) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending pass. executeBindings clears it without touching
                // any view.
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
        // Reports every id as set, while no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flags is the whole pass, which makes hasPendingBindings false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
