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
   * Maps view ids to slots in the bindings array; the mapped slots run from 2 to 36.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(2131363090, 2);
    viewIdMap.put(2131363169, 3);
    viewIdMap.put(2131363728, 4);
    viewIdMap.put(2131363115, 5);
    viewIdMap.put(2131363584, 6);
    viewIdMap.put(2131362788, 7);
    viewIdMap.put(2131363148, 8);
    viewIdMap.put(2131363643, 9);
    viewIdMap.put(2131363857, 10);
    viewIdMap.put(2131363644, 11);
    viewIdMap.put(2131363152, 12);
    viewIdMap.put(2131363654, 13);
    viewIdMap.put(2131363862, 14);
    viewIdMap.put(2131363655, 15);
    viewIdMap.put(2131363098, 16);
    viewIdMap.put(2131363549, 17);
    viewIdMap.put(2131363814, 18);
    viewIdMap.put(2131363552, 19);
    viewIdMap.put(2131363085, 20);
    viewIdMap.put(2131363521, 21);
    viewIdMap.put(2131363803, 22);
    viewIdMap.put(2131363522, 23);
    viewIdMap.put(2131363099, 24);
    viewIdMap.put(2131363546, 25);
    viewIdMap.put(2131363812, 26);
    viewIdMap.put(2131363547, 27);
    viewIdMap.put(2131363091, 28);
    viewIdMap.put(2131363143, 29);
    viewIdMap.put(2131363982, 30);
    viewIdMap.put(2131363102, 31);
    viewIdMap.put(2131363565, 32);
    viewIdMap.put(2131363103, 33);
    viewIdMap.put(2131363569, 34);
    viewIdMap.put(2131363156, 35);
    viewIdMap.put(2131362632, 36);
  }
  
  public OrderStatusBinding2( @Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
    // 37 slots: 0 is the root and 1 the progress wrapper, found by tag rather than through
    // viewIdMap; slots 2 to 36 come from the map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIdMap));
  }

  private OrderStatusBinding2( @Nullable DataBindingComponent bindingComponent,  @NonNull View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so each cast must
    // match the parameter type at that position.
    super(bindingComponent, root, (ImageView) bindings[36], (LinearLayout) bindings[7], (WmpProgressWrapper) bindings[1],
        (RelativeLayout) bindings[20], (RelativeLayout) bindings[2], (RelativeLayout) bindings[28], (RelativeLayout) bindings[16],
        (RelativeLayout) bindings[24], (RelativeLayout) bindings[31], (RelativeLayout) bindings[33], (RelativeLayout) bindings[5],
        (RelativeLayout) bindings[29], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (RelativeLayout) bindings[35],
        (RelativeLayout) bindings[3], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[27],
        (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[6],
        (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[4],
        (View) bindings[22], (View) bindings[26], (View) bindings[18], (View) bindings[10], (View) bindings[14], (RecyclerView) bindings[30]);
    this.dirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    this.progress.setTag(null);
    setRootTag(root);
    // Replaces the -1 above with only the full-rebind bit 0x4.
    invalidateAll();
  }
  
  /**
   * Bits: 0x1 orderStatusProgress value, 0x2 vm, 0x4 full rebind.
   */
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
    // 124 is the vm variable id. Other ids return false, and a value of the wrong type throws
    // ClassCastException at the cast.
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
        // Slot 0 matches updateStateFlowRegistration(this, 0, ...) in executeBindings.
        return onChangeVmOrderStatusProgress((StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeVmOrderStatusProgress(StateFlow<Boolean> VmOrderStatusProgress, int fieldId) {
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
      // Snapshot and clear under the lock, so a change arriving mid-pass keeps its bit for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MyPageViewModel vm = this.vm;
    boolean vmOrderStatusProgressValueJavaLangObjectNullInt0 = false;

    if ((dirtyFlags & 0x7L) != 0) {
        StateFlow<Boolean> vmOrderStatusProgress;
        if (vm != null) {
            vmOrderStatusProgress = vm.getOrderStatusProgress();
        }
        else {
            vmOrderStatusProgress = null;
        }
        // Registering on each pass moves collection to the current vm's StateFlow, or removes it
        // when vm is null.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmOrderStatusProgress);
        // A null vm, flow or value gives false.
        vmOrderStatusProgressValueJavaLangObjectNullInt0 = ViewDataBinding.safeUnbox(vmOrderStatusProgress != null ? vmOrderStatusProgress.getValue() : null);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // Uses the same mask as the read above, so the view updates exactly when the value was
        // re-read. No animations are supplied.
        ViewBindingAdapters.setVisibleIf(this.progress, vmOrderStatusProgressValueJavaLangObjectNullInt0, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
    }
  }
}
