/*
 * Binds a layout whose superclass exposes two RelativeLayouts, a TextView and a WMViewPager, and
 * declares no variables of its own. The dirty flag only tracks whether a pass is pending:
 * invalidateAll sets it, and executeBindings clears it without touching any view.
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

import com.renrito.view.WMViewPager;

public final class ViewPagerBinding extends ExhibitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // None of these views has a binding tag, so their ids map them to slots 1 to 4. Slot 0 is
        // the LinearLayout cleared in the constructor.
        viewIdMap.put(R.id.big_review_post, 1);
        viewIdMap.put(R.id.big_review_txt_expt, 2);
        viewIdMap.put(R.id.big_review_regist, 3);
        viewIdMap.put(R.id.big_review_viewpager_exmp, 4);
    }

    private long dirtyFlags = -1L;

    public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // super receives slot 3 before slot 1, so the order follows the superclass's parameters,
        // not the slot numbers.
        super(bindingComponent, root, (RelativeLayout) bindings[3], (RelativeLayout) bindings[1],
                (TextView) bindings[2], (WMViewPager) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // With nothing to bind, a pass only resets the flag. hasPendingBindings then reports false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
