/*
 * Fills a title text view and an ad text view from MyPageViewModel's recommendDeals LiveData.
 * Setting vm marks bit 0x2, a change to the LiveData marks bit 0x1 through onFieldChange, and
 * invalidateAll marks bit 0x4. Any of these makes executeBindings re-read the LiveData, register
 * it again as local field 0 and copy its text and ad text into the two views. The RecyclerView is
 * only located and handed to the superclass; no expression binds it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.mypage.unionweb.MyPageViewModel;

import com.renrito.mypage.main.data.MyPageRecommendDeal;

public final class RecommendDealBinding extends DealsSectionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_deals has an id but no expression, so it sits in slot 3 of the 4-slot array and is
        // only passed to the superclass.
        sViewsWithIds.put(R.id.rv_deals, 3);
    }

    private long mDirtyFlags = -1L;
    public RecommendDealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RecommendDealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the root and the two text views that expressions update have their tags reset.
        this.tvAd.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 124 is the one setVm passes to notifyPropertyChanged; any other id is rejected with
        // false.
        if (124 == variableId) {
            setVm((MyPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyPageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the recommendDeals LiveData registered in executeBindings, so its
        // changes arrive here.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRecommendDeals((LiveData<MyPageRecommendDeal>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which lets the library request a rebind; any
     * other field id is ignored and returns false.
     */
    private boolean onChangeVmRecommendDeals(LiveData<MyPageRecommendDeal> VmRecommendDeals, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyPageViewModel vm = mVm;
        LiveData<MyPageRecommendDeal> vmRecommendDeals = null;
        String vmRecommendDealsAdText = null;
        String vmRecommendDealsText = null;
        MyPageRecommendDeal vmRecommendDealsValue = null;

        // Mask 0x7 covers all three bits, so any change re-reads the view model. A null vm or a
        // null LiveData yields a null value, and both texts are then set to null.
        if ((dirtyFlags & 0x7L) != 0) {


                // read vm.recommendDeals
                vmRecommendDeals = ((vm != null) ? vm.getRecommendDeals() : null);
                // Registers again on every pass, so the observer follows the LiveData of whichever
                // vm is current.
                updateLiveDataRegistration(0, vmRecommendDeals);


                // read vm.recommendDeals.getValue()
                vmRecommendDealsValue = vmRecommendDeals != null ? vmRecommendDeals.getValue() : null;

                if (vmRecommendDealsValue != null) {
                    vmRecommendDealsText = vmRecommendDealsValue.getText();
                    vmRecommendDealsAdText = vmRecommendDealsValue.getAdText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvAd, vmRecommendDealsAdText);
            TextViewBindingAdapter.setText(this.tvTitle, vmRecommendDealsText);
        }
    }
}
