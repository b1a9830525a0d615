/*
 * Binds one deal, its list position and a click handler onto the views of a deal list cell. Each
 * setter stores its value, ORs in a dirty bit (0x1 position, 0x2 deal, 0x4 click handler) and
 * requests a rebind, while invalidateAll sets 0x8. executeBindings then takes and clears the mask
 * under the object's lock and refreshes only the view groups whose inputs changed: deal views for
 * 0xa, the side lines for 0x9, and the root click listener for 0x8 alone. A click on the root
 * reaches _internalCallbackOnClick, which reads the deal and handler at that moment and forwards
 * the deal.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.deal.list.DealBindingAdapters;
import app.deal.list.OnDealClickListener;

import com.renrito.data.DealObject;

public final class DealItemBinding5 extends DealViewBinding implements ClickCallback.ClickCallbackListener {
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final ImageView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  @Nullable
  private final ClickCallback mCallback1;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
   * binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public DealItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects twelve views from the layout into an array whose slot indices the private
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
  }

  private DealItemBinding5(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 7 to 11 go to the base class fields; slots 0 to 6 are kept in this class.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[7]
        );
    // Clearing each view's tag removes the marker that mapBindings used to locate it.
    this.dealListPrice.setTag(null);
    this.dealListPriceWon.setTag(null);
    this.leftSideLine.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.rightSideLine.setTag(null);
    this.tvDiscountRate.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    // Must follow the creation of mCallback1, since the first pass requested here attaches that
    // callback to the root.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, yet every mask tested in executeBindings (0xa, 0x9, 0x8) contains it,
        // so the next pass rebinds all views.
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
    // Unknown ids leave variableSet false so the caller can tell the variable was not taken; a
    // value of the wrong type throws ClassCastException at the cast.
    if (98 == variableId) {
      setPosition((Integer) variable);
    }
    else if (23 == variableId) {
      setDeal((DealObject) variable);
    }
    else if (16 == variableId) {
      setClickHandler((OnDealClickListener) variable);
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
      // The bit is ORed in under the lock so it merges with bits set by other setters before the
      // next pass.
      mDirtyFlags |= 0x1L;
    }
    // The id here is the same one setVariable maps to position.
    notifyPropertyChanged(98);
    super.requestRebind();
  }

  @Override
  public void setDeal(@Nullable DealObject Deal) {
    this.mDeal = Deal;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setClickHandler(@Nullable OnDealClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing in one locked step means a setter that runs during this pass marks
      // bits for the following pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    java.lang.String dealSaleStatusUpperCase = null;
    java.lang.String dealMediumImgUrl = null;
    DealObject deal = mDeal;
    boolean dealSaleStatusEqualsS = false;
    java.lang.String dealPriceText = null;

    int positionIntegerUnboxDataBindingSafeUnboxPosition = 0;
    java.lang.String dealSaleStatus = null;
    boolean positionJavaLangObjectNull_1 = false;
    boolean positionJavaLangObjectNull_2 = false;

    // 0xa is the deal bit 0x2 plus the full-invalidation bit 0x8.
    boolean positionJavaLangObjectNull_2NotDealSaleStatusEqualsalsoDataBinding = (0) != (dirtyFlags & 0xaL);

    if (positionJavaLangObjectNull_2NotDealSaleStatusEqualsalsoDataBinding) {
      // A null deal leaves the image URL, price text and sale status null, so
      // dealSaleStatusEqualsS stays false. A status of "s" upper-cases to "S" and gives true.
      if(deal != null) {
        // read deal.mediumImgUrl
        dealMediumImgUrl = deal.getMediumImgUrl();
        // read deal.priceText
        dealPriceText = deal.getPriceText();
        // read deal.saleStatus
        dealSaleStatus = deal.getSaleStatus();
      }

      // read deal.getSaleStatus().toUpperCase()
      dealSaleStatusUpperCase = dealSaleStatus != null ? dealSaleStatus.toUpperCase() : null;
      // read "S".equals(deal.getSaleStatus().toUpperCase())
      dealSaleStatusEqualsS = "S".equals(dealSaleStatusUpperCase);
    }

    // 0x9 is the position bit 0x1 plus 0x8.
    boolean positionJavaLangObjectNull_1NotPositionIntegerUnboxDataBindingSafeUnboxPosition1alsoNotDealSaleStatusEqualsalsoDataBinding = (0) != (dirtyFlags & 0x9L);

    // safeUnbox turns a null position into 0, which counts as even. Position 3 gives 3 % 2 = 1, so
    // the left line flag is true; position 4 gives 0, so the right line flag is true. A negative
    // odd position gives -1, so both flags are false.
    if (positionJavaLangObjectNull_1NotPositionIntegerUnboxDataBindingSafeUnboxPosition1alsoNotDealSaleStatusEqualsalsoDataBinding) {
      // read ((int) (position) % 2)
      positionIntegerUnboxDataBindingSafeUnboxPosition = (ViewDataBinding.safeUnbox(position) % 2);
      // read ((int) (position) % 2) == 0
      positionJavaLangObjectNull_1 = (positionIntegerUnboxDataBindingSafeUnboxPosition) == (0);
      // read ((int) (position) % 2) == 1
      positionJavaLangObjectNull_2 = (positionIntegerUnboxDataBindingSafeUnboxPosition) == (1);
    }
    // No step tests bit 0x4 on its own, because the handler is only read when a click arrives.
    if ((dirtyFlags & 0xaL) != 0) {
      DealBindingAdapters.bindDealSalePrice(this.dealListPrice, deal);
      TextViewBindingAdapter.setText(this.dealListPriceWon, dealPriceText);
      ImageBindingAdapters.loadUrlAsync(this.mboundView1, dealMediumImgUrl, AppCompatResources.getDrawable(mboundView1.getContext(), 2131231022), false, false, false, 0);
      DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.mboundView2, deal);
      ViewBindingAdapters.setVisibleIf(this.mboundView3, dealSaleStatusEqualsS, null, null);
      // The fixed numbers 30 and 2 are passed to the name adapter along with the deal.
      DealBindingAdapters.bindDealName(this.mboundView4, deal, 30, 2);
      DealBindingAdapters.bindDealDcTag(this.mboundView5, deal);
      DealBindingAdapters.bindDealOriginPrice(this.mboundView6, deal);
      DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, deal);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Odd rows flag the left line and even rows flag the right line.
      ViewBindingAdapters.setVisibleIf(this.leftSideLine, positionJavaLangObjectNull_2, null, null);
      ViewBindingAdapters.setVisibleIf(this.rightSideLine, positionJavaLangObjectNull_1, null, null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on full invalidation, so it is set once per invalidateAll rather than on
      // every data change.
      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // deal
    DealObject deal = mDeal;
    // clickHandler
    OnDealClickListener clickHandler = mClickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;



    // With no handler set, the click is ignored. sourceId is not checked because mCallback1 is the
    // only callback.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {



      // Passes the deal current at click time, which is null if none was set.
      clickHandler.onClickDeal(deal);
    }
  }
}
