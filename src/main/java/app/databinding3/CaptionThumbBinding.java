/*
 * Shows a caption string in a text view and sizes a spacer view and a square pick view from a
 * thumbnail rectangle. Each setter stores its value, sets its dirty bit under the lock and
 * requests a rebind. executeBindings then takes and clears the bits in one step and updates only
 * the views whose inputs changed. The masks 0x5 and 0x6 each combine one variable's bit with the
 * invalidation bit 0x4, so a full refresh reaches both branches.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.TextBindingAdapters;
import app.imageload.ViewBindingAdapters;

public final class CaptionThumbBinding extends ThumbnailPickBinding  {

    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public CaptionThumbBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers four views into slots 0 to 3, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private CaptionThumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.pick.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value with 0x4, so the first binding pass refreshes
        // both the caption and the sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4l;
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
        // Ids 10 and 115 go to the typed setters, and the cast throws ClassCastException on a
        // value of the wrong type. Any other id returns false and leaves the state alone.
        if (10 == variableId) {
            setCaption((String) variable);
        }
        else if (115 == variableId) {
            setThumbSize((android.graphics.Rect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaption(@Nullable String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setThumbSize(@Nullable android.graphics.Rect ThumbSize) {
        this.mThumbSize = ThumbSize;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(115);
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
            // Reading and clearing in one locked step means a setter that runs during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caption = this.mCaption;
        android.graphics.Rect thumbSize = this.mThumbSize;
        int thumbSizeLeft = 0;
        int thumbSizeHeight = 0;

        // With a null rectangle both values stay 0, so all four sizes become 0. For example, a
        // Rect with left 10, top 20, right 110 and bottom 80 gives left 10 and height 60. The
        // spacer then becomes 10 by 60 and the pick view 60 by 60.
        if ((dirtyFlags & 0x6l) != 0 && thumbSize != null) {
            thumbSizeLeft = thumbSize.left;
            thumbSizeHeight = thumbSize.height();
        }
        // After only setCaption the flags are 0x1, which matches 0x5 but not 0x6, so the sizes
        // keep their old values.
        if ((dirtyFlags & 0x5l) != 0) {
            TextBindingAdapters.setTextHtml(this.mboundView2, caption);
        }
        if ((dirtyFlags & 0x6l) != 0) {
            // the spacer takes the thumbnail's left offset as width, the pick view is a square of its height
            ViewBindingAdapters.setWidthPx(this.mboundView3, thumbSizeLeft);
            ViewBindingAdapters.setHeightPx(this.mboundView3, thumbSizeHeight);
            ViewBindingAdapters.setWidthPx(this.pick, thumbSizeHeight);
            ViewBindingAdapters.setHeightPx(this.pick, thumbSizeHeight);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caption
        flag 1 (0x2L): thumbSize
        flag 2 (0x4L): null
    flag mapping end*/
}
