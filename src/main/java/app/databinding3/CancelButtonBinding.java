/*
 * Pushes a nullable selected flag and a RecommendTagFilter into one TextView: the flag picks its
 * background drawable and text color, and the filter's name becomes its text. Each setter stores
 * its value, sets a bit in a shared long under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the view properties whose
 * bits are set.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.vo.RecommendTagFilter;

public final class CancelButtonBinding extends SelectableItemBinding {

    /**
     * Pending-change bits, touched only inside synchronized blocks: setters OR bits in,
     * executeBindings clears them all.
     */
    private long dirtyFlags;

    public CancelButtonBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Maps two tagged views with no include layouts and no id index, so bindings[0] is the
        // root LinearLayout and bindings[1] the cancel text view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private CancelButtonBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(root, ((LinearLayout) bindings[0]),
                ((TextView) (bindings[1])), component);
        // invalidateAll at the end replaces this all-ones value with 0x4, which the first pass
        // treats as a change to both variables.
        this.dirtyFlags = -1L;
        rootLayout.setTag(null);
        this.tvCancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Executes pending data bindings.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock means a setter running during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        RecommendTagFilter data = mData;

        // bit 0x1: isSelected changed, bit 0x2: data changed, bit 0x4: everything invalidated
        final long isSelectedDirty = dirtyFlags & 5L;

        java.lang.String dataGetName = null;
        Drawable cancelTextBackground;
        int cancelTextColor;
        if (isSelectedDirty != 0) {
            // A null flag unboxes to false, so an unset selection gets the unselected background
            // and color.
            final boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = ViewDataBinding.safeUnbox(isSelected);
            if (isSelectedDirty != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsSelected) {
                    dirtyFlags = (dirtyFlags | 0x10L) | 0x40L;
                } else {
                    dirtyFlags = (dirtyFlags | 0x8L) | 0x20L;
                }
            }
            cancelTextBackground = AppCompatResources.getDrawable(this.tvCancelText.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxIsSelected) ? (R.drawable.cancel_text_background) : (R.drawable.cancel_text_background_2)));
            cancelTextColor = ViewDataBinding.getColorFromResource(this.tvCancelText,
                    androidxDatabindingViewDataBindingSafeUnboxIsSelected ? R.color.tv_cancel_text_color : 2131100440);
        } else {
            // These placeholders never reach the view, because the apply step below tests the same
            // 0x5 mask.
            cancelTextColor = 0;
            cancelTextBackground = null;
        }
        // Mask 6 is 0x2 | 0x4; with a null filter the name stays null and that null is still
        // written as the text.
        final long dataDirty = dirtyFlags & 6L;
        if (dataDirty != 0 && data != null) {
            dataGetName = data.getName();
        }
        if ((dirtyFlags & 5L) != 0) {
            ViewBindingAdapter.setBackground(this.tvCancelText, cancelTextBackground);
            this.tvCancelText.setTextColor(cancelTextColor);
        }
        if (dataDirty != 0) {
            TextViewBindingAdapter.setText(this.tvCancelText, dataGetName);
        }
    }

    /**
     * Determines if the binding has bindings that are not yet executed.
     *
     * @return {@code true} if {@link #executePendingBindings()} should be called.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Invalidates the binding and causes it to be rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone passes both the 0x5 and 0x6 masks, so every
            // property is rewritten.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so no change is handled.
     *
     * @return always {@code false}.
     */
    @Override
    protected final boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId The BR id of the variable to set.
     * @param variable   The variable object.
     * @return {@code true} if the variable is valid, {@code false} otherwise.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; a value of the wrong
        // type throws ClassCastException, and unknown ids return false.
        if (64 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        } else if (21 == variableId) {
            setData((RecommendTagFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable RecommendTagFilter Data) {
        // The field is stored before the bit is set, so the pass requested below reads the new
        // value.
        this.mData = Data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

}
