/*
 * Binds a recommendation section made of a title, a separator, an ad title, a tab strip and six
 * included item bindings. Each item receives its own slot of a deal list, together with a shared
 * view holder, a fixed position and a background. Setters store a value, set one bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, pushes
 * only the values whose bits are set down to the items, then runs each item's own bindings.
 * Invalidation, pending-state checks and the lifecycle owner all fan out from this binding to the
 * six items, and a change reported by an item sets that item's bit here.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrito.history.recently.data.RecentlyViewedNPDeal;

import app.recentlyviewed2.RecentlyViewedRecommendVH;

public final class RecentlyViewedSectionBinding extends RecentlyViewedBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIndexes;

    static {
        // The array of bound objects has eleven slots: 0 is the root layout, 1 the title text, 2
        // through 7 the six included items, and 8 through 10 the views whose ids are listed below.
        includes = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit under the view at slot 0; each of the six entries inflates the same
        // item layout, into slots 2 through 7 in order.
        includes.setIncludes(0,
            new String[] {"include_recently_viewed_recommend", "include_recently_viewed_recommend", "include_recently_viewed_recommend", "include_recently_viewed_recommend", "include_recently_viewed_recommend", "include_recently_viewed_recommend"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.include_recently_viewed_recommend,
                R.layout.include_recently_viewed_recommend,
                R.layout.include_recently_viewed_recommend,
                R.layout.include_recently_viewed_recommend,
                R.layout.include_recently_viewed_recommend,
                R.layout.include_recently_viewed_recommend});
        viewIndexes = new android.util.SparseIntArray();
        viewIndexes.put(R.id.v_separate, 8);
        viewIndexes.put(R.id.tv_recently_viewed_ad_title, 9);
        viewIndexes.put(R.id.tl_recently_viewed_recommend_category, 10);
    }
    public RecentlyViewedSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eleven-slot array from the root using the include table and id
        // table built above, and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIndexes));
    }
    private RecentlyViewedSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[2]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[3]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[4]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[5]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[6]
            , (app.databinding3.RecentlyViewedRecommendItemBinding) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // The root and the title text are the two slots not listed in viewIndexes, so they were
        // located by binding tag; their tags are cleared once mapping is done.
        this.clRecommendRoot.setTag(null);
        // Ties each item to this binding as its container; onFieldChange below maps local field
        // ids 0 to 5 to the six items in order.
        setContainedBinding(this.includeRecentlyViewedRecommend1);
        setContainedBinding(this.includeRecentlyViewedRecommend2);
        setContainedBinding(this.includeRecentlyViewedRecommend3);
        setContainedBinding(this.includeRecentlyViewedRecommend4);
        setContainedBinding(this.includeRecentlyViewedRecommend5);
        setContainedBinding(this.includeRecentlyViewedRecommend6);
        this.tvRecentlyViewedRecommendTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones initial value with the single
            // full-rebind bit 0x400. Every block in executeBindings tests for that bit, so the
            // next pass rewrites backgrounds, positions, deals, view holder and title.
            mDirtyFlags = 0x400L;
        }
        // Each item is invalidated too, since it keeps its own dirty state that the assignment
        // above does not touch.
        includeRecentlyViewedRecommend1.invalidateAll();
        includeRecentlyViewedRecommend2.invalidateAll();
        includeRecentlyViewedRecommend3.invalidateAll();
        includeRecentlyViewedRecommend4.invalidateAll();
        includeRecentlyViewedRecommend5.invalidateAll();
        includeRecentlyViewedRecommend6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are clear; the first item with pending work
        // makes the answer true without asking the rest.
        if (includeRecentlyViewedRecommend1.hasPendingBindings()) {
            return true;
        }
        if (includeRecentlyViewedRecommend2.hasPendingBindings()) {
            return true;
        }
        if (includeRecentlyViewedRecommend3.hasPendingBindings()) {
            return true;
        }
        if (includeRecentlyViewedRecommend4.hasPendingBindings()) {
            return true;
        }
        if (includeRecentlyViewedRecommend5.hasPendingBindings()) {
            return true;
        }
        if (includeRecentlyViewedRecommend6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each accepted id routes to the setter that notifies the same id; an unknown id leaves
        // everything unchanged and returns false.
        if (7 == variableId) {
            setBackgroundDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (121 == variableId) {
            setVh((RecentlyViewedRecommendVH) variable);
        }
        else if (25 == variableId) {
            setDealList((java.util.List<com.renrito.history.recently.data.RecentlyViewedNPDeal>) variable);
        }
        else if (116 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to every item, so their lifecycle-aware bindings follow the same
        // owner as this section.
        super.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend1.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend2.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend3.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend4.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend5.setLifecycleOwner(lifecycleOwner);
        includeRecentlyViewedRecommend6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBackgroundDrawable(@Nullable android.graphics.drawable.Drawable BackgroundDrawable) {
        // Unlike the other setters, this one sets no dirty bit and requests no rebind, so a new
        // drawable alone schedules no binding pass.
        this.mBackgroundDrawable = BackgroundDrawable;
    }
    @Override
    public void setVh(@Nullable RecentlyViewedRecommendVH Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // Bit 0x80 makes the next pass hand vh to all six items through the 0x480 test.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(121);
        // requestRebind schedules executeBindings instead of running it, so setters called back to
        // back leave their bits for one shared pass.
        super.requestRebind();
    }
    @Override
    public void setDealList(@Nullable java.util.List<com.renrito.history.recently.data.RecentlyViewedNPDeal> DealList) {
        this.mDealList = DealList;
        synchronized(this) {
            // Bit 0x100 pairs with 0x400 in the 0x500 test, so a new list both re-reads the six
            // slots and hands them to the items.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x200 pairs with 0x400 in the 0x600 test that rewrites the title text.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local ids 0 through 5 are handled; any other id falls through to false and leaves
        // the dirty flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecentlyViewedRecommend1((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludeRecentlyViewedRecommend2((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
            case 2 :
                return onChangeIncludeRecentlyViewedRecommend3((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
            case 3 :
                return onChangeIncludeRecentlyViewedRecommend4((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
            case 4 :
                return onChangeIncludeRecentlyViewedRecommend5((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
            case 5 :
                return onChangeIncludeRecentlyViewedRecommend6((app.databinding3.RecentlyViewedRecommendItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend1(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend1, int fieldId) {
        // Only field id 0 of the item sets this item's bit 0x1 and returns true; any other field
        // id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend2(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend3(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend4(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend5(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeRecentlyViewedRecommend6(app.databinding3.RecentlyViewedRecommendItemBinding IncludeRecentlyViewedRecommend6, int fieldId) {
        // Same rule for the sixth item, with bit 0x20. Bits 0x1 to 0x20 keep hasPendingBindings
        // true until the next pass clears them, and each pass runs every item's bindings
        // regardless of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one consistent set
        // of values.
        RecentlyViewedRecommendVH vh = mVh;
        java.util.List<com.renrito.history.recently.data.RecentlyViewedNPDeal> dealList = mDealList;
        java.lang.String title = mTitle;
        RecentlyViewedNPDeal npDeal = null;
        RecentlyViewedNPDeal npDeal1 = null;
        RecentlyViewedNPDeal npDeal3 = null;
        RecentlyViewedNPDeal npDeal5 = null;
        RecentlyViewedNPDeal npDeal6 = null;
        RecentlyViewedNPDeal npDeal7 = null;

        // This test passes for a full invalidation (0x400) or a new deal list (0x100). For
        // example, after only setTitle, dirtyFlags is 0x200, so this block and the deal hand-off
        // below are skipped.
        if ((dirtyFlags & 0x500L) != 0) {

                    // With a null list every slot stays null, so each item is told it has no deal.
                    // A non-null list is read at indexes 0 through 5 and so must hold at least six
                    // deals.
                    npDeal5 = ((dealList) != null) ? dealList.get(1) : null;
                    npDeal7 = ((dealList) != null) ? dealList.get(5) : null;
                    npDeal1 = ((dealList) != null) ? dealList.get(2) : null;
                    npDeal3 = ((dealList) != null) ? dealList.get(4) : null;
                    npDeal = ((dealList) != null) ? dealList.get(3) : null;
                    npDeal6 = ((dealList) != null) ? dealList.get(0) : null;
        }
        // Backgrounds and positions are constant, so they are set only on a full invalidation,
        // such as the one the constructor triggers.
        if ((dirtyFlags & 0x400L) != 0) {

            // Each item gets position 0 to 5 in order and a drawable resource loaded with the root
            // view's context; items 3 and 5 receive the same resource.
            includeRecentlyViewedRecommend1.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231844));
            includeRecentlyViewedRecommend1.setPosition(0);
            includeRecentlyViewedRecommend2.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231845));
            includeRecentlyViewedRecommend2.setPosition(1);
            includeRecentlyViewedRecommend3.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231837));
            includeRecentlyViewedRecommend3.setPosition(2);
            includeRecentlyViewedRecommend4.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231838));
            includeRecentlyViewedRecommend4.setPosition(3);
            includeRecentlyViewedRecommend5.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231837));
            includeRecentlyViewedRecommend5.setPosition(4);
            includeRecentlyViewedRecommend6.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231839));
            includeRecentlyViewedRecommend6.setPosition(5);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                // Item N receives list index N minus 1: item 1 gets index 0, item 4 gets index 3,
                // item 6 gets index 5.
                includeRecentlyViewedRecommend1.setDeal(npDeal6);
                includeRecentlyViewedRecommend2.setDeal(npDeal5);
                includeRecentlyViewedRecommend3.setDeal(npDeal1);
                includeRecentlyViewedRecommend4.setDeal(npDeal);
                includeRecentlyViewedRecommend5.setDeal(npDeal3);
                includeRecentlyViewedRecommend6.setDeal(npDeal7);
        }
        // This test passes when setVh set 0x80 or on a full invalidation; the same holder object
        // goes to all six items.
        if ((dirtyFlags & 0x480L) != 0) {

                includeRecentlyViewedRecommend1.setVh(vh);
                includeRecentlyViewedRecommend2.setVh(vh);
                includeRecentlyViewedRecommend3.setVh(vh);
                includeRecentlyViewedRecommend4.setVh(vh);
                includeRecentlyViewedRecommend5.setVh(vh);
                includeRecentlyViewedRecommend6.setVh(vh);
        }
        // This test covers setTitle (0x200) and full invalidation; a null title is passed to the
        // text adapter as it is.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecentlyViewedRecommendTitle, title);
        }
        // Runs each item's pending bindings only after the values above have been set on it, so
        // every item renders with this pass's data.
        executeBindingsOn(includeRecentlyViewedRecommend1);
        executeBindingsOn(includeRecentlyViewedRecommend2);
        executeBindingsOn(includeRecentlyViewedRecommend3);
        executeBindingsOn(includeRecentlyViewedRecommend4);
        executeBindingsOn(includeRecentlyViewedRecommend5);
        executeBindingsOn(includeRecentlyViewedRecommend6);
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecentlyViewedRecommend1
        flag 1 (0x2L): includeRecentlyViewedRecommend2
        flag 2 (0x4L): includeRecentlyViewedRecommend3
        flag 3 (0x8L): includeRecentlyViewedRecommend4
        flag 4 (0x10L): includeRecentlyViewedRecommend5
        flag 5 (0x20L): includeRecentlyViewedRecommend6
        flag 7 (0x80L): vh
        flag 8 (0x100L): dealList
        flag 9 (0x200L): title
        flag 10 (0x400L): null
    flag mapping end*/
}
