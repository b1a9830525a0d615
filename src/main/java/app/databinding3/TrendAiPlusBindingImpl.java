/*
 * Fills a trend section: a text view shows the AI plus text, and the included trend_aiplus_layout
 * binding gets the same trend state, tag position and view model. Each setter stores a value, sets
 * a dirty bit (2 position, 4 view model, 8 trend data) and requests a rebind. invalidateAll sets
 * 16, which every mask in executeBindings includes. executeBindings forwards only the changed
 * values to the included binding and then runs that binding's own pass. Lifecycle owner,
 * invalidation and pending checks are passed down to it as well.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.trend.TrendViewModel;
import app.home.listener.WPickStateHolder;

import com.renrito.network.api.data.wpick.TrendAiPlusData;
import com.renrito.view.TrendSwitch;
import com.renrito.view.ViewPagerDotIndicator;

public final class TrendAiPlusBindingImpl extends TrendBinding {

    /**
     * Declares one include under root slot 0: trend_aiplus_layout, stored in slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all: the root at 0, the text view at 1, the include at 2 and the six ids
        // mapped below at 3 to 8.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"trend_aiplus_layout"}, new int[]{2}, new int[]{R.layout.trend_aiplus_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.trend_top_line, 3);
        sViewsWithIds.put(R.id.trend_title, 4);
        sViewsWithIds.put(R.id.trend_switch, 5);
        sViewsWithIds.put(R.id.trend_keyword_layout, 6);
        sViewsWithIds.put(R.id.trend_keyword_viewpager, 7);
        sViewsWithIds.put(R.id.trend_keyword_indicator, 8);
    }

    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public TrendAiPlusBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private TrendAiPlusBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (TrendAiplusBinding) mapBindings[2], (ViewPagerDotIndicator) mapBindings[8], (LinearLayout) mapBindings[6], (ViewPager2) mapBindings[7], (TrendSwitch) mapBindings[5], (LinearLayout) mapBindings[4], (View) mapBindings[3]);
        RelativeLayout relativeLayout = (RelativeLayout) mapBindings[0];
        relativeLayout.setTag(null);
        TextView textView = (TextView) mapBindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests are handled through this binding.
        setContainedBinding(this.trendAiplusLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A setter that runs during this pass sets
        // a new bit, so its value is applied on the following pass.
        Integer num = this.mCurAiplusTagPosition;
        TrendViewModel trendViewModel = this.mViewModel;
        WPickStateHolder.TrendState trendState = this.mTrendData;
        // Each mask combines one input bit with 16. For example, after only setViewModel the bits
        // are 4: 4 & 18 and 4 & 24 are zero, so only the view model is forwarded.
        long positionFlags = dirtyFlags & 18;
        long viewModelFlags = dirtyFlags & 20;
        long trendDataFlags = dirtyFlags & 24;
        String str = null;
        if (trendDataFlags != 0) {
            // A null trend state or missing TrendAiPlusData leaves str null, and null is what
            // setText then receives.
            TrendAiPlusData trendAiPlusData = trendState != null ? trendState.getTrendAiPlusData() : null;
            if (trendAiPlusData != null) {
                str = trendAiPlusData.getText();
            }
        }
        if (trendDataFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
            this.trendAiplusLayout.setTrendData(trendState);
        }
        if (positionFlags != 0) {
            this.trendAiplusLayout.setCurAiplusTagPosition(num);
        }
        if (viewModelFlags != 0) {
            this.trendAiplusLayout.setViewModel(trendViewModel);
        }
        // Runs even when no bit here is set, so changes made directly on the included binding are
        // applied as part of this pass.
        ViewDataBinding.executeBindingsOn(this.trendAiplusLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here; it is checked outside the
        // lock.
        if (this.trendAiplusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Invalidates the included binding too, so both rebuild all views on the next pass.
        this.trendAiplusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the included binding; any other id reports no change.
        if (i != 0) {
            return false;
        }
        return onChangeTrendAiplusLayout((TrendAiplusBinding) obj, i2);
    }

    @Override
    public void setCurAiplusTagPosition(@Nullable Integer num) {
        this.mCurAiplusTagPosition = num;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding uses the same lifecycle.
        this.trendAiplusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTrendData(@Nullable WPickStateHolder.TrendState trendState) {
        this.mTrendData = trendState;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 19, 123 and 120 are the ones the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (19 == i) {
            setCurAiplusTagPosition((Integer) obj);
        } else if (123 == i) {
            setViewModel((TrendViewModel) obj);
        } else if (120 != i) {
            return false;
        } else {
            setTrendData((WPickStateHolder.TrendState) obj);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TrendViewModel trendViewModel) {
        this.mViewModel = trendViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    private boolean onChangeTrendAiplusLayout(TrendAiplusBinding trendAiplusBinding, int i) {
        // Only property id 0 marks bit 1. No mask in executeBindings reads bit 1; its final
        // executeBindingsOn call handles the included binding.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
