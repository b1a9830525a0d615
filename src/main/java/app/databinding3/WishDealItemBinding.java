/*
 * Binds one wish-deal list item: it fills the price, discount and description views from the deal
 * and routes taps on the item and on its remove icon to the view holder. setItem and setVh store
 * the value, set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the groups whose mask matches. Both click callbacks
 * read mItem and mVh at tap time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.wish.ui.WishDealViewHolder;

public final class WishDealItemBinding extends WishDealBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the ids of views found by id to slots 6 to 10 of the bindings array; slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 6);
    sViewsWithIds.put(R.id.iv_wish_deal, 7);
    sViewsWithIds.put(R.id.iv_wish_deal_like, 8);
    sViewsWithIds.put(R.id.iv_wish_deal_remove, 9);
    sViewsWithIds.put(R.id.text_wish_deal_promotion, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final ClickCallback mCallback9;

  @Nullable
  private final ClickCallback mCallback8;

  // 0x1: item changed, 0x4: view holder changed, 0x8: full rebind
  private long mDirtyFlags = -1L;

  public WishDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private WishDealItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
    // Clears the tags by which these views were located, before setRootTag marks the root as
    // belonging to this binding.
    this.clWishDealSoldoutGroup.setTag(null);
    this.ivWishDealRemoveItem.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWishDealDescription.setTag(null);
    this.tvWishDealDiscountRate.setTag(null);
    this.tvWishDealPrice.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new ClickCallback(this, 2);
    // The second argument is the sourceId that _internalCallbackOnClick switches on: mCallback8
    // passes 1, which leads to onDealClick, and mCallback9 passes 2, which leads to onRemoveClick.
    mCallback8 = new ClickCallback(this, 1);
    // Replaces the initial -1 with 0x8, so the first executeBindings fills every view and attaches
    // both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false only for ids other than 75, 98 and 121; 75 and 121 are the ids that setItem
    // and setVh pass to notifyPropertyChanged.
    if (75 == variableId) {
      setItem((com.renrito.history.wish.data.WishNpDeal) variable);
    }
    else if (98 == variableId) {
      setPosition((Integer) variable);
    }
    else if (121 == variableId) {
      setVh((WishDealViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.renrito.history.wish.data.WishNpDeal Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  /**
   * Stores the position and nothing more: it sets no dirty bit, sends no notification and requests
   * no rebind, and executeBindings never reads it.
   */
  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
  }
  /**
   * Bit 0x4 is tested by neither mask in executeBindings; a new holder takes effect at the next
   * tap, because the click handler reads mVh at that moment.
   */
  public void setVh(@Nullable WishDealViewHolder Vh) {
    this.mVh = Vh;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(121);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags inside the lock means a setter that runs during this pass
    // sets fresh bits and schedules its own rebind, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSoldOut = false;
    java.lang.String saleStatus = null;
    com.renrito.history.wish.data.WishNpDeal item = mItem;
    boolean isDescriptionGone = false;
    boolean removeMode = false;
    java.lang.Boolean specialPriceEnabled = null;
    java.lang.String priceText = null;
    java.lang.String discountRate = null;
    boolean isNormal = false;

    // 0x9 covers an item change or a full rebind. For example, after the constructor and a first
    // setItem the flags are 0x8|0x1 = 0x9, so this block and the listener block both run; a later
    // setItem alone gives 0x1 and skips the listeners.
    if ((dirtyFlags & 0x9L) != 0) {

        if (item != null) {
          // read item.saleStatus
          saleStatus = item.getSaleStatus();
          // read item.price
          priceText = item.getPrice_2();
          // read item.discountRateString
          discountRate = item.getDiscountRateString();
          // read item.removeMode
          removeMode = item.isRemoveMode();
          // read item.specialPriceEnabled
          specialPriceEnabled = item.getSpecialPriceEnabled();
        }
        // With a null item or a null status, isNormal stays false, so the deal counts as sold out
        // and the price view is passed to setGoneIf with true.
        if (saleStatus != null) {
          // read item.saleStatus.equalsIgnoreCase("A")
          isNormal = saleStatus.equalsIgnoreCase("A");
        }
      if((dirtyFlags & 0x9L) != 0) {
        if(isNormal) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }

        // read !(item.saleStatus.equalsIgnoreCase("A"))
        isSoldOut = !isNormal;
        // read !safeUnbox(item.specialPriceEnabled)
        isDescriptionGone = !ViewDataBinding.safeUnbox(specialPriceEnabled);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBindingAdapters.setGoneIf(this.clWishDealSoldoutGroup, isNormal);
      ViewBindingAdapters.setVisibleIf(this.ivWishDealRemoveItem, removeMode, null, null);
      ViewBindingAdapters.setGoneIf(this.tvWishDealDescription, isDescriptionGone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWishDealDiscountRate, discountRate);
      ViewBindingAdapters.setGoneIf(this.tvWishDealPrice, isSoldOut);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWishDealPrice, priceText);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Listeners are attached only on a full rebind (0x8), and because they read the current item
      // themselves, item changes leave them in place.
      ViewBindingAdapters.setGlobalSingleClickListener(this.ivWishDealRemoveItem, this.mCallback9);
      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mCallback8);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    com.renrito.history.wish.data.WishNpDeal item = mItem;
    WishDealViewHolder vh = mVh;
    // Nullable - If viewHolder is null, skip action.
    boolean viewHolderJavaLangObjectNull = false;

    switch(sourceId) {
      case 2: {
        // True when a view holder is present; with none, the tap does nothing.
        viewHolderJavaLangObjectNull = (vh) != (null);
        if (viewHolderJavaLangObjectNull) {
          vh.onRemoveClick(item);
        }
        break;
      }
      case 1: {
        viewHolderJavaLangObjectNull = (vh) != (null);
        if (viewHolderJavaLangObjectNull) {
          vh.onDealClick(item);
        }
        break;
      }
    }
  }
}
