/*
 * Binds a Deal and an optional width onto six text views of a deal banner row. Each setter stores
 * its value, ORs a dirty bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and only pushes to the views whose inputs changed. Bit 0x1
 * marks the deal, 0x2 the width, and 0x4 a full refresh from invalidateAll, which the constructor
 * calls so the first pass fills every view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.data.Deal;

import app.deal.list.DealBindingAdapters;
import app.deal.DealBindings;

public final class DealBannerBinding extends DealSizeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView dealName;
    @NonNull
    private final TextView discountRate;
    @NonNull
    private final TextView originalPrice;
    @NonNull
    private final TextView originalPriceSuffix;
    @NonNull
    private final TextView salePrice;
    @NonNull
    private final TextView priceText;

    public DealBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots. The private constructor reads them as a LinearLayout at
        // index 0 and six text views at indices 1 to 6.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DealBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dealName = ((TextView) bindings[1]);
        this.dealName.setTag(null);
        this.discountRate = ((TextView) bindings[2]);
        this.discountRate.setTag(null);
        this.originalPrice = ((TextView) bindings[3]);
        this.originalPrice.setTag(null);
        this.originalPriceSuffix = ((TextView) bindings[4]);
        this.originalPriceSuffix.setTag(null);
        this.salePrice = ((TextView) bindings[5]);
        this.salePrice.setTag(null);
        this.priceText = ((TextView) bindings[6]);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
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
        // Ids 23 and 128 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false, so the caller knows this layout has no such variable.
        if (23 == variableId) {
            setDeal((Deal) variable);
        }
        else if (128 == variableId) {
            setWidth((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeal(@Nullable com.renrito.data.Deal Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setWidth(@Nullable java.lang.Integer Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.data.Deal deal = this.mDeal;
        java.lang.Integer Width = this.mWidth;
        java.lang.String priceTextJavaLangObjectNullString = null;


        // 0x5 covers a deal change or a full refresh. With a null deal, priceText receives null.
        if (((dirtyFlags & 0x7L) != 0)) {
                if (((dirtyFlags & 0x5L) != 0)) {
                        if (deal != null) {
                            // read deal.priceText
                            priceTextJavaLangObjectNullString = deal.getPriceText();
                        }
                }
        }
        // For example, setWidth alone leaves the flags at 0x2, and 0x2 & 0x5 is 0. Only the name
        // below is then rebound, since it is the one view that takes the width.
        if ((dirtyFlags & 0x5L) != 0) {

            DealBindings.bindWpickBannerDealDiscountRate(this.discountRate, deal);
            DealBindings.bindWpickBannerDealOriginalPrice(this.originalPrice, deal);
            DealBindings.bindWpickBannerDealOriginalPriceSuffix(this.originalPriceSuffix, deal);
            DealBindingAdapters.bindDealSalePrice(this.salePrice, deal);
            TextViewBindingAdapter.setText(this.priceText, priceTextJavaLangObjectNullString);
        }
        // 0x7 covers any of the three bits, so bindDealName runs whenever either the deal or the
        // width changes.
        if ((dirtyFlags & 0x7L) != 0) {

            DealBindingAdapters.bindDealName(this.dealName, deal, Width);
        }
    }
}
