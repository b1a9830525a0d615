/*
 * Implements the video item binding by collecting the layout's views into an indexed array and
 * passing them to the base class. The two setters only store their values: they set no dirty bit,
 * send no notification and request no rebind. executeBindings only clears the flags, so setting a
 * variable changes no view. The only dirty state is the full-bind pass that invalidateAll starts
 * during construction.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import media.edit.ImageEditState;
import imagefilter.FilterType;
import app.resources4.BindingIds;
import resources4.ResourceIds;

import com.renrito.media.editor.video.lib.player.GPUPlayerView;
import com.renrito.media.editor.video.ui.VideoWrapperView;

public final class VideoItemBindingImpl extends VideoItemBinding {

    @Nullable
    private static final SparseIntArray viewIdsMap;

    /**
     * The initial value is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps view resource ids to slots in the bindings array, so mapBindings can place these
        // views by id; slot 0 is left for the root.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ResourceIds.vg_media_layout, 1);
        viewIdsMap.put(ResourceIds.v_shadow, 2);
        viewIdsMap.put(ResourceIds.video_wrapper, 3);
        viewIdsMap.put(ResourceIds.gpu_player, 4);
        viewIdsMap.put(ResourceIds.iv_cover, 5);
    }

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 and the five mapped views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdsMap));
    }

    private VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order; for example, slot 4,
        // the player, is passed first.
        super(
            bindingComponent,
            root,
            (GPUPlayerView) bindings[4],
            (ImageView) bindings[5],
            (View) bindings[2],
            (RelativeLayout) bindings[1],
            (VideoWrapperView) bindings[3]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just before this call, so the root now carries this binding
        // instead.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view depends on the variables, so the pass only resets the flags, after which
            // hasPendingBindings reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean answer = false;

            if (this.mDirtyFlags != 0L) {
                answer = true;
            }

            return answer;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; since executeBindings only clears the flags, their value
            // matters only to hasPendingBindings.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked.
        return false;
    }

    @Override
    public void setAppliedFilter(@Nullable FilterType appliedFilter) {
        this.appliedFilter = appliedFilter;
    }

    @Override
    public void setMediaData(@Nullable ImageEditState mediaData) {
        this.mediaData = mediaData;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // mediaData is checked before appliedFilter, and any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (BindingIds.mediaData == variableId) {
            setMediaData((ImageEditState) variable);
        } else if (BindingIds.appliedFilter == variableId) {
            setAppliedFilter((FilterType) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

}
