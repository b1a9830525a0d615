/*
 * Binds a layout made of a root RelativeLayout, a divider view and a RecyclerView, with no data
 * variables. It hands the three views to the superclass and keeps only the dirty-flag bookkeeping;
 * nothing is written to the views when bindings execute.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding3 extends ReviewListBinding2  {
  @Nullable
  private static final SparseIntArray viewIdIndexMap;

  static {
    // The divider and the list have ids but no binding tags, so this map places them in slots 1
    // and 2, with the root in slot 0.
    viewIdIndexMap = new SparseIntArray();
    viewIdIndexMap.put(R.id.v_divider, 1);
    viewIdIndexMap.put(R.id.rc_lists2, 2);
  }

  private long dirtyFlags = -1l;

  public RecyclerLayoutBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexMap));
  }

  private RecyclerLayoutBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[2], (RelativeLayout) bindings[0], (View) bindings[1]);
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, so hasPendingBindings turns false after the first pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
