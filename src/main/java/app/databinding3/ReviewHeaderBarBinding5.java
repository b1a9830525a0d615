/*
 * Binds a header bar that has a title and a close button. setTitle and setClickHandler record
 * their changes as bits 1 and 2. executeBindings sets the title text when bit 1 or the invalidate
 * bit 4 is set, and attaches the single close callback only on full invalidation. A tap on the
 * close layout calls onClickClose on whichever handler is set at that moment.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;

public final class ReviewHeaderBarBinding5 extends HeaderBarBinding4 implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final RelativeLayout layoutClose;
    private long dirtyFlags;

    @NonNull
    private final AppCompatTextView tvTitle;
    @Nullable
    private final ClickCallback mCallback1;

    /**
     * There are three slots and no id map; index 0 is the root, 1 the title and 2 the close
     * layout.
     */
    public ReviewHeaderBarBinding5(@Nullable DataBindingComponent dataBindingComponent_currentHeaderBar, @NonNull View view_currentHeaderBar) {
        this(dataBindingComponent_currentHeaderBar, view_currentHeaderBar,
                ViewDataBinding.mapBindings(dataBindingComponent_currentHeaderBar, view_currentHeaderBar,
                        3, null, null));
    }

    // Receives the views found once by mapBindings
    private ReviewHeaderBarBinding5(@Nullable DataBindingComponent dataBindingComponent_currentHeaderBar, @NonNull View view_currentHeaderBar,
            Object[] bindings) {
        super(dataBindingComponent_currentHeaderBar, view_currentHeaderBar);
        // Replaced by 4 when the constructor calls invalidateAll.
        this.dirtyFlags = -1;

        ((RelativeLayout) bindings[0]).setTag(null);
        this.layoutClose = (RelativeLayout) bindings[2];
        this.layoutClose.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);

        setRootTag(view_currentHeaderBar);

        // This is the only ClickCallback, so its source id of 1 is never compared.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable Review3HeaderBarClickHandlerCloseTypeI clickHandler) {
        // Bit 2 is in no mask in executeBindings, so a new handler updates no view; it is read at
        // tap time.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean isTrackedVariable = true;
        if (116 == variableId) {
            setTitle((String) variableValue);
        } else if (16 == variableId) {
            setClickHandler((Review3HeaderBarClickHandlerCloseTypeI) variableValue);
        } else {
            isTrackedVariable = false;
        }
        return isTrackedVariable;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 4 alone reaches both masks in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object_currentHeaderBar, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void _internalCallbackOnClick(int flagCallBack, View view_currentReview) {
        // only one callback exists, so the source id is not checked
        Review3HeaderBarClickHandlerCloseTypeI clickHandlerCallback = this.mClickHandler;
        boolean nonNullClickHandler = clickHandlerCallback != null;
        // With no handler set, the tap is ignored.
        if (nonNullClickHandler) {
            clickHandlerCallback.onClickClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps a setter call made during the pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title_currentHeaderBar = this.mTitle;
        // 5 is the title bit (1) or full invalidation (4); for example, a call to setClickHandler
        // alone sets 2, and the title is not rewritten.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title_currentHeaderBar);
        }
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.layoutClose, this.mCallback1);
        }
    }
}
