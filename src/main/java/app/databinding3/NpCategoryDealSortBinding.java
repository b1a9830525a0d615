/*
 * Data-binding implementation of CategoryFilterBinding for a sort dialog layout; it shows the
 * selected NpCategoryDealDisplaySort's name on btSort. mapBindings fills a twenty-slot array, with
 * the root at 0 and id-mapped views at 2 to 19, and the constructor passes the non-root slots to
 * the superclass. Of three variables only selectedSort drives a view: its setter sets a dirty bit
 * and requests a rebind. executeBindings then copies and clears the flags under the lock and
 * writes the name when that bit or the invalidate-all bit is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.vo.DealDisplaySettings;

import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort;

/**
 * NP카테고리 상품 정렬
 */
public final class NpCategoryDealSortBinding extends CategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids map to indices 2 through 19. Index 0 is the root LinearLayout, and index 1 has no id
        // entry here, yet is still passed to the superclass as a TextView.
        viewIdMap.put(R.id.dialog_header, 2);
        viewIdMap.put(R.id.dialog_header_title, 3);
        viewIdMap.put(R.id.np_category_filter_title, 4);
        viewIdMap.put(R.id.vertical_filter_refresh_image, 5);
        viewIdMap.put(R.id.filter_refresh_btn, 6);
        viewIdMap.put(R.id.filter_refresh_text, 7);
        viewIdMap.put(R.id.filter_close_btn, 8);
        viewIdMap.put(R.id.np_category_filter_activated, 9);
        viewIdMap.put(R.id.np_category_filter_init, 10);
        viewIdMap.put(R.id.np_category_filter_deactivated, 11);
        viewIdMap.put(R.id.np_category_filter_init_deactivated, 12);
        viewIdMap.put(R.id.np_cate_filter_check_view, 13);
        viewIdMap.put(R.id.np_cate_filter_check_view_initial, 14);
        viewIdMap.put(R.id.vertical_filter_sort_bt, 15);
        viewIdMap.put(R.id.filter_title, 16);
        viewIdMap.put(R.id.divider_01, 17);
        viewIdMap.put(R.id.dialog_bottom, 18);
        viewIdMap.put(R.id.btn_top_move, 19);
    }

    /**
     * -1L sets every bit, but the constructor's invalidateAll overwrites it with 0x8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public NpCategoryDealSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, viewIdMap));
    }

    private NpCategoryDealSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[15],
                (TextView) bindings[1],
                (ImageView) bindings[18],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[16],
                (View) bindings[19],
                (RecyclerView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (LinearLayout) bindings[2],
                (ImageView) bindings[10],
                (TextView) bindings[9],
                (ImageView) bindings[12],
                (LinearLayout) bindings[11],
                (TextView) bindings[13],
                (LinearLayout) bindings[14],
                (View) bindings[17]);
        this.btSort.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the invalidate-all bit; executeBindings tests it through mask 0xa
                // together with the selectedSort bit 0x2.
                mDirtyFlags = 0x8L;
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
        if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (108 == variableId) {
            setSelectedSort((NpCategoryDealDisplaySort) variable);
        }
        else if (125 == variableId) {
            setVo((DealDisplaySettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only; no dirty bit is set, so this setter does not cause a rebind by
     * itself.
     */
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
    }
    /**
     * Sets the field first, then bit 0x2 under the lock, then notifies observers with 108, the
     * same id setVariable routes here. Finally it calls requestRebind to schedule executeBindings.
     */
    @Override
    public void setSelectedSort(@Nullable NpCategoryDealDisplaySort selectedSort) {
        this.mSelectedSort = selectedSort;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Like setPosition, it stores the value without setting a flag or rebinding.
     */
    @Override
    public void setVo(@Nullable DealDisplaySettings vo) {
        this.mVo = vo;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Flags are copied and zeroed in one synchronized step, so a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String selectedSortName = null;
        // Read once into a local, so the null check and getName see the same object even if the
        // setter runs concurrently.
        NpCategoryDealDisplaySort selectedSort = mSelectedSort;

        // 0xa is 0x2 | 0x8. After invalidateAll the flags are 0x8, and 0x8 & 0xa = 0x8; after
        // setSelectedSort alone they are 0x2, and 0x2 & 0xa = 0x2. Either path reaches the text
        // update.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null selectedSort the name stays null, and setText receives null.
            if (selectedSort != null) {
                selectedSortName = selectedSort.getName();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.btSort, selectedSortName);
        }
    }
}
