/*
 * Binds the main-menu cell layout to seven child views found through sViewsWithIds and hands them
 * to the MypageMainMenuCellBinding constructor. It declares no variables, so a binding pass only
 * clears its dirty flag. The public constructor maps the view tree once and the private one sorts
 * the mapped slots into constructor arguments. invalidateAll then schedules the first rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BannerIconBinding extends MypageMainMenuCellBinding  {

    /**
     * Maps each child view id to its slot in the bindings array, slots 1 to 7; slot 0 is the
     * LinearLayout read as bindings[0], which is why mapBindings is given 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings clears it; the
     * constructor's invalidateAll overwrites it with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mypage_main_menu_cell_image, 1);
        sViewsWithIds.put(R.id.ll_list_arrow, 2);
    sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_count, 3);
    sViewsWithIds.put(R.id.iv_mypage_main_menu_cell_badge, 4);
    sViewsWithIds.put(R.id.iv_mypage_main_menu_right_icon, 5);
    sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_title, 6);
    sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_sub_title, 7);
    }

    public BannerIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BannerIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 and the 0x1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids are handled, so the empty switch falls through and true is returned for
        // every id, including unknown ones.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only zeroes the flags, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
