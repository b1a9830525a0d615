/*
 * Binds an attachment thumbnail list layout whose root layout is shown or hidden from the item's
 * expose flag. setItem marks bit 0x1 and requests a rebind. executeBindings runs the visibility
 * update when the item bit or the full-rebind bit 0x4 is set. setMaxCount stores its value without
 * marking any bit, and executeBindings does not read it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;

public final class ReviewThumbBinding extends AttachThumbListBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bits: 0x1 item and 0x4 full rebind; 0x2 is never set in this class.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  static {
    // The list view carries no binding tag, so its id is looked up and placed at index 1.
    sViewsWithIds.put(R.id.list, 1);
  }

  public ReviewThumbBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the root RelativeLayout and index 1 is the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ReviewThumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      setItem((com.renrito.review3.write.attach.Review3AttachThumbView.AttachThumbItem) variable);
    }
    else if (81 == variableId) {
      setMaxCount((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void setItem(@Nullable com.renrito.review3.write.attach.Review3AttachThumbView.AttachThumbItem item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public void setMaxCount(@Nullable Integer maxCount) {
    // Sets no dirty bit, sends no property notification and requests no rebind, so changing
    // maxCount alone updates nothing on screen.
    this.mMaxCount = maxCount;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renrito.review3.write.attach.Review3AttachThumbView.AttachThumbItem item = this.mItem;
    boolean itemExpose = false;

    if ((dirtyFlags & 0x5L) != 0) {



        // A null item leaves itemExpose false.
        if (item != null) {
          // read item.expose
          itemExpose = item.isExpose();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Example: after setItem with an item whose isExpose is true, dirtyFlags = 0x1 and 0x1 & 0x5
      // is nonzero, so true is passed to setVisibleIf for the root layout.
      ViewBindingAdapters.setVisibleIf(this.rootLayout, itemExpose, null, null);
    }
  }
}
