/*
 * Binds an error view's refresh button so that a click reaches the current click handler's
 * onClickRefreshOnError. The constructor maps the two bound views, creates one ClickCallback with
 * id 1, and calls invalidateAll, so the first executeBindings attaches the listener. In
 * dirtyFlags, bit 0x1 marks a new handler and bit 0x2 a full rebind. A change of handler needs no
 * new listener, because the click path reads mClickHandler at click time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import review.myfeed.Review3HomeFragment;

public final class RefreshErrorBinding extends ClickHandlerBinding implements callback.ClickCallback.ClickCallbackListener {
  // views
  @NonNull
  private final View refreshButton;

  @Nullable
  private final callback.ClickCallback clickCallback;

  // state
  private long dirtyFlags = -1;

  public RefreshErrorBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    super(component, view);

    // Slot 0 is the root LinearLayoutCompat and slot 1 is the refresh button. Their layout binding
    // tags are cleared right after.
    final Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);

    this.refreshButton = (View) bindings[1];
    this.refreshButton.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);

    setRootTag(view);

    clickCallback = new callback.ClickCallback(this, 1);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, dropping any pending 0x1 bit, but 0x2 alone is enough for
      // executeBindings to set the listener.
      dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false. Id 16 is the same id setClickHandler passes to
    // notifyPropertyChanged.
    if (16 == variableId) {
      setClickHandler((Review3HomeFragment.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable Review3HomeFragment.ClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    Review3HomeFragment.ClickHandler clickHandler = mClickHandler;
    // If no handler has been set yet, the click is ignored.
    boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
      clickHandler.onClickRefreshOnError();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during the rest of this pass
      // sets a fresh bit and leads to another pass, instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // the click listener is only attached on the initial binding pass
    if ((dirtyFlags & 0x2L) != 0) {
      // For example, a handler set right after construction leaves 0x3, so the listener is
      // attached once. Later handler changes set only 0x1 and skip this block.
      ViewBindingAdapters.setGlobalSingleClickListener(this.refreshButton, this.clickCallback);
    }
  }
}
