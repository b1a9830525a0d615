/*
 * Binds one recently viewed deal row. item drives the brand, name, price, wish icon and sold-out
 * group; isVisibleConnectLine drives a connector view; vh receives clicks. The setters set dirty
 * bits 0x1 (item), 0x2 (connect line) and 0x4 (vh), and invalidateAll sets 0x8. executeBindings
 * treats 0x8 as a full refresh, and that is the only time it installs the four click listeners.
 * Clicks arrive through ClickCallback objects numbered 1 to 4 and are routed by
 * _internalCallbackOnClick, which reads item and vh at click time.
 */
package app.databinding3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.imageload.ViewBindingAdapters;
import app.recentlyviewed2.RecentlyDealViewHolder;

import com.renrito.data.StoreInfo;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;

public final class RecentlyViewedDealItemBinding2 extends RecentlyViewedNpDealBinding implements callback.ClickCallback.ClickCallbackListener {
    /**
     * Assigns fixed slots 9 to 15 of the sixteen-slot bindings array to these ids; the constructor
     * reads every slot by index, so these numbers must match its casts.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    /**
     * Pending bits: 0x1 item, 0x2 connect-line flag, 0x4 view holder, 0x8 full refresh;
     * executeBindings also ORs derived bits 0x10 to 0x200 into its local copy only.
     */
    private long dirtyFlags;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Four listeners that share this object as target; the number each is built with is the
     * sourceId that _internalCallbackOnClick switches on.
     */
    @androidx.annotation.Nullable
    private final callback.ClickCallback cartCallback;
    @androidx.annotation.Nullable
    private final callback.ClickCallback wishCallback;
    @androidx.annotation.Nullable
    private final callback.ClickCallback removeCallback;
    @androidx.annotation.Nullable
    private final callback.ClickCallback dealClickCallback;

    static {
        viewIdMap.put(R.id.app_compat_image_view2, 9);
        viewIdMap.put(R.id.cl_recently_viewed_root, 10);
        viewIdMap.put(R.id.card_view, 11);
        viewIdMap.put(R.id.iv_recently_viewed_deal_image, 12);
        viewIdMap.put(R.id.iv_recently_viewed_image_mask, 13);
        viewIdMap.put(R.id.iv_wish_deal_soldout, 14);
        viewIdMap.put(R.id.v_bottom_margin, 15);
    }

    public RecentlyViewedDealItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Collects the views first so the private constructor can hand them to the superclass
        // constructor, which must run before any field of this class is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
    }

    private RecentlyViewedDealItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: each index is cast to the view type the superclass expects in that
        // parameter position, so a mismatch throws ClassCastException at construction.
        super(bindingComponent, root, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[2],
                (CardView) bindings[11], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatImageView) bindings[7], (View) bindings[15], (View) bindings[1]);
        this.dirtyFlags = -1L;
        this.clWishDealSoldoutGroup.setTag((Object)null);
        this.ivRecentlyViewedDealWish.setTag((Object)null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.tvRecentlyViewedAddCart.setTag((Object)null);
        this.tvRecentlyViewedDealBrand.setTag((Object)null);
        this.tvRecentlyViewedDealName.setTag((Object)null);
        this.tvRecentlyViewedDealPrice.setTag((Object)null);
        this.tvRecentlyViewedRemove.setTag((Object)null);
        this.vRecentlyConnectLine.setTag((Object)null);
        this.setRootTag(root);
        // Source ids 1 to 4 are deal, wish, remove and cart, matching the switch cases; the
        // listeners are attached only in executeBindings on a full refresh.
        this.cartCallback = new callback.ClickCallback(this, 4);
        this.wishCallback = new callback.ClickCallback(this, 2);
        this.removeCallback = new callback.ClickCallback(this, 3);
        this.dealClickCallback = new callback.ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads item and vh at click time, so a click uses the latest values even before
        // a rebind; a null vh makes the click do nothing, while a null item is passed to the
        // handler as is.
        switch(sourceId) {
        case 1: {
            com.renrito.history.recently.data.RecentlyViewedNPDeal item = this.item;
            RecentlyDealViewHolder vh = this.vh;
            boolean vhJavaLangObjectNull = (vh != (null));
            if (vhJavaLangObjectNull) {
                vh.onDealClick(item);
            }
            break;
        }
        case 2: {
            RecentlyDealViewHolder vh = this.vh;
            com.renrito.history.recently.data.RecentlyViewedNPDeal item = this.item;
            boolean vhJavaLangObjectNull = (vh != (null));
            if (vhJavaLangObjectNull) {
                vh.onWishClick(item);
            }
            break;
        }
        case 3: {
            com.renrito.history.recently.data.RecentlyViewedNPDeal item = this.item;
            RecentlyDealViewHolder vh = this.vh;
            boolean vhJavaLangObjectNull = (vh != (null));
            if (vhJavaLangObjectNull) {
                vh.onDealRemoveClick(item);
            }
            break;
        }
        case 4: {
            com.renrito.history.recently.data.RecentlyViewedNPDeal item = this.item;
            RecentlyDealViewHolder vh = this.vh;

            boolean vhJavaLangObjectNull = (vh != (null));
            if (vhJavaLangObjectNull) {
                vh.onCartIconClick(item);
            }
            break;
        }
        }
    }
    @Override protected final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock so that changes made during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentlyViewedNPDeal item = this.item;
        Boolean isVisibleConnectLine = this.isVisibleConnectLine;
        java.lang.String itemStoreName = null;
        java.lang.String itemDealName = null;
        java.lang.String itemPriceAndPriceText = null;
        boolean itemSaleStatusEqualsA = false;
        Drawable wishDrawable = null;
        boolean itemStoreNameEmpty = false;
        // Mask 0x9 means item changed or full refresh; a null item leaves the strings null and
        // every derived boolean false.
        if ((dirtyFlags & 0x9) != 0) {
            java.lang.String itemSaleStatus = null;
            Boolean itemIsWish = null;
            StoreInfo itemStore = null;
            if (item != null) {
                itemSaleStatus = item.getSaleStatus();
                itemIsWish = item.isWish();
                itemStore = item.getStore();
                itemPriceAndPriceText = item.getPriceAndPriceText();
                itemDealName = item.getDealName();
            }
            if (itemSaleStatus != null) {
                // Case-insensitive match, and a null status leaves the flag false; the result is
                // the value handed to setGoneIf for the sold-out group.
                itemSaleStatusEqualsA = itemSaleStatus.equalsIgnoreCase("A");
            }
            if ((dirtyFlags & 0x9) != 0) {
                // Records the branch taken as a derived bit in the local copy; the field itself is
                // not touched.
                if (itemSaleStatusEqualsA) { dirtyFlags |= 0x20; }
                else { dirtyFlags |= 0x10; }
            }
            // safeUnbox turns a null isWish into false, so an item without wish state gets
            // wish_drawable_4.
            boolean itemIsWishUnboxed = safeUnbox(itemIsWish);
            if ((dirtyFlags & 0x9) != 0) {
                if (itemIsWishUnboxed) { dirtyFlags |= 0x80; }
                else { dirtyFlags |= 0x40; }
            }
            if (itemStore != null) {
                itemStoreName = itemStore.getName();
            }
            // wish icon: on/off drawable by the deal's wish state
            Context context = this.ivRecentlyViewedDealWish.getContext();
            // Resolved through the image view's own context, so the drawable follows that view's
            // theme; true selects wish_drawable_3 and false selects wish_drawable_4.
            wishDrawable = AppCompatResources.getDrawable(context, itemIsWishUnboxed ? R.drawable.wish_drawable_3 : R.drawable.wish_drawable_4);
            if (itemStoreName != null) {
                itemStoreNameEmpty = itemStoreName.isEmpty();
            }
            if ((dirtyFlags & 0x9) != 0) {
                if (itemStoreNameEmpty) { dirtyFlags |= 0x200; }
                else { dirtyFlags |= 0x100; }
            }
        }
        boolean isVisibleConnectLineUnboxed = ((dirtyFlags & 0xa) != 0) ? safeUnbox(isVisibleConnectLine) : false;
        // The brand is gone when the name is null or empty. A null name leaves itemStoreNameEmpty
        // false, so 0x100 is set and this line yields true. An empty name sets 0x200 instead, this
        // line yields false, and the branch below switches it to true. A name such as "Shop" sets
        // 0x100 but is non-null, so the result stays false.
        boolean itemStoreNameGone = ((dirtyFlags & 0x100) != 0) && (itemStoreName == null);
        if ((dirtyFlags & 0x9) != 0) {
            if (itemStoreNameEmpty) {
                itemStoreNameGone = true;
            }
        } else {
            itemStoreNameGone = false;
        }
        if ((dirtyFlags & 0x9) != 0) {
            ViewBindingAdapters.setGoneIf(this.clWishDealSoldoutGroup, itemSaleStatusEqualsA);
            ViewBindingAdapter.setBackground(this.ivRecentlyViewedDealWish, wishDrawable);
            ViewBindingAdapters.setGoneIf(this.tvRecentlyViewedDealBrand, itemStoreNameGone);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedDealBrand, itemStoreName);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedDealName, itemDealName);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedDealPrice, itemPriceAndPriceText);
        }
        // Only a full refresh installs the click listeners; because the callbacks read item and vh
        // when clicked, later item changes do not need to reattach them.
        if ((dirtyFlags & 0x8) != 0) {
                ViewBindingAdapters.setGlobalSingleClickListener(this.ivRecentlyViewedDealWish, wishCallback);
                ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, dealClickCallback);
                ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedAddCart, cartCallback);
                ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedRemove, removeCallback);
        }
        // Mask 0xa means connect-line flag changed or full refresh; a null flag is unboxed to
        // false before it reaches setGoneIf.
        if ((dirtyFlags & 0xa) != 0) {
                ViewBindingAdapters.setGoneIf(this.vRecentlyConnectLine, isVisibleConnectLineUnboxed);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8;
        }
        requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setItem((com.renrito.history.recently.data.RecentlyViewedNPDeal) variable);
        }
        else if (74 == variableId) {
            setIsVisibleConnectLine((java.lang.Boolean) variable);
        }
        else if (121 == variableId) {
            setVh((RecentlyDealViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.renrito.history.recently.data.RecentlyViewedNPDeal Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setIsVisibleConnectLine(@androidx.annotation.Nullable java.lang.Boolean IsVisibleConnectLine) {
        this.isVisibleConnectLine = IsVisibleConnectLine;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setVh(@androidx.annotation.Nullable RecentlyDealViewHolder Vh) {
        // executeBindings applies no view change for bit 0x4 alone; the new holder takes effect at
        // the next click, when _internalCallbackOnClick reads it.
        this.vh = Vh;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

}
