/*
 * Binds a click handler to a menu row that holds a switch and two text views; the handler is never
 * pushed into a view. Instead, the modify text view gets a click callback that points back at this
 * binding, and each click reads the current handler field. Bit 1 marks a handler change and bit 2
 * a full invalidation.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.wish.WishFragment;

/**
 * Acts as the listener for its own ClickCallback, so clicks come back through
 * _internalCallbackOnClick.
 */
public final class WishMenuBinding3 extends WishMenuBinding2 implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray viewIdIndexMap;

  static {
    viewIdIndexMap = new SparseIntArray();
    // The switch and the exclusive text view have ids but no binding tags, so they take slots 2
    // and 3.
    viewIdIndexMap.put(R.id.sc_exclusive, 2);
    viewIdIndexMap.put(R.id.tv_wish_exclusive, 3);
  }

  private long dirtyFlags = -1l;

  @Nullable
  private final ClickCallback modifyCallback;

  public WishMenuBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexMap));
  }

  private WishMenuBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (SwitchCompat) bindings[2],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
    this.clWishMenuGroup.setTag(null);
    this.tvWishModify.setTag(null);
    this.setRootTag(root);
    // Built once per binding with source id 1, so the same instance is installed each time the
    // listener is set.
    this.modifyCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (35 == variableId) {
      setHandler((WishFragment.WishClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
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
  public void setHandler(@Nullable final WishFragment.WishClickHandler Handler) {
    this.handler = Handler;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full invalidation installs the listener. A handler change sets bit 1 alone and needs
    // no rebinding, because the callback reads the handler at click time. For example, calling
    // setHandler after construction leaves 1, which fails the 0x2 test.
    if ((dirtyFlags & 0x2l) != 0) {
      ViewBindingAdapters.setGlobalSingleClickListener(this.tvWishModify, this.modifyCallback);
    }
  }

  /**
   * sourceId is not checked because only one callback exists; if no handler has been set, a click
   * does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    WishFragment.WishClickHandler handler = this.handler;
    // handler != null
    boolean handlerIsNotNull = (handler) != (null);
    // handler.onWishModifyClick()
    if (handlerIsNotNull) {
      handler.onWishModifyClick();
    }
  }
}
