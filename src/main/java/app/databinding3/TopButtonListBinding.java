/*
 * Concrete binding for a notice list layout with a top button, an empty-state layout, a loading
 * bar and a RecyclerView, none of which have bound expressions. The four views are found by id
 * through sViewsWithIds and handed to the superclass. executeBindings only clears the dirty flag,
 * so callers drive every view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.widget.TopButton;

public final class TopButtonListBinding extends NoticeListBinding2 {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers match the constructor's casts: 1 empty layout, 2 list, 3 top button, 4 progress
    // bar; slot 0 is the root.
    sViewsWithIds.put(R.id.ll_notice_empty, 1);
    sViewsWithIds.put(R.id.rv_notice_list, 2);
    sViewsWithIds.put(R.id.b_up_to_scroll_top, 3);
    sViewsWithIds.put(R.id.pb_loading, 4);
  }

  private long mDirtyFlags = -1L;

  public TopButtonListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull 
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TopButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TopButton) bindings[3], (LinearLayout) bindings[1],
        (ProgressBar) bindings[4], (RecyclerView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough with no variables; hasPendingBindings stays true until executeBindings
        // clears it.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
