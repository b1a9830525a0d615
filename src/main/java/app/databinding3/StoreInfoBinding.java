/*
 * Binds a StoreHeaderItem to a row holding a clickable container, a store name and a check icon,
 * and forwards taps on the container to Review3HomeFragment.ClickHandler as a selected-store
 * event. Setters store the value, OR a bit into dirtyFlags (1 handler, 2 data, 4 full
 * invalidation) and request a rebind, and executeBindings takes and clears the bits under the
 * lock. The handler bit drives no view update, because the click path reads clickHandler and data
 * at tap time through the ClickCallback made in the constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import review.myfeed.Review3HomeFragment;
import review.myfeed.ReviewStoreItem;

public final class StoreInfoBinding extends DealItemBinding implements ClickCallback.ClickCallbackListener {

    /**
     * The single ClickCallback, with source id 1, that calls back into _internalCallbackOnClick;
     * it is attached to the container only on full invalidation.
     */
    private final ClickCallback clickListener;

    @NonNull
    private final FrameLayout container;
    private long dirtyFlags;

    @NonNull
    private final AppCompatImageView checkIcon;

    @NonNull
    private final AppCompatTextView nameText;

    public StoreInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * bindings is the four-entry array from mapBindings: slot 0 the root layout, 1 the container,
     * 2 the name text and 3 the check icon.
     */
    private StoreInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        dirtyFlags = -1L;
        ((LinearLayoutCompat)bindings[0]).setTag((Object)null);
        this.container = (FrameLayout)bindings[1];
        this.container.setTag((Object)null);
        this.nameText = (AppCompatTextView)bindings[2];
        this.nameText.setTag((Object)null);
        this.checkIcon = (AppCompatImageView)bindings[3];
        this.checkIcon.setTag((Object)null);
        this.setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Review3HomeFragment.ClickHandler handler = this.clickHandler;
        ReviewStoreItem.StoreHeaderItem data = this.data;
        boolean dataFlag = (data != null);

        boolean nullFlag = (handler != null);
        if (dataFlag && !data.isSingleStore() && nullFlag) {
            handler.onClickSelectedStore(data);
        }

    }

    @Override
    protected final void executeBindings() {
        long flags = 0;
        // Taking and clearing the bits under the lock lets a setter that runs mid-pass schedule
        // another pass.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewStoreItem.StoreHeaderItem data = this.data;
        String name = null;
        boolean visible = false;
        // Mask 6 is data (2) or full invalidation (4). With null data, name stays null and
        // singleStore stays false, so visible is true.
        if ((flags & 6L) != 0L) {
            Review3SearchStore store = null;
            boolean singleStore = false;
            if(data != null) {
                store = data.getStoreInfo();
                singleStore = data.isSingleStore();
            }

            if(store != null) {
                name = store.getName();
            }
            visible = !singleStore;
        }

        // Example: a single-store item gives visible false, so the container is disabled and the
        // icon is passed false, matching the click guard that ignores single stores.
        if ((flags & 6L) != 0L) {
            this.container.setEnabled(visible);
            TextViewBindingAdapter.setText(this.nameText, name);
            ViewBindingAdapters.setVisibleIf(this.checkIcon, visible, null, null);
        }
        // The listener object never changes, so it is set only on full invalidation.
        if ((flags & 4L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.container, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable Review3HomeFragment.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable ReviewStoreItem.StoreHeaderItem data) {
        this.data = data;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (16 == variableId) {
            this.setClickHandler((Review3HomeFragment.ClickHandler)value);
        } else {
            if (21 != variableId) {
                return false;
            }

            this.setData((ReviewStoreItem.StoreHeaderItem)value);
        }

        return true;
    }

}
