/*
 * Binds a RecommendTagDealList, a page index and a deal click listener onto six included deal-item
 * bindings that sit in nested LinearLayouts, and hides the containers of the fourth to sixth items
 * when the list is too short. Each setter stores its value in an inherited field, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * instance lock, then pushes only the affected values to the children. The bits are 1 for deals, 2
 * for the page index, 4 for the click handler and 8 for a full invalidation.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.category.npcategorylist.data.CategoryRecommendDeal;

import java.util.List;

import app.imageload.ViewBindingAdapters;
import app.vo.RecommendTagDealList;
import app.category.viewholder.RecentlyRecommViewHolder;

public final class CategoryRecommendDealsBinding extends DealPageBinding  {

    /**
     * Tells mapBindings which container slots include the item layout: slots 1 to 6 are
     * LinearLayouts, and each one's single include lands in slots 7 to 12 in order. So slot 4
     * wraps the fourth item and slot 6 wraps the sixth.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static  {
        // Thirteen matches the array size passed to mapBindings in the constructor, and the
        // include indexes 7 to 12 must stay inside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        String[] layouts = new String[] { "np_category_recently_recomm_deal_item" };
        int[] layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        int[] indexes = new int[] { 7 };
        sIncludes.setIncludes(1, layouts, indexes, layoutIds);
        layouts = new String[] { "np_category_recently_recomm_deal_item" };
        layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        indexes = new int[] { 8 };
        sIncludes.setIncludes(2, layouts, indexes, layoutIds);
        layouts = new String[] { "np_category_recently_recomm_deal_item" };
        layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        indexes = new int[] { 9 };
        sIncludes.setIncludes(3, layouts, indexes, layoutIds);
        layouts = new String[] { "np_category_recently_recomm_deal_item" };
        layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        indexes = new int[] { 10 };
        sIncludes.setIncludes(4, layouts, indexes, layoutIds);
        layouts = new String[] { "np_category_recently_recomm_deal_item" };
        layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        indexes = new int[] { 11 };
        sIncludes.setIncludes(5, layouts, indexes, layoutIds);
        layouts = new String[] { "np_category_recently_recomm_deal_item" };
        layoutIds = new int[] { R.layout.np_category_recently_recomm_deal_item };
        indexes = new int[] { 12 };
        sIncludes.setIncludes(6, layouts, indexes, layoutIds);
    }

    /**
     * Child bindings for the six included items, taken from binding slots 7 to 12; executeBindings
     * gives each a fixed position index from 0 to 5.
     */
    private final CategoryDealBinding deal1Item;
    private final CategoryDealBinding deal2Item;
    private final CategoryDealBinding deal3Item;
    private final CategoryDealBinding deal4Item;
    private final CategoryDealBinding deal5Item;

    private final CategoryDealBinding deal6Item;
    /**
     * Pending-change bits, read and written only under synchronized(this).
     */
    private long dirtyFlags;

    /**
     * Slot 4 container around deal4Item; it is hidden when the list holds 3 or fewer deals.
     */
    @NonNull
    private final LinearLayout row1Layout;

    /**
     * Slot 5 container around deal5Item; it is hidden when the list holds 4 or fewer deals.
     */
    @NonNull
    private final LinearLayout row2Layout;

    /**
     * Slot 6 container around deal6Item; it is hidden when the list holds 5 or fewer deals.
     */
    @NonNull
    private final LinearLayout row3Layout;

    /**
     * mapBindings walks the inflated root and fills a 13-entry array with views and included
     * bindings, which the private constructor unpacks by slot.
     */
    public CategoryRecommendDealsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private CategoryRecommendDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Marks everything dirty during construction; invalidateAll at the end replaces this with
        // bit 8 alone.
        dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        ((LinearLayout)bindings[1]).setTag((Object)null);
        this.deal1Item = (CategoryDealBinding)bindings[7];
        // Registers the child with this binding as its containing parent, so the child's rebind
        // requests are routed through this binding.
        this.setContainedBinding(this.deal1Item);
        ((LinearLayout)bindings[2]).setTag((Object)null);
        this.deal2Item = (CategoryDealBinding)bindings[8];
        this.setContainedBinding(this.deal2Item);
        ((LinearLayout)bindings[3]).setTag((Object)null);
        this.deal3Item = (CategoryDealBinding)bindings[9];
        this.setContainedBinding(this.deal3Item);
        this.row1Layout = (LinearLayout)bindings[4];
        this.row1Layout.setTag((Object)null);
        this.deal4Item = (CategoryDealBinding)bindings[10];
        this.setContainedBinding(this.deal4Item);
        this.row2Layout = (LinearLayout)bindings[5];
        this.row2Layout.setTag((Object)null);
        this.deal5Item = (CategoryDealBinding)bindings[11];
        this.setContainedBinding(this.deal5Item);
        this.row3Layout = (LinearLayout)bindings[6];
        this.row3Layout.setTag((Object)null);
        this.deal6Item = (CategoryDealBinding)bindings[12];
        this.setContainedBinding(this.deal6Item);
        // Tags the root so that looking up the binding for this view returns this instance.
        this.setRootTag(root);
        // Bit 8 is part of every mask in executeBindings, so the first pass pushes all current
        // values, nulls included, to the children.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecommendTagDealList deals = this.deals;
        Integer pageIndex = this.pageIndex;
        RecentlyRecommViewHolder.OnClickDealListener clickHandler = this.clickHandler;
        List<CategoryRecommendDeal> tagsDealList = null;
        CategoryRecommendDeal tagDeal0 = null;
        CategoryRecommendDeal tagDeal1 = null;
        CategoryRecommendDeal tagDeal2 = null;
        CategoryRecommendDeal tagDeal3 = null;
        CategoryRecommendDeal tagDeal4 = null;
        CategoryRecommendDeal tagDeal5 = null;
        boolean hiddenRow1 = false;
        boolean hiddenRow2 = false;
        boolean hiddenRow3 = false;
        // Mask 9 is deals (1) or full invalidation (8). With null deals every slot stays null and
        // dealCnt is 0, so all three containers are hidden.
        if ((dirtyFlags & 9L) != 0L) {
            if(deals != null) {
                // Positions 0 to 5 of the tag deals feed items 1 to 6.
                tagDeal3 = deals.getTagDeal(3);
                tagDeal0 = deals.getTagDeal(0);
                tagDeal1 = deals.getTagDeal(1);
                tagDeal5 = deals.getTagDeal(5);
                tagDeal4 = deals.getTagDeal(4);
                tagDeal2 = deals.getTagDeal(2);
                tagsDealList = deals.getTagDealList();
            }
            int dealCnt = tagsDealList != null? tagsDealList.size() : 0;
            // a row is hidden when the list has no deal for its first slot
            hiddenRow1 = (3 >= dealCnt);
            // Example: with 5 deals, 3 >= 5 and 4 >= 5 are false, so row1Layout and row2Layout
            // show, while 5 >= 5 hides row3Layout, the container of the sixth item.
            hiddenRow3 = (5 >= dealCnt);
            hiddenRow2 = (4 >= dealCnt);
        }
        // Mask 8 alone: position indexes and break percentages are constants, so they are pushed
        // only on full invalidation. The first item gets 55.2 and the other five get 24.3.
        if ((dirtyFlags & 8L) != 0L) {
            this.deal1Item.setBreakCharLineWithPercent(55.2f);
            this.deal1Item.setIndex(0);
            this.deal2Item.setBreakCharLineWithPercent(24.3f);
            this.deal2Item.setIndex(1);
            this.deal3Item.setBreakCharLineWithPercent(24.3f);
            this.deal3Item.setIndex(2);
            this.deal4Item.setBreakCharLineWithPercent(24.3f);
            this.deal4Item.setIndex(3);
            this.deal5Item.setBreakCharLineWithPercent(24.3f);
            this.deal5Item.setIndex(4);
            this.deal6Item.setBreakCharLineWithPercent(24.3f);
            this.deal6Item.setIndex(5);
        }
        // Mask 12 is click handler (4) or invalidation (8); the same listener instance goes to all
        // six items.
        if ((dirtyFlags & 12L) != 0L) {
            this.deal1Item.setClickHandler(clickHandler);
            this.deal2Item.setClickHandler(clickHandler);
            this.deal3Item.setClickHandler(clickHandler);
            this.deal4Item.setClickHandler(clickHandler);
            this.deal5Item.setClickHandler(clickHandler);
            this.deal6Item.setClickHandler(clickHandler);
        }
        // Each hidden flag is applied next to the deal of the item its container wraps. The first
        // three items sit in slots 1 to 3 and are never hidden here.
        if ((dirtyFlags & 9L) != 0L) {
            this.deal1Item.setDeal(tagDeal0);
            this.deal2Item.setDeal(tagDeal1);
            this.deal3Item.setDeal(tagDeal2);
            ViewBindingAdapters.setInVisibleIf(this.row1Layout, hiddenRow1);
            this.deal4Item.setDeal(tagDeal3);
            ViewBindingAdapters.setInVisibleIf(this.row2Layout, hiddenRow2);
            this.deal5Item.setDeal(tagDeal4);
            ViewBindingAdapters.setInVisibleIf(this.row3Layout, hiddenRow3);
            this.deal6Item.setDeal(tagDeal5);
        }
        // Mask 10 is page index (2) or invalidation (8); a null Integer is passed through
        // unchanged.
        if ((dirtyFlags & 10L) != 0L) {
            this.deal1Item.setPageIndex(pageIndex);
            this.deal2Item.setPageIndex(pageIndex);
            this.deal3Item.setPageIndex(pageIndex);
            this.deal4Item.setPageIndex(pageIndex);
            this.deal5Item.setPageIndex(pageIndex);
            this.deal6Item.setPageIndex(pageIndex);
        }
        // Runs each child's pending bindings right after its variables were set, so the children
        // update within this same pass.
        ViewDataBinding.executeBindingsOn(this.deal1Item);
        ViewDataBinding.executeBindingsOn(this.deal2Item);
        ViewDataBinding.executeBindingsOn(this.deal3Item);
        ViewDataBinding.executeBindingsOn(this.deal4Item);
        ViewDataBinding.executeBindingsOn(this.deal5Item);
        ViewDataBinding.executeBindingsOn(this.deal6Item);
    }

    /**
     * Reports pending work when this binding has any bit set or any child has pending bindings.
     * Children are checked in order, and the first true ends the scan.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.deal1Item.hasPendingBindings()) {
            return true;
        } else if (this.deal2Item.hasPendingBindings()) {
            return true;
        } else if (this.deal3Item.hasPendingBindings()) {
            return true;
        } else if (this.deal4Item.hasPendingBindings()) {
            return true;
        } else if (this.deal5Item.hasPendingBindings()) {
            return true;
        } else {
            return this.deal6Item.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }

        this.deal1Item.invalidateAll();
        this.deal2Item.invalidateAll();
        this.deal3Item.invalidateAll();
        this.deal4Item.invalidateAll();
        this.deal5Item.invalidateAll();
        this.deal6Item.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable RecentlyRecommViewHolder.OnClickDealListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDeals(@Nullable RecommendTagDealList deals) {
        this.deals = deals;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.deal1Item.setLifecycleOwner(lifecycleOwner);
        this.deal2Item.setLifecycleOwner(lifecycleOwner);
        this.deal3Item.setLifecycleOwner(lifecycleOwner);
        this.deal4Item.setLifecycleOwner(lifecycleOwner);
        this.deal5Item.setLifecycleOwner(lifecycleOwner);
        this.deal6Item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPageIndex(@Nullable Integer pageIndex) {
        this.pageIndex = pageIndex;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (26 == variableId) {
            setDeals((RecommendTagDealList) value);
        } else if (96 == variableId) {
            setPageIndex((Integer) value);
        } else {
            if (16 != variableId) {
                return false;
            }

            setClickHandler((RecentlyRecommViewHolder.OnClickDealListener) value);
        }

        return true;
    }
}
