/*
 * Drives the review story screen's bindings from a dirty-flag bitmask, using the flag mapping at
 * the end of the class. The setters, invalidateAll and StateFlow change events set bits and
 * request a rebind. executeBindings then takes the bits and updates only the parts those bits
 * touch. The progress bar follows the view model's network-state StateFlow, which is registered in
 * observer slot 0. The header and content layouts get click listeners that call back into
 * _internalCallbackOnClick, and the current click handler is read at click time.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickCallback;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3NetworkUiViewModel;
import com.renrito.review3.story.ReviewStoryFragment;
import com.renrito.review3.story.StoryViewModel;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;

/**
 * Concrete binding for the review story screen. Both click callbacks report to
 * _internalCallbackOnClick through ClickCallback.ClickCallbackListener.
 */
public final class ReviewStoryBinding2 extends ReviewStoryBinding implements ClickCallback.ClickCallbackListener {
  /**
   * Maps the viewPager id to slot 4 of the bindings array, so mapBindings can locate that id-only
   * view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1L but the constructor's invalidateAll immediately overwrites it with 0x8L.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout layoutContent;

  @NonNull
  private final ConstraintLayout layoutHeader;

  @Nullable
  private final ClickCallback mCallback118;

  @Nullable
  private final ClickCallback mCallback119;

  static {
    sViewsWithIds = new SparseIntArray();
    // The binding slot count passed to mapBindings is 5, covering indices 0 through 4, and
    // viewPager takes the last index.
    sViewsWithIds.put(R.id.viewPager, 4);
  }

  public ReviewStoryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 5 views; the private constructor below unpacks it by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ReviewStoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ProgressBar) bindings[3]
        , (ViewPager2) bindings[4]
        );
    this.layoutContent = (ConstraintLayout) bindings[2];
    // Clearing the tags placed on these views during inflation marks them as bound, and the root
    // tag is then set to point at this binding.
    this.layoutContent.setTag(null);
    this.layoutHeader = (ConstraintLayout) bindings[1];
    this.layoutHeader.setTag(null);
    this.progress.setTag(null);
    ConstraintLayout _root = (ConstraintLayout) bindings[0];
    _root.setTag(null);
    setRootTag(root);
    // Callback id 1 is attached to the header and id 2 to the content; _internalCallbackOnClick
    // switches on these ids.
    this.mCallback118 = new ClickCallback(this, 1);
    this.mCallback119 = new ClickCallback(this, 2);
    // Sets the 0x8 bit, so the first executeBindings attaches the click listeners and computes
    // progress visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assignment replaces the flags instead of ORing them, since 0x8 already covers every
      // bindings block.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including bits from a change that arrived during the last pass, counts as a
      // pending binding.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the network-state StateFlow, is observed; changes in any other slot are ignored
    // and reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNetState((StateFlow) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelNetState(StateFlow ViewModelNetState, int fieldId) {
    // 0 is the "all properties" field id
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 16 is also the id that setClickHandler passes to notifyPropertyChanged, and 123 is the
    // one setViewModel passes; any other id leaves the binding unchanged and returns false.
    if (16 == variableId) {
      setClickHandler((ReviewStoryFragment.ClickHandler) variable);
    }
    else if (123 == variableId) {
      setViewModel((StoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ReviewStoryFragment.ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x2 is outside the 0xd and 0x8 masks, so a new handler triggers no view update and is
      // simply read on the next click.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable StoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is inside 0xd, so a new view model causes its StateFlow to be re-registered and
      // the progress bar to be recomputed.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means any bit set during this pass is kept for the
      // next rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Signal viewModelNetStateValue = null;
    Review3NetworkUiViewModel viewModel = mViewModel;
    StateFlow<Signal> viewModelNetState = null;

    // The 0xd mask is 0x1, 0x4 and 0x8 combined. For example, a pass after setViewModel alone has
    // flags 0x4, so 0x4 & 0xd = 0x4 and this block runs, while the 0x8 block below is skipped.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          // read viewModel.netState
          viewModelNetState = viewModel.getNetworkState();
        }
        // A null flow, which results from a null view model, clears slot 0 so that events from a
        // previous flow no longer mark this binding dirty.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelNetState);


        if (viewModelNetState != null) {
          // read viewModel.netState.getValue()
          viewModelNetStateValue = viewModelNetState.getValue();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Listeners are attached only on full invalidation (0x8), because the callbacks never change
      // after construction.
      ViewBindingAdapters.setGlobalSingleClickListener(this.layoutContent, this.mCallback119);
      ViewBindingAdapters.setGlobalSingleClickListener(this.layoutHeader, this.mCallback118);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // A null value is passed through whenever the view model or its flow is missing.
      Review3BindingAdapter.setIfVisibleNetUiLoading(this.progress, viewModelNetStateValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        ReviewStoryFragment.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;


        // The handler is read at click time, so a null handler makes the click a no-op and never
        // throws.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClickBack();
        }
        break;
      }
      case 2: {
        ReviewStoryFragment.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClickCamera();
        }
        break;
      }
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.netState
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
