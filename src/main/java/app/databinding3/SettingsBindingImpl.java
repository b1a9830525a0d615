/*
 * Connects the ten named views of a settings layout (a title view, a card, text views, layouts and
 * three Switch widgets) to the SettingsBinding constructor. No variables or observable fields feed
 * it, so its binding pass only clears the single dirty bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.wmpwebmanager.widget.CommonTitleView;

public final class SettingsBindingImpl extends SettingsBinding {

    /**
     * Fills slots 1 to 10 by view id; slot 0 is left for the LinearLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.common_title_view1, 1);
        sViewsWithIds.put(R.id.cv_not_permitted, 2);
        sViewsWithIds.put(R.id.tv_settings, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.swShoppingAndEvent, 5);
        sViewsWithIds.put(R.id.rl_information, 6);
        sViewsWithIds.put(R.id.swInformation, 7);
        sViewsWithIds.put(R.id.ll_direct_cs_container, 8);
        sViewsWithIds.put(R.id.rl_direct_cs, 9);
        sViewsWithIds.put(R.id.swDirectCsNotify, 10);
    }

    private long mDirtyFlags = -1;

    public SettingsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eleven slots: the root plus the ten ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The argument order differs from the slot order. For example, slot 8
        // (ll_direct_cs_container) goes third and the switches run 10, 7, 5. A new view needs both
        // a map entry and the matching position here.
        super(dataBindingComponent, view, (CommonTitleView) bindings[1]
            , (CardView) bindings[2]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (Switch) bindings[10]
            , (Switch) bindings[7]
            , (Switch) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
        );

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty bit, so any invalidation makes hasPendingBindings return
                // true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Writes to no view; clearing the bits is the whole pass, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
