/*
 * Fills a deal list item from a Deal. setDeal stores the deal, sets dirty bit 0x1 and requests a
 * rebind. Later, executeBindings reads the dirty bits and pushes prices, title, tag, discount rate
 * and image into the views through DealBindingAdapters, TextViewBindingAdapter and
 * ImageBindingAdapters. The constructor maps the layout's 13 views into an array, hands them to
 * DealListItemBinding5 and calls invalidateAll so that the first pass binds everything. The
 * setters and executeBindings share mDirtyFlags and read and write it only under the object lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.deal.list.DealBindingAdapters;
import app.imageload.ImageBindingAdapters;
import com.renrito.data.Deal;

public final class DealItemBinding8 extends DealListItemBinding5 {
  /**
   * Gives fixed slots 8 to 12 of the bindings array to views that are found by id rather than by
   * binding tag; slots 0 to 7 are filled from the views' tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means the deal changed and bit 0x2 means invalidateAll ran. The initial -1 marks every
   * bit dirty until the constructor's invalidateAll overwrites it.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brand_banner1_deal_layout, 8);
    sViewsWithIds.put(R.id.brand_banner1_deal_image, 9);
    sViewsWithIds.put(R.id.iv_deal_list_sold_out, 10);
    sViewsWithIds.put(R.id.brand_banner1_deal_info, 11);
    sViewsWithIds.put(R.id.price_info, 12);
  }

  public DealItemBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the total slot count: indices 0 to 7 for tagged views and 8 to 12 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private DealItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view stored at that index; the arguments follow the parent
    // constructor's parameter order, not index order.
    super(bindingComponent, root, (FrameLayout)bindings[9], (RelativeLayout)bindings[11],
        (LinearLayout)bindings[8], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[5],
        (TextView)bindings[2], (ImageView)bindings[1], (ImageView)bindings[10],
        (RelativeLayout)bindings[12], (TextView)bindings[6], (TextView)bindings[3]);
    // Clearing the tags removes the binding markers that mapBindings used, freeing the tags for
    // other uses.
    this.dealListOriginalPrice.setTag(null);
    this.dealListPrice.setTag(null);
    this.dealListPriceWon.setTag(null);
    this.dealListTitle.setTag(null);
    this.ivDealList.setTag(null);
    ((CardView)bindings[0]).setTag(null);
    this.tvDealTag.setTag(null);
    this.tvDiscountRate.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings binds all views even if no deal is ever
    // set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Overwrites rather than ORs, which is enough because 2 falls inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // 23 is this binding's id for the deal variable; any other id returns false without changing
    // anything.
    if (23 == variableId) {
      setDeal((Deal) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeal(@Nullable Deal Deal) {
    // The deal is stored, then flagged, then property 23 is announced, then a rebind is scheduled.
    this.mDeal = Deal;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever calls for a rebind.
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step. A setDeal that arrives during binding
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dealPriceText = null;
    String dealMediumImgUrl = null;
    Deal deal = this.mDeal;

        // Mask 0x3 covers both the deal bit and the invalidate bit. For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null deal both strings stay null, and the adapters below are still called
                // with those null inputs.
                if (deal != null) {
                    // read deal.priceText
                    dealPriceText = deal.getPriceText();
                    // read deal.mediumImgUrl
                    dealMediumImgUrl = deal.getMediumImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DealBindingAdapters.bindDealOriginPrice(this.dealListOriginalPrice, deal);
            DealBindingAdapters.bindDealSalePrice(this.dealListPrice, deal);
            TextViewBindingAdapter.setText(this.dealListPriceWon, dealPriceText);
            DealBindingAdapters.bindDealName(this.dealListTitle, deal, 0, 0);
            // Passes the medium image URL along with the default_img drawable, which is looked up
            // from the image view's context on every bind pass.
            ImageBindingAdapters.loadUrlAsync(this.ivDealList, dealMediumImgUrl, AppCompatResources.getDrawable(this.ivDealList.getContext(), com.renrito.R.drawable.default_img), false, false, false, 0);
            DealBindingAdapters.bindDealDcTag(this.tvDealTag, deal);
            DealBindingAdapters.bindDealDiscountRate(this.tvDiscountRate, deal);
        }
    }
}
