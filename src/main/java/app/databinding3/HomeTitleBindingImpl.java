/*
 * Concrete binding for a layout that has views but no binding variables. It maps six child views
 * plus the root into an array and hands them to the HomeFragmentBinding superclass. Its only state
 * is a dirty-flag word. Construction marks everything dirty and requests a rebind, and
 * executeBindings then just clears the flag because there are no expressions to evaluate.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;

public final class HomeTitleBindingImpl extends HomeFragmentBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.home_status_bar_view_2, 1);
    viewIdMap.put(R.id.ll_gnb_title_selector, 2);
    viewIdMap.put(R.id.rl_tab_group, 3);
    viewIdMap.put(R.id.rl_tabs, 4);
    viewIdMap.put(R.id.tabs, 5);
    viewIdMap.put(R.id.view_pager, 6);
  };

  private long dirtyFlags = -1L;

  public HomeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root at index 0 plus the six mapped views at 1 to 6, which the next
    // constructor casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private HomeTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((HomeStatusBarView) bindings[1]), ((GnbTitleSelector) bindings[2]), ((RelativeLayout) bindings[3]), ((RelativeLayout) bindings[4]), ((TabLayout) bindings[5]), ((ViewPager2) bindings[6]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty right after construction, so the first frame runs executeBindings
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is ever set because the layout has no variables. Any nonzero value means a
        // rebind is pending.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is no field change to react to.
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        // Running the bindings only resets the flag to 0. After that, hasPendingBindings returns
        // false until the next invalidateAll.
        this.dirtyFlags = 0;
    }
  }
}
