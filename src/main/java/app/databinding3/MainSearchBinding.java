/*
 * Binds the main header. Each of five clickable views gets a ClickCallback carrying its own source
 * id, and that callback routes back into _internalCallbackOnClick, which calls the matching method
 * on the current TitleMainSelector.ClickHandler. The listeners are attached through
 * ViewBindingAdapters.setGlobalSingleClickListener only when bit 0x2 from invalidateAll is dirty,
 * and the constructor sets that bit for the first pass. setHandler only stores the handler and
 * sets bit 0x1. Each click reads mHandler at the moment it happens, so a later handler takes
 * effect without reattaching listeners.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.titlemain.TitleMainSelector;

public final class MainSearchBinding extends MainHeaderBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 9 are found by id. Slots 0 to 5 do not appear in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_3, 6);
        sViewsWithIds.put(R.id.image_view_2, 7);
        sViewsWithIds.put(R.id.app_compat_image_view2_2, 8);
        sViewsWithIds.put(R.id.cart_count_textview, 9);
    }

    /**
     * The field names do not match the source ids they carry. The constructor pairs them, for
     * example mCallback6 with id 4 (goToPost) and mCallback4 with id 1 (goToCategory).
     */
    @Nullable
    private final ClickCallback mCallback6;
    @Nullable
    private final ClickCallback mCallback2;
    @Nullable
    private final ClickCallback mCallback5;
    @Nullable
    private final ClickCallback mCallback1;
    @Nullable
    private final ClickCallback mCallback4;

    /**
     * 0x1 means the handler changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1;

    public MainSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views found by mapBindings are handed on to the superclass
    private MainSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[5], (TextView) bindings[9], (FrameLayout) bindings[1],
                (ImageView) bindings[7], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8],
                (LinearLayout) bindings[6], (ImageView) bindings[2], (TextView) bindings[3]);
        this.cartButton.setTag(null);
        this.categoryButton.setTag(null);
        this.ivWPost.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleMainSearchBtn.setTag(null);
        this.titleMainSearchHint.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so they are non-null when the first
        // executeBindings attaches them.
        mCallback6 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 5);
        mCallback5 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        }return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 35 is the id that setHandler notifies, and other ids return false. A value that is not a
        // ClickHandler throws ClassCastException.
        if (35 == variableId) {
            setHandler((TitleMainSelector.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable TitleMainSelector.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only bit 0x1 is set here, and executeBindings does not test it, so no listener is
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-rebind bit is tested. The pairing is cartButton with mCallback2 (id 5,
        // goToCart), categoryButton with mCallback4 (id 1, goToCategory), ivWPost with mCallback6
        // (id 4, goToPost), titleMainSearchBtn with mCallback5 (id 2, searchIconClick) and
        // titleMainSearchHint with mCallback1 (id 3, goToSearch).
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.cartButton, mCallback2);
            ViewBindingAdapters.setGlobalSingleClickListener(this.categoryButton, mCallback4);
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivWPost, mCallback6);
            ViewBindingAdapters.setGlobalSingleClickListener(this.titleMainSearchBtn, mCallback5);
            ViewBindingAdapters.setGlobalSingleClickListener(this.titleMainSearchHint, mCallback1);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read once into a local, so the null check and the call use the same
        // instance.
        final TitleMainSelector.ClickHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click does nothing. A source id outside 1 to 5 also does
        // nothing.
        if (handlerJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    handler.searchIconClick();
                    break;
                }
                case 3: {
                    handler.goToSearch();
                    break;
                }
                case 1: {
                    handler.goToCategory();
                    break;
                }
                case 4: {
                    handler.goToPost();
                    break;
                }
                case 5: {
                    handler.goToCart();
                    break;
                }
            }
        }
    }
}
