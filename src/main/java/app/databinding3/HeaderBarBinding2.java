/*
 * Binds a header bar: it shows a title string in a text view and sends taps on a back button to
 * the click handler's onClickBack. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and updates
 * only the views whose bits are set. The back listener is installed once, on the full pass, and
 * looks up the handler when tapped, so swapping handlers needs no new listener.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.R;
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;

import callback.ClickCallback;

public final class HeaderBarBinding2 extends HeaderBarBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 1 for title, 2 for clickHandler and 4 for a full rebind, and they are read and
     * written only under this object's lock.
     */
    private long mDirtyFlags;
    @Nullable
    private final ClickCallback backClickCallback;
    @NonNull
    private final RelativeLayout backButton;
    @NonNull
    private final AppCompatTextView titleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ad_view, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public HeaderBarBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array holds 4 views: 0 is the root ConstraintLayout, 1 the title, 2 the back button
        // and 3 the ad frame handed to the superclass.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private HeaderBarBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (FrameLayout) bindings[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.titleView = appCompatTextView;
        appCompatTextView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
        this.backButton = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        // Source id 1 comes back in _internalCallbackOnClick, which has only one click to handle
        // and so does not check it.
        this.backClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The value 4 alone passes both masks in executeBindings
            // (4 & 5 and 4 & 4 are nonzero), so every view is refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 116 and 16 are the variable ids for title and clickHandler, the same ones the setters
        // pass to notifyPropertyChanged. Any other id returns false to say the variable does not
        // belong to this layout.
        if (116 == variableId) {
            setTitle((String) variable);
        } else if (16 != variableId) {
            return false;
        } else {
            setClickHandler((Review3HeaderBarClickHandlerBackTypeI) variable);
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(116);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row can share one pass.
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Review3HeaderBarClickHandlerBackTypeI clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        // Mask 5 covers the title bit 1 or the full bit 4. A handler change alone (flags 2)
        // updates no view.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.backButton, this.backClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        Review3HeaderBarClickHandlerBackTypeI clickHandler = this.clickHandler;
        // This works as a null check on the handler, which is read at tap time; with no handler
        // the tap does nothing.
        if ((clickHandler != null ? true : null) != null) {
            clickHandler.onClickBack();
        }
    }
}
