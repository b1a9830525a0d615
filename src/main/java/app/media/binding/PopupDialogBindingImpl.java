/*
 * Concrete binding for the popup dialog. The constructor maps the view tree into slots, keeps
 * three text views and creates two click callbacks, then invalidates everything so the first pass
 * runs. Setting the handler or config ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears those bits, writes the config's left, right and description
 * texts, and attaches the two button listeners on a full invalidation. Clicks return through
 * _internalCallbackOnClick, which picks the handler method by callback id.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.dialog.CommonPopUpDialog;
import app.media.dialog.PopUpConfig;
import app.resources4.BindingIds;
import resources.ResourceIds;

public final class PopupDialogBindingImpl extends PopupDialogBinding implements callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the view with the tv_description id into slot 4 of the bindings array, where the
        // constructor casts it to CardView for the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.tv_description, 4);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // listeners
    @Nullable
    private final callback.ClickCallback mCallback2;
    @Nullable
    private final callback.ClickCallback mCallback1;

    public PopupDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: slot 0 is the root layout, slots 1 to 3 are the three text
        // views and slot 4 is the id-mapped card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PopupDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Each bound view's tag is cleared once the view is stored in its field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root view, so a later bind on that root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new callback.ClickCallback(this, 2);
        mCallback1 = new callback.ClickCallback(this, 1);
        // runs a dirty variable check
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x4 left by invalidateAll, until
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone already reaches every branch: it
                // matches the 0x6 text test and the 0x4 listener test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than clickHandler and config, so generic callers can tell
        // this layout does not declare the variable. A wrong-typed value for a matching id fails
        // at the cast.
        boolean variableSet = true;
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((CommonPopUpDialog.ClickHandler) variable);
        }
        else if (BindingIds.config == variableId) {
            setConfig((PopUpConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable CommonPopUpDialog.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // No branch in executeBindings tests 0x1 by itself, so a new handler changes no views;
            // the click callbacks read the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setConfig(@Nullable PopUpConfig Config) {
        this.config = Config;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass re-reads all three texts from the
            // new config.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.config);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this layout, so this never marks anything dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingViewDataBindingSafeUnboxProperty3RightBtnText = null;
        java.lang.String androidDatabindingViewDataBindingSafeUnboxProperty3Description = null;
        PopUpConfig property3 = config;
        java.lang.String androidDatabindingViewDataBindingSafeUnboxProperty3LeftBtnText = null;

        // 0x6 is config (0x2) or full invalidation (0x4). With a null config the three strings
        // stay null, and the views are given null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (property3 != null) {
                // read Config.description
                androidDatabindingViewDataBindingSafeUnboxProperty3Description = property3.getDescription();
                // read Config.leftBtnText
                androidDatabindingViewDataBindingSafeUnboxProperty3LeftBtnText = property3.getLeftBtnText();
                // read Config.rightBtnText
                androidDatabindingViewDataBindingSafeUnboxProperty3RightBtnText = property3.getRightBtnText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingViewDataBindingSafeUnboxProperty3LeftBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidDatabindingViewDataBindingSafeUnboxProperty3RightBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidDatabindingViewDataBindingSafeUnboxProperty3Description);
        }
        // Listeners are attached only on full invalidation, which the constructor triggers. They
        // do not need re-attaching when the handler changes, because clicks read the current
        // handler.
        if ((dirtyFlags & 0x4L) != 0) {
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, this.mCallback1);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, this.mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        CommonPopUpDialog.ClickHandler clickHandler = this.clickHandler;

        // Source 1 calls onClickLeftBtn and source 2 calls onClickRightBtn. With no handler set,
        // the click is ignored.
        switch(sourceId) {
            case 1: {
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickLeftBtn();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickRightBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): config
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
