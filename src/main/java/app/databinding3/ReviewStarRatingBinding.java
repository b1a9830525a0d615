/*
 * Concrete binding that turns a review count and a review point into five star images and a count
 * row. Each setter stores its value, marks a dirty bit under the instance lock and requests a
 * rebind: 0x1 for the count, 0x2 for the point, 0x4 for a full refresh. executeBindings later
 * takes and clears the bits in one locked step and refreshes only the views whose mask matches.
 * setVariable routes generic variable ids to the same setters.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageload.TextBindingAdapters;
import app.deal.list.DealBindingAdapters;

public final class ReviewStarRatingBinding extends ReviewSummaryBinding {
    @NonNull
    private final LinearLayout reviewCountLayout;
    @NonNull
    private final TextView reviewCountText;
    @NonNull
    private final ImageView starView1;
    @NonNull
    private final ImageView starView2;
    @NonNull
    private final ImageView starView3;
    @NonNull
    private final ImageView starView4;
    @NonNull
    private final ImageView starView5;
    /**
     * Starts at -1, with all bits set, so a pending check before the constructor's invalidateAll
     * reports work; invalidateAll then narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    public ReviewStarRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Eight slots: index 0 is the root, 1 to 5 are the stars in order, 6 is the count row and
        // 7 is its text. The setTag(null) calls clear the layout tags left on the mapped views.
        final Object[] bindings =
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.starView1 = (ImageView) bindings[1];
        this.starView1.setTag(null);
        this.starView2 = (ImageView) bindings[2];
        this.starView2.setTag(null);
        this.starView3 = (ImageView) bindings[3];
        this.starView3.setTag(null);
        this.starView4 = (ImageView) bindings[4];
        this.starView4.setTag(null);
        this.starView5 = (ImageView) bindings[5];
        this.starView5.setTag(null);
        this.reviewCountLayout = (LinearLayout) bindings[6];
        this.reviewCountLayout.setTag(null);
        this.reviewCountText = (TextView) bindings[7];
        this.reviewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in; 0x4 falls in both masks used by
                // executeBindings, so the next pass redraws the stars and the count row.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false so the caller learns this binding has no such
        // variable; a value of the wrong type for a known id throws ClassCastException.
        if (105 == variableId) {
            setReviewCount((Long) variable);
        }
        else if (106 == variableId) {
            setReviewPoint((Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewCount(@Nullable Long ReviewCount) {
        this.reviewCount = ReviewCount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for the count.
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setReviewPoint(@Nullable Double ReviewPoint) {
        this.reviewPoint = ReviewPoint;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected final void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Long reviewCount = this.reviewCount;
        java.lang.Double reviewPoint = this.reviewPoint;

        boolean booleanReviewCountReviewCount0 = false;
        double reviewPointValue = 0.0;

        // Mask 0x5 covers a count change or a full refresh. safeUnbox turns null into 0, so a null
        // or 0 count gives false, while for example 3 gives true.
        if ((dirtyFlags & 0x5L) != 0) {
                // the count row is only shown when there is at least one review
                booleanReviewCountReviewCount0 = ViewDataBinding.safeUnbox(reviewCount)>0L;
        }
        // Mask 0x6 covers a point change or a full refresh. If only the count changed,
        // reviewPointValue stays 0.0, but it goes unused because the star block below has the same
        // guard.
        if ((dirtyFlags & 0x6L) != 0) {
                reviewPointValue = ViewDataBinding.safeUnbox(reviewPoint);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Each star gets the same point value and its own position, 0 to 4, plus three
            // drawables loaded from that star's context.
            DealBindingAdapters.bindDealReviewStar(this.starView1, reviewPointValue, 0, AppCompatResources.getDrawable(this.starView1.getContext(), 2131231100)
                , AppCompatResources.getDrawable(this.starView1.getContext(), 2131231099), AppCompatResources.getDrawable(this.starView1.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.starView2, reviewPointValue, 1, AppCompatResources.getDrawable(this.starView2.getContext(), 2131231100)
                , AppCompatResources.getDrawable(this.starView2.getContext(), 2131231099), AppCompatResources.getDrawable(this.starView2.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.starView3, reviewPointValue, 2, AppCompatResources.getDrawable(this.starView3.getContext(), 2131231100)
                , AppCompatResources.getDrawable(this.starView3.getContext(), 2131231099), AppCompatResources.getDrawable(this.starView3.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.starView4, reviewPointValue, 3, AppCompatResources.getDrawable(this.starView4.getContext(), 2131231100)
                , AppCompatResources.getDrawable(this.starView4.getContext(), 2131231099), AppCompatResources.getDrawable(this.starView4.getContext(), 2131231098));
            DealBindingAdapters.bindDealReviewStar(this.starView5, reviewPointValue, 4, AppCompatResources.getDrawable(this.starView5.getContext(), 2131231100)
                , AppCompatResources.getDrawable(this.starView5.getContext(), 2131231099), AppCompatResources.getDrawable(this.starView5.getContext(), 2131231098));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The two nulls leave the adapter's remaining parameters unset.
            ViewBindingAdapters.setVisibleIf(this.reviewCountLayout, booleanReviewCountReviewCount0, null, null);
            // Passes the raw nullable count, the 9999 bound and the "9,999+" text to the adapter.
            TextBindingAdapters.setCommaLongText(this.reviewCountText, reviewCount, 9999L, "9,999+");
        }
    }
}
