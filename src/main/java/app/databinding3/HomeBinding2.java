/*
 * Binds the home layout, a CoordinatorLayout root holding an app bar, a header container, a
 * content list and a status bar view, and passes each to the base class fields. The binding has no
 * variables. After construction its only state is a dirty mask that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renrito.home.HomeStatusBarView;
import com.renrito.list.ContentListLayout;

public final class HomeBinding2 extends HomeBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The numbers are slots in the seven-entry bindings array; slot 0 is the coordinator root,
    // which has no entry in this map.
    viewIdMap.put(R.id.home_header_container, 1);
    viewIdMap.put(R.id.home_appbar_layout, 2);
    viewIdMap.put(R.id.home_appbar_child, 3);
    viewIdMap.put(R.id.home_appbar_bg_radius, 4);
    viewIdMap.put(R.id.home_content_list_layout, 5);
    viewIdMap.put(R.id.home_status_bar_view, 6);
  }

  private  long mDirtyFlags = -1L;

  public HomeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. Slot 4
    // (home_appbar_bg_radius) comes first and the root from slot 0 is fifth. Changing a slot in
    // the map means changing the matching cast index here.
    super(bindingComponent, root, (View) bindings[4], (FrameLayout) bindings[3],
        (AppBarLayout) bindings[2], (ContentListLayout) bindings[5], (CoordinatorLayout) bindings[0],
        (FrameLayout) bindings[1], (HomeStatusBarView) bindings[6]);
    this.homeCoordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
