/*
 * Binds one deal to a sticker overlay. The wrapping layout is shown or hidden by an adult-content
 * rule, and four image slots each receive the deal's sticker for a fixed position. setDeal or
 * invalidateAll marks a dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits under the lock, then pushes the deal through DealBindingAdapters.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.deal.list.DealBindingAdapters;

import com.renrito.data.DealObject;

public final class DealStickerBinding5 extends DealStickerBinding4 {
  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final ImageView mboundView3;

  /**
   * Bit 0x1 means the deal changed and 0x2 means a full refresh; the -1 start value is replaced by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  public DealStickerBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull 
      View root) {
    // Five slots: indices 0 to 3 are the tagged layout and images, and index 4 becomes
    // vStickerPos2 in the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private DealStickerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[4]);
    this.dealWideStickerLayout.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.vStickerPos2.setTag(null);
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
    // 23 is the generated id of the deal variable; any other id is reported back as not set.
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
    this.mDeal = Deal;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DealObject deal = mDeal;
    // Mask 0x3 covers both bits, so either a new deal or invalidateAll reruns all five adapters; a
    // null deal is passed to them as it is.
    if ((dirtyFlags & 0x3L) != 0) {

        DealBindingAdapters.visibleIfNotAdultDealOrCertificatedAdultDeal(this.dealWideStickerLayout, deal);
        // Position numbers do not follow view order: mboundView1 gets 1, mboundView2 gets 4,
        // mboundView3 gets 3 and vStickerPos2 gets 2.
        DealBindingAdapters.bindThumbSticker(this.mboundView1, deal, 1, true);
        DealBindingAdapters.bindThumbSticker(this.mboundView2, deal, 4, true);
        DealBindingAdapters.bindThumbSticker(this.mboundView3, deal, 3, true);
        DealBindingAdapters.bindThumbSticker(this.vStickerPos2, deal, 2, true);
    }
  }
}
