/*
 * Binds the favorite-added item layout: two views are found by id and handed to the superclass
 * together with the root. The only variable is the model, routed from setVariable to setModel. The
 * dirty flags are set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * and no view values are written from them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public final class FavoriteAddedItemBinding3 extends FavoriteAddedItemBinding2 {
    /**
     * Maps each view id to its slot; slot 0 is the root, so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_main_favorite_added_item_name_border, 1);
        sparseIntArray.put(R.id.tv_main_favorites_added_item_name, 2);
    }

    public FavoriteAddedItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two ids above; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private FavoriteAddedItemBinding3(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (LinearLayout) objArr[2], (LinearLayout) objArr[0], (TextView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.llMainFavoriteAddedItemNameBorder.setTag(null);
        setRootTag(root);
        // Replaces the all-bits value set above with bit 2 and schedules the first rebind.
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
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this binding uses; executeBindings resets the flags to zero.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 86 is handled; any other id returns false so the caller knows it was
        // ignored, and a non-model value throws ClassCastException on the cast.
        if (86 != i) {
            return false;
        }
        setModel((FavoriteAddedViewModel) obj);
        return true;
    }

    @Override // app.databinding3.FavoriteAddedItemBinding2
    public void setModel(@Nullable FavoriteAddedViewModel model) {
        // Assigns the model field only; no dirty bit is set and no rebind is requested.
        this.mModel = model;
    }
}
