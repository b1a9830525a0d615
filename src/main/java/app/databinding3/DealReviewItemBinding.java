/*
 * Binds a deal row with review text to a Deal variable, pushing its name, prices, discount, sale
 * count, shipping text and review outline into the layout's TextViews through shared binding
 * adapters. Setting the deal raises bit 0x1 and invalidateAll raises bit 0x2. executeBindings
 * clears both and rebinds every view in one pass. Four views go to the DealItemBinding9
 * constructor, and eight TextViews are kept here as mboundView fields named by their slot in the
 * bindings array.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DealReviewItemBinding extends DealItemBinding9  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    static {
        // Slot 11 is the only view looked up by id; mapBindings fills the other slots from the
        // root and is given 12 slots so that index 11 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_sticker_label, 11);
    }

    public DealReviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DealReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Each bound view's tag is reset to null once mapped; the view in slot 11 is passed on
        // without a reset.
        this.dealOnelineReview.setTag(null);
        this.dealPurchaseCount.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlDealItemDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 23 is the only accepted id and matches the id setDeal passes to
            // notifyPropertyChanged; other ids return false.
            if (23 == variableId) {
                setDeal((com.renrito.data.Deal) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable com.renrito.data.Deal Deal) {
        this.deal = Deal;
        synchronized(this) {
            // ORed so a pending invalidateAll bit 0x2 survives until executeBindings reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dealPriceText = null;
        java.lang.String dealShipText = null;
        boolean dealShipTextIsEmpty = false;
        com.renrito.data.ReviewOutline dealReviewOutline = null;
        java.lang.String dealReviewOutlineReview = null;
        com.renrito.data.Deal deal = this.deal;

        // 0x3 covers both bits; with a null deal, every value read from it stays null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (deal != null) {
                // read deal.priceText
                dealPriceText = deal.getPriceText();
                // read deal.shipText
                dealShipText = deal.getShipText();
                // read deal.reviewOutline
                dealReviewOutline = deal.getReviewOutline();
            }
            // read TextUtils.isEmpty(deal.shipText)
            dealShipTextIsEmpty = android.text.TextUtils.isEmpty(dealShipText);


            // A deal without a review outline leaves the review text null for mboundView10.
            if (dealReviewOutline != null) {
                // read deal.reviewOutline.review
                dealReviewOutlineReview = dealReviewOutline.getReview();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Adapters that take the whole deal receive it even when it is null, while the plain
            // text setters receive only the strings extracted above.
            app.deal.list.DealBindingAdapters.goneIfWpickOnelineReview(this.dealOnelineReview, deal);
            app.deal.list.DealBindingAdapters.bindDealWideAndOneTypeSaleCount(this.dealPurchaseCount, deal, true);
            app.deal.list.DealBindingAdapters.bindDealName(this.mboundView1, deal, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dealReviewOutlineReview);
            app.deal.DealBindings.bindWpickBannerDealOriginalPrice(this.mboundView2, deal);
            app.deal.DealBindings.bindWpickBannerDealOriginalPriceSuffix(this.mboundView3, deal);
            app.deal.list.DealBindingAdapters.bindDealDiscountRate(this.mboundView4, deal);
            app.deal.list.DealBindingAdapters.bindDealSalePrice(this.mboundView5, deal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dealPriceText);
            // The same view gets both its text and the emptiness flag; an empty ship text and a
            // null one both give true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dealShipText);
            app.imageload.ViewBindingAdapters.setGoneIf(this.mboundView7, dealShipTextIsEmpty);
        }
    }
}
