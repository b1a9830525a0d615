/*
 * Binds a link data object into a layout whose root RelativeLayout holds one included
 * category-info layout, passing the object's type and label to that included binding. setVo stores
 * the object, sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears
 * the dirty bits under the lock, reads the label and type, sets them as the child's category id
 * and name, then runs the child's own bindings. invalidateAll sets bit 0x2, so a pass runs even
 * before any vo is set.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public final class CategoryLinkBinding extends CategoryListLinkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"np_category_list_category_info_item_text_base"}, new int[] {1}, new int[] {R.layout.np_category_list_category_info_item_text_base});
  }

  @Nullable
  private final CategoryInfoBinding mboundView1;

  private long mDirtyFlags = -1;

  public CategoryLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Two slots: slot 0 is the root view and slot 1 is the included binding, as declared in
    // sIncludes.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.mboundView1 = (CategoryInfoBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone still matches mask 0x3, so the next pass pushes
        // current values, or nulls if vo is unset.
        mDirtyFlags = 0x2L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts too, so child changes are not reported as
    // settled.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 125 is the binding id of "vo"
    if (125 == variableId) {
      setVo((com.renrito.category.npcategorylist.data.NpCategoryListLinkData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVo(@Nullable NpCategoryListLinkData Vo) {
    this.mVo = Vo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setVo during this pass sets a fresh bit
    // and gets its own pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String voLabel = null;
    java.lang.String voType = null;
    com.renrito.category.npcategorylist.data.NpCategoryListLinkData vo = mVo;

    if ((dirtyFlags & 0x3L) != 0) {
                // With vo null both values stay null and the child's id and name are cleared.
                if (vo != null) {
                    // read vo.label
                    voLabel = vo.getLabel();
                    // read vo.type
                    voType = vo.getType();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView1.setCategoryId(voType);
        this.mboundView1.setCategoryName(voLabel);
    }
    // Runs the child's bindings now so its views show the values set above in this same pass.
    executeBindingsOn(mboundView1);
  }
  /* flag mapping
      flag 0 (0x1L): vo
      flag 1 (0x2L): null
    flag mapping end*/
}
