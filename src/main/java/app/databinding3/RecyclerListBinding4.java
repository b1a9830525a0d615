/*
 * Binds a header and a RecyclerView with no variables. It finds the two views by id and passes
 * them to the superclass. Its one dirty bit is set by invalidateAll and cleared by
 * executeBindings, which is all the binding work it does.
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

import com.renrito.R;

public final class RecyclerListBinding4 extends CategoryMenuBinding  {
  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    // The header is slot 1 and the RecyclerView slot 2; the root RelativeLayout is slot 0, so
    // three slots are mapped.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.header, 1);
    sViewIds.put(R.id.rv_category_menu, 2);
  }

  private long mDirtyFlags = -1;

  public RecyclerListBinding4(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
  }

  private RecyclerListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RelativeLayout)bindings[1]
        ,(RecyclerView)bindings[2]);
    ((RelativeLayout)bindings[0]).setTag(null);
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
    // Any id is accepted and the value is ignored, since this layout binds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so no change is ever reported.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to data, so the pass only clears the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
