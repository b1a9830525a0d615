/*
 * Binds an Integer rank to a LinearLayout and a TextView: the text shows rank + 1, and the
 * background takes one of two color resources depending on whether rank is below 3. setRank stores
 * the value, sets dirty bit 0x1, notifies observers and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings later copies and clears the flags under the lock, then applies
 * both view updates when either bit is set. mapBindings collects two views, with the layout in
 * slot 0 and the text in slot 1.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class DealRankBinding extends RankWonderBinding {
    @NonNull
    private final TextView rankText;

    /**
     * Dirty bits: 0x1 means the rank changed and 0x2 means a full rebind. It is read and written
     * only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1;

    public DealRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for two binding slots with no include or id maps. The private constructor reads
        // slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views found by mapBindings are handed on to the superclass
    private DealRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.llDealListRankWonder.setTag(null);
        this.rankText = (TextView) bindings[1];
        this.rankText.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first executeBindings fills both views even if setRank
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 0x2 alone already triggers every update in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 101 is the same id that setRank passes to notifyPropertyChanged. Any other id returns
        // false.
        if (101 == variableId) {
            // A value of a type other than Integer for id 101 throws ClassCastException here.
            setRank((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRank(@Nullable java.lang.Integer Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 101 are told of the change before the rebind is queued.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setRank arriving
            // during this pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.Integer rank = mRank;
        java.lang.String rankString = null;
        int rankBackgroundColor = 0;
        boolean rankBelowThree = false;
        int nextRank = 0;

        // Mask 0x3 covers both a rank change and invalidateAll. For rank 2, 2 < 3 picks the first
        // color and the text "3". For rank 5, it picks the second color and "6". A null rank
        // unboxes to 0 and gives the first color and "1".
        if ((dirtyFlags & 0x3L) != 0) {


                // read rank < 3
                rankBelowThree = ViewDataBinding.safeUnbox(rank) < 3;
                // read rank + 1
                nextRank = ViewDataBinding.safeUnbox(rank) + 1;


            if((dirtyFlags & 0x3L) != 0) {
                if(rankBelowThree) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // The color is resolved with the layout's own context.
            rankBackgroundColor = ViewDataBinding.getColorFromResource(this.llDealListRankWonder, rankBelowThree ? R.color.rank_background_color : R.color.rank_background_color_2);


                // read String.valueOf(rank + 1)
                rankString = java.lang.String.valueOf(nextRank);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The color int is wrapped in a drawable before it is set as the background.
                ViewBindingAdapter.setBackground(this.llDealListRankWonder, Converters.convertColorToDrawable(rankBackgroundColor));
                TextViewBindingAdapter.setText(this.rankText, rankString);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
