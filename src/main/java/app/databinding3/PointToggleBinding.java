/*
 * Shows or hides two point icons based on two nullable Boolean variables, isCenterPoint and
 * isRightPoint, each of which has its own dirty bit. A setter stores its value, sets its bit,
 * notifies observers and requests a rebind. executeBindings then copies and clears the flags under
 * the lock and updates only an icon whose bit, or the full-rebind bit 0x4, is set. setVariable
 * routes ids 44 and 63 to the two setters.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class PointToggleBinding extends PopupTextBinding {

    /**
     * Only popupLayout needs an ID entry; the root in slot 0 and the icons in slots 1 and 2 are
     * found by mapBindings without one.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1 so that work appears pending before the constructor's invalidateAll narrows it
     * to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.popupLayout, 3);
    }
    @NonNull
    private final ImageView firstPointIcon;
    @NonNull
    private final ImageView secondPointIcon;

    public PointToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private PointToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the popup view goes to the superclass; the two icons stay private because only
        // executeBindings touches them.
        super(bindingComponent, root, (TextView) bindings[3]);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        firstPointIcon = (ImageView) bindings[1];
        firstPointIcon.setTag(null);
        secondPointIcon = (ImageView) bindings[2];
        secondPointIcon.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies both icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x6, in executeBindings, so both icons are
            // refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
            || dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            // The cast throws ClassCastException for a non-Boolean value; null passes through and
            // later unboxes to false.
            setIsCenterPoint((Boolean) variable);
        } else if (63 == variableId) {
            setIsRightPoint((Boolean) variable);
        } else {
            // Unknown ids store nothing and are reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsCenterPoint(@Nullable Boolean isCenterPoint) {
        this.mIsCenterPoint = isCenterPoint;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 44 that setVariable routes here, so observers of this property hear of
        // the change.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setIsRightPoint(@Nullable Boolean isRightPoint) {
        this.mIsRightPoint = isRightPoint;
        synchronized (this) {
            // Bit 0x1 only matches mask 0x5, so only the second icon is refreshed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // sets its bit again and schedules another rebind, so the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isRightPoint = this.mIsRightPoint;
        Boolean isCenterPoint = this.mIsCenterPoint;

        boolean isRightPointRoot0 = false;
        boolean isCenterPointJavaLangObjectNull1 = false;

        // 0x1: isRightPoint changed, 0x2: isCenterPoint changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null isRightPoint acts as false.
            isRightPointRoot0 = ViewDataBinding.safeUnbox(isRightPoint);
        }
        // Example: if only setIsCenterPoint ran, the flags are 0x2; 0x2 & 0x6 = 0x2 runs this
        // branch, while 0x2 & 0x5 = 0 skips the right-point one.
        if ((dirtyFlags & 0x6L) != 0) {
            isCenterPointJavaLangObjectNull1 = ViewDataBinding.safeUnbox(isCenterPoint);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // firstPointIcon follows isCenterPoint and secondPointIcon follows isRightPoint; the
            // two nulls fill setVisibleIf's remaining parameters.
            ViewBindingAdapters.setVisibleIf(
                    this.firstPointIcon, isCenterPointJavaLangObjectNull1, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibleIf(
                    this.secondPointIcon, isRightPointRoot0, null, null);
        }
    }
}
