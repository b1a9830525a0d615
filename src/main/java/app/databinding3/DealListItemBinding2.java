/*
 * Binds one deal list row. Setters store a deal, a divider flag or a click handler, set a bit in
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * pushes only the affected values into the views. Deal data fans out to many adapter helpers and
 * to an included review summary binding, which gets the review count and point and is then
 * executed from here. The row's single click callback reads the current deal and handler when
 * tapped, so the handler needs no view work. Setters and executeBindings change dirtyFlags only
 * while holding the object's lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.deal.list.DealBindingAdapters;
import app.deal.list.OnDealClickListener;
import app.util3.DealImageBinding;
import com.renrito.R;
import com.renrito.data.DealObject;
import com.renrito.data.PriceComparison;

/**
 * Implements ClickCallback.ClickCallbackListener so that the ClickCallback created with id 1
 * routes taps on the row back into _internalCallbackOnClick.
 */
public final class DealListItemBinding2 extends DealListItemBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;
    // Dirty bits: 1 deal, 2 isShowDivider, 8 clickHandler, 16 full rebind;
    // 32/64 epMinPrice absent/present, 128/256 epInfo absent/present.
    private long dirtyFlags = -1;
    @NonNull
    private final TextView priceTextView;
    @NonNull
    private final LinearLayout comparePriceLayout;
    @NonNull
    private final RelativeLayout reviewLayout;
    /**
     * Binding of the included review summary layout. This row forwards invalidation, the lifecycle
     * owner, pending-binding checks and execution to it.
     */
    @Nullable
    private final ReviewSummaryBinding2 reviewBinding;
    @NonNull
    private final View labelAreaDivider;
    @NonNull
    private final RelativeLayout labelAreaLayout;
    @NonNull
    private final TextView tomorrowDeliveryText;
    @NonNull
    private final TextView todayDeliveryText;
    @NonNull
    private final TextView saleCountText;
    @NonNull
    private final View dividerView;
    @NonNull
    private final ImageView saleStatusImage;
    @NonNull
    private final TextView dealNameText;
    @NonNull
    private final TextView dcTagText;
    @NonNull
    private final TextView originPriceText;
    @NonNull
    private final RelativeLayout dealLayout;
    /**
     * One click callback for the whole row. It is created once in the constructor and attached to
     * listLlDeal on every full rebind.
     */
    @Nullable
    private final ClickCallback itemClickListener;

    static {
        // Reserves 29 binding slots. It records that the view in slot 16 holds one included
        // layout, whose binding is stored in slot 24.
        includedLayouts = new IncludedLayouts(29);
        includedLayouts.setIncludes(16, new String[]{"include_deal_wide_star_review_and_count"}, new int[]{24}, new int[]{R.layout.include_deal_wide_star_review_and_count});
        // Views found by resource id instead of by binding tag get slots 25 to 28, after the
        // tagged views.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.v_sticker_label, 25);
        viewIdIndexMap.put(R.id.linear_layout, 26);
        viewIdIndexMap.put(R.id.linear_layout3, 27);
        viewIdIndexMap.put(R.id.linear_layout4, 28);
    }

    public DealListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array with one entry per slot. The
        // private constructor casts each entry to its concrete view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdIndexMap));
    }

    private DealListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[19], (ImageView) bindings[3], (LinearLayout) bindings[26], (TextView) bindings[9], (ImageView) bindings[2], (LinearLayout) bindings[0], (RelativeLayout) bindings[11], (LinearLayout) bindings[27], (LinearLayout) bindings[28], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[8], (LinearLayout) bindings[25]);
        // Clears the tags that mapBindings read to find each bound view.
        this.autoLabel.setTag(null);
        this.dealFilm.setTag(null);
        this.dealListPrice.setTag(null);
        this.ivDealList.setTag(null);
        this.listLlDeal.setTag(null);
        this.llComparePricesInfo.setTag(null);
        this.dealLayout = (RelativeLayout) bindings[1];
        this.dealLayout.setTag(null);
        this.priceTextView = (TextView) bindings[10];
        this.priceTextView.setTag(null);
        this.comparePriceLayout = (LinearLayout) bindings[15];
        this.comparePriceLayout.setTag(null);
        this.reviewLayout = (RelativeLayout) bindings[16];
        this.reviewLayout.setTag(null);
        this.reviewBinding = (ReviewSummaryBinding2) bindings[24];
        // Links the included review binding to this binding as its container.
        setContainedBinding(this.reviewBinding);
        this.labelAreaDivider = (View) bindings[17];
        this.labelAreaDivider.setTag(null);
        this.labelAreaLayout = (RelativeLayout) bindings[18];
        this.labelAreaLayout.setTag(null);
        this.tomorrowDeliveryText = (TextView) bindings[20];
        this.tomorrowDeliveryText.setTag(null);
        this.todayDeliveryText = (TextView) bindings[21];
        this.todayDeliveryText.setTag(null);
        this.saleCountText = (TextView) bindings[22];
        this.saleCountText.setTag(null);
        this.dividerView = (View) bindings[23];
        this.dividerView.setTag(null);
        this.saleStatusImage = (ImageView) bindings[4];
        this.saleStatusImage.setTag(null);
        this.dealNameText = (TextView) bindings[5];
        this.dealNameText.setTag(null);
        this.dcTagText = (TextView) bindings[6];
        this.dcTagText.setTag(null);
        this.originPriceText = (TextView) bindings[7];
        this.originPriceText.setTag(null);
        this.tvComparePrices.setTag(null);
        this.tvComparePricesCompanyName.setTag(null);
        this.tvComparePricesUnit.setTag(null);
        this.tvDiscountRate.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);
        this.itemClickListener = new ClickCallback(this, 1);
        // Schedules the first full bind; without it the views stay unbound until a setter runs.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Only one callback exists, so the id i is not checked. The handler and deal are read at
        // tap time, so a handler set after the last bind still gets the newest deal. A null
        // handler makes the tap do nothing, which is why bit 8 needs no work in executeBindings.
        if (this.clickHandler != null) {
            this.clickHandler.onClickDeal(this.deal);
        }
    }

    @Override
    protected final void executeBindings() {
        long j;
        // Snapshots and clears the bits under the lock. A setter on another thread that runs after
        // this point sets fresh bits and requests its own rebind, so its change is not lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DealObject dealObject = this.deal;
        Boolean bool = this.isShowDivider;
        String epInfo;
        boolean hasEpMinPrice;
        boolean hasEpInfo;
        boolean isSaleStatusS;
        Double reviewPoint;
        boolean hasPriceComparison;
        String priceText;
        Long reviewCount;
        String epMinPrice;
        String epChannelNm;
        String epMinPriceUnit;
        boolean hasReview;
        // Mask 17 is bit 1 (deal changed) or bit 16 (full rebind). Either one means every value
        // derived from the deal is recomputed. A null deal yields nulls for all of them.
        if ((j & 17) != 0) {
            PriceComparison priceComparison;
            String saleStatus;
            if (dealObject != null) {
                reviewPoint = dealObject.getReviewPoint();
                priceComparison = dealObject.getPriceComparison();
                priceText = dealObject.getPriceText();
                saleStatus = dealObject.getSaleStatus();
                reviewCount = dealObject.getReviewCount();
            } else {
                reviewPoint = null;
                priceComparison = null;
                priceText = null;
                saleStatus = null;
                reviewCount = null;
            }
            if (priceComparison != null) {
                epMinPrice = priceComparison.getEpMinPrice();
                epChannelNm = priceComparison.getEpChannelNm();
                epMinPriceUnit = priceComparison.getEpMinPriceUnit();
                epInfo = priceComparison.getEpInfo();
            } else {
                epMinPrice = null;
                epChannelNm = null;
                epMinPriceUnit = null;
                epInfo = null;
            }
            hasPriceComparison = priceComparison != null;
            // safeUnbox turns a null review count into 0, so hasReview below is false for a null
            // count as well as for any count of 0 or less.
            long reviewCountValue = ViewDataBinding.safeUnbox(reviewCount);
            String upperSaleStatus = saleStatus != null ? saleStatus.toUpperCase() : null;
            hasEpMinPrice = epMinPrice != null;
            hasEpInfo = epInfo != null;
            hasReview = reviewCountValue > 0;
            // Upper-casing first makes "s" and "S" both match; a null status gives false.
            isSaleStatusS = "S".equals(upperSaleStatus);
            // Records in the local snapshot only whether the min price is present (64) or absent
            // (32), and the same for the info text (256 or 128). The visibility checks below use
            // these bits.
            if ((j & 17) != 0) {
                if (hasEpMinPrice) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((j & 17) != 0) {
                if (hasEpInfo) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
        } else {
            reviewPoint = null;
            isSaleStatusS = false;
            hasPriceComparison = false;
            epMinPrice = null;
            epInfo = null;
            hasEpMinPrice = false;
            hasEpInfo = false;
            priceText = null;
            reviewCount = null;
            epChannelNm = null;
            epMinPriceUnit = null;
            hasReview = false;
        }
        boolean showDivider = (j & 18) != 0 ? ViewDataBinding.safeUnbox(bool) : false;
        // A value counts as shown only when it is present and non-empty. Example: epMinPrice ""
        // sets bit 64 but has length 0, so showEpMinPrice is false. A null epInfo sets bit 128
        // instead of 256, so showEpInfo is false.
        boolean showEpInfo = (256 & j) != 0 && (epInfo != null ? epInfo.length() : 0) > 0;
        boolean showEpMinPrice = (64 & j) != 0 && (epMinPrice != null ? epMinPrice.length() : 0) > 0;
        // With no deal-related bit, both flags are forced to false, so they never reflect values
        // left over from an earlier pass.
        if ((17 & j) != 0) {
            if (!hasEpMinPrice) {
                showEpMinPrice = false;
            }
            if (!hasEpInfo) {
                showEpInfo = false;
            }
        } else {
            showEpMinPrice = false;
            showEpInfo = false;
        }
        // All deal-bound views are refreshed together. The adapter helpers receive the deal object
        // itself, even when it is null.
        if ((17 & j) != 0) {
            DealBindingAdapters.bindDealAutoLabel(this.autoLabel, dealObject);
            DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.dealFilm, dealObject);
            DealBindingAdapters.bindDealSalePrice(this.dealListPrice, dealObject);
            DealImageBinding.loadUrlAsyncWideDeal(this.ivDealList, dealObject);
            // llComparePricesInfo follows whether any price comparison exists. comparePriceLayout,
            // further down, follows whether epInfo is non-empty.
            ViewBindingAdapters.setVisibleIf(this.llComparePricesInfo, hasPriceComparison, null, null);
            TextViewBindingAdapter.setText(this.priceTextView, priceText);
            DealBindingAdapters.bindDealComparePriceExclamationMarkBtn(this.comparePriceLayout, dealObject);
            ViewBindingAdapters.setVisibleIf(this.comparePriceLayout, showEpInfo, null, null);
            ViewBindingAdapters.setVisibleIf(this.reviewLayout, hasReview, null, null);
            // These values feed the included binding, which is executed at the end of this method.
            this.reviewBinding.setReviewCount(reviewCount);
            this.reviewBinding.setReviewPoint(reviewPoint);
            DealBindingAdapters.visibleIfExistAutoLabelArea(this.labelAreaDivider, dealObject);
            DealBindingAdapters.visibleIfExistAutoLabelArea(this.labelAreaLayout, dealObject);
            DealBindingAdapters.bindDealTomorrowDeliveryInfo(this.tomorrowDeliveryText, dealObject);
            DealBindingAdapters.bindDealTodayDeliveryInfo(this.todayDeliveryText, dealObject);
            DealBindingAdapters.bindDealWideAndOneTypeSaleCount(this.saleCountText, dealObject, false);
            ViewBindingAdapters.setVisibleIf(this.saleStatusImage, isSaleStatusS, null, null);
            DealBindingAdapters.bindDealName(this.dealNameText, dealObject, 30, 0);
            DealBindingAdapters.bindDealDcTag(this.dcTagText, dealObject);
            DealBindingAdapters.bindDealOriginPrice(this.originPriceText, dealObject);
            // The min price text is written first, and its visibility then comes from
            // showEpMinPrice.
            TextViewBindingAdapter.setText(this.tvComparePrices, epMinPrice);
            ViewBindingAdapters.setVisibleIf(this.tvComparePrices, showEpMinPrice, null, null);
            TextViewBindingAdapter.setText(this.tvComparePricesCompanyName, epChannelNm);
            TextViewBindingAdapter.setText(this.tvComparePricesUnit, epMinPriceUnit);
            DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, dealObject);
        }
        // Only a full rebind (bit 16, set by invalidateAll) attaches the click listener and
        // applies the fixed 55.1724 width ratio. Neither depends on any variable.
        if ((j & 16) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.listLlDeal, this.itemClickListener);
            ViewBindingAdapters.viewAspectFitRatioOfWidth(this.dealLayout, 55.1724f);
        }
        // The divider has its own bit 2, so changing isShowDivider does not redo the deal binding.
        // Bit 16 still covers it, because mask 18 is bits 2 and 16.
        if ((j & 18) != 0) {
            ViewBindingAdapters.setVisibleIf(this.dividerView, showDivider, null, null);
        }
        // Runs the included review binding after the values above have been handed to it.
        executeBindingsOn(this.reviewBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if the included review binding
        // has pending work of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.reviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside mask 17 (deal block) and mask 18 (divider block) and also drives
            // the listener and ratio block. The included binding is invalidated as well, so it
            // refreshes too.
            this.dirtyFlags = 16;
        }
        this.reviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable OnDealClickListener onDealClickListener) {
        this.clickHandler = onDealClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDeal(@Nullable DealObject dealObject) {
        this.deal = dealObject;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setIsShowDivider(@Nullable Boolean bool) {
        this.isShowDivider = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setIsTest(@Nullable Boolean bool) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.isTest = bool;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding uses the same lifecycle owner.
        this.reviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Maps variable ids 23, 65, 68 and 16 to their setters and returns true. Any other id
        // returns false, meaning the variable is not handled here. A value of the wrong type fails
        // the cast.
        if (23 == i) {
            setDeal((DealObject) obj);
        } else if (65 == i) {
            setIsShowDivider((Boolean) obj);
        } else if (68 == i) {
            setIsTest((Boolean) obj);
        } else if (16 != i) {
            return false;
        } else {
            setClickHandler((OnDealClickListener) obj);
        }
        return true;
    }
}
