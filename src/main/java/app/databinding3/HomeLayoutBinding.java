/*
 * Binds the home screen layout, passing its views to HomeMyPageBinding, and has no variables or
 * expressions to evaluate. sViewsWithIds places the status bar, title selector, swipe layout,
 * my-page layout and progress bar in slots 1 to 5 so mapBindings can find them by id. Slot 0 holds
 * the root ConstraintLayout. The dirty flag only lets hasPendingBindings report the first pass
 * until executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;
import com.renrito.mypage.main.MyPageLayout;

public final class HomeLayoutBinding extends HomeMyPageBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_status_bar_view_2, 1);
        sViewsWithIds.put(R.id.ll_gnb_title_selector, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.mypage_layout, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }

    private long mDirtyFlags = -1;

    public HomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The views found by mapBindings are handed on to the superclass
    private HomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments do not follow slot order. The swipe layout from slot 3 comes last, after
        // slots 4 and 5.
        super(bindingComponent, root, (HomeStatusBarView) bindings[1], (GnbTitleSelector) bindings[2],
                (MyPageLayout) bindings[4], (ProgressBar) bindings[5], (SwipeRefreshLayout) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit 0x1, since nothing else can be dirty.
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void executeBindings() {
        // There is nothing to apply. Clearing the flag is what ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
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
