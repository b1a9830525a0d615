/*
 * Binds a page view model to an order-status layout, where the only bound value is the visibility
 * of a progress wrapper. The static id map lets mapBindings find 35 views by id, and the
 * constructor hands them, together with the progress view, to the superclass. A bind reads the
 * view model's order-status progress StateFlow and registers it as observed field 0, so later
 * emissions mark the binding dirty; the progress view is shown while the flow's value is true.
 * Dirty bits are 0x1 for a flow emission, 0x2 for a new view model and 0x4 for a full
 * invalidation.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.mypage.unionweb.MyPageViewModel;
import com.renrito.wmpwebmanager.widget.WmpProgressWrapper;
import kotlinx.coroutines.flow.StateFlow;

public final class OrderStatusBinding2 extends OrderStatusBinding {
  private long dirtyFlags;
  
  /**
   * Maps each layout view id to its slot in the bindings array; slots 0 and 1 are not listed here,
   * and the constructor clears tags on slot 0 and on the progress view instead.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_container, 2);
    viewIdMap.put(R.id.rl_title, 3);
    viewIdMap.put(R.id.tv_title, 4);
    viewIdMap.put(R.id.rl_go_to_wmp_plus, 5);
    viewIdMap.put(R.id.tv_go_to_wmp_plus, 6);
    viewIdMap.put(R.id.ll_status, 7);
    viewIdMap.put(R.id.rl_payment_complete, 8);
    viewIdMap.put(R.id.tv_payment_complete_count, 9);
    viewIdMap.put(R.id.v_payment_complete_count_line, 10);
    viewIdMap.put(R.id.tv_payment_complete_label, 11);
    viewIdMap.put(R.id.rl_preparing, 12);
    viewIdMap.put(R.id.tv_preparing_count, 13);
    viewIdMap.put(R.id.v_preparing_count_line, 14);
    viewIdMap.put(R.id.tv_preparing_label, 15);
    viewIdMap.put(R.id.rl_delivery, 16);
    viewIdMap.put(R.id.tv_delivery_count, 17);
    viewIdMap.put(R.id.v_delivery_count_line, 18);
    viewIdMap.put(R.id.tv_delivery_label, 19);
    viewIdMap.put(R.id.rl_claim, 20);
    viewIdMap.put(R.id.tv_claim_count, 21);
    viewIdMap.put(R.id.v_claim_count_line, 22);
    viewIdMap.put(R.id.tv_claim_label, 23);
    viewIdMap.put(R.id.rl_delivery_complete, 24);
    viewIdMap.put(R.id.tv_delivery_complete_count, 25);
    viewIdMap.put(R.id.v_delivery_complete_count_line, 26);
    viewIdMap.put(R.id.tv_delivery_complete_label, 27);
    viewIdMap.put(R.id.rl_content, 28);
    viewIdMap.put(R.id.rl_normal, 29);
    viewIdMap.put(R.id.vp_menu_layout, 30);
    viewIdMap.put(R.id.rl_empty, 31);
    viewIdMap.put(R.id.tv_empty, 32);
    viewIdMap.put(R.id.rl_error, 33);
    viewIdMap.put(R.id.tv_error, 34);
    viewIdMap.put(R.id.rl_refresh, 35);
    viewIdMap.put(R.id.iv_refresh, 36);
  }
  
  public OrderStatusBinding2( @Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
    // Allocates 37 slots, one more than the highest index, 36, used in the id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIdMap));
  }

  private OrderStatusBinding2( @Nullable DataBindingComponent bindingComponent,  @NonNull View root, Object[] bindings) {
    // The argument order must match the superclass constructor; each slot is cast to the type of
    // the view the id map puts there, e.g. slot 36 (iv_refresh) becomes the ImageView and slot 30
    // (vp_menu_layout) the RecyclerView.
    super(bindingComponent, root, (ImageView) bindings[36], (LinearLayout) bindings[7], (WmpProgressWrapper) bindings[1],
        (RelativeLayout) bindings[20], (RelativeLayout) bindings[2], (RelativeLayout) bindings[28], (RelativeLayout) bindings[16],
        (RelativeLayout) bindings[24], (RelativeLayout) bindings[31], (RelativeLayout) bindings[33], (RelativeLayout) bindings[5],
        (RelativeLayout) bindings[29], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (RelativeLayout) bindings[35],
        (RelativeLayout) bindings[3], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[27],
        (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[6],
        (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[4],
        (View) bindings[22], (View) bindings[26], (View) bindings[18], (View) bindings[10], (View) bindings[14], (RecyclerView) bindings[30]);
    // Overwritten with 0x4 by invalidateAll at the end of this constructor.
    this.dirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    this.progress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    // Variable id 124 is the only one accepted; it routes to setVm.
    if (124 == variableId) {
        setVm((MyPageViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setVm( @Nullable MyPageViewModel Vm) {
  // Storing the model and setting bit 0x2 makes the next bind read the progress flow from this
  // model and move the field 0 registration to it.
  this.vm = Vm;
  synchronized(this) {
    dirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(124);
  super.requestRebind();
}

  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the progress StateFlow registered in executeBindings; any other slot is not
        // tracked and returns false.
        return onChangeVmOrderStatusProgress((StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeVmOrderStatusProgress(StateFlow<Boolean> VmOrderStatusProgress, int fieldId) {
    // Only a whole-value change counts: it sets bit 0x1 and returns true so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MyPageViewModel vm = this.vm;
    boolean vmOrderStatusProgressValueJavaLangObjectNullInt0 = false;

    // Mask 0x7 covers all three bits, so any change, even a flow emission alone, re-reads the flow
    // and refreshes visibility.
    if ((dirtyFlags & 0x7L) != 0) {
        StateFlow<Boolean> vmOrderStatusProgress;
        if (vm != null) {
            vmOrderStatusProgress = vm.getOrderStatusProgress();
        }
        else {
            vmOrderStatusProgress = null;
        }
        // Re-registers slot 0 on every pass; with a null view model the flow is null, so no flow
        // stays observed in that slot.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmOrderStatusProgress);
        // safeUnbox turns a null value, or a missing flow, into false, which hides the progress
        // view.
        vmOrderStatusProgressValueJavaLangObjectNullInt0 = ViewDataBinding.safeUnbox(vmOrderStatusProgress != null ? vmOrderStatusProgress.getValue() : null);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // Shows the progress view when the value is true; both animation arguments are null, so no
        // enter or exit animation is passed.
        ViewBindingAdapters.setVisibleIf(this.progress, vmOrderStatusProgressValueJavaLangObjectNullInt0, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
    }
  }
}
