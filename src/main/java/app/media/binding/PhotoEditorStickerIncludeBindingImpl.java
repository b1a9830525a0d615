/*
 * Binds the sticker include layout by setting the root FrameLayout's visibility from the isVisible
 * variable; the other two variables are stored for the getters. setIsVisible marks bit 0x4 and
 * invalidateAll marks 0x8 in mDirtyFlags under the instance lock, each followed by a rebind
 * request. executeBindings takes and clears the flags, then applies visibility when either bit is
 * set. No observables are registered.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sticker.PhotoEditorViewModel;

import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment;

import app.resources4.BindingIds;
import app.resources4.R;
import app.resources4.ViewIds;

public final class PhotoEditorStickerIncludeBindingImpl extends PhotoEditorStickerIncludeBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the RecyclerView with this id slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(ViewIds.v_sticker_lists, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PhotoEditorStickerIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, root FrameLayout at 0 and sticker RecyclerView at 1, found through
        // sViewsWithIds; there are no included layouts, hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoEditorStickerIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared once mapping has located the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xc mask, so the first pass and any full invalidation
                // reapply visibility.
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
        // Returns false for any id this layout does not declare; a value of the wrong type fails
        // at its cast.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((WmpMediaPhotoEditorFragment.ClickHandler) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((PhotoEditorViewModel) variable);
        }
        else if (BindingIds.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable WmpMediaPhotoEditorFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    @Override
    public void setViewModel(@Nullable PhotoEditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // 0x4 is inside mask 0xc, so the next pass reapplies visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.isVisible);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps a concurrent
            // setIsVisible from being lost; its bit lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isVisibleJavaLangBooleanFalse = false;
        java.lang.Boolean isVisibleJavaLangBoolean = null;

        isVisibleJavaLangBoolean = mIsVisible;

        // safeUnbox maps a null isVisible to false. Example: with isVisible null and flags 0x8,
        // 0x8 & 0xc is nonzero, so false is passed to setVisibleIf.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible)
            isVisibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isVisibleJavaLangBoolean);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Targets the root FrameLayout rather than the RecyclerView.
            app.imageload.ViewBindingAdapters.setVisibleIf(this.mboundView0, isVisibleJavaLangBooleanFalse, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
