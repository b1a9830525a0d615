/*
 * Binds the filter-application screen, whose header is an included layout with its own binding,
 * and keeps that header in step with this binding. Pending work is kept as bits in mDirtyFlags.
 * Setters and header changes set bits, and invalidateAll resets the mask to the full-rebind bit.
 * executeBindings takes and clears the mask, pushes the click handler into the header when needed,
 * then lets the header run its own bindings. The view model is only stored, so setting it
 * schedules nothing.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.resources4.BindingIds;
import resources.ResourceIds;
import app.resources4.LayoutIds;

public final class ApplyCommonFilterBindingImpl extends ApplyCommonFilterBinding  {

    /**
     * Tells mapBindings that the view in slot 0 holds one included header layout, and that the
     * header's binding goes in slot 1 of the 8-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to slots 2 through 7 of the bindings
     * array, so the constructor can cast them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a header change, 0x2 a new click handler and 0x8 a full rebind. The -1 start
     * value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
                new String[] {"wmp_media_apply_common_filter_header_view"},
                new int[] {1},
                new int[] {LayoutIds.wmp_media_apply_common_filter_header_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.v_under_bar, 2);
        sViewsWithIds.put(ResourceIds.v_viewPager, 3);
        sViewsWithIds.put(ResourceIds.v_filter_lists, 4);
        sViewsWithIds.put(ResourceIds.v_bottom_button, 5);
        sViewsWithIds.put(ResourceIds.tv_individual_modify_btn, 6);
        sViewsWithIds.put(ResourceIds.v_loading_progress, 7);
    }

    public ApplyCommonFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the array: slot 0 is the root, slot 1 the
        // header binding, and slots 2 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ApplyCommonFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot that mapBindings filled, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (app.media.binding.ApplyCommonFilterHeaderBinding) bindings[1]
            , (com.renrito.media.common.UnTouchableRelativeLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clears the marker tag that mapBindings relied on; setRootTag then stores this binding on
        // the root view.
        this.rootGroup.setTag(null);
        // Registering the header as a child binding makes its changes arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.vHeaderLayout);
        setRootTag(root);
        // Runs last because it calls into vHeaderLayout, which the super constructor has just
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, since the full-rebind bit already covers every
                // other bit.
                mDirtyFlags = 0x8L;
        }
        vHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this mask has any bit set or the included header still has work
        // of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored.
        boolean variableSet = true;
            if (BindingIds.clickHandler == variableId) {
                setClickHandler((com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler) variable);
            }
            else if (BindingIds.viewModel == variableId) {
                setViewModel((com.renrito.media.applycommonfilter.ApplyCommonFilterViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.renrito.media.applycommonfilter.ApplyCommonFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVHeaderLayout((app.media.binding.ApplyCommonFilterHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVHeaderLayout(app.media.binding.ApplyCommonFilterHeaderBinding VHeaderLayout, int fieldId) {
        // Only a whole-object change marks bit 0x1. A change to a single header field returns
        // false and schedules nothing here.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means setters that run during this pass set
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler clickHandler = this.clickHandler;

        // click handler changed or full rebind
        if ((dirtyFlags & 0xaL) != 0) {
            this.vHeaderLayout.setClickHandler(clickHandler);
        }
        // Runs after the handler is pushed, so the header binds with the current handler.
        executeBindingsOn(vHeaderLayout);
    }
}
