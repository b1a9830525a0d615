/*
 * Fills one deal list cell from a DealObject, a list position and an OnDealClickListener, and
 * forwards clicks on the cell's root to that listener. Each setter stores its value, sets one bit
 * in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views tied to them. Deal changes drive the text, image,
 * visibility and price-comparison views, and are also handed to the included sticker and
 * review-summary bindings, which are executed at the end of each pass. The position only picks
 * which side line shows, and the click handler is read when a click happens rather than bound to a
 * view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.deal.list.DealBindingAdapters;
import app.deal.list.OnDealClickListener;

import com.renrito.data.DealObject;
import com.renrito.data.PriceComparison;

public final class DealItemBinding2 extends DealDetailBinding2 implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 25 binding slots that the public constructor also passes to mapBindings;
        // slots 22 and 23 hold the nested bindings set up below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The sticker layout is included under the ConstraintLayout in slot 1, and its nested
        // binding is stored in slot 22.
        sIncludes.setIncludes(1, 
            new String[] {"include_deal_square_sticker_layout"},
            new int[] {22},
            new int[] {R.layout.include_deal_square_sticker_layout});
        // The review layout is included under reviewLayout in slot 16, and its nested binding is
        // stored in slot 23.
        sIncludes.setIncludes(16, 
            new String[] {"include_deal_one_and_half_star_review_and_count"},
            new int[] {23},
            new int[] {R.layout.include_deal_one_and_half_star_review_and_count});
        // Views that have an id but no binding expression; v_sticker_label goes to slot 24 and
        // reaches the superclass as its last LinearLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_sticker_label, 24);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final DealStickerBinding2 includedLayoutImageStickerBinding;
    @NonNull
    private final LinearLayout comparePriceExclamationMarkBtn;
    @NonNull
    private final RelativeLayout reviewLayout;
    @Nullable
    private final ReviewSummaryBinding includedStarReviewBinding;
    @NonNull
    private final TextView tomorrowDeliveryInfo;
    @NonNull
    private final TextView todayDeliveryInfo;
    @NonNull
    private final ImageView dealImage;
    @NonNull
    private final ImageView dealCoverImage;
    @NonNull
    private final ImageView saleStatusImage;
    @NonNull
    private final TextView dealName;
    @NonNull
    private final TextView dealDcTag;
    @NonNull
    private final TextView dealOriginPrice;
    /**
     * A single listener object, installed on rootLayout only in the full-invalidate pass; it is
     * created with this binding as its listener and source id 1.
     */
    @Nullable
    private final ClickCallback clickCallback;

    /**
     * Bits that must be rebound: 0x1 for deal, 0x2 for position, 0x4 for click handler and 0x8 for
     * everything. The field starts with all bits set, and the constructor's invalidateAll narrows
     * it to 0x8. Bits 0x10 and 0x20 are only used on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public DealItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 25-slot array with views and
        // included bindings, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DealItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views that the superclass declares are passed by slot index; the remaining slots go into
        // this class's own fields below.
        super(bindingComponent, root
        , (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[21], (RelativeLayout) bindings[11], (View) bindings[20], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[14]
        , (TextView) bindings[8], (LinearLayout) bindings[24]);
        // Each view that a binding expression updates has its tag reset to null after mapping.
        this.autoLabel.setTag(null);
        this.dealListPrice.setTag(null);
        this.dealListPriceWon.setTag(null);
        this.leftSideLine.setTag(null);
        this.llComparePricesInfo.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.includedLayoutImageStickerBinding = (DealStickerBinding2) bindings[22];
        // Links the nested sticker binding to this binding as its container; the review binding is
        // linked the same way below.
        setContainedBinding(this.includedLayoutImageStickerBinding);
        this.comparePriceExclamationMarkBtn = (LinearLayout) bindings[15];
        this.comparePriceExclamationMarkBtn.setTag(null);
        this.reviewLayout = (RelativeLayout) bindings[16];
        this.reviewLayout.setTag(null);
        this.includedStarReviewBinding = (ReviewSummaryBinding) bindings[23];
        setContainedBinding(this.includedStarReviewBinding);
        this.tomorrowDeliveryInfo = (TextView) bindings[18];
        this.tomorrowDeliveryInfo.setTag(null);
        this.todayDeliveryInfo = (TextView) bindings[19];
        this.todayDeliveryInfo.setTag(null);
        this.dealImage = (ImageView) bindings[2];
        this.dealImage.setTag(null);
        this.dealCoverImage = (ImageView) bindings[3];
        this.dealCoverImage.setTag(null);
        this.saleStatusImage = (ImageView) bindings[4];
        this.saleStatusImage.setTag(null);
        this.dealName = (TextView) bindings[5];
        this.dealName.setTag(null);
        this.dealDcTag = (TextView) bindings[6];
        this.dealDcTag.setTag(null);
        this.dealOriginPrice = (TextView) bindings[7];
        this.dealOriginPrice.setTag(null);
        this.rightSideLine.setTag(null);
        this.tvComparePrices.setTag(null);
        this.tvComparePricesCompanyName.setTag(null);
        this.tvComparePricesUnit.setTag(null);
        this.tvDiscountRate.setTag(null);
        // Stores this binding on the root view; the invalidateAll that follows schedules the first
        // full pass with flag 0x8.
        setRootTag(root);
        // listeners
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Reports pending work when any local flag is set, or when either nested binding still has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayoutImageStickerBinding.hasPendingBindings()) {
            return true;
        }
        if (includedStarReviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x8, which every mask in executeBindings (0x9, 0xa, 0x8) matches, so
     * the next pass rebinds all views. The nested bindings are invalidated too before one rebind
     * is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        includedLayoutImageStickerBinding.invalidateAll();
        includedStarReviewBinding.invalidateAll();
        requestRebind();
    }
    /**
     * Passes the same owner to both nested bindings so that all three observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayoutImageStickerBinding.setLifecycleOwner(lifecycleOwner);
        includedStarReviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a variable by id: 23 goes to setDeal, 98 to setPosition and 16 to setClickHandler,
     * the same ids each setter passes to notifyPropertyChanged. Any other id returns false and
     * changes nothing; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setDeal((DealObject) variable);
        }
        else if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (16 == variableId) {
            setClickHandler((OnDealClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable DealObject Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            // Bit 0x1 triggers the deal-dependent blocks, which are tested with mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x2 triggers only the side-line block, which is tested with mask 0xa.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is not tested in executeBindings. A new handler still takes effect, because
     * _internalCallbackOnClick reads mClickHandler when the click happens.
     */
    @Override
    public void setClickHandler(@Nullable OnDealClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies the handler and deal into locals once, then passes the current deal, which may be
     * null, to onClickDeal. Nothing happens when no handler is set. The source id and the view are
     * not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        OnDealClickListener clickHandler = mClickHandler;
        boolean hasClickHandler = false;
        hasClickHandler = (((clickHandler) != (null)));
        DealObject deal = mDeal;
        DealObject clickedDeal = null;


        clickedDeal = (deal);
        if (hasClickHandler) {
            clickHandler.onClickDeal(clickedDeal);
        }
    }

    /**
     * Snapshots the flags under the lock and clears them, so a setter called during this pass sets
     * bits for the next pass instead of being lost. Derived values start as null or false and are
     * only computed in the blocks whose mask matches.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so a single pass uses one consistent deal and
        // position.
        DealObject deal = mDeal;
        Integer position = mPosition;
        PriceComparison priceComparison = null;
        String epInfo = null;
        String dealSaleStatus = null;
        String epChannelNm = null;
        String dealPriceText = null;
        boolean hasReview = false;
        String dealMediumImgUrl = null;
        boolean comparePriceButtonVisible = false;
        boolean epInfoIsValid = false;
        Long reviewsCount = null;
        boolean saleStatusS = false;
        Double reviewPoint = null;
        boolean hasPriceComparison = false;
        boolean positionOdd = false;
        String epMinPrice = null;
        boolean epInfoNotEmpty = false;
        String epMinPriceUnit = null;
        boolean positionEven = false;
        String dealSaleStatusUpperCase = null;


        // Runs when the deal changed (0x1) or everything is invalidated (0x8). A null deal leaves
        // every derived value null or false. safeUnbox turns a null review count into 0, so
        // hasReview is false; a count of 3 gives true.
        if ((dirtyFlags & 0x9L) != 0) {

                if (deal != null) {
                    // read deal.priceComparison
                    priceComparison = deal.getPriceComparison();
                    // read deal.priceText
                    dealPriceText = deal.getPriceText();
                    // read deal.mediumImgUrl
                    dealMediumImgUrl = deal.getMediumImgUrl();
                    // read deal.reviewPoint
                    reviewPoint = deal.getReviewPoint();
                    // read deal.saleStatus
                    dealSaleStatus = deal.getSaleStatus();
                    // read deal.reviewCount
                    reviewsCount = deal.getReviewCount();
                }


                // read priceComparison != null
                hasPriceComparison = (priceComparison) != (null);
                // read ViewDataBinding.safeUnbox(deal.reviewCount) > 0
                hasReview = (ViewDataBinding.safeUnbox(reviewsCount)) > (0L);


                // read priceComparison != null ? priceComparison.epInfo : null
                epInfo = hasPriceComparison ? priceComparison.getEpInfo() : null;
                // read priceComparison != null ? priceComparison.epMinPrice : null
                epMinPrice = hasPriceComparison ? priceComparison.getEpMinPrice() : null;
                // read priceComparison != null ? priceComparison.epChannelNm : null
                epChannelNm = hasPriceComparison ? priceComparison.getEpChannelNm() : null;
                // read priceComparison != null ? priceComparison.epMinPriceUnit : null
                epMinPriceUnit = hasPriceComparison ? priceComparison.getEpMinPriceUnit() : null;

                // The status is uppercased first, so both "s" and "S" make saleStatusS true; a
                // null status gives false.
                if (dealSaleStatus != null) {
                    // read deal.saleStatus.toUpperCase()
                    dealSaleStatusUpperCase = dealSaleStatus.toUpperCase();
                }


                // read ("S").equals(deal.saleStatus.toUpperCase())
                saleStatusS = ("S").equals(dealSaleStatusUpperCase);
                // read epInfo != null
                epInfoIsValid = (epInfo) != (null);

                // 0x20 marks that epInfo is present and its length must be checked
                if(epInfoIsValid) {
                        // Without epInfo, bit 0x10 is set instead and the length test below is
                        // skipped.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // Position parity: a null position unboxes to 0 and counts as even. Position 3 gives
        // remainder 1, so positionOdd is true and positionEven is false. A negative odd value such
        // as -3 gives remainder -1 in Java, so both flags stay false.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ViewDataBinding.safeUnbox(position) % 2 == 0
                positionEven = (ViewDataBinding.safeUnbox(position) % 2) == 0;
                // read ViewDataBinding.safeUnbox(position) % 2 == 1
                positionOdd = (ViewDataBinding.safeUnbox(position) % 2) == 1;
        }
        // Only reached when this pass found a non-null epInfo: "" yields false and "abc" yields
        // true.
        if ((dirtyFlags & 0x20L) != 0) {

                // read (epInfo != null ? epInfo.length() : 0) > 0
                epInfoNotEmpty = (epInfo != null ? epInfo.length() : 0) > 0;
        }
        // The exclamation mark button shows only for a non-null, non-empty epInfo. For a null
        // epInfo, epInfoNotEmpty was never computed and false is used.
        if ((dirtyFlags & 0x9L) != 0) {

                // read epInfo != null ? epInfo.length() > 0 : false
                comparePriceButtonVisible = epInfoIsValid ? epInfoNotEmpty : false;
        }
            // Pushes every deal-derived value to its view. The deal also goes to the sticker
            // binding, and the review count and point go to the review-summary binding; their own
            // views update when they are executed at the end of this method.
            if ((dirtyFlags & 0x9L) != 0) {

                DealBindingAdapters.bindDealAutoLabel(this.autoLabel, deal);
                DealBindingAdapters.bindDealSalePrice(this.dealListPrice, deal);
                TextViewBindingAdapter.setText(this.dealListPriceWon, dealPriceText);
                // The price-comparison row is shown whenever the deal has a PriceComparison, even
                // if its texts are null.
                ViewBindingAdapters.setVisibleIf(this.llComparePricesInfo, hasPriceComparison, null, null);
                this.includedLayoutImageStickerBinding.setDeal(deal);
                DealBindingAdapters.bindDealComparePriceExclamationMarkBtn(this.comparePriceExclamationMarkBtn, deal);
                ViewBindingAdapters.setVisibleIf(this.comparePriceExclamationMarkBtn, comparePriceButtonVisible, null, null);
                // The review row is shown only for a positive review count.
                ViewBindingAdapters.setVisibleIf(this.reviewLayout, hasReview, null, null);
                this.includedStarReviewBinding.setReviewCount(reviewsCount);
                this.includedStarReviewBinding.setReviewPoint(reviewPoint);
                DealBindingAdapters.bindDealTomorrowDeliveryInfo(this.tomorrowDeliveryInfo, deal);
                DealBindingAdapters.bindDealTodayDeliveryInfo(this.todayDeliveryInfo, deal);
                // Loads the medium image URL into dealImage, together with a drawable fetched by a
                // fixed resource id from the view's own context.
                ImageBindingAdapters.loadUrlAsync(this.dealImage, dealMediumImgUrl, AppCompatResources.getDrawable(this.dealImage.getContext(), 2131231022), false, false, false, 0);
                DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.dealCoverImage, deal);
                ViewBindingAdapters.setVisibleIf(this.saleStatusImage, saleStatusS, null, null);
                DealBindingAdapters.bindDealName(this.dealName, deal, 30, 2);
                DealBindingAdapters.bindDealDcTag(this.dealDcTag, deal);
                DealBindingAdapters.bindDealOriginPrice(this.dealOriginPrice, deal);
                TextViewBindingAdapter.setText(this.tvComparePrices, epMinPrice);
                TextViewBindingAdapter.setText(this.tvComparePricesCompanyName, epChannelNm);
                TextViewBindingAdapter.setText(this.tvComparePricesUnit, epMinPriceUnit);
                DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, deal);
        }
        // Runs on a position change (0x2) or a full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapters.setVisibleIf(this.leftSideLine, positionOdd, null, null);
            ViewBindingAdapters.setVisibleIf(this.rightSideLine, positionEven, null, null);
        }
        // The click listener is set only in the full-invalidate pass, since clickCallback never
        // changes and reads the handler when a click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.clickCallback);
        }
        // The nested bindings run after their inputs were set above, so the sticker and review
        // views show the same deal in this pass.
        executeBindingsOn(includedLayoutImageStickerBinding);
        executeBindingsOn(includedStarReviewBinding);
    }
}
