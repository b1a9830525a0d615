/*
 * Binds a tab screen layout whose root includes a title bar layout, and forwards the click handler
 * and static data set here into that included binding. The included binding is registered as
 * contained, and invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to it.
 * executeBindings pushes changed values into it, then runs its pending bindings. The tab layout
 * and the pager are only looked up by id and handed to the parent class.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.category.list2.ToolTipClickListener;

public final class RecommendTabLayoutBinding extends CategoryListBinding2 {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  @Nullable
  private static final SparseIntArray viewIds;
  
  /**
   * Bits: 0x1 the included title bar changed, 0x2 click handler, 0x4 data, 0x8 full rebind.
   */
  private long mDirtyFlags = -1L;
  
  static {
    // Four slots: 0 the root, 1 the included title bar, 2 the tabs and 3 the pager. The last two
    // are found through the id map below.
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    // The include sits under slot 0, the root, and its binding fills slot 1.
    includedLayouts.setIncludes(0, new String[] {"category_recommend_title_bar_type_layout"}, new int[] {1}, new int[] {R.layout.category_recommend_title_bar_type_layout});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tabs, 2);
    viewIds.put(R.id.vp_recently_recommend, 3);
  }
  
  public RecommendTabLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }
  
  private RecommendTabLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (TooltipBinding2) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Links the included binding to this one, so that its rebind requests go through this binding.
    setContainedBinding(this.vTitleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 passes both the 0xa and 0xc masks in executeBindings, so both values are pushed
        // to the title bar again.
        mDirtyFlags = 8L;
    }
    // The child is invalidated too, because its own views are not covered by this binding's bits.
    vTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, since executeBindings runs it.
    if (vTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (16 == variableId) {
      setClickHandler((ToolTipClickListener) variable);
    }
    else if (21 == variableId) {
      setData((com.renrito.category.npcategorylist.data.StaticInfo) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ToolTipClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Tested with mask 0xa in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable com.renrito.category.npcategorylist.data.StaticInfo Data) {
    this.mData = Data;
    synchronized(this) {
      // Tested with mask 0xc in executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included layout observes with the same lifecycle owner.
    vTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included title bar binding.
        return vTitleBar((TooltipBinding2) object, fieldId);
    }
    return false;
  }
  private boolean vTitleBar(TooltipBinding2 vTitleBar, int fieldId) {
    // Only field id 0 sets bit 0x1 and reports the change as handled; any other field id returns
    // false and sets nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolTipClickListener clickHandler = mClickHandler;
    com.renrito.category.npcategorylist.data.StaticInfo data = mData;
    // Mask 0xa is 0x2 | 0x8. For example, after setClickHandler alone the flags are 0x2, so only
    // the handler is pushed and the data branch is skipped.
    if ((dirtyFlags & 0xaL) != 0) {
        this.vTitleBar.setClickHandler(clickHandler);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.vTitleBar.setData(data);
    }
    // Runs after both pushes, so the child binds with the values just set.
    executeBindingsOn(vTitleBar);
  }
}
