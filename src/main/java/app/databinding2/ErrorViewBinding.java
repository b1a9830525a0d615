/*
 * Binds the error layout's three tappable areas to click handlers, and forwards each tap to the
 * bound ErrorDialogFragment along with the matching listener from the bound ErrorParams. Setting
 * either variable records a dirty bit and requests a rebind. However, executeBindings acts only on
 * the full-invalidate bit, which it uses to attach the three ClickCallback instances. The tap
 * handler reads both variables at tap time, so later assignments take effect without touching the
 * views. A long of dirty bits, guarded by synchronizing on the binding, is shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;
import app.dialog2.ErrorDialogFragment;
import app.res.DataBindingIds;
import app.res.R;

public final class ErrorViewBinding extends ErrorLayoutBinding implements ClickCallback.ClickCallbackListener {

  /**
   * Places the icon, title and message views, found by id, in slots 4 to 6 of the bindings array,
   * which the constructor sizes to 7.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_error_icon, 4);
    sViewsWithIds.put(R.id.tv_error_title, 5);
    sViewsWithIds.put(R.id.tv_error_message, 6);
  }

  /**
   * Bit 0x1 marks a new alertParams, 0x2 a new fragment and 0x4 a full invalidate; invalidateAll
   * replaces the starting value in the constructor.
   */
  private long mDirtyFlags = -1L;
  /**
   * The three callbacks are created once in the constructor with source ids 1, 2 and 3, and those
   * ids must match the cases in _internalCallbackOnClick.
   */
  @Nullable
  private final ClickCallback retryCallback;
  @Nullable
  private final ClickCallback closeCallback;
  @Nullable
  private final ClickCallback goHomeCallback;

  public ErrorViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ErrorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
    );
    ((FrameLayout) bindings[0]).setTag(null);
    // Clears the tags mapBindings used to locate these views; setRootTag then links the root view
    // to this binding.
    this.rlErrorClose.setTag(null);
    this.rlErrorGoHome.setTag(null);
    this.rlErrorRetry.setTag(null);
    setRootTag(root);
    // listeners
    goHomeCallback = new ClickCallback(this, 3);
    retryCallback = new ClickCallback(this, 1);
    closeCallback = new ClickCallback(this, 2);
    // Sets bit 0x4 so the first binding pass attaches the three click listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown ids return false and leave the binding untouched; a value of the wrong type for a
    // known id throws ClassCastException at the cast.
    if (DataBindingIds.alertParams == variableId) {
      setAlertParams((ErrorDialogFragment.ErrorParams) variable);
    }
    else if (DataBindingIds.wmpErrorDialogFragment == variableId) {
      setWmpErrorDialogFragment((ErrorDialogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlertParams(@Nullable ErrorDialogFragment.ErrorParams alertParams) {
    this.alertParams = alertParams;
    synchronized (this) {
      // executeBindings ignores this bit, so a new value takes effect only through the click
      // handler, which reads the field at tap time; the bit still keeps hasPendingBindings true
      // until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.alertParams);
    super.requestRebind();
  }

  @Override
  public void setWmpErrorDialogFragment(@Nullable ErrorDialogFragment wmpErrorDialogFragment) {
    this.wmpErrorDialogFragment = wmpErrorDialogFragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.wmpErrorDialogFragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a bit set by a setter during the pass
    // stays set for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The callbacks are final, so attaching them once on a full invalidate is enough.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rlErrorClose.setOnClickListener(closeCallback);
      this.rlErrorGoHome.setOnClickListener(goHomeCallback);
      this.rlErrorRetry.setOnClickListener(retryCallback);
    }
  }

  @Override
  public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Ids other than 1, 2 and 3 fall through and do nothing.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // alertParams
        ErrorDialogFragment.ErrorParams alertParams = this.alertParams;
        // wmpErrorDialogFragment
        ErrorDialogFragment wmpErrorDialogFragment = this.wmpErrorDialogFragment;
        // alertParams != null
        boolean alertParamsJavaLangObjectNull = false;
        // wmpErrorDialogFragment != null
        boolean wmpErrorDialogFragmentJavaLangObjectNull = false;



        // Both the fragment and the params must be non-null or the tap is dropped; for example, a
        // retry tap before setAlertParams has been called does nothing.
        wmpErrorDialogFragmentJavaLangObjectNull = (wmpErrorDialogFragment) != (null);
        if (wmpErrorDialogFragmentJavaLangObjectNull) {



          alertParamsJavaLangObjectNull = (alertParams) != (null);
          if (alertParamsJavaLangObjectNull) {


            // Retry passes the reload listener with code 0.
            wmpErrorDialogFragment.onDialogOnClick(alertParams.getReloadClickListener(), 0);
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // alertParams
        ErrorDialogFragment.ErrorParams alertParams = this.alertParams;
        // wmpErrorDialogFragment
        ErrorDialogFragment wmpErrorDialogFragment = this.wmpErrorDialogFragment;
        // alertParams != null
        boolean alertParamsJavaLangObjectNull = false;
        // wmpErrorDialogFragment != null
        boolean wmpErrorDialogFragmentJavaLangObjectNull = false;



        wmpErrorDialogFragmentJavaLangObjectNull = (wmpErrorDialogFragment) != (null);
        if (wmpErrorDialogFragmentJavaLangObjectNull) {



          alertParamsJavaLangObjectNull = (alertParams) != (null);
          if (alertParamsJavaLangObjectNull) {


            // Close passes the close listener with code 1.
            wmpErrorDialogFragment.onDialogOnClick(alertParams.getCloseClickListener(), 1);
          }
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // alertParams
        ErrorDialogFragment.ErrorParams alertParams = this.alertParams;
        // wmpErrorDialogFragment
        ErrorDialogFragment wmpErrorDialogFragment = this.wmpErrorDialogFragment;
        // alertParams != null
        boolean alertParamsJavaLangObjectNull = false;
        // wmpErrorDialogFragment != null
        boolean wmpErrorDialogFragmentJavaLangObjectNull = false;



        wmpErrorDialogFragmentJavaLangObjectNull = (wmpErrorDialogFragment) != (null);
        if (wmpErrorDialogFragmentJavaLangObjectNull) {



          alertParamsJavaLangObjectNull = (alertParams) != (null);
          if (alertParamsJavaLangObjectNull) {


            // Go-home passes the go-home listener, also with code 1.
            wmpErrorDialogFragment.onDialogOnClick(alertParams.getGoHomeClickListener(), 1);
          }
        }
        break;
      }
    }
  }
}
