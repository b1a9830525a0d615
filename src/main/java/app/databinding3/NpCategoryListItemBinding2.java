/*
 * Shows one category entry: a label in one of two places, a top line or title chosen by whether
 * the item is a root item, and a last-line view driven by an isLast flag. Each setter stores a
 * variable, sets its dirty bit and requests a rebind; executeBindings takes the bits and updates
 * only the views whose inputs changed. Clicks on the category layout reach
 * _internalCallbackOnClick, which reads the current item, position and handler at click time.
 * mDirtyFlags is shared by the setters, invalidateAll and executeBindings, and every access to it
 * synchronizes on the binding.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import category.list.CategoryListFragment.CategoryClickHandler;

import callback.ClickCallback;

import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

public final class NpCategoryListItemBinding2 extends CategoryListLinkBinding2 implements ClickCallback.ClickCallbackListener {
  @NonNull
  private final LinearLayout categoryLayout;

  @NonNull
  private final TextView titleTv;

  @NonNull
  private final RelativeLayout topLineLayout;

  @NonNull
  private final TextView bottomTitleTv;

  @Nullable
  private final ClickCallback mCallback1;

  @NonNull
  private final View lastLine;

  public NpCategoryListItemBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root);
    // Collects five views by index: 0 category layout, 1 title, 2 top line layout, 3 bottom title,
    // 4 last line.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
    this.categoryLayout = (LinearLayout) bindings[0];
    this.categoryLayout.setTag(null);
    this.titleTv = (TextView) bindings[1];
    this.titleTv.setTag(null);
    this.topLineLayout = (RelativeLayout) bindings[2];
    this.topLineLayout.setTag(null);
    this.bottomTitleTv = (TextView) bindings[3];
    this.bottomTitleTv.setTag(null);
    this.lastLine = (View) bindings[4];
    this.lastLine.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with 0x10 alone, the bit that stands for a full
        // rebind.
        mDirtyFlags = 0x10L;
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
    // Unknown IDs return false; a value of the wrong type for a known ID throws
    // ClassCastException.
    boolean variableSet = true;
    if (98 == variableId) {
      setPosition((Integer) variable);
    }
    else if (56 == variableId) {
      setIsLast((Boolean) variable);
    }
    else if (125 == variableId) {
      setVo((NpCategoryListLinkData) variable);
    }
    else if (16 == variableId) {
      setClickHandler((CategoryClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks registered for variable 98, separate from the rebind that
    // follows.
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  @Override
  public void setIsLast(@Nullable Boolean IsLast) {
    this.mIsLast = IsLast;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setVo(@Nullable NpCategoryListLinkData Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable CategoryClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Bits: 0x1 position, 0x2 isLast, 0x4 vo, 0x8 clickHandler, 0x10 full rebind. Position and
   * clickHandler update no view; they are read only when a click arrives.
   */
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags together, so a setter called during this pass triggers a new one
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isLast = mIsLast;
    java.lang.String voLabel = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
    boolean voIsRootItem = false;
    int voIsRootItemViewGONEViewVISIBLE = 0;
    int voIsRootItemViewVISIBLEViewGONE = 0;
    com.renrito.category.npcategorylist.data.NpCategoryListLinkData vo = mVo;

    // 0x12 means isLast changed or a full rebind. safeUnbox turns a null isLast into false.
    if ((dirtyFlags & 0x12L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
                    androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
    }
    // 0x14 means vo changed or a full rebind; a null vo leaves the label null and isRootItem
    // false.
    if ((dirtyFlags & 0x14L) != 0) {
                    if (vo != null) {
                        // read vo.isRootItem
                        voIsRootItem = vo.isRootItem();
                        // read vo.label
                        voLabel = vo.getLabel();
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(voIsRootItem) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vo.isRootItem ? View.VISIBLE : View.GONE
                    voIsRootItemViewVISIBLEViewGONE = voIsRootItem ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read vo.isRootItem ? View.GONE : View.VISIBLE
                    voIsRootItemViewGONEViewVISIBLE = voIsRootItem ? android.view.View.GONE : android.view.View.VISIBLE;
    }

    // Only the full-rebind bit sets the listener, so it is attached on the first pass and after
    // invalidateAll, not on every data change.
    if ((dirtyFlags & 0x10L) != 0) {
        ViewBindingAdapters.setGlobalSingleClickListener(this.categoryLayout, mCallback1);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, voLabel);
        this.titleTv.setVisibility(voIsRootItemViewGONEViewVISIBLE);
        this.topLineLayout.setVisibility(voIsRootItemViewVISIBLEViewGONE);
        // bottomTitleTv gets the same label as titleTv whichever layout is visible.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTitleTv, voLabel);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // Passes the unboxed flag, so a null isLast is handled the same as false.
        ViewBindingAdapters.setVisibleIf(this.lastLine, androidxDatabindingViewDataBindingSafeUnboxIsLast, null, null);
    }
  }

  /**
   * sourceId is not checked, since this binding creates only one callback.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // vo
    com.renrito.category.npcategorylist.data.NpCategoryListLinkData vo = mVo;
    // position
    java.lang.Integer position = mPosition;
    // clickHandler
    CategoryClickHandler clickHandler = mClickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;

    // With no handler set the click does nothing; vo and position are passed on as they are, null
    // included.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
        clickHandler.onClickStartChildCategoryInGroup(vo, position);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): isLast
        flag 2 (0x4L): vo
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): null
    flag mapping end*/
}
