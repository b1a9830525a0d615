/*
 * Binds one category-list link row made of a clickable outer container, an inner link container,
 * an ellipsizing label and a total-item text, driven by three variables: position, link data and
 * click handler. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes the bits under the object lock and updates only the views whose
 * inputs changed. Root items show the total-item text and hide the label, and non-root items do
 * the reverse. A click on the outer container goes through a ClickCallback to
 * _internalCallbackOnClick, which forwards the current data and position to the handler.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;
import category.list.CategoryListFragment;
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;
import com.renrito.view.EllipsisTextView;
import category.list.ui.BindingAdapters;

public final class CategoryLinkItemBinding extends NpCategoryListItemBinding implements ClickCallback.ClickCallbackListener {
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  @NonNull
  private final EllipsisTextView mboundView2;
  @Nullable
  private final ClickCallback mCallback1;

  public CategoryLinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the four tagged views into slots 0 to 3, and slot 3 is the total-item
    // TextView handed to the parent as tvTotalItem.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private CategoryLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EllipsisTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvTotalItem.setTag(null);
    setRootTag(root);
    // The id 1 comes back as sourceId on click, and with a single callback the handler never needs
    // to check it.
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by 0x8, which executeBindings
        // treats as "rebind everything": it installs the listener and also matches mask 0xa, so
        // the data views refresh too.
        mDirtyFlags = 0x8L;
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
    // Unknown ids leave variableSet false, so the caller learns that this layout does not declare
    // that variable.
    if (98 == variableId) {
      setPosition((Integer) variable);
    }
    else if (125 == variableId) {
      setVo((NpCategoryListLinkData) variable);
    }
    else if (16 == variableId) {
      setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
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
      // Bit 0x1 is in none of the masks that executeBindings tests, so a position change updates
      // no view; the click callback reads mPosition when the click happens.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  @Override
  public void setVo(@Nullable NpCategoryListLinkData Vo) {
    this.mVo = Vo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Like position, bit 0x4 updates no view, and the handler is read from mClickHandler only at
      // click time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields to watch, so this always returns false and no field change
    // ever triggers a rebind.
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The bits are read and cleared together under the lock, so a setter that runs during this
        // pass marks its bit for the next pass and the change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    NpCategoryListLinkData vo = mVo;
    int linkVisibility = View.VISIBLE;
    boolean isRootItem;
    String voLabel;
    int totalItemVisibility;
    int labelVisibility;
    boolean isEmptyLabel;
    // Mask 0xa is data (0x2) or full invalidation (0x8); after only setVo, dirtyFlags is 0x2, and
    // 0x2 & 0xa is nonzero.
    if ((dirtyFlags & 0xaL) != 0) {
        if (vo != null) {
            isRootItem = vo.isRootItem();
            voLabel = vo.getLabel();
        } else {
            voLabel = null;
            isRootItem = false;
        }
        if (isRootItem) {
            // Bits 0x10 and above are set only on the local copy, to record which branch was
            // taken, and are read later in the same pass (0x200 at the hideLink check).
            dirtyFlags |= 0x20L | 0x800L;
        } else {
            dirtyFlags |= 0x10L | 0x400L;
        }
        totalItemVisibility = isRootItem ? View.VISIBLE : View.GONE;
        labelVisibility = isRootItem ? View.GONE : View.VISIBLE;
        if (voLabel != null) {
            isEmptyLabel = voLabel.equals("");
        } else {
            // A null label counts as not empty, so the link row stays visible.
            isEmptyLabel = false;
        }
        if (isEmptyLabel) {
            dirtyFlags |= 0x200L;
        } else {
            dirtyFlags |= 0x100L;
        }
    } else {
        // These placeholders are never applied, because the view updates below are guarded by the
        // same 0xa mask.
        totalItemVisibility = 0;
        labelVisibility = 0;
        isEmptyLabel = false;
        voLabel = null;
        isRootItem = false;
    }
    // the link row is hidden when a non-root item has an empty label
    boolean hideLink;
    if ((dirtyFlags & 0x200L) != 0) {
        // Trace: a root item with label "" sets 0x200, so hideLink is !true = false and the row
        // stays visible; a non-root item with "" gets hideLink true and the row is GONE.
        hideLink = !isRootItem;
    } else {
        hideLink = false;
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // A non-empty label always keeps the row visible, whatever the 0x200 result was.
        if (!isEmptyLabel) {
            hideLink = false;
        }
        dirtyFlags |= hideLink ? 0x80L : 0x40L;
        linkVisibility = hideLink ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The listener is installed only on full invalidation, which the constructor triggers; the
        // callback reads the fields on each click, so it does not have to be attached again when
        // variables change.
        ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback1);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.mboundView1.setVisibility(linkVisibility);
        this.mboundView2.setVisibility(labelVisibility);
        // The label text is set even when the label view is GONE for a root item.
        BindingAdapters.setEllipsText(this.mboundView2, voLabel);
        this.tvTotalItem.setVisibility(totalItemVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    NpCategoryListLinkData vo = mVo;
    Integer position = mPosition;
    CategoryListFragment.CategoryClickHandler clickHandler = mClickHandler;
    boolean clickHandlerJavaLangObjectNull = false;

    // With no handler the click is ignored, while a null vo or position is passed through
    // unchanged.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
        clickHandler.onClickStartChildCategoryInGroup(vo, position);
    }
  }
  /**
   * Field initializers run before the rest of the constructor body, so the invalidateAll call
   * there replaces this value with 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
