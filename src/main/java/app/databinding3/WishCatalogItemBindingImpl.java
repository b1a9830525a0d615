/*
 * Concrete binding for a wish catalog item. It pulls the layout's views into an array and keeps a
 * dirty-bit mask of pending changes. In executeBindings it pushes the item's price, the
 * description's visibility and the remove icon's visibility into the views. Setters record a new
 * item or view holder, mark a bit and request a rebind; the base class later calls
 * executeBindings, which snapshots and clears the mask under a lock. Two ClickCallback objects,
 * with ids 1 and 2, route clicks on the root and on the remove icon through
 * _internalCallbackOnClick to the current view holder.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import com.renrito.history.wish.data.WishCatalog;
import app.wish.ui.WishCatalogViewHolder;

public final class WishCatalogItemBindingImpl extends WishCatalogItemBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps view IDs to array slots 4 to 7 for views located by ID. Slot 0 holds the root, and
     * slots 1 to 3 hold the views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_wish_catalog_item_image_group, 4);
        sViewsWithIds.put(R.id.iv_wish_catalog_item_image, 5);
        sViewsWithIds.put(R.id.iv_wish_catalog_image_mask, 6);
        sViewsWithIds.put(R.id.tv_wish_catalog_title, 7);
    }
    // bit 0x1: item, 0x4: vh, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ClickCallback catalogClickCallback;
    @Nullable
    private final ClickCallback removeClickCallback;

    public WishCatalogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots is the highest index used, 7, plus one; mapBindings walks the view tree and
        // fills the array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private WishCatalogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            );
        // Clearing these tags removes the markers mapBindings used to place the views in the
        // array.
        this.ivWishCatalogRemoveItem.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWishCatalogDescription.setTag(null);
        this.tvWishCatalogPrice.setTag(null);
        // Tags the root with this binding, so later lookups on the same view find this instance.
        setRootTag(root);
        // The integer is the source id later passed to _internalCallbackOnClick: 1 for the root
        // and 2 for the remove icon.
        this.catalogClickCallback = new ClickCallback(this, 1);
        this.removeClickCallback = new ClickCallback(this, 2);
        // Starts with a full rebind, so the first executeBindings both attaches the listeners and
        // fills the item views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag, because 0x8 marks a full rebind, which already
                // covers every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including a pending full-rebind request, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, telling the caller the variable does not belong to
        // this layout.
        if (75 == variableId) {
            setItem((com.renrito.history.wish.data.WishCatalog) variable);
        }
        else if (98 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (121 == variableId) {
            setVh((WishCatalogViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.renrito.history.wish.data.WishCatalog Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setVh(@Nullable WishCatalogViewHolder Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings; the view holder is read only when a
            // click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and resets the mask under the lock, so a setter running during binding
            // marks its bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemSpecialPriceEnabled = null;
        boolean itemSpecialPriceDisabled = false;
        java.lang.String itemPrice = null;
        boolean itemIsRemoveMode = false;
        com.renrito.history.wish.data.WishCatalog item = mItem;

        // The mask 0x9 means item (0x1) or full rebind (0x8). For example, after setItem alone
        // dirtyFlags is 0x1, so this branch runs but the 0x8 listener branch below does not.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemSpecialPriceEnabled = item.getSpecialPriceEnabled();
                itemPrice = item.getPrice();
                itemIsRemoveMode = item.isRemoveMode();
            }

            // safeUnbox turns a null Boolean into false, so a null item or a null flag yields true
            // here and hides the description.
            itemSpecialPriceDisabled = !ViewDataBinding.safeUnbox(itemSpecialPriceEnabled);
        }
        // Listeners are attached only on a full rebind, because the two callbacks stay the same
        // for the life of the binding.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivWishCatalogRemoveItem, removeClickCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, catalogClickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setVisibleIf(this.ivWishCatalogRemoveItem, itemIsRemoveMode, null, null);
            ViewBindingAdapters.setGoneIf(this.tvWishCatalogDescription, itemSpecialPriceDisabled);
            TextViewBindingAdapter.setText(this.tvWishCatalogPrice, itemPrice);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                // The item and holder are read at click time, so the latest values are used; if no
                // holder is set, the click is dropped.
                com.renrito.history.wish.data.WishCatalog item = mItem;
                WishCatalogViewHolder vh = mVh;
                if (vh != null) {
                    vh.onCatalogClick(item);
                }
                break;
            }
            case 2: {
                com.renrito.history.wish.data.WishCatalog item = mItem;
                WishCatalogViewHolder vh = mVh;
                if (vh != null) {
                    vh.onRemoveClick(item);
                }
                break;
            }
        }
    }
}
