/*
 * Binds a deal card layout that includes a popup layout. The static tables tell mapBindings where
 * each of 19 views sits. sIncludes says the view at slot 1 hosts
 * review3_review_feed_temporary_review_popup, whose binding lands at slot 2. sViewsWithIds puts
 * the id-tagged views into slots 3 to 18. The included PopupTextBinding is registered as a
 * contained binding, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to it. The only value bound is the popup's center-point flag, set to true on an
 * invalidate-all pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ReviewFeedBinding extends DealItemBinding11  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the total number of binding slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The three arrays are parallel: include name, the binding slot it fills (2), and its
        // layout id.
        sIncludes.setIncludes(1, 
            new String[] {"review3_review_feed_temporary_review_popup"},
            new int[] {2},
            new int[] {R.layout.review3_review_feed_temporary_review_popup});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_deal_item, 3);
        sViewsWithIds.put(R.id.cv_deal, 4);
        sViewsWithIds.put(R.id.iv_deal, 5);
        sViewsWithIds.put(R.id.rl_deal_info, 6);
        sViewsWithIds.put(R.id.tv_order_status, 7);
        sViewsWithIds.put(R.id.tv_deal_name, 8);
        sViewsWithIds.put(R.id.tv_deal_price, 9);
        sViewsWithIds.put(R.id.tv_deal_price_unit_and_spilt, 10);
        sViewsWithIds.put(R.id.tv_count, 11);
        sViewsWithIds.put(R.id.tv_count_unit, 12);
        sViewsWithIds.put(R.id.rl_go_to_deal_left, 13);
        sViewsWithIds.put(R.id.tv_go_to_deal_left, 14);
        sViewsWithIds.put(R.id.rl_go_to_deal_right, 15);
        sViewsWithIds.put(R.id.tv_go_to_deal_right, 16);
        sViewsWithIds.put(R.id.rl_pacakge_tracking, 17);
        sViewsWithIds.put(R.id.tv_package_tracking, 18);
    }
    /**
     * Starts at -1 so all bits count as dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ReviewFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ReviewFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (PopupTextBinding) bindings[2]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            );
        this.llGoToDealInfo.setTag(null);
        // Links the popup binding to this one, so its rebind requests go through this binding.
        setContainedBinding(reviewTempPopup);
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the invalidate-all bit that executeBindings checks before setting the
                // center point. Bit 0x1 is set only by onChangeReviewTempPopup.
                mDirtyFlags = 2;
        }
        // Invalidates the popup as well, so it also rebinds in full on the next pass.
        reviewTempPopup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the popup counts as pending here, because executeBindings runs
        // the popup's bindings too.
        if (reviewTempPopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the popup the same lifecycle owner, so any lifecycle-aware observation inside it
        // follows this binding's owner.
        reviewTempPopup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the popup binding. Any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewTempPopup((PopupTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewTempPopup(PopupTextBinding ReviewTempPopup, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes hasPendingBindings true. executeBindings only acts on bit 0x2
                    // itself and leaves the popup's own work to executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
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
        // Example: right after construction the flags are 2, so the popup gets
        // setIsCenterPoint(true). A pass with only bit 0x1 set skips this call.
        if ((dirtyFlags & 0x2L) != 0) {
                this.reviewTempPopup.setIsCenterPoint((true));
        }
        // Runs the popup's pending bindings in the same pass, after its variable is set, so the
        // popup sees the new value.
        executeBindingsOn(reviewTempPopup);
    }
}
