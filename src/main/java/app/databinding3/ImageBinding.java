/*
 * Binds one image URL variable to an AppCompatImageView inside a RelativeLayout. setImageUrl
 * stores the URL, sets a dirty bit and requests a rebind. executeBindings later passes the current
 * URL to an async image loader. The setter and executeBindings share the dirty bits under the
 * object's own lock.
 */
package app.databinding3;

import app.imageload.ImageBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageBinding extends ImageUrlBinding {

    /**
     * Bit 0x1 marks a URL change and 0x2 a full invalidation. The -1 starting value marks every
     * bit.
     */
    private long mDirtyFlags = -1L;

    public ImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1]);
        this.ivImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit. executeBindings tests it together with the URL
            // bit, so either bit triggers a reload.
            mDirtyFlags = 0x2L;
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
        // 38 is the same ID the setter passes to notifyPropertyChanged. Any other ID returns
        // false, and a non-String value fails the cast.
        if (38 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit, so both changes are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass sets a
            // fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // The mask 0x3 covers both bits. After construction the flags are 0x2, and after only
        // setImageUrl they are 0x1; both load the image, and a null URL is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadUrlAsync(this.ivImage, imageUrl, null, false, false, false, 0);
        }
    }
}
