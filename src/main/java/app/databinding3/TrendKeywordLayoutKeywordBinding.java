/*
 * Binds a weekly keyword-ranking panel: a formatted date text, ten ranked keyword rows and two
 * keyword deal cards, each row and card backed by an included child binding. Four inputs (start
 * index, weekly data, keyword list and view model) each set one bit in a shared dirty mask and
 * request a rebind. Changes reported by child bindings set lower bits. executeBindings later takes
 * and clears that mask under a lock, then pushes only the affected values into the children. It
 * finishes by running every child's pending bindings in the same pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.data.Deal;
import com.renrito.network.api.data.wpick.TrendData;
import com.renrito.network.api.data.wpick.TrendKeyword;

import java.util.ArrayList;

import app.trend.KeywordDealItem;
import app.trend.TrendViewModel;

/**
 * Owns two included deal-card bindings and ten included ranked-keyword bindings. It routes the
 * four bound variables into them, so a child only receives values whose dirty bits are set.
 */
public final class TrendKeywordLayoutKeywordBinding extends TrendKeywordBinding2 {

    /**
     * Describes which view slots are filled by included layouts; it is built once in the static
     * block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the one view located by resource id to its slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per input. Bits 1 to 2048 are child-field changes, 4096 is startIndex, 8192
     * weeklyData, 16384 keywords, 32768 viewModel and 65536 a full invalidate. The starting value
     * of all ones is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView2;

    static {
        // Sixteen slots in total: 0 and 1 are the layout containers, 2 is the date text, 3 to 14
        // are included layouts and 15 is the id-located view.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Container slot 0 includes the same layout twice, filling slots 3 and 4 with the two
        // deal-card bindings.
        sIncludes.setIncludes(0, new String[]{"wpick_trend_deal_layout", "wpick_trend_deal_layout"},
                new int[]{3, 4},
                new int[]{R.layout.wpick_trend_deal_layout, R.layout.wpick_trend_deal_layout});
        // Container slot 1 includes the same row layout ten times, filling slots 5 to 14 with the
        // ranked-keyword bindings.
        sIncludes.setIncludes(1, new String[]{"trend_keyword_weekly_item", "trend_keyword_weekly_item",
                        "trend_keyword_weekly_item", "trend_keyword_weekly_item", "trend_keyword_weekly_item",
                        "trend_keyword_weekly_item", "trend_keyword_weekly_item", "trend_keyword_weekly_item",
                        "trend_keyword_weekly_item", "trend_keyword_weekly_item"},
                new int[]{5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
                new int[]{R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item,
                        R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item, R.layout.trend_keyword_weekly_item});
        sViewsWithIds = new SparseIntArray();
        // Puts the view with this id into slot 15, which the constructor passes to the parent as a
        // TextView.
        sViewsWithIds.put(R.id.trend_keyword_weekly_title, 15);
    }

    public TrendKeywordLayoutKeywordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 16-element array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TrendKeywordLayoutKeywordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are passed in the order the parent constructor takes them, which is not slot
        // order. Swapping any two would attach a child binding to the wrong row field and show a
        // rank's data in another row.
        super(bindingComponent, root, (KeywordRankBinding) bindings[5], (KeywordRankBinding) bindings[14],
                (KeywordRankBinding) bindings[7], (KeywordRankBinding) bindings[9], (KeywordRankBinding) bindings[11],
                (KeywordRankBinding) bindings[13], (KeywordRankBinding) bindings[6], (KeywordRankBinding) bindings[8],
                (KeywordRankBinding) bindings[10], (KeywordRankBinding) bindings[12], (TextView) bindings[15],
                (TrendDealItemBinding) bindings[3], (TrendDealItemBinding) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Slot 2 is kept in this class because only executeBindings writes to it.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers each included binding as contained by this one before the first invalidate, so
        // the children are already linked when they are invalidated and executed.
        setContainedBinding(this.trendKeywordWeeklyKeyword1);
        setContainedBinding(this.trendKeywordWeeklyKeyword10);
        setContainedBinding(this.trendKeywordWeeklyKeyword2);
        setContainedBinding(this.trendKeywordWeeklyKeyword3);
        setContainedBinding(this.trendKeywordWeeklyKeyword4);
        setContainedBinding(this.trendKeywordWeeklyKeyword5);
        setContainedBinding(this.trendKeywordWeeklyKeyword6);
        setContainedBinding(this.trendKeywordWeeklyKeyword7);
        setContainedBinding(this.trendKeywordWeeklyKeyword8);
        setContainedBinding(this.trendKeywordWeeklyKeyword9);
        setContainedBinding(this.wpickTrendKeywordItem1);
        setContainedBinding(this.wpickTrendKeywordItem2);
        // Tags the root view with this binding after the mapping tags on the containers and date
        // view have been cleared above.
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first pass, so ranks, flags and all
        // current variable values get bound even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 65536 is included in every mask that executeBindings
            // tests, so any other pending bits would be redundant.
            this.mDirtyFlags = 65536;
        }
        // Children are invalidated too, so their own next pass rebinds every one of their views.
        this.wpickTrendKeywordItem1.invalidateAll();
        this.wpickTrendKeywordItem2.invalidateAll();
        this.trendKeywordWeeklyKeyword1.invalidateAll();
        this.trendKeywordWeeklyKeyword6.invalidateAll();
        this.trendKeywordWeeklyKeyword2.invalidateAll();
        this.trendKeywordWeeklyKeyword7.invalidateAll();
        this.trendKeywordWeeklyKeyword3.invalidateAll();
        this.trendKeywordWeeklyKeyword8.invalidateAll();
        this.trendKeywordWeeklyKeyword4.invalidateAll();
        this.trendKeywordWeeklyKeyword9.invalidateAll();
        this.trendKeywordWeeklyKeyword5.invalidateAll();
        this.trendKeywordWeeklyKeyword10.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidates and setter
        // calls can merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the same lock the setters use. Any set bit,
            // including a child-change bit, means work is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the panel is still pending if any of the twelve children has unbound changes.
        if (this.wpickTrendKeywordItem1.hasPendingBindings()) {
            return true;
        }
        if (this.wpickTrendKeywordItem2.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword1.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword6.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword2.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword7.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword3.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword8.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword4.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword9.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword5.hasPendingBindings()) {
            return true;
        }
        if (this.trendKeywordWeeklyKeyword10.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all twelve children are clean.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id 0 to 11 stands for one observed child binding and maps to dirty bit
        // 1 shifted left by that id. For example, id 7 sets 128. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onWeeklyField0Changed((KeywordRankBinding) object, fieldId);
            case 1:
                return onWeeklyField1Changed((KeywordRankBinding) object, fieldId);
            case 2:
                return onWeeklyField2Changed((KeywordRankBinding) object, fieldId);
            case 3:
                return onWeeklyField3Changed((KeywordRankBinding) object, fieldId);
            case 4:
                return onDealField4Changed((TrendDealItemBinding) object, fieldId);
            case 5:
                return onWeeklyField5Changed((KeywordRankBinding) object, fieldId);
            case 6:
                return onWeeklyField6Changed((KeywordRankBinding) object, fieldId);
            case 7:
                return onDealField7Changed((TrendDealItemBinding) object, fieldId);
            case 8:
                return onWeeklyField8Changed((KeywordRankBinding) object, fieldId);
            case 9:
                return onWeeklyField9Changed((KeywordRankBinding) object, fieldId);
            case 10:
                return onWeeklyField10Changed((KeywordRankBinding) object, fieldId);
            case 11:
                return onWeeklyField11Changed((KeywordRankBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onWeeklyField0Changed(KeywordRankBinding object, int fieldId) {
        // Only field id 0, a change to the child as a whole, is treated as a change. Any other
        // field id is ignored and returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // None of the masks in executeBindings tests bits 1 to 2048. Such a change therefore
            // only makes a pass run, and that pass then executes the children's own pending
            // bindings.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onWeeklyField1Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onWeeklyField2Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onWeeklyField3Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onDealField4Changed(TrendDealItemBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Same pattern as the row handlers, but for a deal-card child; it records bit 16.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onWeeklyField5Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onWeeklyField6Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onDealField7Changed(TrendDealItemBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onWeeklyField8Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onWeeklyField9Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onWeeklyField10Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onWeeklyField11Changed(KeywordRankBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2048 is the highest child bit; the variable bits start right above it at 4096.
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public void setKeywords(@Nullable ArrayList<KeywordDealItem> keywords) {
        // The field is written before the bit is set, so the pass triggered below always sees the
        // new list.
        this.mKeywords = keywords;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        // The property id matches the id that setVariable dispatches for this variable, which
        // keeps generic and typed setters in step.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem1.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem2.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword1.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword6.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword2.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword7.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword3.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword8.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword4.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword9.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword5.setLifecycleOwner(lifecycleOwner);
        this.trendKeywordWeeklyKeyword10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setStartIndex(@Nullable Integer startIndex) {
        // A null start index is allowed here; executeBindings unboxes it to 0 when picking the
        // deal items.
        this.mStartIndex = startIndex;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a generic variable id to its typed setter and returns false for ids this
        // layout does not declare. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (111 == variableId) {
            setStartIndex((Integer) variable);
        } else if (127 == variableId) {
            setWeeklyData((TrendData.Trend) variable);
        } else if (77 == variableId) {
            setKeywords((ArrayList) variable);
        } else if (123 != variableId) {
            // Any id other than 111, 127, 77 and 123 ends here without touching state or
            // requesting a rebind.
            variableSet = false;
        } else {
            setViewModel((TrendViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrendViewModel viewModel) {
        // Sets bit 32768, which executeBindings uses only to hand the same view model to all
        // twelve children.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setWeeklyData(@Nullable TrendData.Trend weeklyData) {
        // Sets bit 8192, which causes the date text and all ten rows to be rebound together.
        this.mWeeklyData = weeklyData;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the mask in one locked step. A setter that runs during the pass
            // sets a fresh bit and causes another pass, so its update is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each field is read once into a local so every child in this pass sees the same values.
        Integer startIndex = this.mStartIndex;
        TrendData.Trend weeklyData = this.mWeeklyData;
        ArrayList<KeywordDealItem> keywords = this.mKeywords;
        TrendViewModel viewModel = this.mViewModel;

        // The two deal items show the keywords at startIndex and the position after it
        boolean dealItemsChanged = (dirtyFlags & 86016) != 0;
        String firstDealKeyword = null;
        Deal firstDeal = null;
        String secondDealKeyword = null;
        Deal secondDeal = null;
        int secondDealIndex = 0;
        // Mask 86016 is 65536 + 16384 + 4096, so the deal cards are recomputed on a full
        // invalidate or when keywords or startIndex change.
        if (dealItemsChanged) {
            // A null startIndex becomes 0. The cards then show the items at positions 0 and 1.
            int firstDealIndex = ViewDataBinding.safeUnbox(startIndex);
            KeywordDealItem firstItem = null;
            if (keywords != null) {
                // An index outside the list reads as a null item, so that card stays empty. A
                // null list leaves both cards with a null keyword and deal.
                firstItem = ViewDataBinding.getFromList(keywords, firstDealIndex);
            }
            // For startIndex 4 this is 5, so the second card shows keywords.get(5) and is told its
            // index is 5.
            secondDealIndex = firstDealIndex + 1;
            if (firstItem != null) {
                firstDeal = firstItem.getDeal();
                firstDealKeyword = firstItem.getKeyword();
            }
            KeywordDealItem secondItem = null;
            if (keywords != null) {
                secondItem = ViewDataBinding.getFromList(keywords, secondDealIndex);
            }
            if (secondItem != null) {
                secondDealKeyword = secondItem.getKeyword();
                secondDeal = secondItem.getDeal();
            }
        }

        // Mask 73728 is 65536 + 8192: only weeklyData or a full invalidate refreshes the date and
        // the ten rows.
        boolean weeklyDataChanged = (dirtyFlags & 73728) != 0;
        String tgDtFormatted = null;
        String rank1Keyword = null;
        int rank1Increased = 0;
        boolean rank1IsNew = false;
        String rank2Keyword = null;
        int rank2Increased = 0;
        boolean rank2IsNew = false;
        String rank3Keyword = null;
        int rank3Increased = 0;
        boolean rank3IsNew = false;
        String rank4Keyword = null;
        int rank4Increased = 0;
        boolean rank4IsNew = false;
        String rank5Keyword = null;
        int rank5Increased = 0;
        boolean rank5IsNew = false;
        String rank6Keyword = null;
        int rank6Increased = 0;
        boolean rank6IsNew = false;
        String rank7Keyword = null;
        int rank7Increased = 0;
        boolean rank7IsNew = false;
        String rank8Keyword = null;
        int rank8Increased = 0;
        boolean rank8IsNew = false;
        String rank9Keyword = null;
        int rank9Increased = 0;
        boolean rank9IsNew = false;
        String rank10Keyword = null;
        int rank10Increased = 0;
        boolean rank10IsNew = false;
        if (weeklyDataChanged) {
            ArrayList<TrendKeyword> trendKeywords = null;
            if (weeklyData != null) {
                trendKeywords = weeklyData.getKeywords();
                // When weeklyData is null, the list and date stay null and every row receives a
                // null keyword, 0 and false.
                tgDtFormatted = weeklyData.getTgDtFormatted();
            }
            TrendKeyword rank1Item = null;
            TrendKeyword rank2Item = null;
            TrendKeyword rank3Item = null;
            TrendKeyword rank4Item = null;
            TrendKeyword rank5Item = null;
            TrendKeyword rank6Item = null;
            TrendKeyword rank7Item = null;
            TrendKeyword rank8Item = null;
            TrendKeyword rank9Item = null;
            TrendKeyword rank10Item = null;
            // The list must contain at least ten entries, or get throws. Entry i goes to the row
            // for rank i + 1, so entry 0 feeds the rank-1 row and entry 9 the rank-10 row.
            if (trendKeywords != null) {
                rank6Item = trendKeywords.get(5);
                rank5Item = trendKeywords.get(4);
                rank8Item = trendKeywords.get(7);
                rank9Item = trendKeywords.get(8);
                rank7Item = trendKeywords.get(6);
                rank1Item = trendKeywords.get(0);
                rank2Item = trendKeywords.get(1);
                rank10Item = trendKeywords.get(9);
                rank4Item = trendKeywords.get(3);
                rank3Item = trendKeywords.get(2);
            }
            // A null entry leaves that row's defaults of a null keyword, increased 0 and isNew
            // false, without affecting the other rows.
            if (rank6Item != null) {
                rank6IsNew = rank6Item.getNew_();
                rank6Increased = rank6Item.getIncreased();
                rank6Keyword = rank6Item.getKeyword();
            }
            if (rank5Item != null) {
                rank5Keyword = rank5Item.getKeyword();
                rank5IsNew = rank5Item.getNew_();
                rank5Increased = rank5Item.getIncreased();
            }
            if (rank8Item != null) {
                rank8Increased = rank8Item.getIncreased();
                rank8IsNew = rank8Item.getNew_();
                rank8Keyword = rank8Item.getKeyword();
            }
            if (rank9Item != null) {
                rank9IsNew = rank9Item.getNew_();
                rank9Keyword = rank9Item.getKeyword();
                rank9Increased = rank9Item.getIncreased();
            }
            if (rank7Item != null) {
                rank7Increased = rank7Item.getIncreased();
                rank7IsNew = rank7Item.getNew_();
                rank7Keyword = rank7Item.getKeyword();
            }
            if (rank1Item != null) {
                rank1Increased = rank1Item.getIncreased();
                rank1IsNew = rank1Item.getNew_();
                rank1Keyword = rank1Item.getKeyword();
            }
            if (rank2Item != null) {
                rank2Keyword = rank2Item.getKeyword();
                rank2Increased = rank2Item.getIncreased();
                rank2IsNew = rank2Item.getNew_();
            }
            if (rank10Item != null) {
                rank10IsNew = rank10Item.getNew_();
                rank10Increased = rank10Item.getIncreased();
                rank10Keyword = rank10Item.getKeyword();
            }
            if (rank4Item != null) {
                rank4Increased = rank4Item.getIncreased();
                rank4IsNew = rank4Item.getNew_();
                rank4Keyword = rank4Item.getKeyword();
            }
            if (rank3Item != null) {
                rank3IsNew = rank3Item.getNew_();
                rank3Keyword = rank3Item.getKeyword();
                rank3Increased = rank3Item.getIncreased();
            }
        }

        // Mask 98304 is 65536 + 32768; viewModel or a full invalidate refreshes every child's view
        // model.
        boolean viewModelChanged = (dirtyFlags & 98304) != 0;
        if (weeklyDataChanged) {
            // The date text is set in the same branch as the rows, so it never falls out of step
            // with the keywords shown.
            TextViewBindingAdapter.setText(this.mboundView2, tgDtFormatted);
            this.trendKeywordWeeklyKeyword1.setKeyword(rank1Keyword);
            this.trendKeywordWeeklyKeyword1.setIncreased(rank1Increased);
            this.trendKeywordWeeklyKeyword1.setIsNew(rank1IsNew);
            this.trendKeywordWeeklyKeyword10.setKeyword(rank10Keyword);
            this.trendKeywordWeeklyKeyword10.setIncreased(rank10Increased);
            this.trendKeywordWeeklyKeyword10.setIsNew(rank10IsNew);
            this.trendKeywordWeeklyKeyword2.setKeyword(rank2Keyword);
            this.trendKeywordWeeklyKeyword2.setIncreased(rank2Increased);
            this.trendKeywordWeeklyKeyword2.setIsNew(rank2IsNew);
            this.trendKeywordWeeklyKeyword3.setKeyword(rank3Keyword);
            this.trendKeywordWeeklyKeyword3.setIncreased(rank3Increased);
            this.trendKeywordWeeklyKeyword3.setIsNew(rank3IsNew);
            this.trendKeywordWeeklyKeyword4.setKeyword(rank4Keyword);
            this.trendKeywordWeeklyKeyword4.setIncreased(rank4Increased);
            this.trendKeywordWeeklyKeyword4.setIsNew(rank4IsNew);
            this.trendKeywordWeeklyKeyword5.setKeyword(rank5Keyword);
            this.trendKeywordWeeklyKeyword5.setIncreased(rank5Increased);
            this.trendKeywordWeeklyKeyword5.setIsNew(rank5IsNew);
            this.trendKeywordWeeklyKeyword6.setKeyword(rank6Keyword);
            this.trendKeywordWeeklyKeyword6.setIncreased(rank6Increased);
            this.trendKeywordWeeklyKeyword6.setIsNew(rank6IsNew);
            this.trendKeywordWeeklyKeyword7.setKeyword(rank7Keyword);
            this.trendKeywordWeeklyKeyword7.setIncreased(rank7Increased);
            this.trendKeywordWeeklyKeyword7.setIsNew(rank7IsNew);
            this.trendKeywordWeeklyKeyword8.setKeyword(rank8Keyword);
            this.trendKeywordWeeklyKeyword8.setIncreased(rank8Increased);
            this.trendKeywordWeeklyKeyword8.setIsNew(rank8IsNew);
            this.trendKeywordWeeklyKeyword9.setKeyword(rank9Keyword);
            this.trendKeywordWeeklyKeyword9.setIncreased(rank9Increased);
            this.trendKeywordWeeklyKeyword9.setIsNew(rank9IsNew);
        }
        // Rank numbers and the isKeyword flag are constants, so they are pushed only on a full
        // invalidate, never on a variable change.
        if ((dirtyFlags & 65536) != 0) {
            this.trendKeywordWeeklyKeyword1.setRank(1);
            this.trendKeywordWeeklyKeyword10.setRank(10);
            this.trendKeywordWeeklyKeyword2.setRank(2);
            this.trendKeywordWeeklyKeyword3.setRank(3);
            this.trendKeywordWeeklyKeyword4.setRank(4);
            this.trendKeywordWeeklyKeyword5.setRank(5);
            this.trendKeywordWeeklyKeyword6.setRank(6);
            this.trendKeywordWeeklyKeyword7.setRank(7);
            this.trendKeywordWeeklyKeyword8.setRank(8);
            this.trendKeywordWeeklyKeyword9.setRank(9);
            // One boxed TRUE is shared by both deal cards.
            Boolean isKeyword = Boolean.TRUE;
            this.wpickTrendKeywordItem1.setIsKeyword(isKeyword);
            this.wpickTrendKeywordItem2.setIsKeyword(isKeyword);
        }
        // The same view model instance goes to all ten rows and both cards.
        if (viewModelChanged) {
            this.trendKeywordWeeklyKeyword1.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword10.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword2.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword3.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword4.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword5.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword6.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword7.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword8.setViewModel(viewModel);
            this.trendKeywordWeeklyKeyword9.setViewModel(viewModel);
            this.wpickTrendKeywordItem1.setViewModel(viewModel);
            this.wpickTrendKeywordItem2.setViewModel(viewModel);
        }
        // These values are the ones computed above under the same mask, so nulls here mean a
        // missing list or item, not skipped work.
        if (dealItemsChanged) {
            this.wpickTrendKeywordItem1.setDeal(firstDeal);
            this.wpickTrendKeywordItem1.setKeyword(firstDealKeyword);
            this.wpickTrendKeywordItem2.setDeal(secondDeal);
            this.wpickTrendKeywordItem2.setKeyword(secondDealKeyword);
        }
        // Mask 69632 (65536 + 4096) is a subset of 86016, so secondDealIndex has always been
        // computed here. The first card gets the raw startIndex, which may be null, while the
        // second card gets the unboxed value plus one.
        if ((dirtyFlags & 69632) != 0) {
            this.wpickTrendKeywordItem1.setDealIndex(startIndex);
            this.wpickTrendKeywordItem2.setDealIndex(secondDealIndex);
        }
        // Runs each child's pending bindings right away, so the values set above show up in this
        // same pass instead of waiting for the children's own scheduling.
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem1);
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem2);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword1);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword6);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword2);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword7);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword3);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword8);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword4);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword9);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword5);
        ViewDataBinding.executeBindingsOn(this.trendKeywordWeeklyKeyword10);
    }
}
