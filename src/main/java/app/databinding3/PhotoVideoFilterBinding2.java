/*
 * Binds a photo/video-only filter row: a clickable container and a check icon. It is fed by two
 * variables: a ClickHandler whose onClickFunc runs on tap, and a Boolean that toggles the icon.
 * The setters OR in flags 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings clears the
 * flags under the lock, installs the single-click listener only on the 0x4 pass, and updates the
 * icon whenever 0x2 or 0x4 is set. Clicks reach _internalCallbackOnClick through mCallback3, which
 * reads the handler at click time, so replacing the handler needs no rebind.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import kotlin.jvm.functions.Function0;
import app.ui.common.ClickHandler;

public final class PhotoVideoFilterBinding2 extends PhotoVideoFilterBinding implements ClickCallback.ClickCallbackListener {

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView photoVideoIcon;
    /**
     * One ClickCallback serves every bind; it forwards clicks with source id 1 back to this
     * binding.
     */
    @Nullable
    private final ClickCallback mCallback3;

    public PhotoVideoFilterBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected; index 0 is the root, which is not kept in a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private PhotoVideoFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView.setTag(null);
        this.photoVideoIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.photoVideoIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        // Sets 0x4, so the first pass both attaches the click listener and applies the icon
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which is enough because 0x4 passes both masks
                // in executeBindings.
                mDirtyFlags = 0x4L;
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
        // 93 and 45 match the ids these setters send to notifyPropertyChanged; an unknown id
        // changes nothing and returns false.
        if (93 == variableId) {
            setOnClickCheckPhotoAndVideoOnly((ClickHandler) variable);
        }
        else if (45 == variableId) {
            // A value that is not a Boolean makes this cast throw ClassCastException.
            setIsCheckedPhotoAndVideoOnly((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickCheckPhotoAndVideoOnly(@Nullable ClickHandler OnClickCheckPhotoAndVideoOnly) {
        this.mOnClickCheckPhotoAndVideoOnly = OnClickCheckPhotoAndVideoOnly;
        synchronized(this) {
            // Only marks the change; executeBindings does nothing for 0x1 alone, because the
            // handler is read again on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setIsCheckedPhotoAndVideoOnly(@Nullable java.lang.Boolean IsCheckedPhotoAndVideoOnly) {
        this.mIsCheckedPhotoAndVideoOnly = IsCheckedPhotoAndVideoOnly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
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
        java.lang.Boolean isCheckedPhotoAndVideoOnly = mIsCheckedPhotoAndVideoOnly;
        // 0x6 masks the Boolean flag and the invalidate flag: after
        // setIsCheckedPhotoAndVideoOnly(true), 0x2 & 0x6 = 0x2 and the icon updates; after only a
        // handler change, 0x1 & 0x6 = 0 and nothing is touched.
        long checkedDirtyFlags = dirtyFlags & 0x6L;
        // safeUnbox treats a null Boolean as false, so an unset value is bound the same as false.
        boolean isCheckedPhotoAndVideoOnlyUnboxed = checkedDirtyFlags != 0 ? ViewDataBinding.safeUnbox(isCheckedPhotoAndVideoOnly) : false;

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation, since mCallback3 never changes after
            // construction.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView, mCallback3);
        }
        if (checkedDirtyFlags != 0) {
            // the check icon is shown only while the filter is on
            ViewBindingAdapters.setVisibleIf(this.photoVideoIcon, isCheckedPhotoAndVideoOnlyUnboxed, null, null);
        }
    }
    /**
     * sourceId and the clicked view are ignored, because this binding has a single callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickCheckPhotoAndVideoOnly
        ClickHandler onClickCheckPhotoAndVideoOnly = mOnClickCheckPhotoAndVideoOnly;
        // onClickCheckPhotoAndVideoOnly.onClickFunc
        Function0<Object> onClickCheckPhotoAndVideoOnlyOnClickFunc = null;
        // onClickCheckPhotoAndVideoOnly != null
        boolean onClickCheckPhotoAndVideoOnlyJavaLangObjectNull = false;



        // A null handler or a null onClickFunc makes the tap a no-op instead of throwing.
        onClickCheckPhotoAndVideoOnlyJavaLangObjectNull = (onClickCheckPhotoAndVideoOnly) != (null);
        if (onClickCheckPhotoAndVideoOnlyJavaLangObjectNull) {


            onClickCheckPhotoAndVideoOnlyOnClickFunc = onClickCheckPhotoAndVideoOnly.getOnClickFunc();
            if (onClickCheckPhotoAndVideoOnlyOnClickFunc != null) {
                // Whatever the function returns is discarded.
                onClickCheckPhotoAndVideoOnlyOnClickFunc.invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickCheckPhotoAndVideoOnly
        flag 1 (0x2L): isCheckedPhotoAndVideoOnly
        flag 2 (0x4L): callback
    flag mapping end*/
}
