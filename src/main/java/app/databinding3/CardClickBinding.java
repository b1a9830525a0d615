/*
 * Connects a content-card layout to a click handler. The constructor maps the inflated views into
 * slots, clears their tags, creates one click callback, then calls invalidateAll to mark
 * everything dirty and request a rebind. executeBindings later installs that callback on the inner
 * linear layout through ViewBindingAdapters. setClickHandler only stores the handler and flags a
 * change, because _internalCallbackOnClick reads the current handler on every click. mDirtyFlags
 * is shared by the setter, invalidateAll and executeBindings, and each of them guards it with a
 * lock on the binding.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.ui.common.TwoParamClickHandler;
import com.renrito.review3.R;
import kotlin.jvm.functions.Function2;

public final class CardClickBinding extends ContentCardBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by ID go to slots 2 and 3. Slots 0 and 1 are the tagged root layout and the
        // inner linear layout.
        sViewsWithIds.put(R.id.card_title_text, 2);
        sViewsWithIds.put(R.id.card_image_view, 3);
    }

    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final ClickCallback mCallback3;
    // monitor
    private long mDirtyFlags = -1L;

    public CardClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 to 3, which is what the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CardView) bindings[3]
                , (View) bindings[2]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[1];
        // The tags were only needed to find the views during mapping, so they are cleared
        // afterwards.
        this.mboundView0.setTag(null);

        ((RelativeLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the full-invalidation bit is set, and that is the bit executeBindings tests
                // before installing the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 16 is the click handler. Any other id returns false so the caller knows this
        // layout lacks that variable, and a value of another type throws ClassCastException.
        if (16 == variableId) {
            setClickHandler((TwoParamClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable TwoParamClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a setter that runs during
            // binding sets fresh bits and triggers another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        // A handler change alone (0x1) skips this step, since the callback looks up the handler at
        // click time anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        TwoParamClickHandler clickHandler = mClickHandler;



        // The handler is read once into a local variable, so a concurrent setClickHandler cannot
        // swap it between the null check and the call.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            Function2 onClickFunc = clickHandler.getOnClickFunc();
            if (onClickFunc != null) {
                // The function receives null and 0 as its two arguments, and its return value is
                // discarded.
                onClickFunc.invoke(null, 0);
            }
        }
    }
}
