/*
 * Binds the follow screen: an included header bar, a progress bar, a clickable reported view, and
 * the tab and pager views handed to the superclass, all fed by a Review3FollowVM and a back click
 * handler. The vm supplies three LiveData values (title, reported flag and progress flag), which
 * executeBindings fetches, registers for observation and pushes into the views. Each change to one
 * of these LiveData values raises its own bit in dirtyFlags through onFieldChange. Setters and
 * invalidateAll only set bits and request a rebind. executeBindings snapshots and clears the bits,
 * recomputes only the values whose mask matches, and then runs the header's pending bindings.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.review3.follow.Review3FollowFragment;
import com.renrito.review3.follow.Review3FollowVM;

public final class ReviewFollowBinding extends TabPagerBinding implements callback.ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final ProgressBar mboundView1;

  @NonNull
  private final LinearLayout mboundView4;

  @Nullable
  private final callback.ClickCallback mCallback3;

  // state
  private long dirtyFlags = -1;
  static {
    // There are six binding slots. Slot 0, the root, includes the header layout, whose binding
    // lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[]{"review3_header_bar_back_type_view"},
        new int[]{3},
        new int[]{R.layout.review3_header_bar_back_type_view});
    // These views are found by id rather than by binding tag: tabs goes to slot 4 and viewPager to
    // slot 5, matching the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
  }

  public ReviewFollowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private ReviewFollowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (TabLayout) bindings[4], (HeaderBarBinding) bindings[3], (ViewPager2) bindings[5]);

    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 1 is the ProgressBar and slot 2 is the LinearLayout kept as mboundView4. Slots 3 to 5
    // go to the superclass as the header, tabs and pager.
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[2];
    this.mboundView4.setTag(null);
    // Marks the header binding held in title as contained in this binding.
    setContainedBinding(this.title);

    setRootTag(view);
    mCallback3 = new callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the initial-binding bit. Every mask tested in executeBindings includes 0x40, so
      // the next pass recomputes everything and attaches the click listener.
      dirtyFlags = 0x40L;
    }
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Bindings inside the included header also count, so a pending header change keeps this
    // binding reported as dirty.
    if (title.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 94 and 124 are the same ids the two setters pass to notifyPropertyChanged. Any other id
    // returns false.
    if (94 == variableId) {
      setOnEvent((Review3FollowFragment.BackClickHandler) variable);
    }
    else if (124 == variableId) {
      setVm((Review3FollowVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnEvent(@Nullable Review3FollowFragment.BackClickHandler onEvent) {
    this.mOnEvent = onEvent;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setVm(@Nullable Review3FollowVM vm) {
    this.mVm = vm;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData registered through updateLiveDataRegistration is observed only once a lifecycle
    // owner is set, so the header is given the same owner as this binding.
    this.title.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 2 and 3 are the slots under which executeBindings registers the vm's title,
    // reported and progress LiveData. A bit is set and true returned only when fieldId is 0,
    // meaning the whole value changed.
    switch (localFieldId) {
      case 0 :
        MutableLiveData<String> vmTitle = (MutableLiveData<String>) object;
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        return onChangeHeader((HeaderBarBinding) object, fieldId);
      case 2 :
        return onChangeReported((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeProgress((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(HeaderBarBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReported(LiveData<Boolean> Reported, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(MutableLiveData<Boolean> Progress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    Review3FollowVM vm = mVm;
    // Only the reported view's callback exists, so sourceId is not checked. With no vm set, the
    // click does nothing.
    boolean vmJavaLangObjectNull = (vm) != (null);
    if (vmJavaLangObjectNull) {
      vm.getOnClickIsReported();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> vmIsReported = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsProgress = null;
    Review3FollowFragment.BackClickHandler onEvent = mOnEvent;
    Review3FollowVM vm = mVm;
    androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
    java.lang.String vmTitleGetValue = null;

    // 0x61 combines the title, vm and initial bits. For example, after setVm alone the flags are
    // 0x20: 0x20 & 0x61 is nonzero, so the title is fetched again, while 0x20 & 0x50 is zero, so
    // the back handler is not reapplied.
    if ((dirtyFlags & 0x61L) != 0) {
      if (vm != null) {
        vmTitle = vm.getTitle();
      }
      // Registering under id 0 replaces any earlier title LiveData. With no vm, null is passed,
      // which drops the old observation.
      updateLiveDataRegistration(0, vmTitle);

      if (vmTitle != null) {
        vmTitleGetValue = vmTitle.getValue();
      }
    }
    boolean vmIsProgressGetValue = false;
    boolean vmIsReportedGetValue = false;
    if ((dirtyFlags & 0x64L) != 0) {
          if (vm != null) {
            vmIsReported = vm.isReported();
          }
          updateLiveDataRegistration(2, vmIsReported);

          // safeUnbox turns a missing LiveData or a null value into false, so the reported view
          // receives false until the vm reports true.
          vmIsReportedGetValue = ViewDataBinding.safeUnbox(vmIsReported != null ? vmIsReported.getValue() : null);
    }
    if ((dirtyFlags & 0x68L) != 0) {
          if (vm != null) {
            vmIsProgress = vm.isProgress();
          }
          updateLiveDataRegistration(3, vmIsProgress);

          // The same null-to-false rule applies here, so the progress bar receives false while the
          // vm or its value is missing.
          vmIsProgressGetValue = ViewDataBinding.safeUnbox(vmIsProgress != null ? vmIsProgress.getValue() : null);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      ViewBindingAdapters.setVisibleIf(this.mboundView1, vmIsProgressGetValue, null, null);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Runs only on the initial pass. The callback reads mVm at click time, so a new vm needs no
      // new listener.
      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView4, mCallback3);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      ViewBindingAdapters.setVisibleIf(this.mboundView4, vmIsReportedGetValue, null, null);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // The header gets the handler and title through its own setters, and binds them when
      // executeBindingsOn runs below.
      this.title.setClickHandler(onEvent);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.title.setTitle(vmTitleGetValue);
    }
    // Runs the header's pending bindings within this same pass, after its inputs have been set
    // above.
    executeBindingsOn(title);
  }
  /* flag mapping
    flag 0 (0x1L): vm.title
    flag 1 (0x2L): title (included header)
    flag 2 (0x4L): vm.isReported
    flag 3 (0x8L): vm.isProgress
    flag 4 (0x10L): onEvent
    flag 5 (0x20L): vm
    flag 6 (0x40L): initial binding
  */
}
