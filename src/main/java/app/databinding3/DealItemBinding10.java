/*
 * Binds one deal row. The constructor maps the inflated views into an array, passes them to the
 * base binding and registers two included layouts as child bindings. Each setter stores its
 * variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and pushes only the affected values into the image view, the sold-out
 * badge and the two children. Invalidation, pending-work checks and execution are all forwarded to
 * both children so they stay in step with this binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.deal.list.OnDealClickListener;
import com.renrito.BR;
import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.renrito.data.Deal;

public final class DealItemBinding10 extends DealListItemBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots match the count given to mapBindings, with slot 0 as the root;
        // deal_store_layout is included under view 0 and lands in slot 6, and deal_list_wpick_info
        // is included under view 1 and lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"deal_store_layout"},
            new int[] {6},
            new int[] {R.layout.deal_store_layout});
        sIncludes.setIncludes(1, 
            new String[] {"deal_list_wpick_info"},
            new int[] {7},
            new int[] {R.layout.deal_list_wpick_info});
        // Views that have an id but no binding expression are mapped by id to fixed slots: 5 and 8
        // to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364215, 5);
        sViewsWithIds.put(2131363811, 8);
        sViewsWithIds.put(2131362240, 9);
        sViewsWithIds.put(R.id.iv_deal_list_cover, 10);
        sViewsWithIds.put(2131362232, 11);
        sViewsWithIds.put(2131364081, 12);
    }
    // views
    @Nullable
    private final DealStoreBinding mboundView01;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * the single full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public DealItemBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array from the view tree, and the private constructor reads
        // that array back by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DealItemBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 may be null, in which case no video binding is created and null is passed in its
        // place.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (View) bindings[11]
            , (DealItemBinding9) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[12]
            , (bindings[5] != null) ? VideoPlayItemBinding.bind((View) bindings[5]) : null
            );
        // Registering the included info binding as a child routes its changes into onFieldChange
        // as local field 0.
        setContainedBinding(this.dealListInfo);
        // Tags the layout used for mapping are cleared once the views have been captured.
        this.ivDealList.setTag(null);
        this.ivDealListSoldOut.setTag(null);
        this.listLlDeal.setTag(null);
        // The store include is kept only in this class, so only this binding pushes values into
        // it.
        this.mboundView01 = (DealStoreBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        ((LinearLayout) bindings[1]).setTag(null);
        this.rlDealImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is part of every mask tested in executeBindings, so the next pass runs all of its
        // branches.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each child keeps its own dirty state, so each must be invalidated separately.
        mboundView01.invalidateAll();
        dealListInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or either child still has unprocessed flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (dealListInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match the ones the setters pass to notifyPropertyChanged: 23 for the deal, 109
        // for showTopLine and 113 for the click handler. Any other id except 57 leaves variableSet
        // false.
        boolean variableSet = true;
        if (57 == variableId) {
            setIsLastItem((Boolean) variable);
        }
        else if (23 == variableId) {
            setDeal((Deal) variable);
        }
        else if (109 == variableId) {
            setShowTopLine((Boolean) variable);
        }
        else if (113 == variableId) {
            setStoreClickHandler((OnDealClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable Deal Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsLastItem(@Nullable Boolean IsLastItem) {
        // Stores the value only; no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mIsLastItem = IsLastItem;
    }
    @Override
    public void setShowTopLine(@Nullable Boolean ShowTopLine) {
        // Bit 0x8 falls inside the 0x28 mask, which forwards the value to the store include.
        this.mShowTopLine = ShowTopLine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setStoreClickHandler(@Nullable OnDealClickListener StoreClickHandler) {
        // Bit 0x10 falls inside the 0x30 mask, which forwards the handler to the store include.
        this.mStoreClickHandler = StoreClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner so that their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        dealListInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included info binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDealListInfo((DealItemBinding9) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDealListInfo(DealItemBinding9 DealListInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; changes to a single
        // field are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass marks a
        // fresh round rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean	dealListSoldOutBoolean = false;
        boolean dealStoreWPickImageAdultlLimitBoolean = false;
        java.lang.String dealStoreWPickImageUrl = null;
        com.renrito.data.Deal  deal = this.mDeal;
        java.lang.Boolean showTopLine = this.mShowTopLine;
        java.lang.String dealSaleStatus = null;
        OnDealClickListener storeClickHandler = this.mStoreClickHandler;
        java.lang.String dealAdultLimitYn = null;

        // 0x24 selects either the deal bit 0x4 or the full-refresh bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {

                // When the deal is null, the sale status, the adult flag and the URL all stay
                // null.
                if (deal != null) {
                    // read deal.saleStatus
                    dealSaleStatus = deal.getSaleStatus();
                    // read deal.adultLimitYn
                    dealAdultLimitYn = deal.getAdultLimitYn();
                    // read deal.wideImgUrl
                    dealStoreWPickImageUrl = deal.getWideImgUrl();
                }

                // Uppercasing lets "s" become "S", which marks the item sold out, while a null
                // status stays null and "S".equals(null) is false. The adult limit is true for "Y"
                // or "y" and false for null.
                if (dealSaleStatus != null) {
                    // read deal.saleStatus.toUpperCase()
                    dealSaleStatus = dealSaleStatus.toUpperCase();
                }


                // read "S".equals(deal.saleStatus.toUpperCase())
                dealListSoldOutBoolean = "S".equals(dealSaleStatus);


                // read deal.adultLimitYn.equalsIgnoreCase("Y")
                dealStoreWPickImageAdultlLimitBoolean = (dealAdultLimitYn) != null ? dealAdultLimitYn.equalsIgnoreCase("Y") : false;
        }

        // Uses the same mask, so the views change only when the derived values were recomputed. A
        // null deal reaches both children as null and the loader as a null URL.
        if ((dirtyFlags & 0x24L) != 0) {

            this.dealListInfo.setDeal(deal);
            // Only the URL and the adult flag vary here; the loader's other arguments are fixed.
            ImageBindingAdapters.loadUrlAsync(this.ivDealList, dealStoreWPickImageUrl, null, false, false, dealStoreWPickImageAdultlLimitBoolean, 0);
            ViewBindingAdapters.setVisibleIf(this.ivDealListSoldOut, dealListSoldOutBoolean, null, null);
            this.mboundView01.setDeal(deal);
        }
        // The top-line flag goes only to the store include.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView01.setShowTopLine(showTopLine);
        }
        // The click handler also goes only to the store include.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView01.setStoreClickHandler(storeClickHandler);
        }
        // Children run their own bindings after the new values have been pushed into them, so
        // those values apply in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(dealListInfo);
    }
}
