/*
 * Binds the value editor layout by writing the tool name into the title TextView and wiring two
 * click listeners whose callbacks call the current handler's complete or cancel method. dirtyFlags
 * bits are 0x1 click handler, 0x2 tool name and 0x8 full invalidation. Each is set under the
 * instance lock before a rebind request, and executeBindings takes and clears them. The listeners
 * read mClickHandler when a click fires, so they are attached only on full invalidation, and later
 * handler changes take effect without rewiring.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.media.editor.valueeditor.WmpMediaPhotoEditorSeekBar;
import com.renrito.media.editor.valueeditor.WmpMediaPhotoEditorValueEditorFragment;

import media.editor.EditorViewModel;

import callback.ClickCallback;

import app.imageload.ViewBindingAdapters;

import app.resources4.BindingIds;
import app.resources4.R;
import app.resources4.ViewIds;

public final class PhotoEditorValueEditorBindingImpl extends PhotoEditorValueEditorBinding implements ClickCallback.ClickCallbackListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take the slots after the four views without ids: image 4, brightness seek
        // bar 5, contrast seek bar 6.
        sViewsWithIds.put(ViewIds.iv_photo, 4);
        sViewsWithIds.put(ViewIds.value_seekbar_brightness, 5);
        sViewsWithIds.put(ViewIds.value_seekbar_contrast, 6);
    }

    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final FrameLayout seekbarContainer;
    @Nullable
    private final ClickCallback completeCallback;
    @Nullable
    private final ClickCallback cancelCallback;

    public PhotoEditorValueEditorBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoEditorValueEditorBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatImageView) bindings[4]
                , (WmpMediaPhotoEditorSeekBar) bindings[5]
                , (SeekBar) bindings[6]
        );
        // All bits start set until invalidateAll below narrows them to 0x8.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.seekbarContainer = (FrameLayout) bindings[3];
        this.seekbarContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.completeCallback = new ClickCallback(this, 2);
        // Callback ids 2 (complete, above) and 1 (cancel) are the sourceId values switched on in
        // _internalCallbackOnClick.
        this.cancelCallback = new ClickCallback(this, 1);
        // Must follow the callback setup, because the first pass, driven by bit 0x8, attaches
        // those callbacks to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that attaches the click listeners, and through mask 0xa it also
            // resets the title.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids this layout does not declare return false; a value of the wrong type fails at its
        // cast.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((WmpMediaPhotoEditorValueEditorFragment.ClickHandler) variable);
        } else if (BindingIds.toolName == variableId) {
            setToolName((java.lang.String) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((EditorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable WmpMediaPhotoEditorValueEditorFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // 0x1 is in neither mask in executeBindings, so this only schedules a pass; clicks
            // pick up the new handler by reading mClickHandler when they fire.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setToolName(@Nullable java.lang.String ToolName) {
        this.mToolName = ToolName;
        synchronized (this) {
            // 0x2 falls within mask 0xa, so the next pass rewrites the title text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.toolName);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the empty switch leaves every call returning false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step lets a setter racing with this pass land its
            // bit in the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String toolName = mToolName;

        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Cancel goes on the first FrameLayout and complete on the seek bar container,
            // matching callback ids 1 and 2.
            ViewBindingAdapters.setGlobalSingleClickListener(this.frameLayout, this.cancelCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(this.seekbarContainer, this.completeCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: setToolName sets 0x2, and 0x2 & 0xa is nonzero, so the title is rewritten;
            // a null name is passed through as null.
            TextViewBindingAdapter.setText(this.titleText, toolName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // clickHandler
        WmpMediaPhotoEditorValueEditorFragment.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // With no handler set, the click is dropped.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            // Only the ids given to the two callbacks in the constructor do anything; any other
            // sourceId falls through.
            switch (sourceId) {
                case 2:
                    {
                        clickHandler.onClickComplete();
                        break;
                    }
                case 1:
                    {
                        clickHandler.onClickCancel();
                        break;
                    }
            }
        }
    }
    // dirty flag
    private long dirtyFlags;
}
