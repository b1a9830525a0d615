/*
 * Binds a banner layout made of a pager, two images, a heart container and a divider, none of
 * which take data. The constructor finds five views by ID and passes them to the superclass, and
 * the bind cycle only clears one dirty bit. invalidateAll sets that bit and requests a rebind, and
 * executeBindings resets it so hasPendingBindings turns false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.view.WMViewPager;

public final class ViewPagerLayoutBinding extends SwappingBannerBinding {

    /**
     * Slots 1 to 5 come from these IDs; slot 0 has no entry and is the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1 so that work appears pending until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.vpWmBanner, 1);
        viewIndexMap.put(R.id.v_detail, 2);
        viewIndexMap.put(R.id.v_img, 3);
        viewIndexMap.put(R.id.vg_heart_container, 4);
        viewIndexMap.put(R.id.divider, 5);
    }

    public ViewPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped views; the null argument means there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order rather than the slot numbers, so
        // slot 5, the divider, comes first.
        super(bindingComponent, root, (View) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3],
                (LinearLayout) bindings[4], (WMViewPager) bindings[1]);
        RelativeLayout wrapper = (RelativeLayout) bindings[0];
        wrapper.setTag(null);
        // Records this binding on the root view after its layout tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Any id is reported as set although nothing is stored, because this binding has no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view updates exist, so a rebind only clears the flags.
            this.dirtyFlags = 0;
        }
    }
}
