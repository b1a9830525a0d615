/*
 * Binds a TitleViewModel to the title bar, where one Boolean LiveData sets the title container's
 * visibility and one String LiveData sets the title text. The setter and the LiveData change
 * callbacks set bits in dirtyFlags under the object's lock and ask for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose bits were set. The
 * constructor maps the inflated views into a four-slot array, then calls invalidateAll so that the
 * first pass binds every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.res.DataBindingIds;
import app.res.ViewIds;
import app.title.TitleViewModel;

/**
 * The App's title layout data binding
 */
public final class TitleBarBinding extends WmpTitleLayoutBinding {

  /**
   * Maps the two side containers, found by view id, to slots 2 and 3 of the array that mapBindings
   * fills. The constructor casts slots 0 and 1 to the ConstraintLayout and the TextView.
   */
  @Nullable
  private static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(ViewIds.ll_title_left, 2);
    viewIndexes.put(ViewIds.ll_title_right, 3);
  }

  /**
   * Bit 0x1 means activeTitle changed, 0x2 means titleName changed, 0x4 means a new view model and
   * 0x8 means everything. Starting at -1 makes hasPendingBindings true until the constructor's
   * invalidateAll replaces it with 0x8.
   */
  private long dirtyFlags = -1;

  public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the slot count, matching the highest index used (3) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
  }

  private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match these casts: 2 and 3 are the left and right containers, 0 the
    // container and 1 the title text.
    super(bindingComponent, root, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    tvTitleContainer.setTag(null);
    tvTitleName.setTag(null);
    setRootTag(root);
    // Without this, nothing is bound until a LiveData or the view model changes.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, but nothing is lost, because 0x8 is inside every mask
      // executeBindings tests (0xf, 0xd, 0xe).
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for activeTitle and 1 for
    // titleName. True marks the binding dirty, and any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleViewModelActiveTitle((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeTitleViewModelTitleName((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitleViewModelActiveTitle(MutableLiveData<Boolean> titleViewModelActiveTitle, int fieldId) {
    // Only a whole-object change counts, which is how a LiveData value update is reported.
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitleViewModelTitleName(MutableLiveData<String> titleViewModelTitleName, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setTitleViewModel(@Nullable TitleViewModel titleViewModel) {
    this.titleViewModel = titleViewModel;
    synchronized (this) {
      // 0x4 lies in both 0xd and 0xe, so a new view model re-reads and re-registers both LiveData.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(DataBindingIds.titleViewModel);
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means a change that arrives during this
      // pass sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String titleViewModelTitleNameGet = null;
    int titleContainerVisibility = 0;
    boolean titleViewModelActiveTitleGet = false;
    LiveData<String> titleViewModelTitleName = null;
    Boolean titleViewModelActiveTitleGetBoolean1 = null;
    LiveData<Boolean> titleViewModelActiveTitle = null;
    final TitleViewModel titleViewModel = this.titleViewModel;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1, 0x4 or 0x8, meaning activeTitle changed, a new view model, or a full refresh.
      if ((dirtyFlags & 0xdL) != 0) {
        if (titleViewModel != null) {
// read titleViewModel.getActiveTitle()
          titleViewModelActiveTitle = titleViewModel.getActiveTitle();
        }
        // Points slot 0 at the current LiveData, or at none when the view model is null, so that
        // later value changes come back as onFieldChange(0, ...).
        updateLiveDataRegistration(0, titleViewModelActiveTitle);
        // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns that into
        // false. The container then becomes GONE (8), while true gives VISIBLE (0).
        if (titleViewModelActiveTitle != null) {
// read titleViewModel.getActiveTitle().getValue()
          titleViewModelActiveTitleGetBoolean1 = titleViewModelActiveTitle.getValue();
        }
        // read safeUnbox(titleViewModel.getActiveTitle().getValue())
        titleViewModelActiveTitleGet = safeUnbox(titleViewModelActiveTitleGetBoolean1);
        if ((dirtyFlags & 0xdL) != 0) {
          if (titleViewModelActiveTitleGet) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }

        // read safeUnbox(titleViewModel.getActiveTitle().getValue()) ? View.VISIBLE : View.GONE
        titleContainerVisibility = ((titleViewModelActiveTitleGet) ? (0) : (0x8));
      }

      // 0xe is 0x2, 0x4 or 0x8, meaning titleName changed, a new view model, or a full refresh.
      if ((dirtyFlags & 0xeL) != 0) {
        if (titleViewModel != null) {
// read titleViewModel.getTitleName()
          titleViewModelTitleName = titleViewModel.getTitleName();
        }
        // Slot 1 is the titleName observer that onFieldChange routes to the 0x2 bit.
        updateLiveDataRegistration(1, titleViewModelTitleName);
        if (titleViewModelTitleName != null) {
// read titleViewModel.getTitleName().getValue()
          titleViewModelTitleNameGet = titleViewModelTitleName.getValue();
        }
      }
    }

    // This uses the same mask as the read above, so the default of 0 (VISIBLE) in the local
    // variable is never applied when nothing was read.
    if ((dirtyFlags & 0xdL) != 0) {
      tvTitleContainer.setVisibility(titleContainerVisibility);
    }

    if ((dirtyFlags & 0xeL) != 0) {
      // With no view model, no LiveData or no value, the text is set from null.
      TextViewBindingAdapter.setText(tvTitleName, titleViewModelTitleNameGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the titleViewModel id is accepted; any other id returns false so the caller knows the
    // variable was not taken.
    if (DataBindingIds.titleViewModel == variableId) {
      setTitleViewModel((TitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
