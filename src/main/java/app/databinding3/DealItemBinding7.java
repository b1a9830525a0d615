/*
 * Binds a deal and its list position onto a deal list item that embeds two included layouts, a
 * sticker binding and a review summary binding. setDeal and setPosition store the value, set a
 * dirty bit and request a rebind. executeBindings copies and clears the bits under the lock,
 * derives display values and pushes them out through the deal and view binding adapters. Bit 1 is
 * the position, bit 2 the deal and bit 4 a full invalidation. The position only touches the
 * ranking text, its colour and a side line; the deal drives every other view and both included
 * bindings. Invalidation, pending checks and the lifecycle owner are passed down to the includes.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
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

import com.renrito.data.Deal;

import app.imageload.ImageBindingAdapters;
import app.deal.list.DealBindingAdapters;

public final class DealItemBinding7 extends DealItemBinding6 {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        // The parent view in slot 2 hosts the sticker include, stored in slot 17, and the view in
        // slot 12 hosts the review include, stored in slot 18. mapBindings turns both into child
        // bindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(21);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"include_deal_square_sticker_layout"}, new int[]{17}, new int[]{R.layout.include_deal_square_sticker_layout});
        sIncludes.setIncludes(12, new String[]{"include_deal_one_and_half_star_review_and_count"}, new int[]{18}, new int[]{R.layout.include_deal_one_and_half_star_review_and_count});
        // Views that have an id but no binding tag are placed by this map into slots 19 and 20 of
        // the 21-entry array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.best_deal_top_line2, 19);
        viewIdIndexMap.put(R.id.v_sticker_label, 20);
    }

    @NonNull
    private final TextView dcTagText;
    private long dirtyFlags;
    @NonNull
    private final TextView dealPriceText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView originPriceText;
    @Nullable
    private final ReviewSummaryBinding reviewInclude;
    @NonNull
    private final RelativeLayout reviewCountLayout;
    @Nullable
    private final DealStickerBinding2 stickerInclude;
    @NonNull
    private final TextView todayDeliveryInfo;
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final TextView tomorrowDeliveryInfo;
    @NonNull
    private final ImageView adultBadge;
    @NonNull
    private final ImageView soldOutBadge;

    @Override
    protected void executeBindings() {
        long dirty;
        String saleStatus;
        String mediumImgUrl;
        Long reviewCount;
        Double reviewPoint;
        boolean isSaleStatusS;
        String priceText;
        String rankingText;
        int rankingColor;
        boolean isEvenPosition;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.position;
        Deal deal = this.deal;
        boolean hasReviews = false;
        // A null position unboxes to 0. For position 0 the rank text is "01", the top-rank colour
        // is used because 0 is below 3, and the side line shows because 0 is even. Position 3
        // gives "04", the other colour and no side line.
        if ((dirty & 5) != 0) {
            int positionValue = safeUnbox(position);
            boolean isTopRank = positionValue < 3;
            int rank = positionValue + 1;
            boolean isEven = positionValue % 2 == 0;
            if ((dirty & 5) != 0) {
                dirty = isTopRank ? dirty | 16 : dirty | 8;
            }
            rankingColor = getColorFromResource(this.bestDealRanking, isTopRank ? R.color.rank_color_2 : R.color.rank_color);
            isEvenPosition = isEven;
            rankingText = String.format("%02d", Integer.valueOf(rank));
        } else {
            isEvenPosition = false;
            rankingColor = 0;
            rankingText = null;
        }
        // A null deal leaves every derived value null. The review count then unboxes to 0, so the
        // review row is hidden and the adult badge stays off.
        if ((dirty & 6) != 0) {
            if (deal != null) {
                mediumImgUrl = deal.getMediumImgUrl();
                priceText = deal.getPriceText();
                saleStatus = deal.getSaleStatus();
                reviewCount = deal.getReviewCount();
                reviewPoint = deal.getReviewPoint();
            } else {
                saleStatus = null;
                mediumImgUrl = null;
                priceText = null;
                reviewCount = null;
                reviewPoint = null;
            }
            long reviewCountValue = safeUnbox(reviewCount);
            if (saleStatus != null) {
                // Upper-casing first makes the match case-insensitive, so "s" also shows the adult
                // badge. Calling equals on the "S" literal also covers a null status without
                // throwing.
                saleStatus = saleStatus.toUpperCase();
            }
            hasReviews = reviewCountValue > 0;
            isSaleStatusS = "S".equals(saleStatus);
        } else {
            mediumImgUrl = null;
            priceText = null;
            reviewCount = null;
            reviewPoint = null;
            isSaleStatusS = false;
        }
        if ((dirty & 6) != 0) {
            DealBindingAdapters.bindDealAutoLabel(this.autoLabel, deal);
            DealBindingAdapters.bindDealSalePrice(this.dealListPrice, deal);
            TextViewBindingAdapter.setText(this.dealPriceText, priceText);
            // The review row shows only for a count above zero, but the include still receives the
            // raw count and point, either of which may be null.
            ViewBindingAdapters.setVisibleIf(this.reviewCountLayout, hasReviews, null, null);
            this.reviewInclude.setReviewCount(reviewCount);
            this.reviewInclude.setReviewPoint(reviewPoint);
            DealBindingAdapters.bindDealTomorrowDeliveryInfo(this.tomorrowDeliveryInfo, deal);
            DealBindingAdapters.bindDealTodayDeliveryInfo(this.todayDeliveryInfo, deal);
            this.stickerInclude.setDeal(deal);
            ImageView imageView = this.thumbnailImage;
            // Loads the medium image URL asynchronously. The drawable argument is resolved again
            // from the same fixed resource on every deal change.
            ImageBindingAdapters.loadUrlAsync(imageView, mediumImgUrl, AppCompatResources.getDrawable(imageView.getContext(), 2131231022), false, false, false, 0);
            DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.soldOutBadge, deal);
            ViewBindingAdapters.setVisibleIf(this.adultBadge, isSaleStatusS, null, null);
            DealBindingAdapters.bindDealName(this.nameText, deal, 30, 2);
            DealBindingAdapters.bindDealDcTag(this.dcTagText, deal);
            DealBindingAdapters.bindDealOriginPrice(this.originPriceText, deal);
            DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, deal);
        }
        if ((5 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.bestDealRanking, rankingText);
            this.bestDealRanking.setTextColor(rankingColor);
            ViewBindingAdapters.setVisibleIf(this.dealHalfListWonderSideline, isEvenPosition, null, null);
        }
        // The includes run their own bindings right after receiving their new values, so those
        // values reach the included views in this same pass.
        executeBindingsOn(this.stickerInclude);
        executeBindingsOn(this.reviewInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding too.
        if (this.stickerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.reviewInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them, leaving only bit 4, which passes both
            // the 5 and 6 masks so every branch runs next pass. The includes keep their own flags,
            // so they are invalidated separately.
            this.dirtyFlags = 4;
        }
        this.stickerInclude.invalidateAll();
        this.reviewInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setDeal(@Nullable Deal deal) {
        this.deal = deal;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Id 98 sets the position and 23 the deal, matching the ids their setters notify; any
        // other id returns false and changes nothing.
        if (98 == i) {
            setPosition((Integer) obj);
        } else if (23 != i) {
            return false;
        } else {
            setDeal((Deal) obj);
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stickerInclude.setLifecycleOwner(lifecycleOwner);
        this.reviewInclude.setLifecycleOwner(lifecycleOwner);
    }

    public DealItemBinding7(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a 21-slot array using the include and id maps
        // above, and the private constructor picks the views out by slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, sIncludes, viewIdIndexMap));
    }

    private DealItemBinding7(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 13, 1, 19, 16, 10, 9 and 20 go to superclass fields. Slot 0 is the root
        // FrameLayout and slot 2 the ConstraintLayout that hosts the sticker include.
        super(dataBindingComponent, view, (TextView) objArr[13], (TextView) objArr[1], (View) objArr[19], (View) objArr[16],
                (TextView) objArr[10], (TextView) objArr[9], (LinearLayout) objArr[20]);
        this.dirtyFlags = -1;
        this.autoLabel.setTag(null);
        this.bestDealRanking.setTag(null);
        this.dealHalfListWonderSideline.setTag(null);
        this.dealListPrice.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        this.dealPriceText = (TextView) objArr[11];
        this.dealPriceText.setTag(null);
        this.reviewCountLayout = (RelativeLayout) objArr[12];
        this.reviewCountLayout.setTag(null);
        this.reviewInclude = (ReviewSummaryBinding) objArr[18];
        // Registers the include as a child of this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.reviewInclude);
        this.tomorrowDeliveryInfo = (TextView) objArr[14];
        this.tomorrowDeliveryInfo.setTag(null);
        this.todayDeliveryInfo = (TextView) objArr[15];
        this.todayDeliveryInfo.setTag(null);
        ((ConstraintLayout) objArr[2]).setTag(null);
        this.stickerInclude = (DealStickerBinding2) objArr[17];
        setContainedBinding(this.stickerInclude);
        this.thumbnailImage = (ImageView) objArr[3];
        this.thumbnailImage.setTag(null);
        this.soldOutBadge = (ImageView) objArr[4];
        this.soldOutBadge.setTag(null);
        this.adultBadge = (ImageView) objArr[5];
        this.adultBadge.setTag(null);
        this.nameText = (TextView) objArr[6];
        this.nameText.setTag(null);
        this.dcTagText = (TextView) objArr[7];
        this.dcTagText.setTag(null);
        this.originPriceText = (TextView) objArr[8];
        this.originPriceText.setTag(null);
        this.tvDiscountRate.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
