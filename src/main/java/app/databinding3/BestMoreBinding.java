/*
 * Concrete binding for the best-more row built on MediaQueryCompat, whose clickHandler field it
 * fills. The constructor maps both views, creates one ClickCallback tied to this binding and
 * schedules a full bind. executeBindings then installs that callback on the inner layout. Clicks
 * land in _internalCallbackOnClick, which reads clickHandler at click time, so a later
 * setClickHandler takes effect without reinstalling the listener. Dirty flags are read and written
 * only under synchronized(this).
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;
import category.list.CategoryListFragment;

/**
 * Row whose root forwards a single click to CategoryClickHandler.onClickBestMore. Dirty bits:
 * 1 handler, 2 full rebind.
 */
public final class BestMoreBinding extends MediaQueryCompat implements ClickCallback.ClickCallbackListener {

    @Nullable
    private final ClickCallback mCallback42;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout root;

    public BestMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root2) {
        super(bindingComponent, root2);
        // Maps two views with no include or id-only tables. Index 0 is the layout root and index 1
        // is the inner LinearLayout kept in the field named root.
        Object[] bindings = mapBindings(bindingComponent, root2, 2, null, null);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.root = (LinearLayout) bindings[1];
        this.root.setTag(null);
        setRootTag(root2);
        // Source id 1 is ignored by _internalCallbackOnClick, since this row has a single
        // callback.
        this.mCallback42 = new ClickCallback(this, 1);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Only variable id 16 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (16 != variableId) {
            z = false;
        } else {
            setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
        }
        return z;
    }

    @Override
    public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit installs the listener. After setClickHandler alone the flags
        // are 1, 1 & 2 is 0, and no view is touched.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.root, this.mCallback42);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CategoryListFragment.CategoryClickHandler clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = clickHandler != null;
        // With a null handler a click is silently dropped.
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClickBestMore();
        }
    }
}
