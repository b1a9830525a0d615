/*
 * Binds a store cell that holds two deal items, a bottom margin view and the container layout. The
 * two deal cells are included layouts, so each gets its own nested binding built from its root
 * view. There are no variables, so executeBindings only clears the dirty flag that invalidateAll
 * set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WpickStoreDealBinding
  extends StoreDealBinding
{
  /**
   * Slots 2 to 4 come from view ids. Slot 1 is the container and slot 0 is the root, which gives
   * the size 5.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.store_cell_deal1_layout, 2);
    ids.put(R.id.store_cell_deal2_layout, 3);
    ids.put(R.id.wpick_store_aiplus_bottom_margin, 4);
  }
  
  public WpickStoreDealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
  }
  
  private WpickStoreDealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings)
  {
    // If an included layout is missing from this tree, its slot is null. The matching nested
    // binding is then passed as null instead of calling bind on a null view.
    super(bindingComponent, root,
        bindings[2] != null ? DealListItemBinding3.bind((View)bindings[2]) : null,
        bindings[3] != null ? DealListItemBinding3.bind((View)bindings[3]) : null,
        (View)bindings[4], (LinearLayout)bindings[1]);
    ((RelativeLayout)bindings[0]).setTag(null);
    this.wpickStoreDealLayout.setTag(null);
    setRootTag(root);
    // invalidateAll marks the binding pending until the first binding pass.
    invalidateAll();
  }
  
  @Override
  protected final void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    return true;
  }
}
