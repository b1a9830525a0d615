/*
 * Binds a history tab whose text colour depends on a single Boolean, isSelected. Setting it flags
 * the change and requests a rebind. executeBindings unboxes the value, picks one of two colour
 * resources, and applies that colour to the tab's text view. The underline view is only found by
 * id and is not bound to data.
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

import com.renrito.R;

public final class SelectedHistoryTabBinding extends HistoryTabBinding  {
  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    // Only the underline is mapped by id, in slot 2; the tab text view in slot 1 is a bound view
    // found through its tag, and slot 0 is the root.
    sViewIds.put(R.id.v_under_line, 2);
  }

  /**
   * 0x1 means isSelected was set and 0x2 means a full rebind; both fall inside the 0x3 mask
   * checked in executeBindings.
   */
  private long mDirtyFlags = -1;

  public SelectedHistoryTabBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
  }

  private SelectedHistoryTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView)bindings[1],(View)bindings[2]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.tvHistoryTab.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Equal to 0x2, the full-rebind bit.
      mDirtyFlags = 2;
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
    if (64 == variableId) {
      // Only id 64 is accepted; a non-Boolean value fails the cast, while null is allowed.
      setIsSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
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
    Boolean IsSelected = mIsSelected;
    int JAVA_LANG_BOOLEAN_vhistoryTabAndroidColorPrimaryTvHistoryTabAndroidColorTextPrimary = 0;
    boolean JavaLangBooleanUnboxIsSelected = false;

    // Example: after setIsSelected(true), dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero. The value
    // unboxes to true, so the first colour resource is resolved against tvHistoryTab and then
    // applied below.
    if ((dirtyFlags & 0x3L) != 0) {
      // read isSelected.booleanValue()
      JavaLangBooleanUnboxIsSelected = ViewDataBinding.safeUnbox(IsSelected);
        if((dirtyFlags & 0x3L) != 0) {
            if(JavaLangBooleanUnboxIsSelected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
      // pick the tab text color by selection state
      JAVA_LANG_BOOLEAN_vhistoryTabAndroidColorPrimaryTvHistoryTabAndroidColorTextPrimary = JavaLangBooleanUnboxIsSelected ? getColorFromResource(tvHistoryTab, 2131099888) : getColorFromResource(tvHistoryTab, 2131099889);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Uses the same mask as the computation, so a colour is only applied when it was just worked
      // out.
      this.tvHistoryTab.setTextColor(JAVA_LANG_BOOLEAN_vhistoryTabAndroidColorPrimaryTvHistoryTabAndroidColorTextPrimary);
    }
  }
}
