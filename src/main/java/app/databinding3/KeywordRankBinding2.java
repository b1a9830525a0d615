/*
 * Binds one ranked keyword row. The row shows the rank number, coloured by whether the rank is
 * above 3, then the keyword text and a rank-change indicator fed by the increased and isNew
 * values. The root view also receives the keyword, the view model and the unboxed rank through
 * trendSearchKeyword. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * then tests combined masks, so each view is rewritten only when one of its inputs changed.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.trend.TrendBindingAdapters;
import app.trend.TrendViewModel;

public final class KeywordRankBinding2 extends KeywordRankBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * Bits: 0x1 keyword, 0x2 increased, 0x4 isNew, 0x8 view model, 0x10 rank, 0x20 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public KeywordRankBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private KeywordRankBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // All four views come from tagged slots 0–3, because no id map was passed to mapBindings.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so a full rebind updates
                // all four views.
                mDirtyFlags = 0x20L;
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
        // Ids 76, 39, 62, 123 and 101 map to the five setters; any other id returns false.
        if (76 == variableId) {
            setKeyword((String) variable);
        }
        else if (39 == variableId) {
            setIncreased((Integer) variable);
        }
        else if (62 == variableId) {
            setIsNew((Boolean) variable);
        }
        else if (123 == variableId) {
            setViewModel((TrendViewModel) variable);
        }
        else if (101 == variableId) {
            setRank((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setIncreased(@Nullable Integer Increased) {
        this.mIncreased = Increased;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsNew(@Nullable Boolean IsNew) {
        this.mIsNew = IsNew;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TrendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setRank(@Nullable Integer Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        Integer increased = mIncreased;
        Boolean isNew = mIsNew;
        TrendViewModel viewModel = mViewModel;
        Integer rank = mRank;
        int rankColor = 0;
        String rankText = null;
        int rankValue;

        // 0x39 covers keyword, view model, rank and full rebind, which are the inputs of
        // trendSearchKeyword.
        if ((dirtyFlags & 0x39L) != 0) {
            long rankFlags = dirtyFlags & 0x30L;
            if (rankFlags != 0) {
                // String concatenation gives rank 5 as "5" and a null rank as "null".
                rankText = "" + rank;
            }
            // safeUnbox turns a null rank into 0.
            rankValue = safeUnbox(rank);
            if (rankFlags != 0) {
                // Rank 4 is above 3 and uses R.color.rank_color; ranks 1 to 3, and a null rank
                // unboxed to 0, use R.color.rank_color_2.
                boolean rankAboveThree = rankValue > 3;
                dirtyFlags |= rankAboveThree ? 0x80L : 0x40L;
                rankColor = getColorFromResource(mboundView1, rankAboveThree ? R.color.rank_color : R.color.rank_color_2);
            }
        }
        else {
            // Set only so the local is definitely assigned; the call that reads it is guarded by
            // the same 0x39 mask.
            rankValue = 0;
        }
        // 0x26 covers increased, isNew and full rebind, which are the two inputs of rankingDiff.
        long rankingDiffFlags = dirtyFlags & 0x26L;
        if ((dirtyFlags & 0x39L) != 0) {
            TrendBindingAdapters.trendSearchKeyword(this.mboundView0, keyword, viewModel, rankValue, 1);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, rankText);
            // rankColor was computed under the same 0x30 mask, so it is never the default 0 here.
            this.mboundView1.setTextColor(rankColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // 0x21 limits this text update to keyword changes and full rebinds.
            TextViewBindingAdapter.setText(this.mboundView2, keyword);
        }
        if (rankingDiffFlags != 0) {
            TrendBindingAdapters.rankingDiff(this.mboundView3, increased, isNew);
        }
    }
}
