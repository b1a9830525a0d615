/*
 * Concrete binding for the modify tool panel: it holds the root FrameLayout and four image buttons
 * (rotate 90, reverse vertical, brightness, contrast) and routes their clicks to the current
 * ClickHandler. Each button gets a ClickCallback carrying a source id from 1 to 4, and
 * _internalCallbackOnClick switches on that id to call the matching handler method.
 * executeBindings applies visibility when isVisible or invalidate-all is dirty, and attaches the
 * four listeners only on invalidate-all. Dirty bits live in one long guarded by the instance lock;
 * the setters and invalidateAll set them, and executeBindings clears them when it copies them out.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ModifyIncludeViewBindingImpl extends ModifyIncludeViewBinding implements callback.ClickCallback.ClickCallbackListener {

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView rotate90Button;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView reverseVerticalButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView brightnessButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView contrastButton;
    // listeners
    @Nullable
    private final callback.ClickCallback mCallbackBrightness;
    @Nullable
    private final callback.ClickCallback mCallbackContrast;
    @Nullable
    private final callback.ClickCallback mCallbackRotate90;
    @Nullable
    private final callback.ClickCallback mCallbackReverseVertical;

    public ModifyIncludeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots and no id lookups: slot 0 is the root and slots 1 to 4 are the buttons, in
        // the order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ModifyIncludeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rotate90Button = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.rotate90Button.setTag(null);
        this.reverseVerticalButton = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.reverseVerticalButton.setTag(null);
        this.brightnessButton = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.brightnessButton.setTag(null);
        this.contrastButton = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.contrastButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBrightness = new callback.ClickCallback(this, 3);
        mCallbackContrast = new callback.ClickCallback(this, 4);
        mCallbackRotate90 = new callback.ClickCallback(this, 1);
        mCallbackReverseVertical = new callback.ClickCallback(this, 2);
        // Runs after the callbacks exist, because the first executeBindings attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; on its own it drives the listener attachment and
                // is also part of the 0xc visibility mask.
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
        if (app.resources4.BindingIds.clickHandler == variableId) {
            setClickHandler((com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler) variable);
        }
        else if (app.resources4.BindingIds.viewModel == variableId) {
            setViewModel((app.sticker.PhotoEditorViewModel) variable);
        }
        else if (app.resources4.BindingIds.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.sticker.PhotoEditorViewModel ViewModel) {
        // executeBindings never reads viewModel, so this setter marks no dirty bit and requests no
        // rebind.
        this.viewModel = ViewModel;
    }
    @Override
    public void setClickHandler(@Nullable com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler ClickHandler) {
        // A new handler needs no view update because each click reads this.clickHandler when it
        // fires; executeBindings tests no mask containing 0x1, so the pass this schedules changes
        // no views.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.isVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.isVisible);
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = this.isVisible;
        boolean isVisibleUnbox = false;

        // 0xc covers isVisible (0x4) and invalidate-all (0x8). safeUnbox maps a null Boolean to
        // false, so with flags 0x4 and isVisible null the root receives false.
        if ((dirtyFlags & 0xcL) != 0) {


                // read safeUnbox(isVisible)
                isVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.imageload.ViewBindingAdapters.setVisibleIf(this.rootLayout, isVisibleUnbox, null, null);
        }
        // Only a full invalidation reaches this branch; flags 0x4 from setIsVisible skip it. The
        // callbacks are final, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.rotate90Button, this.mCallbackRotate90);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.reverseVerticalButton, this.mCallbackReverseVertical);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.brightnessButton, this.mCallbackBrightness);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.contrastButton, this.mCallbackContrast);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickHandler
        com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // An unknown source id falls through with no action, and a null handler turns the click
        // into a no-op rather than an exception.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickModifyRotate90();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickModifyReverseVertical();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickModifyBrightness();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClickModifyContrast();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 2 (0x4L): isVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
