/*
 * Binds a story player layout whose views carry no binding expressions. The constructor passes the
 * player view, the mute icon, the background image and the progress bar to the superclass. The
 * only variable, a StoryViewModel, is stored without marking anything dirty, and executeBindings
 * writes no views; it only clears the dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.review3.story.StoryViewModel;

public final class StoryPlayerBinding extends StoryItemBinding2 {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 of the bindings array are filled by these ids; slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.iv_story_background2, 1);
        sViewsWithIds.put(R.id.exo_play_view, 2);
        sViewsWithIds.put(R.id.iv_mute, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }

    public StoryPlayerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The array size of 5 matches slots 0 to 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    private StoryPlayerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, (PlayerView) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[1], (ProgressBar) bindings[4]);
        ConstraintLayout view0 = (ConstraintLayout) bindings[0];
        view0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag; setting it makes the first pass run, and that pass clears
                // the pending state.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 123 is the only variable accepted; any other id returns false, and a
        // non-StoryViewModel value fails in the cast.
        if (123 == variableId) {
            setViewModel((StoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoryViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever arrives here.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
