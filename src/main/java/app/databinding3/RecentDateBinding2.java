/*
 * Binds a header for a group of recently viewed items. It finds a date text view, a separator and
 * a list, and copies the date string into the text view. setDate stores the value, sets bit 0 and
 * asks for a rebind. invalidateAll sets bit 1. executeBindings writes the text when either bit is
 * set, after taking the flags under the lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class RecentDateBinding2
  extends RecentDateBinding
{
  /**
   * Only slots 2 and 3 come from view ids. Slot 1 is the date text view and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray ids = new SparseIntArray();
    viewsWithIds = ids;
    ids.put(R.id.v_separate, 2);
    ids.put(R.id.rv_recently_viewed_item, 3);
  }
  
  public RecentDateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }
  
  private RecentDateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings)
  {
    super(bindingComponent, root, (RecyclerView)bindings[3], (AppCompatTextView)bindings[1], (View)bindings[2]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.tvRecentlyDate.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String date = this.date;
    // Mask 0x3 covers both the date bit and the full-rebind bit. After setDate alone the flags are
    // 1, and 1 & 3 is 1, so the text is set. After invalidateAll the flags are 2, and the text is
    // set again from the stored date, which may be null.
    if ((flags & 0x3) != 0L) {
      TextViewBindingAdapter.setText(this.tvRecentlyDate, date);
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
  public void setDate(@Nullable String date)
  {
    this.date = date;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    // 22 is the same variable id that setVariable checks.
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // Any id other than 22 returns false, meaning the variable was not used.
    if (22 == variableId)
    {
      setDate((String)variable);
      return true;
    }
    return false;
  }
}
