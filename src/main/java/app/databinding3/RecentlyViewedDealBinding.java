/*
 * Binds one recently viewed deal card: the item's price, price text, sales count, name and image
 * URL go into the card views, and a click on the root layout calls back to the holder. Setters
 * record each change as a bit in dirtyFlags under the instance lock and then request a rebind.
 * executeBindings later takes and clears those bits and updates only the views the bits cover.
 * Clicks go through ClickCallback into _internalCallbackOnClick, which reads item and vh at click
 * time, so a holder change needs no view update.
 */
package app.databinding3;

import android.content.Context;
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

import callback.ClickCallback;
import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;
import app.recentlyviewed2.RecentlyViewedDealHolder;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;

public final class RecentlyViewedDealBinding extends RecentlyViewedItemBinding4
        implements ClickCallback.ClickCallbackListener {

    /**
     * Maps the two views that have ids to slots 6 and 7 of the bindings array; mapBindings fills
     * slots 0 to 5 from the views the layout marks for binding.
     */
    @Nullable
    private static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(R.id.cv_wish_recommend_item_image_group, 6);
        idToIndex.put(R.id.iv_recently_viewed_image_mask, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ClickCallback clickCallback;
    /**
     * Bit 1 marks an item change, bit 4 a holder change and bit 8 a full invalidation; the
     * constructor's invalidateAll replaces the starting -1 with 8.
     */
    private long dirtyFlags = -1;

    public RecentlyViewedDealBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the view tree once and returns eight views, indexed to match the cast
        // order in the private constructor.
        this(component, root, mapBindings(component, root, 8, null, idToIndex));
    }

    // The views are mapped once and then handed to the superclass constructor
    private RecentlyViewedDealBinding(@Nullable DataBindingComponent component, @NonNull View root,
            Object[] bindings) {
        super(component, root, (CardView) bindings[6],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2]);

        // Tags are cleared once the views are resolved into fields, because the marker tags are no
        // longer needed for lookup.
        ivWishRecommendItemImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tvRecentlyViewedWithViewPrice.setTag(null);
        tvRecentlyViewedWithViewPriceText.setTag(null);
        tvRecentlyViewedWithViewPurchaseCount.setTag(null);
        tvRecentlyViewedWithViewTitle.setTag(null);

        setRootTag(root);

        // Source id 1 is the value _internalCallbackOnClick receives; this binding has a single
        // callback, so that id is never checked there.
        clickCallback = new ClickCallback(this, 1);
        // Ensures the first executeBindings runs both the data block and the click listener setup.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View dealView) {
        RecentlyViewedNPDeal item = this.item;
        RecentlyViewedDealHolder vh = this.vh;
        // A click that arrives before setVh is dropped; a null item is still passed to onDealClick
        // once a holder is set.
        if (vh != null) {
            vh.onDealClick(item);
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock means a setter called during binding leaves
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        RecentlyViewedNPDeal data = item;
        // Mask 9 combines the item bit and the invalidate bit; a holder-only change (flags 4)
        // gives 0 and leaves every view untouched.
        long mask = flags & 9;
        boolean showSalesCount = false;
        String price;
        String salescount;
        String pricetext;
        String dealname;
        String mediumimageurl;
        if (mask != 0) {
            Integer qtysaled;
            if (data != null) {
                price = data.getFormattedPrice();
                salescount = data.getSalesCount();
                pricetext = data.getPriceText();
                dealname = data.getDealName();
                mediumimageurl = data.getMediumImgUrl();
                qtysaled = data.getQtySaled();
            } else {
                qtysaled = null;
                price = null;
                salescount = null;
                pricetext = null;
                dealname = null;
                mediumimageurl = null;
            }
            // Example: a quantity of 3 makes the purchase count visible, while a quantity of 0 or
            // null leaves showSalesCount false.
            if (ViewDataBinding.safeUnbox(qtysaled) != 0) {
                showSalesCount = true;
            }
        } else {
            price = null;
            salescount = null;
            pricetext = null;
            dealname = null;
            mediumimageurl = null;
        }

        if (mask != 0) {
            Context context = ivWishRecommendItemImage.getContext();
            Drawable errorDrawable =
                    AppCompatResources.getDrawable(context, 2131231324);

            ImageBindingAdapters.loadUrlAsyncRounded(ivWishRecommendItemImage,
                    mediumimageurl, null, errorDrawable);

            TextViewBindingAdapter.setText(tvRecentlyViewedWithViewPrice, price);
            TextViewBindingAdapter.setText(tvRecentlyViewedWithViewPriceText, pricetext);
            TextViewBindingAdapter.setText(tvRecentlyViewedWithViewPurchaseCount, salescount);

            ViewBindingAdapters.setVisibleIf(tvRecentlyViewedWithViewPurchaseCount, showSalesCount,
                    null, null);

            TextBindingAdapters.setBreakPerCharWithViewPercent(tvRecentlyViewedWithViewTitle,
                    dealname, 100.0f);
        }

        // The click listener is attached only on a full invalidation, because clickCallback never
        // changes; a later setItem (flags 1) skips this step.
        if ((flags & 8) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(rootLayout, clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the holder-only bit 4 that executeBindings does not act on,
            // reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int index, Object value, int _int) {
        // Returns false because no observable fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void setItem(@Nullable RecentlyViewedNPDeal data) {
        this.item = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 75 is the same id that setVariable routes to setItem, so observers of that property are
        // told of the change.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer pos) {
        // Stores the position without a dirty bit, a notification or a rebind request, so this
        // call alone never updates views.
        position = pos;
    }

    @Override
    public void setVh(@Nullable RecentlyViewedDealHolder holder) {
        this.vh = holder;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for ids this layout does not declare, which tells callers the variable was
        // not applied; a value of the wrong type fails with ClassCastException.
        switch (variableId) {
            case 98:
                setPosition((Integer) value);
                return true;
            case 75:
                setItem((RecentlyViewedNPDeal) value);
                return true;
            case 121:
                setVh((RecentlyViewedDealHolder) value);
                return true;
            default:
                return false;
        }
    }
}
