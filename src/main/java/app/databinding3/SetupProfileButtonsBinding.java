/*
 * Wires two clickable views and a text view to a ClickHandler and a Review3SetupProfileViewModel.
 * A tap on one view calls onClickBack. A tap on the other calls onClickSave, but only when the
 * view model's isAbleSave StateFlow holds true, and the text color follows that same flow. The
 * setters store their variable, raise one dirty bit each and request a rebind. executeBindings
 * then subscribes to the flow, picks colorBtn_on or colorBg_off, and on a full pass installs the
 * click callbacks. Each callback returns through _internalCallbackOnClick with source id 1 or 2,
 * which reads the current handler and view model at tap time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import callback.ClickCallback;
import app.review.adapter.Review3SetupProfileViewModel;
import com.renrito.review3.modifyprofile.Review3SetupProfileFragment;
import kotlinx.coroutines.flow.StateFlow;

public final class SetupProfileButtonsBinding extends SetupProfileBinding implements ClickCallback.ClickCallbackListener {
  /**
   * Source id 1, routed to the back action in _internalCallbackOnClick.
   */
  @Nullable
  private final ClickCallback mCallback20;

  /**
   * Source id 2, routed to the save action.
   */
  @Nullable
  private final ClickCallback mCallback21;

  /**
   * Taken from slot 2 of the bindings array, not slot 1; it receives the save callback.
   */
  @NonNull
  private final FrameLayout mboundView1;

  /**
   * Taken from slot 1; it receives the back callback.
   */
  @NonNull
  private final RelativeLayout mboundView2;

  /**
   * Its text color follows the current isAbleSave value.
   */
  @NonNull
  private final AppCompatTextView mboundView3;

  /**
   * Bit 0x1 means the isAbleSave flow emitted, 0x2 the click handler was set, 0x4 the view model
   * was set, and 0x8 invalidateAll ran. Bits 0x10 and 0x20 are added only to the local copy in
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SetupProfileButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Four slots and no id map: every view is found by its binding tag, and slot 0 is the root
    // RelativeLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
    ((RelativeLayout)bindings[0]).setTag(null);
    RelativeLayout bindingView2 = (RelativeLayout)bindings[1];
    this.mboundView2 = bindingView2;
    this.mboundView2.setTag(null);
    FrameLayout bindingView1 = (FrameLayout)bindings[2];
    this.mboundView1 = bindingView1;
    this.mboundView1.setTag(null);
    AppCompatTextView bindingView3 = (AppCompatTextView)bindings[3];
    this.mboundView3 = bindingView3;
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback20 = new ClickCallback(this, 1);
    this.mCallback21 = new ClickCallback(this, 2);
    // Sets bit 0x8 so the first pass installs the listeners and computes the color.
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
            // 8 satisfies both the 0x8 listener test and the 0xd color mask (8 & 0xd = 8), so a
            // full pass does both.
            mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // 16 is this binding's id for clickHandler and 123 its id for viewModel; any other id returns
    // false.
    if (16 == variableId) {
      setClickHandler((Review3SetupProfileFragment.ClickHandler) variable);
    }
    else if (123 == variableId) {
      setViewModel((Review3SetupProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable Review3SetupProfileFragment.ClickHandler ClickHandler) {
    // Bit 2 is tested by no branch of executeBindings, because the handler is read at tap time
    // rather than bound into views.
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable Review3SetupProfileViewModel ViewModel) {
    // Bit 4 lies in mask 0xd, so a new view model makes executeBindings re-read isAbleSave and
    // move the flow registration to it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the isAbleSave flow registered in executeBindings; other ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAbleSave((StateFlow<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelAbleSave(StateFlow<Boolean> ViewModelAbleSave, int fieldId) {
    // Field id 0 counts as a value change. Returning true makes the library schedule a rebind,
    // which recomputes the color through bit 1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step keeps bits set during binding for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StateFlow<Boolean> viewModelAbleSave = null;
    Boolean viewModelAbleSaveGetValue = null;
    boolean viewModelAbleSaveGetValueBoolean0 = false;
    int viewModelAbleSave_colorBtn_on_colorBg_off = 0;
    Review3SetupProfileViewModel viewModel = this.mViewModel;

        // 0xd = 0x1 | 0x4 | 0x8: the flow emitted, the view model was replaced, or a full
        // invalidate ran.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAbleSave
                    viewModelAbleSave = viewModel.isAbleSave();
                }
                // Runs even when the flow is null, so slot 0 always tracks the current view
                // model's flow and no longer observes a previous one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAbleSave);

                if (viewModelAbleSave != null) {
                    // read viewModel.isAbleSave.getValue()
                    viewModelAbleSaveGetValue = viewModelAbleSave.getValue();
                }

            // safeUnbox maps a null value, from a missing view model or flow, to false, so the
            // text falls back to the off color.
            viewModelAbleSaveGetValueBoolean0 = safeUnbox(viewModelAbleSaveGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelAbleSaveGetValueBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.isAbleSave.getValue() ? @color/colorBtn_on : @color/colorBg_off
                viewModelAbleSave_colorBtn_on_colorBg_off = viewModelAbleSaveGetValueBoolean0 ? getColorFromResource(mboundView3, com.renrito.R.color.colorBtn_on) : getColorFromResource(mboundView3, com.renrito.R.color.colorBg_off);
        }
        // Only a full invalidate installs the listeners, which happens once from the constructor;
        // later setter calls leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            // The callbacks are installed rather than the handler, so replacing the handler later
            // needs no rebind.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, this.mCallback20);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, this.mCallback21);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, isAbleSave true gives colorBtn_on; false, a null flow or a null view
            // model gives colorBg_off.
            this.mboundView3.setTextColor(viewModelAbleSave_colorBtn_on_colorBg_off);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // The handler is read at tap time, so a tap before setClickHandler does nothing.
        if (sourceId == 1) {
            Review3SetupProfileFragment.ClickHandler clickHandler1 = mClickHandler;
            if (clickHandler1 != null) {
                // callback function clickHandler
                clickHandler1.onClickBack();
            }
        } else if (sourceId == 2) {
            Review3SetupProfileFragment.ClickHandler clickHandler1 = mClickHandler;
            // Save needs both the view model, for its flow, and the handler.
            Review3SetupProfileViewModel viewModel1 = mViewModel;
            if (viewModel1 != null) {
                StateFlow<Boolean> viewModelAbleSave = viewModel1.isAbleSave();
                // Save fires only if the flow exists, its current value is true and a handler is
                // set, the same value that picks the on color.
                if (viewModelAbleSave != null && viewModelAbleSave.getValue().booleanValue()
                        && clickHandler1 != null) {
                    // callback function clickHandler
                    clickHandler1.onClickSave();
                }
            }
        }
    }
}
