/*
 * Binds one recently viewed deal card. Setters store an item, a connect-line flag or vh, set a
 * dirty bit and request a rebind. executeBindings then applies the item's image, name and wish
 * icon, and the line flag, to the views. Three click callbacks, for the card root, the wish icon
 * and the remove text, are attached on a full rebind. Each one passes the current item to the
 * matching method on the value stored by setVh. That value is read only at click time, so setting
 * it triggers no view work.
 */
package app.databinding3;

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

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.recentlyviewed2.RecentlyViewedCatalogViewHolder;
import com.renrito.history.recently.data.Product;

/**
 * The ids 1, 2 and 3 given to the ClickCallback instances choose the branch taken in
 * _internalCallbackOnClick.
 */
public final class RecentlyViewedDealItemBinding extends RecentlyViewedItemBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray viewIdIndexMap;
    // Dirty bits: 1 item, 2 isVisibleConnectLine, 4 vh, 8 full rebind; 16/32 wish state.
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ClickCallback rootClickListener;
    @Nullable
    private final ClickCallback wishClickListener;
    @Nullable
    private final ClickCallback removeClickListener;

    static {
        // There are no included layouts. The views listed here are found by id and placed in slots
        // 6 to 11, after the tagged views in slots 0 to 5.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.app_compat_image_view2, 6);
        viewIdIndexMap.put(R.id.cl_recently_viewed_root, 7);
        viewIdIndexMap.put(R.id.card_view, 8);
        viewIdIndexMap.put(R.id.iv_recently_viewed_image_mask, 9);
        viewIdIndexMap.put(R.id.app_compat_text_view2, 10);
        viewIdIndexMap.put(R.id.v_bottom_margin, 11);
    }

    public RecentlyViewedDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 binding slots in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdIndexMap));
    }

    private RecentlyViewedDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(root, (View) bindings[11], (View) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10], (CardView) bindings[8], (ConstraintLayout) bindings[7], bindingComponent);
        this.ivRecentlyViewedDealImage.setTag(null);
        this.ivRecentlyViewedDealWish.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRecentlyViewedDealName.setTag(null);
        this.tvRecentlyViewedRemove.setTag(null);
        this.vRecentlyConnectLine.setTag(null);
        setRootTag(root);
        this.rootClickListener = new ClickCallback(this, 1);
        this.wishClickListener = new ClickCallback(this, 2);
        this.removeClickListener = new ClickCallback(this, 3);
        // Schedules the first full bind, so the listeners get attached even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Each branch reads item and vh at tap time, so the latest values are used. A null vh
        // makes the tap do nothing, while a null item is still passed on.
        boolean isAnExisted = false;
        Product product;
        RecentlyViewedCatalogViewHolder recentlyViewedCatalogViewHolder;
        // Id 1 comes from the card root, id 2 from the wish icon and id 3 from the remove text,
        // matching how executeBindings attaches the listeners.
        if (i == 1) {
            product = this.item;
            recentlyViewedCatalogViewHolder = this.vh;
            if (recentlyViewedCatalogViewHolder != null) {
                isAnExisted = true;
            }
            if (isAnExisted) {
                recentlyViewedCatalogViewHolder.onDealClick(product);
            }
        } else if (i == 2) {
            product = this.item;
            recentlyViewedCatalogViewHolder = this.vh;
            if (recentlyViewedCatalogViewHolder != null) {
                isAnExisted = true;
            }
            if (isAnExisted) {
                recentlyViewedCatalogViewHolder.onWishClick(product);
            }
        } else if (i == 3) {
            product = this.item;
            recentlyViewedCatalogViewHolder = this.vh;
            if (recentlyViewedCatalogViewHolder != null) {
                isAnExisted = true;
            }
            if (isAnExisted) {
                recentlyViewedCatalogViewHolder.onDealRemoveClick(product);
            }
        }
    }

    @Override
    protected final void executeBindings() {
        long j;
        Drawable drawable;
        String str;
        Boolean bool;
        // Snapshots and clears the bits under the lock, so a setter that runs afterwards sets
        // fresh bits for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Product product = this.item;
        String str2 = null;
        boolean isWish = false;
        // Mask 9 is bit 1 (item changed) or bit 8 (full rebind). A null item gives a null URL and
        // name, and a wish value of false.
        if ((j & 9) != 0) {
            String imageUrl;
            if (product != null) {
                imageUrl = product.getImageUrl();
                bool = product.isWish();
                str = product.getCatalogName();
            } else {
                bool = null;
                imageUrl = null;
                str = null;
            }
            // Example: isWish() returning null unboxes to false, which records bit 16 and selects
            // wish_drawable_4. A true value records bit 32 and selects wish_drawable_3.
            isWish = ViewDataBinding.safeUnbox(bool);
            if ((j & 9) != 0) {
                if (isWish) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            // The drawable is resolved using the wish icon's own context.
            drawable = AppCompatResources.getDrawable(this.ivRecentlyViewedDealWish.getContext(), isWish ? R.drawable.wish_drawable_3 : R.drawable.wish_drawable_4);
            str2 = imageUrl;
        } else {
            drawable = null;
            str = null;
        }
        // Mask 10 is the connect-line bit 2 or the full-rebind bit 8. A null flag unboxes to
        // false.
        boolean booleanValue = (j & 10) != 0 ? ViewDataBinding.safeUnbox(this.isVisibleConnectLine) : false;
        if ((9 & j) != 0) {
            AppCompatImageView appCompatImageView = this.ivRecentlyViewedDealImage;
            // Hands the image URL, even when it is null, to the rounded loader along with a
            // drawable resolved from a fixed resource id.
            ImageBindingAdapters.loadUrlAsyncRounded(appCompatImageView, str2, null, AppCompatResources.getDrawable(appCompatImageView.getContext(), 2131231324));
            ViewBindingAdapter.setBackground(this.ivRecentlyViewedDealWish, drawable);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedDealName, str);
        }
        // The listeners depend on no variable, so they are attached only on full rebinds.
        if ((j & 8) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivRecentlyViewedDealWish, this.wishClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.rootClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedRemove, this.removeClickListener);
        }
        if ((10 & j) != 0) {
            // Passes the unboxed flag straight to setGoneIf.
            ViewBindingAdapters.setGoneIf(this.vRecentlyConnectLine, booleanValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, pending work means only that some dirty bit is set.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void setIsVisibleConnectLine(@Nullable Boolean bool) {
        this.isVisibleConnectLine = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable Product product) {
        this.item = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Maps variable ids 75, 74 and 121 to the three setters and returns true. Any other id
        // returns false.
        if (75 == i) {
            setItem((Product) obj);
        } else if (74 == i) {
            setIsVisibleConnectLine((Boolean) obj);
        } else if (121 != i) {
            return false;
        } else {
            setVh((RecentlyViewedCatalogViewHolder) obj);
        }
        return true;
    }

    @Override
    public void setVh(@Nullable RecentlyViewedCatalogViewHolder recentlyViewedCatalogViewHolder) {
        this.vh = recentlyViewedCatalogViewHolder;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
}
