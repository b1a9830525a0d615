/*
 * Binds the editor layout that switches between a filter menu and a trim menu. It maps 19 view
 * slots, including two included layouts: a header binding in slot 6 and a filter include binding
 * in slot 7. It keeps three variables, mode, clickHandler and viewModel. Setters and observable
 * callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings then copies and
 * clears the flags under the lock, updates only the views whose bits are set, and finally runs
 * both child bindings. The view model's mode StateFlow is registered as observable field 0, so
 * each new value reselects the Filter or Trim menu entry. Two ClickCallback objects send taps on
 * the filter and trim rows to _internalCallbackOnClick, which passes the matching EditorMode to
 * the handler.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.BindingIds;
import app.resources4.ResourceIds;
import app.resources4.LayoutIds;

public final class VideoEditorTrimmerBindingImpl extends VideoEditorFragmentBinding implements callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 19 slots passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The layout included under slot 0, the root, is bound into slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"video_header_layout"},
            new int[] {6},
            new int[] {LayoutIds.video_header_layout});
        // The layout included under slot 5 is bound into slot 7.
        sIncludes.setIncludes(5, 
            new String[] {"wmp_media_photo_editor_filter_include_view"},
            new int[] {7},
            new int[] {LayoutIds.wmp_media_photo_editor_filter_include_view});
        // Ids for slots 8 to 18; each index must be unique and below 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.vf_tab, 8);
        sViewsWithIds.put(ResourceIds.rl_trimmer, 9);
        sViewsWithIds.put(ResourceIds.trimmer_layout, 10);
        sViewsWithIds.put(ResourceIds.tv_duration, 11);
        sViewsWithIds.put(ResourceIds.tv_start, 12);
        sViewsWithIds.put(ResourceIds.tv_end, 13);
        sViewsWithIds.put(ResourceIds.clip_play_progress_bar, 14);
        sViewsWithIds.put(ResourceIds.rl_video_container, 15);
        sViewsWithIds.put(ResourceIds.video_wrapper, 16);
        sViewsWithIds.put(ResourceIds.gpu_player, 17);
        sViewsWithIds.put(ResourceIds.iv_curtain, 18);
    }
    public VideoEditorTrimmerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once into a 19-entry array, resolving both the includes and the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VideoEditorTrimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order. For example, slot
        // 14 (clip_play_progress_bar) is the first view argument and slot 8 (vf_tab) comes near
        // the end.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[14]
            , (com.renrito.media.editor.video.lib.player.GPUPlayerView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (app.media.binding.VideoHeaderBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (app.media.binding.FilterIncludeViewBinding) bindings[7]
            , (com.renrito.media.editor.video.ui.VideoTrimmerLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ViewFlipper) bindings[8]
            , (com.renrito.media.editor.video.ui.VideoWrapperView) bindings[16]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[5]).setTag(null);
        // Resets the tags on these views to null once the slot array has been filled.
        this.rlFilter.setTag(null);
        // Registers the header as a child binding, so rebinds it requests are routed through this
        // binding.
        setContainedBinding(this.rlHeader);
        this.rlTrim.setTag(null);
        setContainedBinding(this.rvFilter);
        this.tvFilter.setTag(null);
        this.tvTrim.setTag(null);
        // Stores this binding on the root view so later lookups on that view return this instance.
        setRootTag(root);
        // listeners
        mTrimClickListener = new callback.ClickCallback(this, 2);
        mFilterClickListener = new callback.ClickCallback(this, 1);
        // Runs after both listeners exist, because the full-bind branch in executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 rather than ORing it in, so earlier bits are replaced. 0x40 alone
                // still passes every mask used later: 0x40 & 0x61, 0x40 & 0x50 and 0x40 & 0x60 are
                // all nonzero, so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, so a full rebind also refreshes the header and the filter
        // include.
        rlHeader.invalidateAll();
        rvFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending if either child still has work, even when this binding's own flags are
        // clear.
        if (rlHeader.hasPendingBindings()) {
            return true;
        }
        if (rvFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Picks the setter by BindingIds value. An id the layout does not declare returns false,
        // and a value of the wrong type throws ClassCastException on the cast.
        if (BindingIds.mode == variableId) {
            setMode((com.renrito.media.editor.video.VideoEditorViewModel.EditorMode) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((com.renrito.media.editor.video.VideoEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.renrito.media.editor.video.VideoEditorViewModel.EditorMode Mode) {
        // Stores the value, sets bit 0x8, tells property listeners, then schedules a rebind.
        this.mode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.mode);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler ClickHandler) {
        // Bit 0x10 is part of mask 0x50, so the next executeBindings hands the handler to the
        // header.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.renrito.media.editor.video.VideoEditorViewModel ViewModel) {
        // The view model is stored in videoEditorState. Bit 0x20 falls in mask 0x61, which rereads
        // the mode flow, and in mask 0x60, which passes the model to the header.
        this.videoEditorState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same lifecycle owner as this binding, so anything they observe follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rlHeader.setLifecycleOwner(lifecycleOwner);
        rvFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the mode StateFlow registered in executeBindings; slots 1 and 2 are the two
        // child bindings. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMode((kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.VideoEditorViewModel.EditorMode>) object, fieldId);
            case 1 :
                return onChangeHeader((app.media.binding.VideoHeaderBinding) object, fieldId);
            case 2 :
                return onChangeFilterInclude((app.media.binding.FilterIncludeViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMode(kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.VideoEditorViewModel.EditorMode> ViewModelMode, int fieldId) {
        // Only a whole-object change (BindingIds._all) sets bit 0x1; any narrower field id returns
        // false and causes no rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(app.media.binding.VideoHeaderBinding Header, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterInclude(app.media.binding.FilterIncludeViewBinding FilterInclude, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler clickHandler = this.clickHandler;
        com.renrito.media.editor.video.VideoEditorViewModel videoEditorState = this.videoEditorState;
        java.lang.String modeEnumFilterTitle = null;
        java.lang.String modeEnumTrimTitle = null;
        boolean modeEnumFilterTags = false;
        boolean modeEnumTrimTags = false;
        kotlinx.coroutines.flow.StateFlow<com.renrito.media.editor.video.VideoEditorViewModel.EditorMode> viewModelMode = null;
        com.renrito.media.editor.video.VideoEditorViewModel.EditorMode mode = null;

        // The titles come from enum constants, so they are read only on a full bind.
        if ((dirtyFlags & 0x40L) != 0) {

                // read EditorMode.Filter.getTitle()
                modeEnumFilterTitle = com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Filter.getTitle();
                // read EditorMode.Trim.getTitle()
                modeEnumTrimTitle = com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Trim.getTitle();
        }
        // 0x61 combines the mode flow bit (0x1), the view model bit (0x20) and the full-bind bit
        // (0x40).
        if ((dirtyFlags & 0x61L) != 0) {



                if (videoEditorState != null) {
                    // read VideoEditorState.getMode()
                    viewModelMode = videoEditorState.getMode();
                }
                // Attaches observable slot 0 to the current flow. Passing null drops any earlier
                // registration, so the previous model's flow stops causing rebinds.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMode);


                // If the view model or its flow is null, mode stays null and both menu entries end
                // up unselected.
                if (viewModelMode != null) {
                    // read VideoEditorState.getMode().getValue()
                    mode = viewModelMode.getValue();
                }


                // At most one flag is true. For example, mode Trim gives trim true and filter
                // false, while null or any other value gives both false.
                modeEnumTrimTags = mode == com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Trim;
                modeEnumFilterTags = mode == com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Filter;
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full bind: the callbacks read this.clickHandler at tap time, so a
            // later handler change needs no reattach.
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.rlFilter, mFilterClickListener);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.rlTrim, mTrimClickListener);
            this.rvFilter.setIsVisible(java.lang.Boolean.TRUE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilter, modeEnumFilterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrim, modeEnumTrimTitle);
        }
        // 0x50 is the clickHandler bit (0x10) plus the full-bind bit (0x40).
        if ((dirtyFlags & 0x50L) != 0) {

            this.rlHeader.setClickHandler(clickHandler);
        }
        // 0x60 is the view model bit (0x20) plus the full-bind bit (0x40).
        if ((dirtyFlags & 0x60L) != 0) {

            this.rlHeader.setViewModel(videoEditorState);
        }
        // Same mask as the block that computed the two booleans, so they are always current when
        // used here.
        if ((dirtyFlags & 0x61L) != 0) {

            app.video.util.MenuSelectionBinding.setMenuSelected(this.tvFilter, modeEnumFilterTags);
            app.video.util.MenuSelectionBinding.setMenuSelected(this.tvTrim, modeEnumTrimTags);
        }
        // Runs after the header received this pass's variables, so it binds the new values in the
        // same frame.
        executeBindingsOn(rlHeader);
        executeBindingsOn(rvFilter);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler clickHandler = this.clickHandler;



        // The handler was copied into a local above, so the null check and the call below see the
        // same object even if setClickHandler runs in between.
        switch(sourceId) {
            // Source id 1, the filter row: sends Filter. With no handler set, the tap is ignored.
            case 1: {
                // clickHandler != null

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                        // clickHandler.onClickMenu()

                    clickHandler.onClickMenu(com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Filter);
                }
                break;
            }
            // Source id 2, the trim row: sends Trim. With no handler set, the tap is ignored.
            case 2: {
                // clickHandler != null

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                        // clickHandler.onClickMenu()

                    clickHandler.onClickMenu(com.renrito.media.editor.video.VideoEditorViewModel.EditorMode.Trim);
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mode
        flag 1 (0x2L): header
        flag 2 (0x4L): filterInclude
        flag 3 (0x8L): mode
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    @Nullable
    private final callback.ClickCallback mTrimClickListener;
    /**
     * Created once in the constructor with source id 1 and attached to rlFilter on a full bind.
     */
    @Nullable
    private final callback.ClickCallback mFilterClickListener;
}
