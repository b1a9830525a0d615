/*
 * Binds a layout that shows two copies of a deal-item layout side by side and feeds a left and a
 * right Deal into them. Each setter records its change as a bit in a dirty mask and asks for a
 * rebind. executeBindings later takes and clears that mask under the lock, pushes only the changed
 * deals into the child bindings, and then runs the children's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are passed on to both children so they stay in step
 * with this binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.R;
import com.renrito.data.Deal;

public final class BestAiProductBinding2 extends BestAiProductBinding  {
  /**
   * Slot 1, the LinearLayout, holds two includes of the deal layout, mapped into binding slots 2
   * and 3, out of 5 slots in all.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  static {
    sIncludes.setIncludes(1, 
        new String[] {"best_activity_deal_layout", "best_activity_deal_layout"},
        new int[] {2, 3},
        new int[] {R.layout.best_activity_deal_layout,
            R.layout.best_activity_deal_layout});
  }

  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    // The dot layout has no bindings and is found only by its id; it lands in slot 4, which is the
    // FrameLayout handed to the superclass.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.best_ai_product_dot_layout, 4);
  }

  /**
   * Bit 0x1 is set when the left child reports field 0 and 0x2 when the right child does; 0x4
   * means the right deal was set, 0x8 the left deal, and 0x10 a full rebind.
   */
  private long mDirtyFlags = -1;

  public BestAiProductBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
  }

  private BestAiProductBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (DealItemBinding6)bindings[2]
        ,(DealItemBinding6)bindings[3]
        ,(FrameLayout)bindings[4]);
    // Registers both included bindings as children, so their rebinds are coordinated with this
    // one.
    setContainedBinding(this.bestAiProductLeftDealLayout);
    setContainedBinding(this.bestAiProductRightDealLayout);
    ((RelativeLayout)bindings[0]).setTag(null);
    ((LinearLayout)bindings[1]).setTag(null);
    setRootTag(root);
    // The first executeBindings sees the full-rebind bit, so it applies both deals and both
    // positions.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The mask is replaced rather than OR-ed. The masks 0x18 and 0x14 both contain 0x10, so
      // after this call the deals and the positions are all re-applied.
      mDirtyFlags = 0x10L;
    }
    bestAiProductLeftDealLayout.invalidateAll();
    bestAiProductRightDealLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bestAiProductLeftDealLayout.hasPendingBindings()) {
      return true;
    }
    if (bestAiProductRightDealLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false, so the caller can tell the variable is not part of this layout.
    // A value for id 100 or 78 that is not a Deal fails the cast.
    if (100 == variableId) {
      setRDeal((Deal) variable);
    }
    else if (78 == variableId) {
      setLDeal((Deal) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRDeal(@Nullable Deal RDeal) {
    // The field is stored before the flag is set, so a bind that sees the flag also sees the new
    // deal.
    this.mRDeal = RDeal;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }

  @Override
  public void setLDeal(@Nullable Deal LDeal) {
    this.mLDeal = LDeal;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bestAiProductLeftDealLayout.setLifecycleOwner(lifecycleOwner);
    bestAiProductRightDealLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the left child and local field 1 is the right child. Only fieldId 0
        // marks this binding dirty; any other fieldId returns false.
        return bestAiProductLeftDealLayout0((DealItemBinding6) object, fieldId);
      case 1 :
        return bestAiProductRightDealLayout1((DealItemBinding6) object, fieldId);
    }
    return false;
  }
  private boolean bestAiProductLeftDealLayout0(DealItemBinding6 BestAiProductLeftDealLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean bestAiProductRightDealLayout1(DealItemBinding6 BestAiProductRightDealLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is read and cleared in one locked step. A setter that races with this pass then
      // sets its bit for the next pass, and that bit is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Deal RDeal = mRDeal;
    Deal LDeal = mLDeal;
    // Example: after setLDeal alone, dirtyFlags is 0x8. Since 0x8 & 0x18 is nonzero, the left deal
    // is pushed, while 0x8 & 0x10 and 0x8 & 0x14 are zero, so the positions and the right deal are
    // skipped.
    if ((dirtyFlags & 0x18L) != 0) {
      this.bestAiProductLeftDealLayout.setDeal(LDeal);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Both children get position 1, and only on a full rebind.
      this.bestAiProductLeftDealLayout.setPosition(1);
      this.bestAiProductRightDealLayout.setPosition(1);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.bestAiProductRightDealLayout.setDeal(RDeal);
    }
    // The children run after their inputs are set, so they show the new deals in this same pass.
    executeBindingsOn(bestAiProductLeftDealLayout);
    executeBindingsOn(bestAiProductRightDealLayout);
  }
}
