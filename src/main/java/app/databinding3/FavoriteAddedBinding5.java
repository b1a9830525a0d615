/*
 * Binds the category sub menu layout: it hands the selector image, the title text and the root
 * layout to the base class fields, and tracks pending work in a dirty bit mask. setVariable
 * accepts only the view model variable, which setAddedviewmodel stores in the base field.
 * executeBindings only clears the mask and updates no views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FavoriteAddedBinding5 extends CategorySubMenuBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These ids fill slots 1 and 2 of the bindings array; slot 0 is cast to the RelativeLayout
    // root.
    viewIdMap.put(R.id.iv_category_sub_selector, 1);
    viewIdMap.put(R.id.tv_category_sub_title, 2);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces them, so the binding starts
   * out pending.
   */
  private  long mDirtyFlags = -1L;

  public FavoriteAddedBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array, which the private constructor casts to the view types
    // the base class expects.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private FavoriteAddedBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[0],
        (TextView) bindings[2]);
    this.rlCategorySubMenu.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. Any nonzero value keeps hasPendingBindings true until
        // executeBindings zeroes the mask.
        mDirtyFlags = 2L;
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
      // Only id 3 maps to the view model; every other id returns false and leaves state unchanged.
      if (3 == variableId) {
            setAddedviewmodel((com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setAddedviewmodel(@Nullable com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel Addedviewmodel) {
    this.mAddedviewmodel = Addedviewmodel;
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
