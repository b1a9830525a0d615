/*
 * Wires four click targets of the wish layout to a WishFragment.WishClickHandler. The constructor
 * fills a 13-slot view array, creates one ClickCallback per target and calls invalidateAll, which
 * sets dirty flag 0x2 and schedules a rebind. executeBindings then consumes the flags and, while
 * 0x2 is set, passes the callbacks to ViewBindingAdapters.setGlobalSingleClickListener. Each click
 * returns through _internalCallbackOnClick, which reads the current handler and calls the method
 * for that source id.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.imageload.ViewBindingAdapters;
import app.wish.WishFragment;
import callback.ClickCallback;

public final class WishMenuBinding extends WishListBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These views are found by id rather than by tag, each with its slot (5 to 12) in the 13-slot
    // bindings array; slots 0 to 4 come from view tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_progress_no_data, 5);
    sViewsWithIds.put(R.id.cl_service_national_defense, 6);
    sViewsWithIds.put(R.id.iv_service_national_defense_image, 7);
    sViewsWithIds.put(R.id.rv_service, 8);
    sViewsWithIds.put(R.id.iv_filter, 9);
    sViewsWithIds.put(R.id.tv_filter_count, 10);
    sViewsWithIds.put(R.id.ll_sort_panel, 11);
    sViewsWithIds.put(R.id.pb_wish_loading, 12);
  }

  @Nullable
  private final ClickCallback mCallback6;
  @Nullable
  private final ClickCallback mCallback7;
  @Nullable
  private final ClickCallback mCallback4;
  @Nullable
  private final ClickCallback mCallback5;

  /**
   * Starts at -1, so hasPendingBindings is true even before invalidateAll first sets it to 2.
   */
  private long mDirtyFlags = -1L;

  public WishMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private WishMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6],
        (FrameLayout) bindings[5], (AppCompatImageView) bindings[9], (LinearLayoutCompat) bindings[11],
        (ProgressBar) bindings[12], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[0],
        (TabLayout) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10],
        (AppCompatTextView) bindings[3], (View) bindings[2]);
    // The five views from slots 0 to 4 carried binding tags, which are cleared here after mapping;
    // setRootTag then ties this binding to root.
    this.clWishMenuGroup.setTag(null);
    this.srlWishRoot.setTag(null);
    this.tvWishRemove.setTag(null);
    this.tvWishRemoveCancel.setTag(null);
    this.vRemoveAllSelectorMask.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ClickCallback(this, 3);
    mCallback7 = new ClickCallback(this, 4);
    mCallback4 = new ClickCallback(this, 1);
    mCallback5 = new ClickCallback(this, 2);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 35 is accepted, and its value must be a WishFragment.WishClickHandler or
    // the cast throws. Any other id leaves state unchanged and returns false.
    if (35 == variableId) {
      setHandler((WishFragment.WishClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable WishFragment.WishClickHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // This sets only 0x1, which executeBindings ignores. The listeners need no reattaching
      // because the callbacks read this.mHandler at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step lets a change made during this pass set
      // new flags for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x2, set by invalidateAll, reattaches the listeners, so they are set on the first
    // pass after construction and after each later invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapters.setGlobalSingleClickListener(this.clWishMenuGroup, mCallback4);
      ViewBindingAdapters.setGlobalSingleClickListener(this.tvWishRemove, mCallback7);
      ViewBindingAdapters.setGlobalSingleClickListener(this.tvWishRemoveCancel, mCallback6);
      ViewBindingAdapters.setGlobalSingleClickListener(this.vRemoveAllSelectorMask, mCallback5);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    WishFragment.WishClickHandler handler = this.mHandler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;


    handlerJavaLangObjectNull = (handler) != (null);
    // Case 3 (tvWishRemoveCancel) calls onWishRemoveCancelClick, case 4 (tvWishRemove) calls
    // onWishRemoveClick, and case 2 (vRemoveAllSelectorMask) calls onWishRemoveAllClick. With a
    // null handler, a click does nothing.
    switch(sourceId) {
      case 3: {
        if (handlerJavaLangObjectNull) {


          handler.onWishRemoveCancelClick();
        }
        break;
      }
      case 4: {
        if (handlerJavaLangObjectNull) {


          handler.onWishRemoveClick();
        }
        break;
      }
      case 2: {
        if (handlerJavaLangObjectNull) {


          handler.onWishRemoveAllClick();
        }
        break;
      }
    }
  }
}
