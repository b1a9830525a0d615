/*
 * Binds a Boolean selected flag to a single tag TextView. executeBindings picks a text color and a
 * background drawable from that flag and applies both. setSelected stores the value, marks it
 * dirty and schedules a rebind. The class extends TrendTagBinding, which supplies trendTagName and
 * mSelected. In dirtyFlags, bit 1 marks the selected variable and bit 2 marks a full invalidate.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class SelectableTagBindingImpl extends TrendTagBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1;

    public SelectableTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at index 0 and the tag TextView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectableTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.trendTagName.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass applies a style before any selected value is
        // set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags2;
        Drawable drawable;
        int i;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the snapshot. safeUnbox turns null into false, so a null value is styled as
        // unselected.
        Boolean bool = this.mSelected;
        boolean z = false;
        // Either bit triggers the recomputation. After invalidateAll the flags are 2, and 2 & 3 =
        // 2, so the first pass applies the unselected style while mSelected is still null.
        long j = dirtyFlags2 & 3;
        if (j != 0) {
            if (ViewDataBinding.safeUnbox(bool)) {
                z = true;
            }
            if (j != 0) {
                if (z) {
                    dirtyFlags2 |= 8;
                    i = 32;
                } else {
                    dirtyFlags2 |= 4;
                    i = 16;
                }
                dirtyFlags2 |= i;
            }
            // The selected state takes the first resource in each pair; the unselected state takes
            // rank_color and the second drawable.
            i = ViewDataBinding.getColorFromResource(this.trendTagName, z ? 2131100597 : R.color.rank_color);
            drawable = AppCompatResources.getDrawable(z ? this.trendTagName.getContext() : this.trendTagName.getContext(), z ? 2131232204 : 2131232205);
        } else {
            // These defaults are never applied, because the same mask check below skips the view
            // update when nothing is dirty.
            i = 0;
            drawable = null;
        }
        if ((dirtyFlags2 & 3) != 0) {
            // Color and background are set together, so the two always reflect the same selected
            // state.
            this.trendTagName.setTextColor(i);
            ViewBindingAdapter.setBackground(this.trendTagName, drawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 107 is the variable id for selected. Other ids return false, and a non-Boolean value
        // throws ClassCastException.
        if (107 != variableId) {
            return false;
        }
        setSelected((Boolean) variable);
        return true;
    }

    @Override // app.databinding3.TrendTagBinding
    public void setSelected(@Nullable Boolean Selected) {
        // The field is written outside the lock; only the dirty bit update is synchronized.
        this.mSelected = Selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners for property id 107, then schedules the rebind.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields registered, there is never a field change to handle.
        return false;
    }
}
