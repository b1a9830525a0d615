/*
 * Binds the category store screen. It finds eleven views, puts single-click listeners on two tab
 * text views and sends their clicks to a container that picks the store kind. Two ClickCallback
 * objects carry source ids 1 and 2 back into _internalCallbackOnClick, which reads the current
 * clickHandler at click time, so replacing the handler needs no new listeners. dirtyFlags collects
 * changes under the object lock. executeBindings takes and clears them, and acts only on the
 * full-rebind bit. The view model is stored and announced but not written to any view here.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import app.favorite2.CategoryMainViewModel;
import com.renrito.category.main.view.CategoryStoreContainer;

public final class CategoryStoreBinding
  extends CategoryBinding
  implements ClickCallback.ClickCallbackListener
{
  /**
   * Slots 3 to 10 come from view ids. Slots 1 and 2 are the two tab text views, which are not in
   * this map. Slot 0 is the root, which gives the array size of 11.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  // bit 0: click handler, bit 1: view model, bit 2: full rebind
  private long dirtyFlags = -1L;
  @Nullable
  private final ClickCallback favoriteClickCallback;
  @Nullable
  private final ClickCallback recentClickCallback;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.ll_tab_category_recent_border, 3);
    ids.put(R.id.tv_modify, 4);
    ids.put(R.id.rv_category_recent_list, 5);
    ids.put(R.id.rv_category_favorite_list, 6);
    ids.put(R.id.tv_category_empty, 7);
    ids.put(R.id.rl_header_info, 8);
    ids.put(R.id.tv_header_info, 9);
    ids.put(R.id.iv_refresh, 10);
  }
  
  public CategoryStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewsWithIds));
  }
  
  private CategoryStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings)
  {
    super(bindingComponent, root, (ImageView)bindings[10], (LinearLayout)bindings[3], (RelativeLayout)bindings[8],
        (RecyclerView)bindings[6], (RecyclerView)bindings[5], (TextView)bindings[7], (TextView)bindings[9],
        (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
    ((RelativeLayout)bindings[0]).setTag(null);
    this.tvTabCategoryFavorite.setTag(null);
    this.tvTabCategoryRecent.setTag(null);
    setRootTag(root);
    // These source ids are what _internalCallbackOnClick switches on: 2 for the favorite tab
    // callback, 1 for the recent tab callback.
    this.favoriteClickCallback = new ClickCallback(this, 2);
    this.recentClickCallback = new ClickCallback(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackView)
  {
    // Source id 1 selects store kind 0 and id 2 selects kind 1. Any other id, or a null handler,
    // does nothing. For example, a tap on the favorite tab arrives as id 2 and calls
    // selectStoreKind(1).
    boolean hasHandler = false;
    if (sourceId != 1)
    {
      if (sourceId == 2)
      {
        CategoryStoreContainer handler = this.clickHandler;
        if (handler != null) {
          hasHandler = true;
        }
        if (hasHandler) {
          handler.selectStoreKind(1);
        }
      }
    }
    else
    {
      CategoryStoreContainer handler = this.clickHandler;
      if (handler != null) {
        hasHandler = true;
      }
      if (hasHandler) {
        handler.selectStoreKind(0);
      }
    }
  }
  
  @Override
  protected final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      // The flags are read and cleared together inside the lock. A setter that runs during binding
      // therefore sets its bit again for the next pass instead of losing it.
      this.dirtyFlags = 0L;
    }
    // Only the full-rebind bit (4, set by invalidateAll) installs the listeners. Setting bit 0 or
    // 1 alone leaves them in place, which works because the callbacks look up the handler on each
    // click.
    if ((flags & 0x4) != 0L)
    {
      ViewBindingAdapters.setGlobalSingleClickListener(this.tvTabCategoryFavorite, this.favoriteClickCallback);
      ViewBindingAdapters.setGlobalSingleClickListener(this.tvTabCategoryRecent, this.recentClickCallback);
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
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void setClickHandler(@Nullable CategoryStoreContainer clickHandler)
  {
    this.clickHandler = clickHandler;
    synchronized (this)
    {
      // Bit 0 marks the handler as changed. 16 is the same variable id that setVariable uses for
      // it.
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // Returns false for any id other than 16 (click handler) or 123 (view model), meaning the
    // variable was not used.
    if (16 == variableId) {
      setClickHandler((CategoryStoreContainer)variable);
    } else {
      if (123 != variableId) {
        return false;
      }
      setViewModel((CategoryMainViewModel)variable);
    }
    return true;
  }
  
  @Override
  public void setViewModel(@Nullable CategoryMainViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // Bit 1 marks the view model as changed. executeBindings checks no bit but 4, so this change
      // only makes the binding pending and triggers a pass.
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }
}
