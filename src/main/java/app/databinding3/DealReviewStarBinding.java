/*
 * Binds a review score and a review count to five star ImageViews, a LinearLayout and a TextView.
 * Each setter stores its value, sets one dirty bit (0x1 for the count, 0x2 for the score) and asks
 * for a rebind. executeBindings later takes and clears the bits under the lock and updates only
 * the views whose input changed. invalidateAll sets 0x4, which both masks 0x5 and 0x6 contain, so
 * it refreshes every view. mDirtyFlags is the only state shared between setters and the binding
 * pass, so every read and write of it holds the lock.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;
import app.deal.list.DealBindingAdapters;

public final class DealReviewStarBinding extends ReviewSummaryBinding2  {

    /**
     * The five stars, in order; each gets the same score and its own index from 0 to 4 in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Container whose visibility follows whether the review count is above zero.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public DealReviewStarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Eight slots hold the root at index 0 and the seven bound views at 1 to 7; no includes
        // and no id-only views are needed.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Once mapBindings has found a view through its tag, the tag is cleared.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first full bind, so the views show the current values (null at this point)
        // without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the 0x4 bit alone already makes every mask match.
                mDirtyFlags = 0x4L;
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
        // 105 and 106 are the same ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException in the cast, and any other id returns false without
        // storing anything.
        if (105 == variableId) {
            setReviewCount((java.lang.Long) variable);
        }
        else if (106 == variableId) {
            setReviewPoint((java.lang.Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 리뷰 카운트
     * @param ReviewCount
     */
    @Override
    public void setReviewCount(@Nullable java.lang.Long ReviewCount) {
        // The value is stored before the dirty bit is set, so a bind pass that sees bit 0x1 reads
        // the new count.
        this.mReviewCount = ReviewCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * 리뷰 평점
     * @param ReviewPoint
     */
    @Override
    public void setReviewPoint(@Nullable java.lang.Double ReviewPoint) {
        // Same order as setReviewCount, using bit 0x2 and id 106.
        this.mReviewPoint = ReviewPoint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs while
            // views are updating sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long reviewCount = mReviewCount;
        java.lang.Double reviewPoint = mReviewPoint;
        boolean hasReviewCount = false;
        // safeUnbox turns a null count into 0, so null and 0 both hide the row. A count of 12
        // shows it. When bit 0x5 is clear the flag stays false, but it is not used in that case.
        if ((dirtyFlags & 0x5L) != 0 && ViewDataBinding.safeUnbox(reviewCount) > 0L) {
            hasReviewCount = true;
        }
        // A null score is treated as 0.0.
        double viewReviewPointStarPoint = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox(reviewPoint) : 0.0d;

        if ((dirtyFlags & 0x6L) != 0) {
            // The three drawables are loaded again for every star on every pass.
            // bindDealReviewStar decides which of them to show from the score and the index.
            DealBindingAdapters.bindDealReviewStar(this.mboundView1, viewReviewPointStarPoint, 0,
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231100),
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231099),
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.mboundView2, viewReviewPointStarPoint, 1,
                    AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231100),
                    AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231099),
                    AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.mboundView3, viewReviewPointStarPoint, 2,
                    AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231100),
                    AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231099),
                    AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.mboundView4, viewReviewPointStarPoint, 3,
                    AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231100),
                    AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231099),
                    AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.mboundView5, viewReviewPointStarPoint, 4,
                    AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231100),
                    AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231099),
                    AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131231098));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibleIf(this.mboundView6, hasReviewCount, null, null);
            // Passes the raw count, a cap of 9999 and the label "9,999+". The formatting itself
            // happens inside setCommaLongText.
            TextBindingAdapters.setCommaLongText(this.mboundView7, reviewCount, 9999L, "9,999+");
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
