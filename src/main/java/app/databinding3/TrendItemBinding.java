/*
 * Binds the trend item row by mapping its root and four views found by id into the superclass: two
 * image views and two text views. No bound variables exist, so the dirty flags only track whether
 * a rebind pass is still pending. invalidateAll sets them, executeBindings clears them and
 * hasPendingBindings reads them.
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
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class TrendItemBinding extends MypageMainMenuCellBinding3 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // Maps each view id to its slot; the root takes slot 0, so the ids start at 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_trend_img, 1);
        sparseIntArray.put(R.id.tv_trend_title, 2);
        sparseIntArray.put(R.id.tv_trend_subtitle, 3);
        sparseIntArray.put(R.id.iv_trend_arrow, 4);
    }

    public TrendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four ids above; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TrendItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The arguments follow the superclass order, not the slot order: slot 4 goes first, then
        // 1, 3 and 2, so each index must be kept in step with the id table.
        super(bindingComponent, root, (ImageView) objArr[4], (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-bits value set in the constructor with bit 1, so
            // hasPendingBindings stays true until the first executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
