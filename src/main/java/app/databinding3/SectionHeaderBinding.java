/*
 * Binds a section header layout whose title container and tag text view are found by id and handed
 * to the parent binding. It declares no variables, so binding never changes any view.
 * invalidateAll sets a single dirty bit and executeBindings only clears it, keeping
 * hasPendingBindings accurate.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrito.R;

public final class SectionHeaderBinding extends TooltipBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The title container and tag view take slots 1 and 2, the root takes slot 0, and three slots
    // in total are requested in the constructor.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tag, 2);
  }
  private long mDirtyFlags = -1L;

  public SectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[2]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Links the root view back to this binding so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, and every id is reported as accepted without storing anything.
    return true;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate; clearing the bit is the whole pass.
        mDirtyFlags = 0;
    }
  }
}
