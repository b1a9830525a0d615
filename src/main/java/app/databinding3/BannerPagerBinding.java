/*
 * Binds the banner pager layout by mapping its root and five views found by id into the slots the
 * superclass takes: a pager, two image views, a linear layout and a plain view. No bound variables
 * are declared, so the dirty-flag cycle carries no data. invalidateAll sets a bit and schedules a
 * rebind, executeBindings clears the bit, and hasPendingBindings reports whether it is still set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.view.WMViewPager;

public final class BannerPagerBinding extends SwappingBannerBinding2 {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.vpBannerLayout, 1);
        sparseIntArray.put(R.id.ivBannerUnSelected, 2);
        sparseIntArray.put(R.id.ivBannerSelected, 3);
        sparseIntArray.put(R.id.llBannerIndicatorLayout, 4);
        sparseIntArray.put(R.id.vBannerUnderLayout, 5);
    }

    public BannerPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above; null means the layout has no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BannerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The superclass takes the views in a different order from the slot numbers, so each index
        // here must match the id table, not the argument position.
        super(bindingComponent, root, (View) objArr[5], (ImageView) objArr[2], (ImageView) objArr[3], (LinearLayout) objArr[4], (WMViewPager) objArr[1]);
        // All bits are set until invalidateAll below replaces the value with its single bit.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) objArr[0]).setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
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
            this.mDirtyFlags = 1L;
        }
        // Defers executeBindings to the next rebind pass instead of running it inline.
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
