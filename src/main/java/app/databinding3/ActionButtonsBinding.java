/*
 * Binds a popup layout that has no variables. It finds nine views (the root plus eight found by
 * id) and hands them to the superclass. It keeps only a dirty flag, which lets the binding
 * framework know whether a rebind is pending. executeBindings just clears that flag, because
 * nothing is copied into the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActionButtonsBinding
  extends PopupImageBinding
{
  /**
   * Maps each view id in the layout to its slot in the array that mapBindings fills. Slot 0 is the
   * root, so the ids use slots 1 to 8 and the array size passed below is 9.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.rl_popup, 1);
    ids.put(R.id.v_left, 2);
    ids.put(R.id.v_right, 3);
    ids.put(R.id.ll_btn, 4);
    ids.put(R.id.b_left, 5);
    ids.put(R.id.b_right, 6);
    ids.put(R.id.rl_img, 7);
    ids.put(R.id.iv_img, 8);
  }
  
  public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
	  // mapBindings walks the view tree once and returns the views in the slots named by
	  // viewsWithIds. The private constructor then casts each slot to its known view type.
	  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
  }
  
  private ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings)
  {
	  super(bindingComponent, root, 
			  (Button) bindings[5],
			  (Button) bindings[6],
			  (ImageView) bindings[8],
			  (LinearLayout) bindings[4],
			  (RelativeLayout) bindings[7],
			  (RelativeLayout) bindings[1],
			  (View) bindings[2],
			  (View) bindings[3]
		);
	  ((RelativeLayout) bindings[0]).setTag(null);
	  setRootTag(root);
	  // invalidateAll marks the binding dirty and asks for a rebind, so hasPendingBindings reports
	  // true until the first executeBindings runs.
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
