/*
 * Binds a recommended deal to a card row that shows its image, its name, a comma-formatted price
 * and a price text, and forwards row clicks to a click handler. Each setter stores its value, sets
 * a dirty bit and requests a rebind. executeBindings takes and clears the bits, then updates only
 * the views whose masks match. Only deal (0x2), breakCharLineWithPercent (0x4) and the reset bit
 * 0x20 reach views. Index, pageIndex and clickHandler are read only when a click arrives.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickCallback;
import app.category.viewholder.RecentlyRecommViewHolder;
import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import com.renrito.R;
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal;

public final class CategoryRecommendDealBinding2 extends CategoryDealBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the card has an id and takes slot 5. Slots 1 to 4 are found by mapBindings without
        // an id, and slot 0 is the root.
        sViewsWithIds.put(R.id.range_test_cardview, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final ClickCallback mCallback11;

    public CategoryRecommendDealBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CategoryRecommendDealBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        CategoryRecommendDeal deal = this.deal;
        java.lang.Integer index = this.index;
        java.lang.Integer pageIndex = this.pageIndex;
        RecentlyRecommViewHolder.OnClickDealListener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onClickDeal(deal, index, pageIndex);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x20 lies in every mask below, so the next
                // pass reloads every view and reattaches the listener.
                mDirtyFlags = 0x20L;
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
        // An unlisted id changes nothing and returns false. A value of the wrong class fails its
        // cast with ClassCastException.
        if (8 == variableId) {
            setBreakCharLineWithPercent((java.lang.Float) variable);
        }
        else if (16 == variableId) {
            setClickHandler((RecentlyRecommViewHolder.OnClickDealListener) variable);
        }
        else if (23 == variableId) {
            setDeal((com.renrito.category.npcategorylist.data.CategoryRecommendDeal) variable);
        }
        else if (40 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (96 == variableId) {
            setPageIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBreakCharLineWithPercent(@Nullable java.lang.Float BreakCharLineWithPercent) {
        this.breakCharLineWithPercent = BreakCharLineWithPercent;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x26, so a new percent redraws just the name text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable RecentlyRecommViewHolder.OnClickDealListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 is in no executeBindings mask, so this rebind changes no view. The handler
            // takes effect on the next click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setDeal(@Nullable com.renrito.category.npcategorylist.data.CategoryRecommendDeal Deal) {
        this.deal = Deal;
        synchronized(this) {
            // 0x2 matches masks 0x26 and 0x22, which refresh the image, both price texts and the
            // name. It does not match 0x20, so the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPageIndex(@Nullable java.lang.Integer PageIndex) {
        this.pageIndex = PageIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Snapshot and clear happen under one lock. A setter running during this pass sets its bit
        // in the cleared field and gets its own next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.category.npcategorylist.data.CategoryRecommendDeal dealDeal = deal;
        java.lang.Float breakCharLineWithPercentFloat = breakCharLineWithPercent;
        // If the deal is null these defaults stand: price 0 is shown as "0", and the URL, name and
        // price text stay null.
        long dealPrice = 0;
        java.lang.String dealPriceText = null;
        java.lang.String dealDealName = null;
        java.lang.String dealMediumImgUrl = null;
        java.lang.String dealPriceString = null;

        // Example: after setDeal alone the flags are 0x2. Both 0x2 & 0x26 and 0x2 & 0x22 are
        // non-zero, so every deal value is read, while 0x2 & 0x20 is zero.
        if ((dirtyFlags & 0x26L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (dealDeal != null) {
                    // read deal.mediumImgUrl
                    dealMediumImgUrl = dealDeal.getMediumImgUrl();
                    // read deal.priceText
                    dealPriceText = dealDeal.getPriceText();
                    // read deal.price
                    dealPrice = dealDeal.getPrice();
                }
                // read (long) deal.price
                dealPriceString = java.lang.String.valueOf(dealPrice);
            }
            // The name is read outside the 0x22 block because a percent change (0x4) also needs it
            // to redraw mboundView2.
            if (dealDeal != null) {
                // read deal.dealName
                dealDealName = dealDeal.getDealName();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The callback object never changes, so it is attached only on the reset pass.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback11);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ImageBindingAdapters.loadUrlAsync(this.mboundView1, dealMediumImgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231324), false, false, false, 0);
            TextBindingAdapters.setCommaText(this.mboundView3, dealPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dealPriceText);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextBindingAdapters.setBreakPerCharWithViewPercent(this.mboundView2, dealDealName, breakCharLineWithPercentFloat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): deal
        flag 2 (0x4L): breakCharLineWithPercent
        flag 3 (0x8L): pageIndex
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
