/*
 * Shows a title item's title and its comma-formatted total count in a tab-style title row. setData
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings then writes both texts
 * whenever bit 0x1 or the reset bit 0x2 is set.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.TextBindingAdapters;
import com.renrito.R;
import review.myfeed.ReviewStoreItem;

public final class DealTitleCountBinding extends TabTitleBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title_icon and text_count_range_info take slots 3 and 4. Slots 1 and 2 are found without
        // an id, and slot 0 is the root, giving 5 slots.
        sViewsWithIds.put(R.id.title_icon, 3);
        sViewsWithIds.put(R.id.text_count_range_info, 4);
    }

    public DealTitleCountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DealTitleCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in the order 3, 4, 1, 2. The base keeps them as fields, which the
        // lines below reach as tvTitle and tvTotalCount.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.tvTitle.setTag(null);
        this.tvTotalCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the first pass writes both texts even before any
                // data is set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 21 is accepted. Any other id returns false and leaves data untouched.
        if (21 == variableId) {
            setData((ReviewStoreItem.TitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ReviewStoreItem.TitleItem Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewStoreItem.TitleItem dataData = data;
        java.lang.String dataTitle = null;
        long dataTotalCount = 0;

        // Mask 0x3 covers both setData and invalidateAll. With null data the title is written as
        // null and the count as 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dataData != null) {
                    // read data.title
                    dataTitle = dataData.getTitle();
                    // read data.totalCount
                    dataTotalCount = dataData.getTotalCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
            // Both texts are rewritten together, so a change to the title alone also rewrites the
            // count.
            TextBindingAdapters.setCommaLongText(this.tvTotalCount, dataTotalCount, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
