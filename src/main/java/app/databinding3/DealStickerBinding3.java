/*
 * Fills a root container and four thumbnail sticker image views from one DealObject. setDeal or
 * setVariable stores the deal, ORs in flag 0x1 and requests a rebind; construction calls
 * invalidateAll, which sets 0x2. executeBindings later clears the flags under the lock. When
 * either bit is set, it shows or hides the root through an adult-deal check and asks
 * DealBindingAdapters to draw the sticker for positions 1 to 4 into their views.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrito.data.DealObject;

import app.deal.list.DealBindingAdapters;

public final class DealStickerBinding3 extends DealStickerBinding2  {

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public DealStickerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five tagged views into an array indexed by tag number; no include
        // or id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private DealStickerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 becomes the parent's public vStickerPos2 field; indices 0 to 3 are kept in
        // private fields here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each captured view has its binding tag cleared; setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.vStickerPos2.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every adapter even though no deal is set yet, so
        // the views are first bound with a null deal.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1, but 0x2 alone still passes the
                // 0x3 mask in executeBindings, so the same adapters run.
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
        // 23 is the id setDeal also announces; any other id returns false so the caller knows the
        // variable was not handled here.
        if (23 == variableId) {
            setDeal((DealObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable DealObject Deal) {
        // The deal is stored outside the lock; only the flag update is synchronized.
        this.mDeal = Deal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs during binding marks a
        // new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.data.DealObject deal = mDeal;
        // 0x3 covers both the deal flag and the invalidate flag; right after construction
        // dirtyFlags is 0x2, 0x2 & 0x3 = 0x2, so all five adapter calls run.
        if ((dirtyFlags & 0x3L) != 0) {
            DealBindingAdapters.visibleIfNotAdultDealOrCertificatedAdultDeal(this.mboundView0, deal);
                // The integer is the sticker position handed to the adapter: view1 gets 1, view2
                // gets 4, view3 gets 3 and vStickerPos2 gets 2.
                DealBindingAdapters.bindThumbSticker(this.mboundView1, deal, 1, false);
                DealBindingAdapters.bindThumbSticker(this.mboundView2, deal, 4, false);
                DealBindingAdapters.bindThumbSticker(this.mboundView3, deal, 3, false);
                DealBindingAdapters.bindThumbSticker(this.vStickerPos2, deal, 2, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deal
        flag 1 (0x2L): null
    flag mapping end*/
}
