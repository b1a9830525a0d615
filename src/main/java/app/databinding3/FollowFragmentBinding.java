/*
 * Binds a follow list screen to a Review3FollowListVM. It switches between a RecyclerView, an
 * empty-state container with a caption, and a progress bar. The isEmpty and isProgress LiveData of
 * the vm are watched through local slots 0 and 1, and each change sets a bit in dirtyFlags and
 * returns true. executeBindings takes and clears those bits under a lock, then updates only the
 * views whose inputs changed. Setting vm or calling invalidateAll sets bits that reach every
 * affected view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.ViewBindingAdapters;

import com.renrito.review3.follow.Review3FollowFragment;
import com.renrito.review3.follow.Review3FollowListVM;

public final class FollowFragmentBinding extends FollowItemBinding {
  /**
   * Maps views that have no binding expression to their slot by id: R.id.icon is found by id and
   * lands in slot 5, the ImageView handed to the superclass.
   */
  @Nullable
  private static final SparseIntArray idViews;

  static {
    idViews = new SparseIntArray();
    idViews.put(R.id.icon, 5);
  }

  // dirty bits: 1 = vm.isEmpty, 2 = vm.isProgress, 4 = vm, 8 = invalidate all
  private long dirtyFlags;

  @NonNull
  private final ConstraintLayout emptyContainer;

  @NonNull
  private final ProgressBar progressBar;

  public FollowFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are used: 0 is the root ConstraintLayout, 1 the list, 2 the empty container, 3 the
    // title, 4 the progress bar and 5 the icon, which matches the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idViews));
  }

  private FollowFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[5], (RecyclerView) bindings[1],
        (TextView) bindings[3]);
    this.dirtyFlags = -1L;
    // Clearing the tags that mapBindings used to find each view leaves them free for other use
    // once mapping is done.
    this.list.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.emptyContainer = (ConstraintLayout) bindings[2];
    this.emptyContainer.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Resets dirtyFlags to 8 after the -1 above and schedules the first full pass.
    invalidateAll();
  }

  private boolean onProgressChanged(int fieldId) {
    // Only fieldId 0 marks a change; any other id returns false, so no rebind follows.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 2l;
    }

    return true;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The bits are copied and cleared in one locked step, so a change that arrives during
      // binding sets fresh bits and gets its own pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Boolean progressValue = null;
    Review3FollowFragment.Review3Tab tab = null;
    boolean isProgress = false;
    String emptyCaption = null;
    boolean isEmpty = false;
    boolean isNotEmpty = false;

    Review3FollowListVM v;
    LiveData<Boolean> d;
    Boolean emptyValue = null;

    v = vm;
    // Mask values: 13 = isEmpty|vm|all, 12 = vm|all, 14 = isProgress|vm|all. If only isProgress
    // fires (flags 2), then 2&13 and 2&12 are 0, so only the progress bar is touched.
    if ((dirtyFlags & 15) != 0) {
      if ((dirtyFlags & 13) != 0) {
        if (v != null) {
          d = v.isEmpty();
        } else {
          d = null;
        }
        // Moves slot 0's observer onto the current LiveData and drops the old one, including when
        // vm becomes null.
        updateLiveDataRegistration(0, d);

        if (d != null) {
          emptyValue = d.getValue();
        }
        // A null vm or an unset value unboxes to false, so isNotEmpty is true: the list shows and
        // the empty container hides.
        isEmpty = safeUnbox(emptyValue);
        isNotEmpty = safeUnbox(!isEmpty);
      }
      if ((dirtyFlags & 12) != 0) {
        if (v != null) {
          tab = v.getTab();
        }
        if (tab != null) {
          // When vm or its tab is null, emptyCaption stays null and the title text is set to null.
          emptyCaption = tab.getEmptyCaption();
        }
      }
      if ((dirtyFlags & 14) != 0) {
        if (v != null) {
          d = v.isProgress();
        } else {
          d = null;
        }
        updateLiveDataRegistration(1, d);

        if (d != null) {
          progressValue = d.getValue();
        }
        // A null progress value unboxes to false, which hides the progress bar.
        isProgress = safeUnbox(progressValue);
      }
    }

    if ((dirtyFlags & 13) != 0) {
      ViewBindingAdapters.setVisibleIf(this.list, isNotEmpty, null, null);
      ViewBindingAdapters.setVisibleIf(this.emptyContainer, isEmpty, null, null);
    }
    if ((dirtyFlags & 14) != 0) {
      ViewBindingAdapters.setVisibleIf(this.progressBar, isProgress, null, null);
    }
    if ((dirtyFlags & 12) != 0) {
      TextViewBindingAdapter.setText(this.title, emptyCaption);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; bit 8 is in every mask, so the next pass refreshes all views.
      dirtyFlags = 8l;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot numbers here must match the indices passed to updateLiveDataRegistration: 0 for
        // isEmpty, 1 for isProgress.
        return onVmIsEmpty((MutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onProgressChanged(fieldId);
    }

    return false;
  }

  private boolean onVmIsEmpty(MutableLiveData<Boolean> isEmpty, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1l;
    }

    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled;

    handled = false;
    // 124 is the variable id of vm
    if (124 == variableId) {
      setVm((Review3FollowListVM) variable);
      handled = true;
    }

    // Any other variable id returns false and leaves the binding unchanged.
    return handled;
  }

  @Override
  public void setVm(@Nullable Review3FollowListVM vm) {
    // The field is stored before the bit is set and the rebind is requested, so the pass that
    // follows reads the new vm.
    this.vm = vm;
    synchronized (this) {
      dirtyFlags |= 4l;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
}
