/*
 * Concrete binding for a layout whose only mapped view is a text view in slot 0, with no
 * variables. setVariable stores nothing, and executeBindings only clears the dirty flags.
 * invalidateAll and hasPendingBindings still track a single bit, so one pass is pending after
 * construction.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public final class SingleTextBinding extends SingleTextBaseBinding {

  private long mDirtyFlags = -1L;

  public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-slot array. The null id map means no untagged views are looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((AppCompatTextView) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the single bit, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
      // Nothing is stored, and every id is reported as set.
      return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        // No views depend on a variable, so clearing the flags is the whole pass.
        mDirtyFlags = 0;
    }
  }
}
