/*
 * Shows or hides a notice bar on a review-writing screen and fills its text from a view model. Two
 * bindable inputs, a notice margin and the view model, and two observed LiveData fields, the show
 * flag and the notice text, set dirty bits that executeBindings reads to decide what to refresh.
 * The bar is visible only when the flag is true and the text is non-empty, and a tap on the root
 * passes false to the view model's onNotice callback. Bits are 0x1 show flag, 0x2 text, 0x4
 * margin, 0x8 view model and 0x10 full invalidation, with 0x20 and 0x40 added during a bind for
 * the false and true flag cases.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.imageload.TextBindingAdapters;
import callback.ClickCallback;
import com.renrito.review3.write.Review3WriteVM;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewWriteNoticeBinding extends ReviewWriteBinding3 implements ClickCallback.ClickCallbackListener {
  private long dirtyFlags;
  
   @NonNull
   private final RelativeLayout rootLayout;
  
   @NonNull
   private final TextView noticeText;
  
   /**
    * Created once in the constructor with source id 1 and this binding as listener, so taps arrive
    * in _internalCallbackOnClick.
    */
   @Nullable
   private final ClickCallback clickListener;
  
  public ReviewWriteNoticeBinding( @Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
    // Two slots: 0 is the root layout and 1 the notice text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ReviewWriteNoticeBinding( @Nullable DataBindingComponent bindingComponent,  @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    this.dirtyFlags = -1L;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.noticeText = (TextView) bindings[1];
    this.noticeText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
    // Sets 0x10, the only bit that installs the click listener, so it is attached on the first
    // bind.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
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
    // Id 90 is the margin and 124 the view model; any other id returns false.
    if (90 == variableId) {
        setNoticeMargin((Float) variable);
    }
    else if (124 == variableId) {
        setVm((Review3WriteVM) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setNoticeMargin( @Nullable Float NoticeMargin) {
  // Bit 0x4 lies in mask 0x1e but not in the show mask 0x1b, so a new margin refreshes the text
  // only, not visibility.
  this.noticeMargin = NoticeMargin;
  synchronized(this) {
    dirtyFlags |= 0x4L;
  }
  notifyPropertyChanged(90);
  super.requestRebind();
}

@Override
public void setVm( @Nullable Review3WriteVM Vm) {
  // Bit 0x8 lies in both masks, so a new model re-reads and re-registers both LiveData fields.
  this.vm = Vm;
  synchronized(this) {
    dirtyFlags |= 0x8L;
  }
  notifyPropertyChanged(124);
  super.requestRebind();
}

  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the show flag and slot 1 the notice text, matching the updateLiveDataRegistration
    // calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsShowNotice((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeVmNotice((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeVmIsShowNotice(MutableLiveData<Boolean> VmIsShowNotice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 lies in both masks, so a text change also re-evaluates visibility, since an empty text
   * hides the bar.
   */
  private boolean onChangeVmNotice(MutableLiveData<String> VmNotice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    Review3WriteVM vm = this.vm;
    boolean vmJavaLangObjectNull = false;

    // With no model, or a model without an onNotice callback, the tap is ignored; otherwise
    // onNotice receives false.
    vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {
      Function1<Boolean, Unit> vmOnNotice = vm.getOnNotice();
      if (vmOnNotice != null) {
        vmOnNotice.invoke(false);
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Float noticeMargin = this.noticeMargin;
    Review3WriteVM vm = this.vm;
    // The margin is unboxed only when a text refresh is due; safeUnbox gives 0f for a null margin.
    float noticeMarginFloat = (dirtyFlags & 0x1eL) != 0 ? ViewDataBinding.safeUnbox(noticeMargin) : 0f;
    boolean noticeVisible = false;
    boolean vmIsShowNoticeValue;
    LiveData<String> vmNotice;
    String vmNoticeValue;

    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x1b is every input bit except the margin: show flag, text, model and invalidation.
        long showNoticeFlags = dirtyFlags & 0x1bL;
        if (showNoticeFlags != 0) {
            LiveData<Boolean> vmIsShowNotice;
            if (vm != null) {
                vmIsShowNotice = vm.isShowNotice();
            }
            else {
                vmIsShowNotice = null;
            }
            updateLiveDataRegistration(0, vmIsShowNotice);
            vmIsShowNoticeValue = ViewDataBinding.safeUnbox(vmIsShowNotice != null ? vmIsShowNotice.getValue() : null);
            if (showNoticeFlags != 0) {
                if (vmIsShowNoticeValue) {
                    // Branch bits go into the local copy only: 0x40 when the flag is true and 0x20
                    // when false, so the steps below know which case applies.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            vmIsShowNoticeValue = false;
        }
        // Mask 0x1e means text, margin, model or invalidation changed, each of which needs the
        // notice text re-read.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (vm != null) {
                vmNotice = vm.getNotice();
            }
            else {
                vmNotice = null;
            }
            updateLiveDataRegistration(1, vmNotice);
            if (vmNotice != null) {
                vmNoticeValue = vmNotice.getValue();
            }
            else {
                vmNoticeValue = null;
            }
        }
        else {
            vmNotice = null;
            vmNoticeValue = null;
        }
    }
    else {
        vmIsShowNoticeValue = false;
        vmNotice = null;
        vmNoticeValue = null;
    }

    // the notice text is only read when the notice is to be shown
    boolean vmNoticeNotEmpty;
    // Bit 0x40 means the flag is true; the text is fetched again because the 0x1e step may not
    // have run, e.g. when only the show flag changed (bit 0x1) vmNotice is still null at this
    // point.
    if ((dirtyFlags & 0x40L) != 0) {
        if (vm != null) {
            vmNotice = vm.getNotice();
        }
        updateLiveDataRegistration(1, vmNotice);
        if (vmNotice != null) {
            vmNoticeValue = vmNotice.getValue();
        }
        // TextUtils.isEmpty treats null and an empty text alike, so a missing text keeps the bar
        // hidden.
        vmNoticeNotEmpty = !TextUtils.isEmpty(vmNoticeValue);
    }
    else {
        vmNoticeNotEmpty = false;
    }
    long showNoticeFlags = dirtyFlags & 0x1bL;
    // Example: flag true with a non-empty text gives visible; flag true with null text, or flag
    // false, gives hidden.
    if (showNoticeFlags != 0 && vmIsShowNoticeValue) {
        noticeVisible = vmNoticeNotEmpty;
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {
        // Runs only on full invalidation, not on data changes, so the listener is not reinstalled
        // on every update.
        ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.clickListener);
    }
    if (showNoticeFlags != 0) {
        // Runs whenever a show-mask bit is set and passes two animation resources loaded from the
        // root view's context for the transition.
        ViewBindingAdapters.setVisibleIf(this.rootLayout, noticeVisible,
                AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        // Applies the text together with the margin; a null text is passed through unchanged.
        TextBindingAdapters.setBreakPerCharWithScreenLeftMargin(this.noticeText, vmNoticeValue, noticeMarginFloat);
    }
  }
}
