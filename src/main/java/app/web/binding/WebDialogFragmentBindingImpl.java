/*
 * Builds the web dialog binding from an inflated root: it maps the views into an array once and
 * passes them to the parent constructor in the order it expects. The layout has no variables, so
 * invalidateAll sets just one dirty bit and executeBindings only clears it. hasPendingBindings
 * therefore reports true from construction until that first pass.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.renrito.R;

public final class WebDialogFragmentBindingImpl extends WebDialogFragmentBinding {
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.webDialogTobLayout, 1);
    viewIdMap.put(R.id.view_bar, 2);
    viewIdMap.put(R.id.webFragmentContainerView, 3);
  }
  public WebDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  // Views are mapped once and handed to the parent constructor by index.
  private WebDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 2 holds the bar, slot 0 the container, slot 1
    // the top layout and slot 3 the fragment container.
    super(bindingComponent, root
        , (View) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (FragmentContainerView) bindings[3]
        );
    // Clears the container's tag now that it has been mapped.
    this.webDialogContainer.setTag(null);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only resets the bit that invalidateAll set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
