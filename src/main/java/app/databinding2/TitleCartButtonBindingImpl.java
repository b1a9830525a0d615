/*
 * Shows the view model's cart count in the cart text view, and hides that view when the count is
 * not positive. Setting the view model marks a dirty bit and requests a rebind. Each binding pass
 * reads getCartCount() and registers the returned LiveData as local field 0. A later change to
 * that LiveData comes back through onFieldChange, sets another dirty bit and leads to a new pass.
 * Text and visibility are written together from the same unboxed count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.res.DataBindingIds;
import app.res.R;
import app.title.TitleViewModel;

public final class TitleCartButtonBindingImpl extends TitleCartButtonBinding  {

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the close image is found by id, in slot 2; the count text view sits in slot 1 and the
    // root ConstraintLayout in slot 0, for an array of 3.
    sViewsWithIds.put(R.id.iv_title_close, 2);
  }

  /**
   * Bit 0x1 marks a cart count change, 0x2 a new view model and 0x4 a full invalidate; bits 0x8
   * and 0x10 appear only in the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  public TitleCartButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TitleCartButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.cartCountTextview.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (DataBindingIds.titleViewModel == variableId) {
      setTitleViewModel((TitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleViewModel(@Nullable TitleViewModel titleViewModel) {
    this.titleViewModel = titleViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.titleViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id 0 is the cart count LiveData registered in executeBindings; a true result
    // asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleViewModelCartCount((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleViewModelCartCount(MutableLiveData<Integer> TitleViewModelCartCount, int fieldId) {
    // Only a whole-object change marks the count dirty; any other field id is reported as
    // unhandled.
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving during the pass sets a bit
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // android.view.View.GONE
    int cartCountTextviewAndroidViewViewGONE = 0;
    // androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue())
    int titleViewModelGetCartCountGetValueJavaLangIntegerUnboxInt = 0;
    // titleViewModel.getCartCount().getValue()
    java.lang.Integer titleViewModelGetCartCountGetValue = null;
    // titleViewModel.getCartCount()
    androidx.lifecycle.LiveData<java.lang.Integer> titleViewModelGetCartCount = null;
    // cartCountNumber
    java.lang.String cartCountNumber = null;
    // titleViewModel
    app.title.TitleViewModel titleViewModel = this.titleViewModel;
    // titleViewModel != null
    boolean titleViewModelJavaLangObjectNull = false;
    // androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue()) > 0
    boolean titleViewModelGetCartCountGetValueJavaLangIntegerUnboxIntInt0 = false;

    // Any of the three bits rereads the whole chain, because both the text and the visibility
    // depend on the view model and its current count.
    if ((dirtyFlags & 0x7L) != 0) {

        // read titleViewModel != null
        titleViewModelJavaLangObjectNull = (titleViewModel) != (null);
        if (titleViewModelJavaLangObjectNull) {




            // read titleViewModel.getCartCount()
            titleViewModelGetCartCount = titleViewModel.getCartCount();
        }

        // Registering on every pass moves the observer to the current LiveData; with a null view
        // model this passes null and drops the previous registration.
        updateLiveDataRegistration(0, titleViewModelGetCartCount);


        if (titleViewModelGetCartCount != null) {
            // read titleViewModel.getCartCount().getValue()
            titleViewModelGetCartCountGetValue = titleViewModelGetCartCount.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue())
        titleViewModelGetCartCountGetValueJavaLangIntegerUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(titleViewModelGetCartCountGetValue);
        // read androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue()) > 0
        titleViewModelGetCartCountGetValueJavaLangIntegerUnboxIntInt0 = (titleViewModelGetCartCountGetValueJavaLangIntegerUnboxInt) > (0);
        // Records the chosen branch in the local copy only, 0x10 for a positive count and 0x8
        // otherwise; these bits are not read again in this pass.
        if((dirtyFlags & 0x7L) != 0) {
            if(titleViewModelGetCartCountGetValueJavaLangIntegerUnboxIntInt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue()))
        cartCountNumber = java.lang.String.valueOf(titleViewModelGetCartCountGetValueJavaLangIntegerUnboxInt);

        // read androidx.databinding.ViewDataBinding.safeUnbox(titleViewModel.getCartCount().getValue()) > 0 ? android.view.View.VISIBLE : android.view.View.GONE
        cartCountTextviewAndroidViewViewGONE = ((titleViewModelGetCartCountGetValueJavaLangIntegerUnboxIntInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: a count of 3 gives text "3" and VISIBLE. A null view model, LiveData or value
    // unboxes to 0, giving "0" and GONE. A count of -2 gives "-2" and GONE.
    if ((dirtyFlags & 0x7L) != 0) {
        this.cartCountTextview.setVisibility(cartCountTextviewAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCountTextview, cartCountNumber);
    }
  }
}
