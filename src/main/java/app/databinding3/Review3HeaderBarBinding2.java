/*
 * Binds a header bar with a home area, a title and a close area. The constructor maps four views
 * with no id table, clears their tags and creates two ClickCallback objects. Their source ids 1
 * and 2 come back to _internalCallbackOnClick, which calls the current handler's go-home or close
 * method. Each setter stores a value, sets a dirty bit under the lock and requests a rebind.
 * executeBindings takes and clears the bits, installs the listeners on a full rebind, and writes
 * the title when bit 0 or the full-rebind bit is set.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerHomeAndCloseTypeI;

public final class Review3HeaderBarBinding2
  extends HeaderBarBinding5
  implements ClickCallback.ClickCallbackListener
{
  // bit 0: title, bit 1: click handler, bit 2: full rebind
  private long dirtyFlags = -1L;
  @NonNull
  private final RelativeLayout homeLayout;
  @NonNull
  private final AppCompatTextView titleView;
  @NonNull
  private final RelativeLayout closeLayout;
  @Nullable
  private final ClickCallback closeClickCallback;
  @Nullable
  private final ClickCallback homeClickCallback;
  
  public Review3HeaderBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    super(bindingComponent, root);
    // No view is found by id here. Slots 0 to 3 hold the root, the home area, the title and the
    // close area.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
    ((RelativeLayout)bindings[0]).setTag(null);
    this.homeLayout = (RelativeLayout)bindings[1];
    this.homeLayout.setTag(null);
    this.titleView = (AppCompatTextView)bindings[2];
    this.titleView.setTag(null);
    this.closeLayout = (RelativeLayout)bindings[3];
    this.closeLayout.setTag(null);
    setRootTag(root);
    // In _internalCallbackOnClick, source id 2 means close and 1 means home.
    this.closeClickCallback = new ClickCallback(this, 2);
    this.homeClickCallback = new ClickCallback(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackView)
  {
    // Id 1 calls onClickGoHome and id 2 calls onClickClose on whatever handler is set at click
    // time. A null handler or any other id is ignored.
    boolean hasHandler = false;
    if (sourceId != 1)
    {
      if (sourceId == 2)
      {
        Review3HeaderBarClickHandlerCloseTypeI handler = this.clickHandler;
        if (handler != null) {
          hasHandler = true;
        }
        if (hasHandler) {
          handler.onClickClose();
        }
      }
    }
    else
    {
      Review3HeaderBarClickHandlerHomeAndCloseTypeI handler = this.clickHandler;
      if (handler != null) {
        hasHandler = true;
      }
      if (hasHandler) {
        handler.onClickGoHome();
      }
    }
  }
  
  @Override
  protected final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String title = this.title;
    // Mask 5 is bit 0 (title) plus bit 2 (full rebind). After setTitle alone the flags are 1, and
    // 1 & 5 is 1, so the title is written but the listeners stay as they are. After invalidateAll
    // the flags are 4, so both are done.
    long titleChanged = flags & 5L;
    // Listeners go on only at a full rebind. The callbacks read clickHandler on each click, so a
    // new handler from setClickHandler works without installing them again.
    if ((flags & 4L) != 0L)
    {
      ViewBindingAdapters.setGlobalSingleClickListener(this.homeLayout, this.homeClickCallback);
      ViewBindingAdapters.setGlobalSingleClickListener(this.closeLayout, this.closeClickCallback);
    }
    if (titleChanged != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void setClickHandler(@Nullable Review3HeaderBarClickHandlerHomeAndCloseTypeI clickHandler)
  {
    this.clickHandler = clickHandler;
    synchronized (this)
    {
      // executeBindings does not check bit 1. It only makes the binding pending until the next
      // pass.
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  public void setTitle(@Nullable String title)
  {
    this.title = title;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    // 116 is the title's variable id and 16 is the click handler's, matching setVariable.
    notifyPropertyChanged(116);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // Returns false for ids other than 116 and 16, meaning the variable was not used.
    if (116 == variableId) {
      setTitle((String)variable);
    } else {
      if (16 != variableId) {
        return false;
      }
      setClickHandler((Review3HeaderBarClickHandlerHomeAndCloseTypeI)variable);
    }
    return true;
  }
}
