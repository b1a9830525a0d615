/*
 * Implements the binding for the abtest_override_activity layout. The constructor resolves the
 * views into a six-slot array, clears their binding tags, creates one click callback and marks the
 * binding dirty. When executeBindings runs, the text view gets a single-click listener that
 * forwards to _internalCallbackOnClick. That method calls onSave on whatever handler is set at
 * that moment. dirtyFlags, guarded by synchronized(this), records what still needs rebinding.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;

import com.renrito.setup.debug.ABTestOverrideActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

public final class AbtestOverrideBindingImpl extends AbtestOverrideBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    private final ClickCallback clickCallback;
    /**
     * Bit 1 means the handler changed and bit 2 means a full invalidate. The field starts with all
     * bits set, but the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 holds the root and slot 1 the text view. Neither appears here, and both are cast
        // directly in the private constructor.
        viewIdMap.put(R.id.common_title_view, 2);
        viewIdMap.put(R.id.rl_save_border, 3);
        viewIdMap.put(R.id.rv_abtest, 4);
        viewIdMap.put(R.id.pb_abtest_http_request, 5);
    }

    public AbtestOverrideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array: the root, the text view and the four views mapped
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private AbtestOverrideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CommonTitleView) bindings[2], (ProgressBar) bindings[5], (RelativeLayout) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Clears the tags used for view lookup before setRootTag stores this binding on the root.
        this.tvCategoryFavoriteAddedButton.setTag(null);
        setRootTag(root);
        // Source id 1 is never checked in _internalCallbackOnClick, because this binding has a
        // single callback.
        this.clickCallback = new ClickCallback(this, 1);
        // Sets flag 2 so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags2;
        // Snapshots and clears the flags under the lock. A setter running at the same time then
        // sets a fresh bit instead of losing it.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-invalidate bit installs the listener. A later setClickHandler leaves flags
        // at 1, which skips this step. That is enough because the callback reads clickHandler at
        // click time instead of capturing it.
        if ((dirtyFlags2 & 2) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvCategoryFavoriteAddedButton, this.clickCallback);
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
        // 16 is this binding's variable id for clickHandler. Other ids return false so the caller
        // knows the value was not taken. A value of another type throws ClassCastException.
        if (16 != variableId) {
            return false;
        }
        setClickHandler((ABTestOverrideActivity) variable);
        return true;
    }

    @Override // app.databinding3.AbtestOverrideBinding
    public void setClickHandler(@Nullable ABTestOverrideActivity ClickHandler) {
        // The field is written outside the lock; only the dirty bit update is synchronized.
        this.clickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Listeners for property id 16 are notified before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields were registered, so there is never a field change to react
        // to.
        return false;
    }

    @Override // callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The local copy makes the null check and the call see the same handler. With no handler
        // set, the click does nothing.
        ABTestOverrideActivity clickHandler2 = this.clickHandler;
        boolean hasHandler = clickHandler2 != null;
        if (hasHandler) {
            clickHandler2.onSave();
        }
    }
}
