/*
 * Binds a favorite list row. It finds the root and three views by id and passes them to the
 * superclass. When the model is set it is only stored: it does not mark the binding dirty or
 * request a rebind. executeBindings only clears the flags, so no view is filled from the model
 * here.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

public final class FavoriteAddedBinding
  extends FavoriteAddedItemBinding
{
  /**
   * Slots 1 to 3 come from view ids and slot 0 is the root, which gives the size 4 passed to
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.rl_category_sub, 1);
    ids.put(R.id.tv_favorite_added_item_name, 2);
    ids.put(R.id.ll_favorite_added_item_delete, 3);
  }
  
  public FavoriteAddedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }
  
  private FavoriteAddedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
	  super(bindingComponent, root, 
			  (LinearLayout) bindings[3],
			  (LinearLayout) bindings[1],
			  (TextView) bindings[2]
		);
	  ((RelativeLayout) bindings[0]).setTag(null);
	  setRootTag(root);
	  // invalidateAll sets the flags to 2, so hasPendingBindings stays true until the first
	  // executeBindings clears them.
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
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void setModel(@Nullable FavoriteAddedViewModel model)
  {
    // Only the field is assigned. No dirty bit, property notification or rebind follows.
    this.model = model;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // Id 86 is the model. Any other id returns false, meaning the variable was not taken.
    if (86 == variableId)
    {
      setModel((FavoriteAddedViewModel)variable);
      return true;
    }
    return false;
  }
}
