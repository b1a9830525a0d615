/*
 * Concrete binding for the title search-button layout, whose only bound view is its root
 * ConstraintLayout. Setting the view model only stores it, with no dirty bit or rebind.
 * executeBindings just clears the flags, so binding passes leave the view unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.DataBindingIds;
import app.title.TitleViewModel;

public final class TitleSearchButtonBindingImpl extends TitleSearchButtonBinding  {

  private long mDirtyFlags = -1L;
  public TitleSearchButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 1 with no id map: slot 0 is the root, which becomes titleSearchButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private TitleSearchButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.titleSearchButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit ever set, by a full invalidate.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (DataBindingIds.titleViewModel == variableId) {
      setTitleViewModel((TitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleViewModel(@Nullable TitleViewModel titleViewModel) {
    // Stores the value only; getTitleViewModel returns it, but no view reads it and no rebind is
    // requested.
    this.titleViewModel = titleViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
