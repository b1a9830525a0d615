/*
 * Keeps one dirty flag for the base class. The constructor maps the root, clears its tag and marks
 * the binding dirty. executeBindings only resets the flag, because there is nothing to write to
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding the wondershop library's mapper makes for dialog_failed_load_webpage_new. The layout binds
 * no expressions; the dialog's views are looked up by id.
 */
public final class DialogFailedLoadWebpageNewBindingImpl extends ViewDataBinding {
  private long dirtyFlags = -1L;

  public DialogFailedLoadWebpageNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Maps a single slot, the root itself, with no include table and no id table.
    mapBindings(bindingComponent, root, 1, null, null);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit covers the whole layout; it is set here and cleared by executeBindings.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable belongs to this layout, so every setVariable call is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }
}
