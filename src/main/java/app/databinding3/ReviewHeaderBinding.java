/*
 * Concrete header bar binding that shows a title and routes back and close clicks to one handler.
 * Four views are mapped from the root by tag. Two ClickCallback objects carrying ids 1 and 2 feed
 * _internalCallbackOnClick, which looks up the handler when the click happens. Each setter stores
 * a value, marks a dirty bit, notifies the property id and requests a rebind. executeBindings then
 * applies only the parts whose bits are set: bit 1 is the title, bit 2 the click handler and bit 4
 * a full invalidate.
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

import com.renrito.review3.common.Review3HeaderBarClickHandlerBackAndCloseTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCloseTypeI;

public final class ReviewHeaderBinding extends Review3HeaderBarBinding3 implements ClickCallback.ClickCallbackListener {

    @Nullable
    private final ClickCallback closeListener;

    @Nullable
    private final ClickCallback mboundView2;

    @NonNull
    private final AppCompatTextView mboundView3;

    @NonNull
    private final RelativeLayout backButton;

    @NonNull
    private final RelativeLayout closeButton;
    /**
     * Bit mask of pending work; executeBindings copies and clears it under the lock, so a setter
     * racing with a bind sets its bit after the copy and the change waits for the next pass.
     */
    private long mDirtyFlags;

    public ReviewHeaderBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for 4 slots with no id map, so the root and three tagged views fill slots 0 to 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    // Views are mapped once before the superclass constructor runs
    private ReviewHeaderBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view);
        this.mDirtyFlags = -1L;
        ((RelativeLayout) mapBindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) mapBindings[1];
        this.mboundView3 = appCompatTextView;
        appCompatTextView.setTag(null);
        RelativeLayout backLayout = (RelativeLayout) mapBindings[2];
        this.backButton = backLayout;
        backLayout.setTag(null);
        RelativeLayout closeLayout = (RelativeLayout) mapBindings[3];
        this.closeButton = closeLayout;
        closeLayout.setTag(null);
        // Stores this binding on the root so a later bind on the same view can reuse it.
        setRootTag(view);
        // Id 2 means close and id 1 means back in _internalCallbackOnClick; swapping them would
        // swap the two buttons' actions.
        this.closeListener = new ClickCallback(this, 2);
        this.mboundView2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int i, View view) {
        // Both branches read the same clickHandler field fresh on each click, so a handler set
        // after binding takes effect without a rebind, and a null handler makes clicks do nothing.
        if (i == 1) {
            Review3HeaderBarClickHandlerBackTypeI backHandler = this.clickHandler;
            if (backHandler != null) {
                backHandler.onClickBack();
            }
        } else if (i == 2) {
            Review3HeaderBarClickHandlerCloseTypeI closeHandler = this.clickHandler;
            if (closeHandler != null) {
                closeHandler.onClickClose();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.title;
        // Mask 5 is title bit 1 or full bit 4. For example, setTitle after the first bind leaves
        // the flags at 1: 1 & 5 is nonzero, so the text updates, while 1 & 4 is zero, so the
        // listeners stay as they are.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, str);
        }
        // Listeners are attached only on a full invalidate; bit 2 from setClickHandler is not
        // tested because clicks read the handler lazily.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.backButton, this.mboundView2);
            ViewBindingAdapters.setGlobalSingleClickListener(this.closeButton, this.closeListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-bind bit 4, which executeBindings
            // treats as covering both the title and the listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // app.databinding3.Review3HeaderBarBinding3
    public void setClickHandler(@Nullable Review3HeaderBarClickHandlerBackAndCloseTypeI review3HeaderBarClickHandlerBackAndCloseTypeI) {
        this.clickHandler = review3HeaderBarClickHandlerBackAndCloseTypeI;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 16 is the same id that setVariable maps to the click handler, so observers and
        // setVariable share one identifier.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override // app.databinding3.Review3HeaderBarBinding3
    public void setTitle(@Nullable String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // 116 selects the title and 16 the click handler; any other id returns false, telling the
        // caller this binding lacks that variable.
        if (116 == i) {
            setTitle((String) obj);
        } else if (16 == i) {
            setClickHandler((Review3HeaderBarClickHandlerBackAndCloseTypeI) obj);
        } else {
            return false;
        }
        return true;
    }
}
