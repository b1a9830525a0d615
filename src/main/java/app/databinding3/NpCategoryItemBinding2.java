/*
 * Shows one CheckFilterSelectData in a TextView inside a LinearLayout. The text is the item's
 * name, and the text color and background switch on isSelected(). setData stores the item, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the dirty bits under the object lock. If either bit is set, it reads the item
 * and pushes text, color and background to the TextView. setVariable accepts only variable id 21,
 * which routes to setData.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData;

public final class NpCategoryItemBinding2 extends CancelTextBinding  {

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;

    public NpCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views with no includes and no id table: slot 0 is the root
        // LinearLayout and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private NpCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , bindingComponent
            );
        // The tags are cleared once mapBindings has resolved the views.
        this.rootLayout.setTag(null);
        this.tvCancelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills the view even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the invalidate-all bit. Since 2 & 0x3 is non-zero, the next pass rebinds
                // everything.
                mDirtyFlags = 2;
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
        // 21 is the data property id, the same one setData passes to notifyPropertyChanged. Any
        // other id returns false and nothing is stored.
        if (21 == variableId) {
            setData((CheckFilterSelectData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CheckFilterSelectData Data) {
        this.data = Data;
        synchronized(this) {
            // The OR keeps any pending invalidate-all bit. The lock matches executeBindings, which
            // reads and zeroes the flags in one step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setData racing this pass sets fresh bits
            // that schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsSelected = false;
        int tvCancelTextColor = 0;
        Drawable tvCancelTextBackground = null;
        String dataName = null;
        CheckFilterSelectData data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {


                // With null data, dataName stays null and dataIsSelected stays false, so the view
                // gets empty text with the unselected color and background.
                if (data != null) {
                    dataIsSelected = data.isSelected();
                    dataName = data.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // selected and unselected items use different text colors and backgrounds
                tvCancelTextColor = getColorFromResource(tvCancelText, ((dataIsSelected) ? (R.color.tv_cancel_text_color) : (R.color.tv_cancel_text_color_2)));
                // Example: an item whose isSelected() is true gets tv_cancel_text_color and
                // tv_cancel_text_background_2. A false one gets tv_cancel_text_color_2 and
                // tv_cancel_text_background.
                tvCancelTextBackground = AppCompatResources.getDrawable(tvCancelText.getContext(), ((dataIsSelected) ? (R.drawable.tv_cancel_text_background_2) : (R.drawable.tv_cancel_text_background)));
        }
        // Uses the same mask as above, so the views are only touched in a pass where data or
        // invalidate-all was dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.tvCancelText, tvCancelTextBackground);
            TextViewBindingAdapter.setText(this.tvCancelText, dataName);
            this.tvCancelText.setTextColor(tvCancelTextColor);
        }
    }
}
