/*
 * Binds one row of a choice dialog: it shows the item's name and sends clicks on the row to a
 * click handler together with the item. setItem and setClickHandler store their values and set
 * bits in mDirtyFlags. executeBindings refreshes the name text when the item bit or the
 * full-rebind bit is set, and attaches the click callback only on a full rebind. No LiveData or
 * observable field is watched, so updates arrive only through the setters.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;

public final class ChoiceDialogItemBinding2 extends ChoiceDialogItemBinding implements ClickCallback.ClickCallbackListener {
  /**
   * Bits: 0x1 item, 0x2 clickHandler, 0x4 full rebind; the value stays -1 until the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final ClickCallback menuClickListener;

  public ChoiceDialogItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at index 0, the menu row at 1 and the name text at 2; no untagged view
    // needs an id lookup.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ChoiceDialogItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
      );
    ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
    this.tvItemName.setTag(null);
    this.vMenuItem.setTag(null);
    setRootTag(root);
    // listeners
    this.menuClickListener = new ClickCallback(this, 1);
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
    if (75 == variableId) {
      setItem((com.renrito.review3.common.Review3ChoiceItem) variable);
    }
    else if (16 == variableId) {
      setClickHandler((com.renrito.review3.common.Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can ask for a rebind.
    return false;
  }

  @Override
  public void setItem(@Nullable com.renrito.review3.common.Review3ChoiceItem item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable com.renrito.review3.common.Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      // Bit 0x2 is in no mask of executeBindings; the click callback reads mClickHandler when the
      // row is clicked.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renrito.review3.common.Review3ChoiceItem item = this.mItem;
    java.lang.String itemName = null;

    // Mask 0x5 covers a new item or a full rebind; with dirtyFlags = 0x2 alone, neither the text
    // nor the listener is touched.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null item leaves itemName null for the text adapter.
        if (item != null) {
          // read item.name
          itemName = item.getName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, itemName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached once per full rebind, reusing the same callback instance.
      ViewBindingAdapters.setGlobalSingleClickListener(this.vMenuItem, this.menuClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // item
    com.renrito.review3.common.Review3ChoiceItem item = this.mItem;
    // clickHandler
    com.renrito.review3.common.Review3ChoiceDialogItemAdapter.ChoiceDialogClickHandler clickHandler = this.mClickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
      // mItem is passed as read at click time and is null if no item was set.
      clickHandler.onClick(item);
    }
  }
}
