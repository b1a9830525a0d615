/*
 * Binds a paged brand banner's views to three variables: the current page, the total page and a
 * click listener. Each setter sets one dirty bit and requests a rebind; executeBindings takes and
 * clears the bits and updates only the views whose masks they meet, with bit 8, set by
 * invalidateAll from the constructor, covering all of them. The total page decides whether the
 * paging area or the bottom margin is shown, and one listener serves the "all" view and the left
 * and right buttons.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BrandBanner5Binding2 extends BrandBanner5Binding {
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bits: 1 current page, 2 total page, 4 click listener, 8 full rebind.
    private long dirtyFlags = -1L;

    static {
        // Views found by id fill slots 9 to 14; slots 9 to 12 are four item layouts that the
        // constructor binds through bindOrNull.
        VIEW_IDS.put(R.id.wpick_brand_banner5_item1, 9);
        VIEW_IDS.put(R.id.wpick_brand_banner5_item2, 10);
        VIEW_IDS.put(R.id.wpick_brand_banner5_item3, 11);
        VIEW_IDS.put(R.id.wpick_brand_banner5_item4, 12);
        VIEW_IDS.put(R.id.wpick_brand_banner5_title_area, 13);
        VIEW_IDS.put(R.id.wpick_brand_banner5_title, 14);
    }

    public BrandBanner5Binding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 15 slots: tagged views fill 0 to 8 and VIEW_IDS supplies 9 to 14.
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
    }

    private BrandBanner5Binding2(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, (LinearLayout) bindings[1], (View) bindings[8], (ImageView) bindings[4],
                (ImageView) bindings[7], (ConstraintLayout) bindings[2], bindOrNull(bindings[9]),
                bindOrNull(bindings[10]), bindOrNull(bindings[11]), bindOrNull(bindings[12]), (TextView) bindings[5],
                (TextView) bindings[6], (FrameLayout) bindings[3], (TextView) bindings[14], (FrameLayout) bindings[13]);
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.wpickBrandBanner5All.setTag(null);
        this.wpickBrandBanner5BottomMargin.setTag(null);
        this.wpickBrandBanner5BtnLeft.setTag(null);
        this.wpickBrandBanner5BtnRight.setTag(null);
        this.wpickBrandBanner5DealArea.setTag(null);
        this.wpickBrandBanner5PageCurrent.setTag(null);
        this.wpickBrandBanner5PageTotal.setTag(null);
        this.wpickBrandBanner5PagingArea.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * An empty slot yields null, so an item layout absent from this layout variant leaves its
     * field null instead of failing.
     */
    private static WpickBrandBanner5Binding bindOrNull(Object view) {
        return view != null ? WpickBrandBanner5Binding.bind((View) view) : null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask executeBindings tests, so it alone refreshes every view.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 sets the current page, 119 the total page and 15 the click listener; other ids return
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (20 == variableId) {
            this.setCurrentPage((Integer) variable);
        } else if (119 == variableId) {
            this.setTotalPage((Integer) variable);
        } else {
            if (15 != variableId) {
                return false;
            }

            this.setClick((View.OnClickListener) variable);
        }

        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered here, so no field change is ever handled.
        return false;
    }

    @Override
    public void setCurrentPage(@Nullable Integer currentPage) {
        this.currentPage = currentPage;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTotalPage(@Nullable Integer totalPage) {
        this.totalPage = totalPage;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable View.OnClickListener click) {
        this.click = click;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer currentPage = this.currentPage;
        Integer totalPage = this.totalPage;
        View.OnClickListener click = this.click;
        long currentPageDirty = 9L & dirty;
        // Example: current page 3 becomes "3"; null gives null text.
        String currentPageText = currentPageDirty != 0L && currentPage != null ? currentPage.toString() : null;
        long totalPageDirty = 0xaL & dirty;
        boolean singlePage = false;
        String totalPageText;
        boolean multiplePages;
        if (totalPageDirty != 0L) {
            totalPageText = totalPage != null ? totalPage.toString() : null;
            // Example: total 3 gives multiplePages true and singlePage false, while 1, 0 or null,
            // which unboxes to 0, gives singlePage true; the two flags are opposite whenever
            // computed.
            int total = ViewDataBinding.safeUnbox(totalPage);
            multiplePages = total > 1;
            if (total < 2) {
                singlePage = true;
            }
        } else {
            totalPageText = null;
            multiplePages = false;
        }
        // 0xc is the click bit plus the full-rebind bit; a null listener is passed through and
        // clears the listener on all three views.
        if ((dirty & 0xcL) != 0L) {
            this.wpickBrandBanner5All.setOnClickListener(click);
            this.wpickBrandBanner5BtnLeft.setOnClickListener(click);
            this.wpickBrandBanner5BtnRight.setOnClickListener(click);
        }
        if (totalPageDirty != 0L) {
            // Exactly one of the bottom margin and the paging area gets a true condition, since
            // the two flags are opposite.
            ViewBindingAdapters.setVisibleIf(this.wpickBrandBanner5BottomMargin, singlePage, null, null);
            TextViewBindingAdapter.setText(this.wpickBrandBanner5PageTotal, totalPageText);
            ViewBindingAdapters.setVisibleIf(this.wpickBrandBanner5PagingArea, multiplePages, null, null);
        }
        if (currentPageDirty != 0L) {
            TextViewBindingAdapter.setText(this.wpickBrandBanner5PageCurrent, currentPageText);
        }
    }
}
