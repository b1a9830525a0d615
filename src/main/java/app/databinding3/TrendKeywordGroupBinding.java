/*
 * Binds a row of four included trend deal item layouts to four consecutive entries of a keyword
 * list, starting at startIndex. The setters for start index, keywords and view model each set a
 * dirty bit and request a rebind; executeBindings snapshots and clears the bits, pushes deal,
 * keyword, index, keyword flag and view model into the children only where inputs changed, then
 * runs the children's own bindings. The four children are contained bindings, and invalidation,
 * pending checks and the lifecycle owner all fan out to them.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.data.Deal;

import java.util.ArrayList;

import app.trend.KeywordDealItem;
import app.trend.TrendViewModel;

public final class TrendKeywordGroupBinding extends TrendKeywordsBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(5);
    /**
     * Starts with every bit set; bits 16, 32 and 64 mark start index, keywords and view model, and
     * 128 marks a full invalidate.
     */
    private long dirtyFlags = -1;

    static {
        INCLUDES.setIncludes(0, new String[]{"wpick_trend_deal_layout", "wpick_trend_deal_layout", "wpick_trend_deal_layout", "wpick_trend_deal_layout"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.wpick_trend_deal_layout, R.layout.wpick_trend_deal_layout, R.layout.wpick_trend_deal_layout, R.layout.wpick_trend_deal_layout});
    }

    public TrendKeywordGroupBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDES, null));
    }

    private TrendKeywordGroupBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (TrendDealItemBinding) mapBindings[1], (TrendDealItemBinding) mapBindings[2], (TrendDealItemBinding) mapBindings[3], (TrendDealItemBinding) mapBindings[4]);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Registering each child as contained routes a rebind requested by the child to this
        // binding.
        setContainedBinding(this.wpickTrendKeywordItem1);
        setContainedBinding(this.wpickTrendKeywordItem2);
        setContainedBinding(this.wpickTrendKeywordItem3);
        setContainedBinding(this.wpickTrendKeywordItem4);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask executeBindings tests (176, 144, 128, 192), so a full
            // invalidate reruns all push steps, including the keyword flag, which is set only
            // then.
            this.dirtyFlags = 128;
        }
        // Children are invalidated as well so each re-executes all of its own bindings.
        this.wpickTrendKeywordItem1.invalidateAll();
        this.wpickTrendKeywordItem2.invalidateAll();
        this.wpickTrendKeywordItem3.invalidateAll();
        this.wpickTrendKeywordItem4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child is dirty; the first dirty one found returns true.
        if (this.wpickTrendKeywordItem1.hasPendingBindings()) {
            return true;
        }
        if (this.wpickTrendKeywordItem2.hasPendingBindings()) {
            return true;
        }
        if (this.wpickTrendKeywordItem3.hasPendingBindings()) {
            return true;
        }
        if (this.wpickTrendKeywordItem4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem1.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem2.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem3.setLifecycleOwner(lifecycleOwner);
        this.wpickTrendKeywordItem4.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onItem2Changed(TrendDealItemBinding trendDealItemBinding, int i) {
        // Only change id 0 marks the binding dirty; bits 1, 2, 4 and 8 lie outside every mask
        // executeBindings tests, so they only make hasPendingBindings report true.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onItem3Changed(TrendDealItemBinding trendDealItemBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onItem4Changed(TrendDealItemBinding trendDealItemBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    // i is the index of the included item binding that changed
    private boolean onLocalFieldChange(int i, Object obj, int i2) {
        // Field 0 is handled inline with bit 1; fields 1 to 3 go to the item 2, 3 and 4 handlers;
        // any other field returns false.
        if (i != 0) {
            if (i == 1) {
                return onItem2Changed((TrendDealItemBinding) obj, i2);
            }
            if (i == 2) {
                return onItem3Changed((TrendDealItemBinding) obj, i2);
            }
            if (i != 3) {
                return false;
            }
            return onItem4Changed((TrendDealItemBinding) obj, i2);
        } else if (i2 != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 111, 77 and 123 match the ids each setter passes to notifyPropertyChanged; an
        // unknown id returns false, and a value of the wrong type throws ClassCastException in the
        // cast.
        if (111 == i) {
            setStartIndex((Integer) obj);
        } else if (77 == i) {
            setKeywords((ArrayList) obj);
        } else if (123 != i) {
            return false;
        } else {
            setViewModel((TrendViewModel) obj);
        }
        return true;
    }

    @Override
    public void setStartIndex(@Nullable Integer num) {
        // Stores the value, marks bit 16 under the lock, notifies property 111, then schedules a
        // rebind; the other two setters follow the same order with bits 32 and 64.
        this.mStartIndex = num;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setKeywords(@Nullable ArrayList<KeywordDealItem> arrayList) {
        this.mKeywords = arrayList;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TrendViewModel trendViewModel) {
        this.mViewModel = trendViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return onLocalFieldChange(i, obj, i2);
    }

    @Override
    protected final void executeBindings() {
        long j;
        // Flags are read and cleared together under the lock, so a setter running during binding
        // leaves its bit set for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer num = this.mStartIndex;
        ArrayList<KeywordDealItem> arrayList = this.mKeywords;
        TrendViewModel trendViewModel = this.mViewModel;
        // start index or keywords changed
        long j2 = j & 176;
        Deal deal1 = null;
        String keyword1 = null;
        Deal deal2 = null;
        String keyword2 = null;
        Deal deal3 = null;
        String keyword3 = null;
        Deal deal4 = null;
        String keyword4 = null;
        int index2 = 0;
        int index3 = 0;
        int index4 = 0;
        if (j2 != 0) {
            // A null startIndex unboxes to 0. Example: startIndex 4 reads keywords 4, 5, 6 and 7.
            // An index outside a non-null list reads as a null entry, so missing items stay
            // empty.
            int safeUnbox = ViewDataBinding.safeUnbox(num);
            index3 = safeUnbox + 2;
            index4 = safeUnbox + 3;
            index2 = safeUnbox + 1;
            KeywordDealItem keywordDealItem1 = arrayList != null ? ViewDataBinding.getFromList(arrayList, safeUnbox) : null;
            KeywordDealItem keywordDealItem3 = null;
            KeywordDealItem keywordDealItem4 = null;
            KeywordDealItem keywordDealItem2 = null;
            if (arrayList != null) {
                keywordDealItem3 = ViewDataBinding.getFromList(arrayList, index3);
                keywordDealItem4 = ViewDataBinding.getFromList(arrayList, index4);
                keywordDealItem2 = ViewDataBinding.getFromList(arrayList, index2);
            }
            if (keywordDealItem1 != null) {
                deal1 = keywordDealItem1.getDeal();
                keyword1 = keywordDealItem1.getKeyword();
            }
            if (keywordDealItem3 != null) {
                deal3 = keywordDealItem3.getDeal();
                keyword3 = keywordDealItem3.getKeyword();
            }
            if (keywordDealItem4 != null) {
                keyword4 = keywordDealItem4.getKeyword();
                deal4 = keywordDealItem4.getDeal();
            }
            if (keywordDealItem2 != null) {
                keyword2 = keywordDealItem2.getKeyword();
                deal2 = keywordDealItem2.getDeal();
            }
        }
        // 192 is the view model bit plus bit 128. Example: after only setViewModel, j is 64, so j
        // & 176 is 0 and deals and keywords are left alone, while j & 192 is 64 and the view model
        // is pushed.
        long j3 = j & 192;
        if (j2 != 0) {
            // Same mask as the block that filled the locals, so values are pushed only when they
            // were computed; entries past the end of the list push null.
            this.wpickTrendKeywordItem1.setDeal(deal1);
            this.wpickTrendKeywordItem1.setKeyword(keyword1);
            this.wpickTrendKeywordItem2.setDeal(deal2);
            this.wpickTrendKeywordItem2.setKeyword(keyword2);
            this.wpickTrendKeywordItem3.setDeal(deal3);
            this.wpickTrendKeywordItem3.setKeyword(keyword3);
            this.wpickTrendKeywordItem4.setDeal(deal4);
            this.wpickTrendKeywordItem4.setKeyword(keyword4);
        }
        // 144 is the start index bit plus bit 128, so a keywords change alone leaves indices
        // alone. Item 1 receives startIndex itself: a null start index gives it null while items 2
        // to 4 get 1, 2 and 3.
        if ((j & 144) != 0) {
            this.wpickTrendKeywordItem1.setDealIndex(num);
            this.wpickTrendKeywordItem2.setDealIndex(index2);
            this.wpickTrendKeywordItem3.setDealIndex(index3);
            this.wpickTrendKeywordItem4.setDealIndex(index4);
        }
        if ((j & 128) != 0) {
            this.wpickTrendKeywordItem1.setIsKeyword(Boolean.TRUE);
            this.wpickTrendKeywordItem2.setIsKeyword(Boolean.TRUE);
            this.wpickTrendKeywordItem3.setIsKeyword(Boolean.TRUE);
            this.wpickTrendKeywordItem4.setIsKeyword(Boolean.TRUE);
        }
        if (j3 != 0) {
            this.wpickTrendKeywordItem1.setViewModel(trendViewModel);
            this.wpickTrendKeywordItem2.setViewModel(trendViewModel);
            this.wpickTrendKeywordItem3.setViewModel(trendViewModel);
            this.wpickTrendKeywordItem4.setViewModel(trendViewModel);
        }
        // Runs whatever bits were set, so values pushed above and any the child already had
        // pending are applied now rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem1);
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem2);
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem3);
        ViewDataBinding.executeBindingsOn(this.wpickTrendKeywordItem4);
    }
}
