/*
 * Binds a recommended deal item to a row showing its image, discount rate, sale price, final price
 * text and sold quantity, and sends row clicks to the view model. Setters store a value, set a
 * dirty bit and request a rebind. executeBindings takes and clears the bits and runs only the
 * blocks whose masks match. Only deal (0x2) and the reset bit 0x8 reach views. Position (0x1) and
 * vm (0x4) matter only when a click reads them.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.deal.list.DealBindingAdapters;
import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import app.mypage.unionweb.MyPageViewModel;
import com.renrito.R;
import com.renrito.mypage.main.data.MyPageRecommendDealItem;

public final class MyPageRecommendDealBinding extends RecommendDealBinding2 implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three id-tagged views take slots 8 to 10 and are passed to the base. Slots 1 to 7 are
        // found without an id and kept here. Slot 0 is the root, for 11 slots in all.
        sViewsWithIds.put(R.id.range_test_cardview2, 8);
        sViewsWithIds.put(R.id.text_sold_out, 9);
        sViewsWithIds.put(R.id.v_price_layout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final android.widget.TextView productDiscountRate;
    @NonNull
    private final android.widget.TextView productDiscountPrice;
    @NonNull
    private final android.widget.TextView productFinalPrice;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // listeners
    @Nullable
    private final ClickCallback mCallback10;

    public MyPageRecommendDealBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private MyPageRecommendDealBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.productDiscountRate = (android.widget.TextView) bindings[3];
        this.productDiscountRate.setTag(null);
        this.productDiscountPrice = (android.widget.TextView) bindings[4];
        this.productDiscountPrice.setTag(null);
        this.productFinalPrice = (android.widget.TextView) bindings[5];
        this.productFinalPrice.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        MyPageRecommendDealItem deal = this.deal;
        MyPageViewModel vm = this.vm;
        java.lang.Integer position = this.position;
        if (vm != null) {
            vm.clickRecommendDeal(position, deal);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, 0xa and 0x8, so the next pass rebinds every view and
                // reattaches the click listener.
                mDirtyFlags = 0x8L;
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
        // cast.
        if (98 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setDeal((com.renrito.mypage.main.data.MyPageRecommendDealItem) variable);
        }
        else if (124 == variableId) {
            setVm((MyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable com.renrito.mypage.main.data.MyPageRecommendDealItem Deal) {
        this.deal = Deal;
        synchronized(this) {
            // 0x2 is only in mask 0xa, so a new deal refreshes every shown value without resetting
            // the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable MyPageViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 matches no mask, so the rebind it requests leaves views as they are. vm is used
            // only on click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs during this pass lands in
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.mypage.main.data.MyPageRecommendDealItem dealDeal = deal;
        java.lang.Integer dealDcRate = null;
        java.lang.String dealMediumImgUrl = null;
        java.lang.String dealPriceText = null;
        java.lang.Integer dealQtySaled = null;
        java.lang.String dcRateText = null;
        java.lang.String qtySaledText = null;
        boolean dcRateVisible = false;
        boolean qtySaledInvisible = false;

        // 0xa means either a new deal (0x2) or the reset bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                if (dealDeal != null) {
                    // read deal.dcRate
                    dealDcRate = dealDeal.getDcRate();
                    // read deal.mediumImgUrl
                    dealMediumImgUrl = dealDeal.getMediumImgUrl();
                    // read deal.priceText
                    dealPriceText = dealDeal.getPriceText();
                    // read deal.qtySaled
                    dealQtySaled = dealDeal.getQtySaled();
                }
                // safeUnbox turns a null Integer into 0, so a missing deal, rate or quantity is
                // treated as zero instead of throwing.
                int dcRateInt = ViewDataBinding.safeUnbox(dealDcRate);
                int qtySaledInt = ViewDataBinding.safeUnbox(dealQtySaled);
                dcRateText = java.lang.String.valueOf(dcRateInt);
                // Example: a dcRate of 15 gives the text "15" and shows the rate group, while a
                // null dcRate gives "0" and hides it. A quantity of 0 or less, null included, sets
                // qtySaledInvisible while the text still becomes "0".
                dcRateVisible = dcRateInt > 0;
                qtySaledInvisible = qtySaledInt <= 0;
                qtySaledText = java.lang.String.valueOf(qtySaledInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback10);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBindingAdapters.loadUrlAsync(this.mboundView1, dealMediumImgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231324), false, false, false, 0);
            ViewBindingAdapters.setVisibleIf(this.mboundView2, dcRateVisible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productDiscountRate, dcRateText);
            // This adapter gets the whole deal object, null included, rather than a single derived
            // value.
            DealBindingAdapters.bindDealSalePrice(this.productDiscountPrice, dealDeal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productFinalPrice, dealPriceText);
            ViewBindingAdapters.setInVisibleIf(this.mboundView6, qtySaledInvisible);
            TextBindingAdapters.setCommaText(this.mboundView7, qtySaledText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): deal
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
