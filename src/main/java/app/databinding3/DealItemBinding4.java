/*
 * Binds a DealObject, a click handler and a divider flag onto a deal list item layout that holds
 * two included layouts. Each setter stores its value, sets its dirty bit and schedules a rebind.
 * executeBindings takes and clears those bits under a lock, reads the deal's fields once, and
 * pushes them into the views through the imported adapter classes. The two included bindings get
 * their values in that pass and run their own bindings at its end, and invalidation, pending
 * checks and the lifecycle owner are forwarded to them. A tap on the root comes back through a
 * ClickCallback to _internalCallbackOnClick, which passes the current deal to the handler.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.deal.list.DealBindingAdapters;
import app.deal.list.OnDealClickListener;

public final class DealItemBinding4 extends DealItemBinding3 implements ClickCallback.ClickCallbackListener {

    /**
     * Describes the two includes. The include under parent slot 1 fills slot 22, and the one under
     * slot 15 fills slot 23. The count of 26 matches the array size passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1,
            new String[] {"include_deal_one_type_sticker_layout"},
            new int[] {22},
            new int[] {R.layout.include_deal_one_type_sticker_layout});
        sIncludes.setIncludes(15,
            new String[] {"include_deal_one_and_half_star_review_and_count"},
            new int[] {23},
            new int[] {R.layout.include_deal_one_and_half_star_review_and_count});
        // Ids for two views that get slots 24 and 25 but carry no expressions; they are only
        // passed on to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_sticker_label, 24);
        sViewsWithIds.put(R.id.ll_compare_prices_info, 25);
    }

    @NonNull
    private final android.widget.LinearLayout comparePriceExclamationLayout;

    @NonNull
    private final android.widget.TextView dcTag;

    @NonNull
    private final android.widget.ImageView dealImage;

    @NonNull
    private final android.view.View dividerLine;

    /**
     * Included binding built from slot 22. This class forwards invalidation, the lifecycle owner
     * and the deal to it, and runs its bindings after its own.
     */
    @Nullable
    private final DealBinding oneTypeStickerLayout;

    @NonNull
    private final android.widget.TextView originPrice;

    @NonNull
    private final android.widget.ImageView onSaleImage;

    @NonNull
    private final android.widget.TextView priceText;

    @NonNull
    private final android.widget.RelativeLayout reviewArea;

    /**
     * Included binding built from slot 23. It receives only the review count and review point, not
     * the whole deal.
     */
    @Nullable
    private final ReviewSummaryBinding reviewStarLayout;

    @NonNull
    private final android.widget.TextView saleCount;

    @NonNull
    private final android.widget.ImageView soldOutOrAdultImage;

    @NonNull
    private final android.widget.RelativeLayout thumbAutoArea;

    @NonNull
    private final android.widget.TextView thumbTomorrowInfo;

    @NonNull
    private final android.widget.TextView thumbTotalInfo;

    /**
     * Created once in the constructor with source id 1 and attached to the root view on the
     * full-rebind pass; taps come back through _internalCallbackOnClick.
     */
    @Nullable
    private final ClickCallback mCallback1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DealItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 26 slots: 0 to 21 are views tagged in the layout, 22 and 23 are the included
        // bindings, and 24 and 25 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DealItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 17, 9, 5, 25, 12, 11, 13, 8, 1 and 24 become superclass fields. Every other slot
        // is held in this class's private fields below.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            );
        // Tags are cleared on each expression-bound view once mapBindings has used them to locate
        // it.
        this.autoLabel.setTag(null);
        this.dealListPrice.setTag(null);
        this.dealListTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oneTypeStickerLayout = (DealBinding) bindings[22];
        // Registers the included binding with this one; the second include is registered the same
        // way below.
        setContainedBinding(this.oneTypeStickerLayout);
        this.priceText = (android.widget.TextView) bindings[10];
        this.priceText.setTag(null);
        this.comparePriceExclamationLayout = (android.widget.LinearLayout) bindings[14];
        this.comparePriceExclamationLayout.setTag(null);
        this.reviewArea = (android.widget.RelativeLayout) bindings[15];
        this.reviewArea.setTag(null);
        this.reviewStarLayout = (ReviewSummaryBinding) bindings[23];
        setContainedBinding(this.reviewStarLayout);
        this.thumbAutoArea = (android.widget.RelativeLayout) bindings[16];
        this.thumbAutoArea.setTag(null);
        this.thumbTomorrowInfo = (android.widget.TextView) bindings[18];
        this.thumbTomorrowInfo.setTag(null);
        this.thumbTotalInfo = (android.widget.TextView) bindings[19];
        this.thumbTotalInfo.setTag(null);
        this.dealImage = (android.widget.ImageView) bindings[2];
        this.dealImage.setTag(null);
        this.saleCount = (android.widget.TextView) bindings[20];
        this.saleCount.setTag(null);
        this.dividerLine = (android.view.View) bindings[21];
        this.dividerLine.setTag(null);
        this.soldOutOrAdultImage = (android.widget.ImageView) bindings[3];
        this.soldOutOrAdultImage.setTag(null);
        this.onSaleImage = (android.widget.ImageView) bindings[4];
        this.onSaleImage.setTag(null);
        this.dcTag = (android.widget.TextView) bindings[6];
        this.dcTag.setTag(null);
        this.originPrice = (android.widget.TextView) bindings[7];
        this.originPrice.setTag(null);
        this.tvComparePrices.setTag(null);
        this.tvComparePricesCompanyName.setTag(null);
        this.tvComparePricesUnit.setTag(null);
        this.tvDiscountRate.setTag(null);
        this.vDealImageArea.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the full-rebind pass in executeBindings has a
        // listener to attach.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. On its own it attaches the click listener, and it is
            // also part of the 0x9 and 0xc masks, so one full pass rebinds every view.
            mDirtyFlags = 0x8L;
        }
        // The includes are invalidated as well, because their pending work is tracked apart from
        // mDirtyFlags.
        this.oneTypeStickerLayout.invalidateAll();
        this.reviewStarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either include still has work. Its own flags are checked under
        // the lock; the includes answer through their own hasPendingBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (oneTypeStickerLayout.hasPendingBindings()) {
            return true;
        }
        if (reviewStarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23, 65 and 16 select deal, isShowDivider and clickHandler, the same numbers the
        // setters pass to notifyPropertyChanged. Any other id returns false and changes nothing,
        // and a value of the wrong type fails on the cast.
        if (23 == variableId) {
            setDeal((com.renrito.data.DealObject) variable);
        } else if (65 == variableId) {
            setIsShowDivider((java.lang.Boolean) variable);
        } else if (16 == variableId) {
            setClickHandler((OnDealClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeal(@Nullable com.renrito.data.DealObject Deal) {
        this.deal = Deal;
        synchronized(this) {
            // Bit 0x1 selects the deal-driven work in executeBindings through the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // Only schedules a pass: the views change when executeBindings runs, not in this setter.
        super.requestRebind();
    }
    @Override
    public void setIsShowDivider(@Nullable java.lang.Boolean isShowDivider) {
        this.isShowDivider = isShowDivider;
        synchronized(this) {
            // Bit 0x4 affects only the divider, selected through the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable OnDealClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is in none of the executeBindings masks. The handler is read at click time
            // in _internalCallbackOnClick, so changing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Nothing observable is registered, so field changes never mark this binding dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes are given the same owner as this binding.
        this.oneTypeStickerLayout.setLifecycleOwner(lifecycleOwner);
        this.reviewStarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock. A setter running during this pass sets
            // fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so a setter called partway through does not change
        // what this pass binds.
        java.lang.Boolean isShowDivider = this.isShowDivider;
        java.lang.String priceTextAndroidDatabindingDatabindingAutoDataInvalidate = null;
        java.lang.String dealMediumImgUrl = null;
        java.lang.String epChannelNmDealPriceComparisonNull = null;
        com.renrito.data.PriceComparison priceComparison = null;
        java.lang.String epMinPriceUnitDealPriceComparisonNull = null;
        java.lang.Double dealReviewPoint = null;
        java.lang.String saleStatus = null;
        java.lang.Long dealReviewCount = null;
        com.renrito.data.DealObject deal = this.deal;
        java.lang.String epMinPriceDealPriceComparisonNull = null;
        boolean verySaleCount = false;
        boolean boxingSetIsShowDividerIsShowDivider = false;
        boolean verySaleCountErEpMinPriceNull = false;
        boolean dealReviewCountEquals = false;
        boolean verySaleCountEr = false;
        boolean equalsSaleStatusS = false;
        java.lang.String saleStatusToUpperCase = null;

        // Mask 0x9 means the deal changed (0x1) or a full rebind is due (0x8). With a null deal,
        // every text local stays null and every flag stays false.
        if ((dirtyFlags & 0x9L) != 0) {


                if (deal != null) {
                    // read deal.mediumImgUrl
                    dealMediumImgUrl = deal.getMediumImgUrl();
                    // read deal.priceComparison
                    priceComparison = deal.getPriceComparison();
                    // read deal.priceText
                    priceTextAndroidDatabindingDatabindingAutoDataInvalidate = deal.getPriceText();
                    // read deal.saleStatus
                    saleStatus = deal.getSaleStatus();
                    // read deal.reviewCount
                    dealReviewCount = deal.getReviewCount();
                    // read deal.reviewPoint
                    dealReviewPoint = deal.getReviewPoint();
                }
                // read deal.reviewCount > 0
                dealReviewCountEquals = ViewDataBinding.safeUnbox(dealReviewCount) > 0;


                // The comparison strings are read only when the deal carries a priceComparison.
                // Otherwise all three stay null and the compare-price texts are set to null.
                if (priceComparison != null) {
                    // read deal.priceComparison.epChannelNm
                    epChannelNmDealPriceComparisonNull = priceComparison.getEpChannelNm();
                    // read deal.priceComparison.epMinPriceUnit
                    epMinPriceUnitDealPriceComparisonNull = priceComparison.getEpMinPriceUnit();
                    // read deal.priceComparison.epMinPrice
                    epMinPriceDealPriceComparisonNull = priceComparison.getEpMinPrice();
                }


                // read deal.saleStatus.toUpperCase()
                saleStatusToUpperCase = (saleStatus) != null ? saleStatus.toUpperCase() : null;
                // read deal.priceComparison.epMinPrice != null
                verySaleCountErEpMinPriceNull = (epMinPriceDealPriceComparisonNull) != null;
            // Adds bits that exist only in the local copy: 0x20 when epMinPrice is non-null, 0x10
            // otherwise. They never reach mDirtyFlags; 0x20 lets the length check below run only
            // when the string exists.
            if((dirtyFlags & 0x9L) != 0) {
                if(verySaleCountErEpMinPriceNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read "S".equals(deal.saleStatus.toUpperCase())
                equalsSaleStatusS = "S".equals(saleStatusToUpperCase);
        }


        // Mask 0xc means the divider changed (0x4) or a full rebind is due (0x8). safeUnbox treats
        // a null Boolean as false.
        if ((dirtyFlags & 0xcL) != 0) {
            // read ViewDataBinding.safeUnbox(isShowDivider)
            boxingSetIsShowDividerIsShowDivider = ViewDataBinding.safeUnbox(isShowDivider);
        }
        // Length test on the compare price; for example a string of length 5 gives 5 > 0, which is
        // true.
        if ((dirtyFlags & 0x20L) != 0) {

                // read (deal.priceComparison.epMinPrice.length()) > 0
                verySaleCount = (epMinPriceDealPriceComparisonNull != null ? epMinPriceDealPriceComparisonNull.length() : 0) > 0;
        }
        // verySaleCountEr is true only when epMinPrice is non-null and longer than zero, and it
        // alone decides whether tvComparePrices is visible.
        if ((dirtyFlags & 0x9L) != 0) {

                // read deal.priceComparison.epMinPrice != null ? ((deal.priceComparison.epMinPrice.length()) > 0) : false
                verySaleCountEr = (verySaleCountErEpMinPriceNull) ? (verySaleCount) : (false);
        }


        // All deal-driven views are bound together under 0x9. Most receive the whole deal and
        // apply their own rules in DealBindingAdapters; the rest receive the locals computed
        // above.
        if ((dirtyFlags & 0x9L) != 0) {

            DealBindingAdapters.bindDealAutoLabel(this.autoLabel, deal);
            DealBindingAdapters.bindDealSalePrice(this.dealListPrice, deal);
            DealBindingAdapters.bindDealName(this.dealListTitle, deal, 168, 0);
            // The first include receives the deal itself and binds it in its own pass, which
            // executeBindingsOn runs at the end.
            this.oneTypeStickerLayout.setDeal(deal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextAndroidDatabindingDatabindingAutoDataInvalidate);
            DealBindingAdapters.bindDealComparePriceExclamationMarkBtn(this.comparePriceExclamationLayout, deal);
            // The review area follows reviewCount > 0, and a null count unboxes to 0. For example,
            // null or 0 gives false and 12 gives true.
            ViewBindingAdapters.setVisibleIf(this.reviewArea, dealReviewCountEquals, null, null);
            this.reviewStarLayout.setReviewCount(dealReviewCount);
            this.reviewStarLayout.setReviewPoint(dealReviewPoint);
            DealBindingAdapters.visibleIfExistAutoLabelArea(this.thumbAutoArea, deal);
            DealBindingAdapters.bindDealTomorrowDeliveryInfo(this.thumbTomorrowInfo, deal);
            DealBindingAdapters.bindDealTodayDeliveryInfo(this.thumbTotalInfo, deal);
            // The placeholder is a fixed drawable resource number, resolved against the image
            // view's context on every deal rebind.
            ImageBindingAdapters.loadUrlAsync(this.dealImage, dealMediumImgUrl, AppCompatResources.getDrawable(this.dealImage.getContext(), 2131231022), false, false, false, 0);
            DealBindingAdapters.bindDealWideAndOneTypeSaleCount(this.saleCount, deal, false);
            DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.soldOutOrAdultImage, deal);
            // Matches after upper-casing, so a status of "s" counts as "S" too; a null status
            // gives false.
            ViewBindingAdapters.setVisibleIf(this.onSaleImage, equalsSaleStatusS, null, null);
            DealBindingAdapters.bindDealDcTag(this.dcTag, deal);
            DealBindingAdapters.bindDealOriginPrice(this.originPrice, deal);
            // The text is always set from epMinPrice, while the next line decides visibility
            // separately from verySaleCountEr.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComparePrices, epMinPriceDealPriceComparisonNull);
            ViewBindingAdapters.setVisibleIf(this.tvComparePrices, verySaleCountEr, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComparePricesCompanyName, epChannelNmDealPriceComparisonNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComparePricesUnit, epMinPriceUnitDealPriceComparisonNull);
            DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, deal);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the full-rebind bit set by invalidateAll, so the root listener is
            // attached on full rebinds and not on every deal change.
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Visibility comes from the unboxed flag computed under the same 0xc mask.
            ViewBindingAdapters.setVisibleIf(this.dividerLine, boxingSetIsShowDividerIsShowDivider, null, null);
        }
        // Runs the includes' pending passes after their values were set above, so they show this
        // pass's deal and review values.
        executeBindingsOn(oneTypeStickerLayout);
        executeBindingsOn(reviewStarLayout);
    }
    /**
     * sourceId is not read, since mCallback1 is the only callback created here. The deal and
     * handler are read at tap time, so the handler gets the deal last passed to setDeal even if no
     * rebind has run since then.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.renrito.data.DealObject deal = this.deal;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        OnDealClickListener clickHandler = this.clickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no handler set, a tap does nothing.
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickDeal(deal);
        }
    }
    // Dirty bits: 0x1 deal, 0x2 clickHandler, 0x4 isShowDivider, 0x8 full rebind;
    // 0x10 / 0x20 record whether deal.priceComparison.epMinPrice is null or not.
    private long mDirtyFlags = 0xffffffffffffffffL;
}
