/*
 * Binds one category row: a click on the root view reports the row's data and position to a click
 * handler. The row's selected flag and category name decide which frames show and what the two
 * text views read. Setters store a value, set a dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits cover. The
 * constructor's invalidateAll must run so that the first pass attaches the click listener and
 * fills every view.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3CategoryFeedClickHandlerI;

import callback.ClickCallback;
import app.review.list.ReviewCategoryItem;

public final class CategoryItemBinding2 extends ReviewCategoryFeedBinding implements ClickCallback.ClickCallbackListener {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final android.util.SparseIntArray sViewsWithIds = null;
  
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView3;
  @NonNull
  private final android.widget.FrameLayout mboundView4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView5;
  @Nullable
  private final ClickCallback mCallback14;
  /**
   * Bits: 0x1 position, 0x2 click handler, 0x4 data, 0x8 full rebind. The value starts as all ones
   * until the constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;
  
  public CategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a six-slot array from the inflated root, one slot for each view field
    // below, in slot order 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Once each view is stored, the tag used to find it is cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback14 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough, since 0x8 alone passes both tests in
        // executeBindings and redoes every view.
        mDirtyFlags = 8L;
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
    // Any other id returns false, so the caller can tell that this layout has no such variable.
    if (98 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (16 == variableId) {
      setClickHandler((Review3CategoryFeedClickHandlerI) variable);
    }
    else if (21 == variableId) {
      setData((ReviewCategoryItem) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      // Bit 0x1 gates no view update; the position only matters at click time, when the callback
      // reads mPosition directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable Review3CategoryFeedClickHandlerI ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Like 0x1, this bit gates nothing: the callback reads mClickHandler when the click happens,
      // so a new handler works without reattaching the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable ReviewCategoryItem Data) {
    this.mData = Data;
    synchronized(this) {
      // executeBindings tests this bit together with 0x8 through the mask 0xc.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the bits in one locked step means a setter that runs during this pass
      // leaves its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataCategoryName = null;
    boolean dataSelected = false;
    ReviewCategoryItem data = mData;
    boolean dataIsSelectedInvDataSelected = false;

    // Mask 0xc is 0x4 | 0x8, so this block runs after setData or a full rebind. For example, after
    // only setPosition the flags are 0x1, 0x1 & 0xc is 0, and no view changes.
    if ((dirtyFlags & 0xcL) != 0) {

                com.renrito.review3.home.store.model.Review3StoreCategory dataCategory = null;
                // With null data, selected stays false, so frame 1 gets false, frames 3 and 4 get
                // true, and both texts get a null name.
                if (data != null) {
                    // read data.selected
                    dataSelected = data.isSelected();
                    // read data.category
                    dataCategory = data.getCategory();
                }
                // read !data.selected
                dataIsSelectedInvDataSelected = !dataSelected;


                if (dataCategory != null) {
                    // read data.category.name
                    dataCategoryName = dataCategory.getName();
                }
    }

    // The listener is attached only on a full rebind, since the callback object never changes
    // afterwards.
    if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback14);
    }
    if ((dirtyFlags & 0xcL) != 0) {

                // For example, selected data with category name "Sale" gives frame 1 true, frames
                // 3 and 4 false, and "Sale" in both text views.
                ViewBindingAdapters.setVisibleIf(this.mboundView1, dataSelected, null, null);
                ViewBindingAdapters.setVisibleIf(this.mboundView3, dataIsSelectedInvDataSelected, null, null);
                ViewBindingAdapters.setVisibleIf(this.mboundView4, dataIsSelectedInvDataSelected, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataCategoryName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // position
    java.lang.Integer position = mPosition;
    // clickHandler
    Review3CategoryFeedClickHandlerI clickHandler = mClickHandler;
    // data
    ReviewCategoryItem data = mData;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;



    // If no handler is set, the click is dropped; data and position are passed as they are, null
    // included.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {


        clickHandler.onClickCategory(data, position);
    }
  }
}
