/*
 * Binds a main-menu cell layout that declares no binding variables. The constructor maps nine
 * views by id into fixed slots and passes them to the base binding. executeBindings only clears
 * the dirty flag, because there is no value to push into any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ReviewItemBinding extends MypageMainMenuCellBinding2 {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot index that the constructor reads back; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_line, 1);
        sViewsWithIds.put(R.id.iv_mypage_main_menu_cell_image, 2);
        sViewsWithIds.put(R.id.ll_list_arrow, 3);
        sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_count, 4);
        sViewsWithIds.put(R.id.iv_mypage_main_menu_cell_badge, 5);
        sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_title, 6);
        sViewsWithIds.put(R.id.tv_mypage_main_menu_cell_sub_title, 7);
        sViewsWithIds.put(2131363794, 8);
    }
    private long mDirtyFlags = -1L;

    public ReviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null includes argument means the layout embeds no other bound layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (View) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root lets a later bind call find this same binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, so invalidateAll simply schedules a pass that does
                // nothing.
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
            // Returns true for any id and stores nothing, since the class has no variable fields.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is enough for hasPendingBindings to report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
