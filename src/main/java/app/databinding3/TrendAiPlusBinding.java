/*
 * Implements the binding for a trend section that shows a tag name and four deal cards. The
 * constructor maps the inflated view tree into nine slots, four of which are included
 * TrendDealItemBinding children. Three setters each store a value, set a dirty bit and request a
 * rebind. executeBindings then reads those bits, picks the category at the current position from
 * the trend data, and pushes that category's tag name and first four deals into the children.
 * Dirty state lives in mDirtyFlags and is guarded by synchronizing on this binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.home.listener.WPickStateHolder;
import app.trend.TrendViewModel;

import com.renrito.data.Deal;
import com.renrito.home.BlockRecyclerView;
import com.renrito.network.api.data.wpick.TrendAiPlusData;

import java.util.ArrayList;

public final class TrendAiPlusBinding extends TrendAiplusBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine binding slots in total, matching the count passed to mapBindings in the constructor.
    sIncludes = new IncludedLayouts(9);
    // Registers four copies of the same deal layout as includes under slot 1, placing their
    // bindings in slots 3 to 6.
    sIncludes.setIncludes(1, 
      new String[] {"wpick_trend_deal_layout","wpick_trend_deal_layout","wpick_trend_deal_layout","wpick_trend_deal_layout"},
      new int[] {3,4,5,6},
      new int[] {R.layout.wpick_trend_deal_layout,
        R.layout.wpick_trend_deal_layout,
        R.layout.wpick_trend_deal_layout,
        R.layout.wpick_trend_deal_layout});
    // Views that have ids but no binding expressions, so they take fixed slots 7 and 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.trend_aiplus_tag_scroll, 7);
    sViewsWithIds.put(R.id.trend_aiplus_more_layout, 8);
  }

  public TrendAiPlusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TrendAiPlusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot-to-argument order: slot 0 is the root layout, 8 the more layout, 2 the tag-name text, 7
    // the tag scroll list, 1 the deal area, and 3 to 6 the four deal items.
    super(bindingComponent, root, (LinearLayout) bindings[0], (LinearLayout) bindings[8],
        (TextView) bindings[2], (BlockRecyclerView) bindings[7], (ConstraintLayout) bindings[1],
        (TrendDealItemBinding) bindings[3], (TrendDealItemBinding) bindings[4],
        (TrendDealItemBinding) bindings[5], (TrendDealItemBinding) bindings[6]);
    // Clears the tags that were used to find these views while mapping.
    this.trendAiplusLayout.setTag(null);
    this.trendAiplusTagName.setTag(null);
    this.wpickTrendAiplusDealArea.setTag(null);
    // Links each included binding to this one as its container, so their rebinds are coordinated
    // through this binding.
    setContainedBinding(this.wpickTrendAiplusItem1);
    setContainedBinding(this.wpickTrendAiplusItem2);
    setContainedBinding(this.wpickTrendAiplusItem3);
    setContainedBinding(this.wpickTrendAiplusItem4);
    // Stores this binding on the root view so a later bind on that view finds it.
    setRootTag(root);
    // Forces a full first pass so every branch of executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs bit 7; that bit lies inside both the 0xb0 and 0xc0 masks and is
        // tested alone, so one flag drives every branch of executeBindings.
        mDirtyFlags = 0x80L;
    }
    wpickTrendAiplusItem1.invalidateAll();
    wpickTrendAiplusItem2.invalidateAll();
    wpickTrendAiplusItem3.invalidateAll();
    wpickTrendAiplusItem4.invalidateAll();
    // Schedules executeBindings instead of running it synchronously.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own dirty bits are checked first, then each child in turn; the first pending one
        // short-circuits to true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (wpickTrendAiplusItem1.hasPendingBindings()) {
        return true;
    }
    if (wpickTrendAiplusItem2.hasPendingBindings()) {
        return true;
    }
    if (wpickTrendAiplusItem3.hasPendingBindings()) {
        return true;
    }
    if (wpickTrendAiplusItem4.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids are the same ones the setters pass to notifyPropertyChanged; any other id returns
    // false, meaning the variable is not handled here.
    if (19 == variableId) {
      // The cast throws ClassCastException if the caller passes an object of the wrong type for
      // this id.
      setCurAiplusTagPosition((Integer) variable);
    }
    else if (120 == variableId) {
      setTrendData((WPickStateHolder.TrendState) variable);
    }
    else if (123 == variableId) {
      setViewModel((TrendViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCurAiplusTagPosition(@Nullable Integer CurAiplusTagPosition) {
    this.curAiplusTagPosition = CurAiplusTagPosition;
    synchronized(this) {
        // Bit 4 (0x10) marks the position as changed; executeBindings picks it up through the 0xb0
        // mask.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setTrendData(@Nullable WPickStateHolder.TrendState TrendData) {
    this.trendData = TrendData;
    synchronized(this) {
        // Bit 5 (0x20); for example, setting only the trend data gives 0x20 & 0xb0 = 0x20, so the
        // deals refresh, while 0x20 & 0xc0 = 0, so the view model is not pushed again.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable TrendViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 6 (0x40) falls only under the 0xc0 mask, so a view model change re-sends only the
        // view model.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner to each included child as well, so they observe data against the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    wpickTrendAiplusItem1.setLifecycleOwner(lifecycleOwner);
    wpickTrendAiplusItem2.setLifecycleOwner(lifecycleOwner);
    wpickTrendAiplusItem3.setLifecycleOwner(lifecycleOwner);
    wpickTrendAiplusItem4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    int fieldIdIndexed = localFieldId;
    // Local field ids 0 to 3 map to the four included items, and any other id reports no change.
    switch (fieldIdIndexed) {
        case 0 :
            return onChangeDealItem1((TrendDealItemBinding) object, fieldId);
        case 1 :
            return onChangeDealItem2((TrendDealItemBinding) object, fieldId);
        case 2 :
            return onChangeDealItem3((TrendDealItemBinding) object, fieldId);
        case 3 :
            return onChangeDealItem4((TrendDealItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDealItem1(TrendDealItemBinding DealItem1, int fieldId) {
    // Only fieldId 0 counts as a change and sets bit 0; any other id returns false and marks
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeDealItem2(TrendDealItemBinding DealItem2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeDealItem3(TrendDealItemBinding DealItem3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeDealItem4(TrendDealItemBinding DealItem4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshots and clears the flags under the lock, so a setter called during this pass sets
        // bits for the next pass instead of losing them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Copies the fields to locals so that all reads in this pass see one consistent set of values.
    Integer curAiplusTagPosition = this.curAiplusTagPosition;
    WPickStateHolder.TrendState trendData = this.trendData;
    TrendViewModel viewModel = this.viewModel;

    // The 0xb0 mask combines invalidate-all (0x80), trendData (0x20) and position (0x10), the
    // inputs that decide which category is shown.
    long trendDirtyFlags = dirtyFlags & 0xb0L;
    String tagName = null;
    Deal deal1;
    Deal deal2;
    Deal deal3;
    Deal deal4;

    if (trendDirtyFlags != 0) {
        // safeUnbox maps a null position to 0, so with no position set the first category is
        // chosen.
        int curAiplusTagPositionUnboxed = ViewDataBinding.safeUnbox(curAiplusTagPosition);
        TrendAiPlusData trendAiPlusData = null;
        if (trendData != null) {
            trendAiPlusData = trendData.getTrendAiPlusData();
        }
        ArrayList<TrendAiPlusData.Category> categories = null;
        if (trendAiPlusData != null) {
            categories = trendAiPlusData.getData();
        }
        TrendAiPlusData.Category category = null;
        if (categories != null) {
            // ArrayList.get throws IndexOutOfBoundsException when the position is at or past the
            // number of categories.
            category = categories.get(curAiplusTagPositionUnboxed);
        }
        ArrayList<TrendAiPlusData.AdDeal> adDeals = null;
        if (category != null) {
            adDeals = category.getDeals();
            tagName = category.getTagName();
        }
        TrendAiPlusData.AdDeal adDeal1 = null;
        TrendAiPlusData.AdDeal adDeal2 = null;
        TrendAiPlusData.AdDeal adDeal3 = null;
        TrendAiPlusData.AdDeal adDeal4 = null;
        if (adDeals != null) {
            // Missing entries past the end of the deal list give null deals. Null entries
            // just give null deals.
            adDeal2 = ViewDataBinding.getFromList(adDeals, 1);
            adDeal1 = ViewDataBinding.getFromList(adDeals, 0);
            adDeal4 = ViewDataBinding.getFromList(adDeals, 3);
            adDeal3 = ViewDataBinding.getFromList(adDeals, 2);
        }
        // A missing AdDeal yields a null Deal, which is passed on to the matching child as is.
        deal2 = adDeal2 != null ? adDeal2.getDeal() : null;
        deal1 = adDeal1 != null ? adDeal1.getDeal() : null;
        deal4 = adDeal4 != null ? adDeal4.getDeal() : null;
        deal3 = adDeal3 != null ? adDeal3.getDeal() : null;
    } else {
        // These nulls are never pushed, because the push block below is gated by the same
        // trendDirtyFlags test.
        deal1 = null;
        deal2 = null;
        deal3 = null;
        deal4 = null;
    }
    // The 0xc0 mask is invalidate-all (0x80) or viewModel (0x40).
    long viewModelDirtyFlags = dirtyFlags & 0xc0L;
    if (trendDirtyFlags != 0) {
        // tagName stays null whenever any link in the chain is null, which clears the text and the
        // children's keywords.
        TextViewBindingAdapter.setText(this.trendAiplusTagName, tagName);
        this.wpickTrendAiplusItem1.setDeal(deal1);
        this.wpickTrendAiplusItem1.setKeyword(tagName);
        this.wpickTrendAiplusItem2.setDeal(deal2);
        this.wpickTrendAiplusItem2.setKeyword(tagName);
        this.wpickTrendAiplusItem3.setDeal(deal3);
        this.wpickTrendAiplusItem3.setKeyword(tagName);
        this.wpickTrendAiplusItem4.setDeal(deal4);
        this.wpickTrendAiplusItem4.setKeyword(tagName);
    }
    // Runs only on invalidate-all, because these indices and the false keyword flag are constants
    // and need setting only once.
    if ((dirtyFlags & 0x80L) != 0) {
        this.wpickTrendAiplusItem1.setDealIndex(0);
        this.wpickTrendAiplusItem1.setIsKeyword(Boolean.FALSE);
        this.wpickTrendAiplusItem2.setDealIndex(1);
        this.wpickTrendAiplusItem2.setIsKeyword(Boolean.FALSE);
        this.wpickTrendAiplusItem3.setDealIndex(2);
        this.wpickTrendAiplusItem3.setIsKeyword(Boolean.FALSE);
        this.wpickTrendAiplusItem4.setDealIndex(3);
        this.wpickTrendAiplusItem4.setIsKeyword(Boolean.FALSE);
    }
    if (viewModelDirtyFlags != 0) {
        this.wpickTrendAiplusItem1.setViewModel(viewModel);
        this.wpickTrendAiplusItem2.setViewModel(viewModel);
        this.wpickTrendAiplusItem3.setViewModel(viewModel);
        this.wpickTrendAiplusItem4.setViewModel(viewModel);
    }
    // Runs each child's pending bindings now, so the values pushed above take effect in this same
    // pass.
    ViewDataBinding.executeBindingsOn(wpickTrendAiplusItem1);
    ViewDataBinding.executeBindingsOn(wpickTrendAiplusItem2);
    ViewDataBinding.executeBindingsOn(wpickTrendAiplusItem3);
    ViewDataBinding.executeBindingsOn(wpickTrendAiplusItem4);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): wpickTrendAiplusItem1
      flag 1 (0x2L): wpickTrendAiplusItem2
      flag 2 (0x4L): wpickTrendAiplusItem3
      flag 3 (0x8L): wpickTrendAiplusItem4
      flag 4 (0x10L): curAiplusTagPosition
      flag 5 (0x20L): trendData
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): invalidate all
    flag mapping end*/
}
