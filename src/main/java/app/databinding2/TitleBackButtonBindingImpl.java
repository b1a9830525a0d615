/*
 * Concrete binding for the title back-button layout: it maps the layout's image view into the
 * bindings array and keeps a dirty-flag long, but writes nothing to any view. setTitleViewModel
 * only stores the value, with no dirty bit, notification or rebind, so executeBindings simply
 * clears the flags.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.DataBindingIds;
import app.res.R;
import app.title.TitleViewModel;

public final class TitleBackButtonBindingImpl extends TitleBackButtonBinding  {

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The back-button image, found by id, goes to slot 1; slot 0 holds the root RelativeLayout,
    // for an array of 2.
    sViewsWithIds.put(R.id.iv_title_back_button, 1);
  }

  private long mDirtyFlags = -1L;
  public TitleBackButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private TitleBackButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x2 is ever set, here by a full invalidate; setting the view model sets no bit.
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
    // The stored value is readable through getTitleViewModel but no view depends on it.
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
