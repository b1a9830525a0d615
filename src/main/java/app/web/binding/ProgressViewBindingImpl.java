/*
 * Keeps the progress bar's visibility in step with the ObservableBoolean that the WebViewModel
 * exposes: VISIBLE while it holds true, GONE while it is false or there is no model. Bits in
 * mDirtyFlags record why a rebind is needed. setViewModel, a change notice from the observed
 * boolean and invalidateAll each set a bit and request a rebind. executeBindings then clears all
 * bits, re-registers the current boolean in slot 0 and applies the visibility.
 */
package app.web.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.resources3.ViewIds;
import app.web.fragment.WebViewModel;

public final class ProgressViewBindingImpl extends ProgressViewBinding {
  public ProgressViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root
        , (ProgressBar) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    // The bar's tag is cleared once mapBindings has handed the view over.
    this.wmpProgress.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 so the first executeBindings applies visibility even before any model is set;
    // with no model, that pass makes the bar GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only the viewModel variable id is accepted; any other id returns false, telling the caller
    // nothing was set.
    if (ViewIds.viewModel == variableId) {
      setViewModel((WebViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WebViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 marks that the model itself changed, so executeBindings re-reads which boolean to
      // observe.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ViewIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgressObservableBoolean((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelProgressObservableBoolean(
      ObservableBoolean ViewModelProgressObservableBoolean,
      int fieldId) {
    // Only a whole-object change notice sets bit 0x1; any other field id returns false and
    // requests nothing.
    if (fieldId == ViewIds._all) {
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
    synchronized(this) {
      // The bits are copied and zeroed under the lock, so bits set afterwards wait for the next
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelProgressVWmpProgressAndroidViewVISIBLEAndroidViewGONE = 0;
    ObservableBoolean viewModelProgressObservableBoolean = null;
    boolean viewModelProgressObservableBooleanGet = false;
    app.web.fragment.WebViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgressObservableBoolean = viewModel.getProgressObservableBoolean();
        }
        // Called even when the boolean is null, so the boolean of a replaced model is unregistered
        // and stops reaching onFieldChange.
        updateRegistration(0, viewModelProgressObservableBoolean);


        if (viewModelProgressObservableBoolean != null) {
          // read viewModel.progress.get()
          viewModelProgressObservableBooleanGet = viewModelProgressObservableBoolean.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelProgressObservableBooleanGet) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }


        // read viewModel.progress.get() ? View.VISIBLE : View.GONE
        viewModelProgressVWmpProgressAndroidViewVISIBLEAndroidViewGONE = ((viewModelProgressObservableBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: after setViewModel with a model whose boolean is true, dirtyFlags is 0x2, the 0x7
    // mask test passes and the bar becomes VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {

      this.wmpProgress.setVisibility(viewModelProgressVWmpProgressAndroidViewVISIBLEAndroidViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.progress
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.progress.get() ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.progress.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
