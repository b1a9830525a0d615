/*
 * Concrete binding for a thumbnail that is either a photo or a more button, filling the mIsMoreBtn
 * and mImageUrl fields of ImageThumbnailBinding. Each setter records a dirty bit (1 for isMoreBtn,
 * 2 for imageUrl, 4 for a full rebind) and requests a rebind. executeBindings then loads the url
 * as a circle into the first image and shows one of the two images according to the flag. Dirty
 * flags are only touched under synchronized(this).
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageload.ImageBindingAdapters;
import com.renrito.R;

public final class MoreBtnImageBinding extends ImageThumbnailBinding {

    private long mDirtyFlags;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;

    public MoreBtnImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Maps three views: the root and the two images.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        // -1 marks everything pending until invalidateAll narrows it to the full-rebind bit.
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object arg1) {
        boolean variableSet = true;
        if (59 == variableId) {
            setIsMoreBtn((Boolean) arg1);
        } else if (38 != variableId) {
            variableSet = false;
        } else {
            setImageUrl((String) arg1);
        }
        return variableSet;
    }

    @Override
    public void setIsMoreBtn(@Nullable Boolean IsMoreBtn) {
        this.mIsMoreBtn = IsMoreBtn;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        boolean isMoreBtnJavaLangObjectNull;
        boolean isMoreBtnJavaLangObjectNullInverse;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared while the lock is held, so a setter called during this pass
            // sets a fresh bit and causes another pass.
            this.mDirtyFlags = 0;
        }
        Boolean isMoreBtn = this.mIsMoreBtn;
        String imageUrl = this.mImageUrl;
        if ((5 & dirtyFlags) != 0) {
            // safeUnbox turns a null isMoreBtn into false, so an unset flag counts as not a more
            // button.
            isMoreBtnJavaLangObjectNull = ViewDataBinding.safeUnbox(isMoreBtn);
            isMoreBtnJavaLangObjectNullInverse = ViewDataBinding.safeUnbox(!isMoreBtnJavaLangObjectNull);
        } else {
            // These defaults are never applied, because the visibility step below runs under the
            // same mask 5.
            isMoreBtnJavaLangObjectNull = false;
            isMoreBtnJavaLangObjectNullInverse = false;
        }
        // Mask 6 is the url bit plus the full bit. After setImageUrl alone the flags are 2, so 2 &
        // 6 is non-zero and the image reloads, while 2 & 5 is 0 and visibility is left as it was.
        if ((dirtyFlags & 6) != 0) {
            Context mboundView1Context = this.mboundView1.getContext();
            ImageBindingAdapters.loadUrlCircleAsync(this.mboundView1, imageUrl, AppCompatResources.getDrawable(mboundView1Context, R.drawable.layer_list_photo_selected), null, false, false);
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdapters.setVisibleIf(this.mboundView1, isMoreBtnJavaLangObjectNullInverse, null, null);
            // The two images get opposite flags. With isMoreBtn true the second image gets true
            // and the first false; a null or false flag reverses that.
            ViewBindingAdapters.setVisibleIf(this.mboundView2, isMoreBtnJavaLangObjectNull, null, null);
        }
    }
}
