/*
 * Binds the empty state of a wish list, whose button forwards a click to the current handler's
 * onGoToShopping. setHandler stores the handler and marks bit 1, invalidateAll marks bit 2, and
 * executeBindings attaches a single-click listener only when bit 2 is set. The listener is a
 * ClickCallback that reads mHandler at click time, so swapping the handler later needs no new
 * listener.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.renrito.manager.NoticeLayout;
import app.wish.WishFragment.WishClickHandler;

public final class WishEmptyBinding2 extends WishEmptyBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps four view ids to binding slots 2 through 5; slots 0 and 1 are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final ClickCallback clickCallback;
    private long dirtyFlags;


    static {
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.description_view, 3);
        sViewsWithIds.put(R.id.v_margin, 4);
        sViewsWithIds.put(R.id.v_notice, 5);
    }

    public WishEmptyBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private WishEmptyBinding2(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The slots go to the superclass in the order 1, 3, 2, 4, 5, not in slot order.
        super(component, view, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[4], (NoticeLayout) bindings[5]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvWishEmptyButton.setTag(null);
        setRootTag(view);
        // Created after the super call so that this can be passed as the listener. Source id 1 is
        // the value that arrives as i in _internalCallbackOnClick.
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * i is not read, since only one callback exists; a null handler turns the click into a no-op.
     */
    public void _internalCallbackOnClick(int i, View view) {
        boolean handlerNotNull;
        WishClickHandler wishClickHandler = this.mHandler;
        if (wishClickHandler != null) {
            handlerNotNull = true;
        } else {
            handlerNotNull = false;
        }
        if (handlerNotNull) {
            wishClickHandler.onGoToShopping();
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full refresh (bit 2) attaches the listener. A handler change (bit 1) skips this
        // step, because the callback looks up mHandler on every click.
        if ((2 & dirtyFlags) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvWishEmptyButton, this.clickCallback);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHandler(@Nullable WishClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Only id 35, the one that setHandler notifies, is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setHandler((WishClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
