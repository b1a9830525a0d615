/*
 * Holds the views of a video player layout for the data binding framework without binding any
 * data. The constructor maps 19 views by id and hands them to the superclass; there are no
 * variables and no expressions. The dirty flag only records whether a binding pass is pending, and
 * each pass just clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.videoplayer.widget.ConverImageView;

public final class VideoPlayerLayoutBinding extends VideoBannerBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.controller, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.deal_reg_state, 4);
        sViewsWithIds.put(R.id.layer_top, 5);
        sViewsWithIds.put(R.id.layer_bottom, 6);
        sViewsWithIds.put(R.id.zoom, 7);
        sViewsWithIds.put(R.id.deal_list_btn, 8);
        sViewsWithIds.put(R.id.rewind, 9);
        sViewsWithIds.put(R.id.layer_center, 10);
        sViewsWithIds.put(R.id.mute, 11);
        sViewsWithIds.put(R.id.layer_accurate_seek, 12);
        sViewsWithIds.put(R.id.set_quality, 13);
        sViewsWithIds.put(R.id.speed, 14);
        sViewsWithIds.put(R.id.seek_bar, 15);
        sViewsWithIds.put(R.id.duration, 16);
        sViewsWithIds.put(R.id.set_full, 17);
        sViewsWithIds.put(2131362706, 18);
    }

    public VideoPlayerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private VideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[8]
            , (View) bindings[17]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ConverImageView) bindings[4]
            , (ImageButton) bindings[9]
            , (TextView) bindings[6]
            , (ImageView) bindings[15]
            , (View) bindings[18]
            , (View) bindings[1]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ImageView) bindings[16]
            , (ImageView) bindings[7]
            , (PlayerView) bindings[3]
            , (ImageView) bindings[14]
            );
        // The root at slot 0 is passed to the superclass as constraintLayout, and it is the only
        // view whose tag is cleared here.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, because nothing tracks which variable changed.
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
        // No variables exist. This returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // this layout has no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
