/*
 * Binds a review media item and an optional base-height override to an image view. It passes both
 * to Review3BindingAdapter.setReviewImageDownLoad, together with a drawable loaded by resource id
 * in the image's context. The two setters each store their value, set dirty bit 0x1 or 0x2, notify
 * the property and request a rebind, and invalidateAll sets 0x4. executeBindings makes one adapter
 * call whenever any of those bits is set, passing both current values even if only one changed.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3ReviewMedia;

public final class ReviewImageBinding extends ReviewMediaBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The placeholder frame is found by id and placed in slot 2. The image and root come from
        // slots 1 and 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholder, 2);
    }

    private long mDirtyFlags = -1;

    public ReviewImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, image and placeholder.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views found by mapBindings are handed on to the superclass
    private ReviewImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (FrameLayout) bindings[2],
                (RelativeLayout) bindings[0]);
        this.ivImage.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit, separate from the two per-value bits.
            mDirtyFlags = 0x4L;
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
        // 84 routes to setMediaData and 95 to setOverrideBaseHeight, which are the ids each setter
        // notifies. A value of the wrong type throws ClassCastException.
        if (84 == variableId) {
            setMediaData((Review3ReviewMedia) variable);
        }
        else if (95 == variableId) {
            setOverrideBaseHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaData(@Nullable Review3ReviewMedia MediaData) {
        this.mMediaData = MediaData;
        synchronized(this) {
            // Bit 0x1 marks the media as changed. It is ORed so that a pending height change is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setOverrideBaseHeight(@Nullable java.lang.Integer OverrideBaseHeight) {
        this.mOverrideBaseHeight = OverrideBaseHeight;
        synchronized(this) {
            // Bit 0x2 marks the height as changed, and any earlier bits are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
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
        // Both fields are read after the flags are cleared, so a setter that runs during this pass
        // leaves its bit for the next pass.
        final Review3ReviewMedia mediaData = mMediaData;
        final java.lang.Integer overrideBaseHeight = mOverrideBaseHeight;

        // Example: setMediaData followed by setOverrideBaseHeight before the pass leaves flags
        // 0x3, which gives a single adapter call with both new values. Either value may be null
        // and the call is still made.
        if ((dirtyFlags & 0x7L) != 0) {
                // The drawable is fetched anew on every pass that reaches this call.
                Review3BindingAdapter.setReviewImageDownLoad(this.ivImage, mediaData, AppCompatResources.getDrawable(this.ivImage.getContext(), 2131231324), overrideBaseHeight);
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
