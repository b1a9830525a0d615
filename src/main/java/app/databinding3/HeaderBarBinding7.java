/*
 * Binds a header bar from three variables: hideLeft controls the back area, title fills the text
 * view, and clickHandler receives taps. Each setter stores its value in the superclass field, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views whose bits are set. Two ClickCallback objects, built
 * once with source IDs 1 and 2, route taps on the back area and the cart badge into
 * _internalCallbackOnClick, which calls whatever handler is current at tap time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3HeaderBarBackAndCartClickHandlerI;

public final class HeaderBarBinding7 extends HeaderBarBinding6 implements callback.ClickCallback.ClickCallbackListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, the constructor still reads slots 0 to 4 of the mapped array, and slot 4
     * goes to the superclass as the cart badge.
     */
    private static final SparseIntArray sViewIdMap = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @Nullable
    private final callback.ClickCallback mCallback27;
    @Nullable
    private final callback.ClickCallback mCallback26;
    // dirty flags
    private long mDirtyFlags = -1;

	public HeaderBarBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
	}
    private HeaderBarBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (com.renrito.wmpwebmanager.widget.CartBadgeView) bindings[4]
                );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.vMineCart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new callback.ClickCallback(this, 2);
        // The callbacks are built before invalidateAll so that the first binding pass, which runs
        // on bit 0x8, has them to attach.
        mCallback26 = new callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is a full-refresh bit that no setter sets, and every mask in
                // executeBindings (0x9, 0x8, 0xa) includes it, so after this call every view is
                // refreshed once.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // These are the same variable IDs the setters pass to notifyPropertyChanged: 36 for
        // hideLeft, 116 for title and 16 for clickHandler. Any other ID returns false so the
        // caller knows it was not handled.
        if (36 == variableId) {
            setHideLeft((java.lang.Boolean) variable);
        }
        else if (116 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setClickHandler((Review3HeaderBarBackAndCartClickHandlerI) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHideLeft(@Nullable Boolean HideLeft) {
        this.mHideLeft = HideLeft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable Review3HeaderBarBackAndCartClickHandlerI clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x4, so a new handler changes no view;
            // clicks read mClickHandler when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter called during the pass
            // sets fresh bits for the next pass, and those bits are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.Boolean hideLeft = mHideLeft;
        java.lang.String title = mTitle;
        // safeUnbox maps a null hideLeft to false, so setGoneIf always gets a plain boolean.
        boolean androidxDatabindingViewDataBindingSafeUnboxHideLeft = false;

        // Mask 0x9 is hideLeft (0x1) plus full refresh (0x8). For example, after only setHideLeft
        // the flags are 0x1, so this branch runs and the listener and title branches do not.
        if ((dirtyFlags & 0x9L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hideLeft)
                androidxDatabindingViewDataBindingSafeUnboxHideLeft = ViewDataBinding.safeUnbox(hideLeft);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            app.imageload.ViewBindingAdapters.setGoneIf(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxHideLeft);
        }
        // The listeners are attached only on a full refresh, because the two callbacks are final
        // and never change.
        if ((dirtyFlags & 0x8L) != 0) {

            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, mCallback26);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.vMineCart, mCallback27);
        }
        // Mask 0xa covers title (0x2) and full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        Review3HeaderBarBackAndCartClickHandlerI clickHandler = mClickHandler;

        // The handler is read once into a local, so a null handler turns the tap into a no-op.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            // Source ID 2 is the cart badge and 1 is the back area, as set up in the constructor;
            // any other ID does nothing.
            switch(sourceId) {
                case 2: {

                    clickHandler.onClickCart();
                    break;
                }
                case 1: {

                    clickHandler.onClickBack();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): hideLeft
        flag 1 (0x2L): title
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
