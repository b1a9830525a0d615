/*
 * Binds a review media item to its video layout by loading the media's URI into the cover image.
 * The constructor gathers the 17 views into an array and passes them to the superclass, then
 * clears the view tags and calls invalidateAll to schedule a first pass. setMedia stores the media
 * and sets a dirty bit. executeBindings takes and clears the dirty bits under a lock and reloads
 * the cover whenever either bit is set. No observable is watched, so only setMedia and
 * invalidateAll lead to a rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.imageload.ImageBindingAdapters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.common.ui.seekbar.SignSeekBarView;
import com.renrito.review3.common.Review3ReviewMedia;

public final class ReviewMediaBinding4 extends VideoMediaBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 (the root RelativeLayout)
        // and 1 (the cover image) are absent because mapBindings finds those views through their
        // layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(2131363914, 4);
        sViewsWithIds.put(R.id.v_ready_view, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
        sViewsWithIds.put(2131363564, 7);
        sViewsWithIds.put(2131363860, 8);
        sViewsWithIds.put(2131362968, 9);
        sViewsWithIds.put(2131363257, 10);
        sViewsWithIds.put(2131363537, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.v_error_view, 13);
        sViewsWithIds.put(2131363885, 14);
        sViewsWithIds.put(2131363292, 15);
        sViewsWithIds.put(2131362642, 16);
    }
    /**
     * Bit 0x1 means media changed and bit 0x2 means rebind everything. The starting value -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReviewMediaBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index from 0 to 16 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ReviewMediaBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[16]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (PlayerView) bindings[2]
            , (ProgressBar) bindings[3]
            , (SignSeekBarView) bindings[10]
            , (FrameLayout) bindings[15]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[7]
            , (RelativeLayout) bindings[13]
            , (FrameLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (FrameLayout) bindings[14]
            , (View) bindings[4]
            );
        // The tags that let mapBindings find the cover and root views are cleared once those views
        // are stored.
        this.ivCover.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the cover is loaded even if setMedia is never
        // called; with no media the URI passed along is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 82, the same id setMedia reports through notifyPropertyChanged, is
        // accepted; any other id returns false so the caller knows the value was not applied.
        if (82 == variableId) {
            setMedia((Review3ReviewMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable Review3ReviewMedia Media) {
        this.media = Media;
        synchronized(this) {
            // The field is written before the bit is set. A concurrent executeBindings that clears
            // the flags first either reads the new media or leaves this bit for a later pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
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
            // Copying and zeroing the flags in one locked step means a setMedia arriving during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3ReviewMedia media = this.media;
        String mediaUri = null;

        // Mask 0x3 covers both bits. For example, after setMedia the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and the URI is read and loaded; after invalidateAll the flags are 0x2 and the
        // same path runs.
        if ((dirtyFlags & 0x3L) != 0) {

                if (media != null) {
                    // read media.uri
                    mediaUri = media.getUri();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Reached with mediaUri still null when media is null, so the cover is reset rather
            // than left showing the previous item.
            ImageBindingAdapters.loadUrlAsync(this.ivCover, mediaUri, null, false, false, false, 0);
        }
    }
}
