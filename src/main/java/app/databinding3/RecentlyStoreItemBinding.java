/*
 * Binds one recently viewed store row to its views. Each setter records its change as a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then updates only the views whose inputs changed. The item drives the wish icon
 * background, the brand label and the intro text, and the connect-line flag is passed to setGoneIf
 * for the line view. Three ClickCallback objects are made once in the constructor. They route taps
 * on the wish icon, the row root and the remove text through _internalCallbackOnClick to the view
 * holder, which is read at tap time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.imageload.TextBindingAdapters;
import app.recentlyviewed2.RecentlyStoreVH;
import callback.ClickCallback;
import com.renrito.data.NPLink;
import com.renrito.history.recently.data.RecentlyStore;

public final class RecentlyStoreItemBinding extends RecentlyViewedItemBinding2 implements ClickCallback.ClickCallbackListener {

    /**
     * Maps layout view ids to their index in the array that mapBindings returns; the constructor
     * reads indexes 6 to 11 from these entries, alongside the lower indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_recently_viewed_store_mark, 6);
        sViewsWithIds.put(R.id.cl_recently_viewed_root, 7);
        sViewsWithIds.put(R.id.cv_recently_viewed_store_image_group, 8);
        sViewsWithIds.put(R.id.iv_recently_viewed_store_image, 9);
        sViewsWithIds.put(R.id.iv_recently_viewed_image_mask, 10);
        sViewsWithIds.put(R.id.v_bottom_margin, 11);
    }
    /**
     * Bits: 0x1 item, 0x2 connect-line flag, 0x4 view holder, 0x8 full invalidation; the starting
     * value of -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    // variables
    @Nullable
    private final ClickCallback removeListener;
    @Nullable
    private final ClickCallback storeClickListener;
    @Nullable
    private final ClickCallback wishListener;

    /**
     * mapBindings walks the root once and fills a 12-slot array (indexes 0 to 11) that the private
     * constructor then hands out by index.
     */
    public RecentlyStoreItemBinding(@Nullable DataBindingComponent bindingComponent_currentStoreWish, @NonNull View root) {
        this(bindingComponent_currentStoreWish, root,
                ViewDataBinding.mapBindings(bindingComponent_currentStoreWish, root, 12, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private RecentlyStoreItemBinding(@Nullable DataBindingComponent bindingComponent_currentStoreWish, @NonNull View root, Object[] bindings) {
        // The superclass keeps the views at the given indexes; index 0, the root ConstraintLayout,
        // is kept here as layoutRoot.
        super(root, (View) bindings[11], (View) bindings[1],
                (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (CardView) bindings[8],
                (ConstraintLayout) bindings[7], bindingComponent_currentStoreWish);

        // Clears the tags on the views that were located in the layout, once mapBindings has found
        // them.
        this.ivRecentlyViewedStoreWish.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvRecentlyViewedRemove.setTag(null);
        this.tvRecentlyViewedStoreBrand.setTag(null);
        this.tvRecentlyViewedStoreName.setTag(null);
        this.vRecentlyConnectLine.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.removeListener = new ClickCallback(this, 3);
        this.storeClickListener = new ClickCallback(this, 1);
        this.wishListener = new ClickCallback(this, 2);
        // Sets only bit 0x8, which is part of both the 0x9 and 0xa masks, so the first pass
        // attaches listeners and also binds the item and line views even while every variable is
        // still null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object_currentStoreWish) {
        boolean variableSet = true;
        if (75 == variableId) {
            setItem((RecentlyStore) object_currentStoreWish);
        } else if (74 == variableId) {
            setIsVisibleConnectLine((Boolean) object_currentStoreWish);
        } else if (121 == variableId) {
            setVh((RecentlyStoreVH) object_currentStoreWish);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable RecentlyStore item_currentStoreWish) {
        // The field is written before the lock, and the bit is set under it; requestRebind
        // schedules executeBindings instead of running it now.
        this.mItem = item_currentStoreWish;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setIsVisibleConnectLine(@Nullable Boolean isVisibleConnectLine_currentStoreWish) {
        this.mIsVisibleConnectLine = isVisibleConnectLine_currentStoreWish;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setVh(@Nullable RecentlyStoreVH vh_currentStoreWish) {
        // Bit 0x4 is not part of any mask in executeBindings, so a new holder triggers a pass that
        // updates no view; the holder only matters when a click reads mVh.
        this.mVh = vh_currentStoreWish;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending bits, since 0x8 alone reaches every mask in
            // executeBindings.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object_currentStoreWish, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentlyStore item_currentStoreWish = this.mItem;
        Boolean isVisibleConnectLine = this.mIsVisibleConnectLine;
        // Non-zero when the item changed (0x1) or on full invalidation (0x8).
        long itemDirty = dirtyFlags & 0x9L;
        Drawable wishDrawable = null;
        String itemLinkLabel = null;
        String itemIntro = null;
        if (itemDirty != 0) {
            NPLink itemLink = null;
            Boolean itemIsWish = null;
            if (item_currentStoreWish != null) {
                itemIsWish = item_currentStoreWish.isWish();
                itemIntro = item_currentStoreWish.getMallIntro();
                itemLink = item_currentStoreWish.getLink();
            }
            // safeUnbox turns a null isWish, including when there is no item, into false, so a
            // missing item shows wish_drawable_4.
            boolean itemStoreWish = ViewDataBinding.safeUnbox(itemIsWish);
            if (itemDirty != 0) {
                dirtyFlags |= itemStoreWish ? 0x20L : 0x10L;
            }
            itemLinkLabel = itemLink != null ? itemLink.getLabel() : null;
            wishDrawable = AppCompatResources.getDrawable(this.ivRecentlyViewedStoreWish.getContext(),
                    itemStoreWish ? R.drawable.wish_drawable_3 : R.drawable.wish_drawable_4);
        }
        // Non-zero for a line-flag change (0x2) or full invalidation; for example, dirtyFlags 0x2
        // gives itemDirty 0 and 0x2 here, so only the connect line is updated.
        long connectLineDirty = dirtyFlags & 0xaL;
        boolean isVisibleConnectLine_currentStoreWish = connectLineDirty != 0 ? ViewDataBinding.safeUnbox(isVisibleConnectLine) : false;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.ivRecentlyViewedStoreWish, wishDrawable);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedStoreBrand, itemLinkLabel);
            TextBindingAdapters.setBreakPerCharWithViewPercent(this.tvRecentlyViewedStoreName, itemIntro, 100.0F);
        }
        // The callbacks are final and made once, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivRecentlyViewedStoreWish, this.wishListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.layoutRoot, this.storeClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedRemove, this.removeListener);
        }
        if (connectLineDirty != 0) {
            ViewBindingAdapters.setGoneIf(this.vRecentlyConnectLine, isVisibleConnectLine_currentStoreWish);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view_currentStoreWish) {
        // Each case passes the current mItem, which may be null; a null holder makes the tap do
        // nothing, and any other sourceId is ignored.
        switch (sourceId) {
            case 1: {
                RecentlyStore item = this.mItem;
                RecentlyStoreVH vh = this.mVh;
                boolean nonNullVh = vh != null;
                if (nonNullVh) {
                    vh.onStoreClick(item);
                }
                break;
            }
            case 2: {
                RecentlyStore item = this.mItem;
                RecentlyStoreVH vh = this.mVh;
                boolean nonNullVh = vh != null;
                if (nonNullVh) {
                    vh.onWishClick(item);
                }
                break;
            }
            case 3: {
                RecentlyStore item = this.mItem;
                RecentlyStoreVH vh = this.mVh;
                boolean nonNullVh = vh != null;
                if (nonNullVh) {
                    vh.onStoreRemoveClick(item);
                }
                break;
            }
        }
    }
}
