/*
 * Concrete data binding for a small result row: a LinearLayout root holding a result text view and
 * an action text view. Each setter stores a click handler or the result text, marks a dirty bit,
 * notifies its property id and requests a rebind. executeBindings later takes and clears the flags
 * under the same lock and applies the text and listener according to the bits. Clicks arrive
 * through a ClickCallback, and _internalCallbackOnClick forwards them to the handler stored at
 * that moment.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import category.list.CategoryListFragment.CategoryClickHandler;

public final class ResultTextBindingImpl extends DisplayResultBinding implements ClickCallback.ClickCallbackListener {

    @NonNull
    private final TextView actionButton;
    @NonNull
    private final TextView resultText;
    @Nullable
    private final ClickCallback clickListener;

    // bit 1: click handler, bit 2: result text, bit 4: full rebind
    private long dirtyFlags = -1L;

    public ResultTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // mapBindings collects the layout's three tagged views into the array, root first;
        // clearing each tag removes the markers used for that lookup, and setRootTag ties the root
        // to this binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.resultText = ((android.widget.TextView) bindings[1]);
        this.resultText.setTag(null);
        this.actionButton = ((android.widget.TextView) bindings[2]);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the only source this class creates, so the click method can ignore
        // sourceId.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The handler is read at click time, so a handler set later takes effect without
        // reattaching the listener, and with no handler the click does nothing.
        final CategoryClickHandler clickHandler = this.mCategoryClickHandler;

        boolean callbackNotEmpty = (clickHandler != null) ? true : false;
        if (callbackNotEmpty) {
            clickHandler.onClick();
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable CategoryClickHandler clickHandler) {
        this.mCategoryClickHandler = clickHandler;
        synchronized (this) {
            // Bit 1 is set under the lock that executeBindings uses, but executeBindings tests
            // only masks 4 and 6, so changing the handler alone updates no view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDisplayResultText(@Nullable String displayResultText) {
        this.mDisplayResultText = displayResultText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, leaving only the full-rebind bit, which mask 6
            // still covers for the text.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object obj) {
        // The ids match those the setters notify; any other id returns false and leaves both
        // variables unchanged.
        if (16 == bindingId) {
            setClickHandler((CategoryClickHandler) obj);
        } else if (27 == bindingId) {
            setDisplayResultText((String) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsOrId;

        synchronized (this) {
            // localize variables for thread safety
            dirtyFlagsOrId = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String currentText = this.mDisplayResultText;
        // The listener is attached only on a full rebind, such as the one after construction, and
        // it never needs replacing because it reads the handler at click time.
        if ((dirtyFlagsOrId & (4)) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.actionButton, this.clickListener);
        }
        // Mask 6 covers bits 2 and 4: after setDisplayResultText the flags are 2, and 2 & 6 is
        // nonzero, so the text is applied; after only setClickHandler they are 1, and 1 & 6 is 0.
        if ((dirtyFlagsOrId & (6)) != 0) {

            TextViewBindingAdapter.setText(this.resultText, currentText);
        }
    }
}
