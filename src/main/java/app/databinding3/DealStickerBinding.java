/*
 * Binds one deal object to a sticker layout made of a root container and four thumbnail image
 * views, each given a fixed position number from 1 to 4. Setting the deal marks bit 0x1 dirty and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the object lock and, if either bit is set, pushes the deal to every view through the
 * deal binding adapters. No observable fields are tracked, so only setDeal or invalidateAll calls
 * trigger updates.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deal.list.DealBindingAdapters;
import com.renrito.data.DealObject;

public final class DealStickerBinding extends DealBinding {
    /**
     * Pending-change bits guarded by this object's lock: 0x1 for a new deal and 0x2 for a full
     * invalidation; zero means nothing is left to bind.
     */
    private long dirtyFlags;
    
     @NonNull
     private final ConstraintLayout rootLayout;
    
     @NonNull
     private final ImageView thumbnail1;
    
     @NonNull
     private final ImageView thumbnail4;
    
     @NonNull
     private final ImageView thumbnail3;
    
    public DealStickerBinding( @Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        // Maps 5 views (slots 0 to 4) with no includes and no id map; the slot order decides which
        // cast each index gets in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DealStickerBinding( @Nullable DataBindingComponent bindingComponent,  @NonNull View root, Object[] bindings) {
        // Slot 4 goes to the superclass as vStickerPos2, whose tag is cleared below like the
        // others.
        super(bindingComponent, root, (ImageView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail1 = (ImageView) bindings[1];
        this.thumbnail1.setTag(null);
        this.thumbnail4 = (ImageView) bindings[2];
        this.thumbnail4.setTag(null);
        this.thumbnail3 = (ImageView) bindings[3];
        this.thumbnail3.setTag(null);
        this.vStickerPos2.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x2 and schedules the first bind, so the views are filled
        // even if setDeal is never called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId,  @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false so the caller knows this
        // binding ignores it.
        if (23 == variableId) {
            setDeal((DealObject) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setDeal( @Nullable DealObject Deal) {
        this.deal = Deal;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The field is assigned before the notification and the rebind request, so the rebind
        // reads the new deal.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false ;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so a setDeal arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DealObject deal = this.deal;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            DealBindingAdapters.visibleIfNotAdultDealOrCertificatedAdultDeal(this.rootLayout, deal);
            DealBindingAdapters.bindThumbSticker(this.thumbnail1, deal, 1, false);
            DealBindingAdapters.bindThumbSticker(this.thumbnail4, deal, 4, false);
            DealBindingAdapters.bindThumbSticker(this.thumbnail3, deal, 3, false);
            // Position numbers in call order are 1, 4, 3, 2, with 2 going to the superclass view;
            // with a null deal every adapter is still called and receives null.
            DealBindingAdapters.bindThumbSticker(this.vStickerPos2, deal, 2, false);
        }
    }
}
