/*
 * Binds a row for one store in a wish list. The WishPartnerMall item supplies the title, from its
 * link label, and the description, from its mall intro, whose visibility depends on whether that
 * intro is empty. A ClickCallback with source id 1 is attached to the remove icon. On click, the
 * callback reads the current view holder and item fields and hands the item to the holder's
 * onRemoveClick. The holder is read only at click time, so changing it never triggers a view
 * update.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wish.ui.WishStoreViewHolder;

import com.renrito.R;
import com.renrito.data.NPLink;
import com.renrito.history.wish.data.WishPartnerMall;

public final class WishStoreItemBinding2 extends WishStoreItemBinding implements callback.ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    // Only the partner menu icon is mapped by id, in slot 4; the bound views in slots 1 to 3 are
    // found through their tags.
    sViewIds.put(R.id.iv_partner_menu, 4);
  }

  /**
   * 0x1 means the item was set, 0x2 the view holder, and 0x4 a full rebind.
   */
  private long mDirtyFlags = -1;

  /**
   * Created once in the constructor and reused for every bind; it routes clicks back to
   * _internalCallbackOnClick.
   */
  @Nullable
  private final callback.ClickCallback mCallback;

  public WishStoreItemBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private WishStoreItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView)bindings[1],(AppCompatImageView)bindings[4],(AppCompatTextView)bindings[3],(AppCompatTextView)bindings[2]);
    this.ivRemoveItem.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.tvWishStoreDescription.setTag(null);
    this.tvWishStoreTitle.setTag(null);
    setRootTag(root);
    // Assigned before invalidateAll, so the callback already exists when the full-rebind bit
    // attaches it to the remove icon.
    mCallback = new callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4;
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
    if (75 == variableId) {
      setItem((WishPartnerMall) variable);
    }
    else if (121 == variableId) {
      setVh((WishStoreViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable WishPartnerMall Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public void setVh(@Nullable WishStoreViewHolder Vh) {
    this.mVh = Vh;
    synchronized(this) {
      // Bit 0x2 is in neither the 0x5 nor the 0x4 mask, so a new view holder changes no view; the
      // click handler reads it directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(121);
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
    WishPartnerMall Item = mItem;
    String itemMallIntro = null;
    NPLink itemLink = null;
    boolean textViewVisibile = false;
    String itemLinkLabel = null;

    // Example: with mallIntro "", isEmpty gives true, which is negated to false, so false is
    // passed to setVisibleIf. With a null mallIntro the flag stays false and is negated to true,
    // and the text is set to null.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null item, both the intro and the link stay null, so the title and description
        // receive null.
        if (Item != null) {
            // read item.mallIntro
            itemMallIntro = Item.getMallIntro();
            // read item.link
            itemLink = Item.getLink();
        }


        if (itemMallIntro != null) {
            // read item.mallIntro.empty
            textViewVisibile = itemMallIntro.isEmpty();
        }
        // read item.link.label
        itemLinkLabel = itemLink != null ? itemLink.getLabel() : null;


        // read !item.mallIntro.empty
        textViewVisibile = !textViewVisibile;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The callback never changes, so it is attached only on a full rebind and not on each item
      // change.
      ViewBindingAdapters.setGlobalSingleClickListener(this.ivRemoveItem, mCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWishStoreDescription, itemMallIntro);
      ViewBindingAdapters.setVisibleIf(this.tvWishStoreDescription, textViewVisibile, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWishStoreTitle, itemLinkLabel);
    }
  }

  /**
   * The fields are copied into locals once, so the null check and the call use the same holder
   * even if setVh runs at the same moment.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // vh
    WishStoreViewHolder vh = mVh;
    // item
    WishPartnerMall item = mItem;
    // vh != null
    boolean vhJavaLangObjectNull = false;

    vhJavaLangObjectNull = (vh) != (null);
    // With no holder the click is ignored, but a null item is still passed through to
    // onRemoveClick.
    if (vhJavaLangObjectNull) {
      vh.onRemoveClick(item);
    }
  }
}
