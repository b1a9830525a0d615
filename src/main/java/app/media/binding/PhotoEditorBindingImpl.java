/*
 * Binds the photo editor screen: three tab buttons choose between the filter, modify and sticker
 * tool panels, each an included child binding, with a header bar included above them. A tab click
 * calls viewModel.setCurrentTab. The view model's currentTab StateFlow is observed, and when it
 * changes executeBindings recolors and bolds the tab labels and pushes isVisible into each child
 * panel, so only the matching panel is marked visible. The clickHandler and the completed-button
 * flag are passed down to the children, and the lifecycle owner and invalidation are forwarded to
 * all four. Each pass ends by running the children's bindings, and dirty bits live in one long
 * under the instance lock.
 */
package app.media.binding;

import app.resources4.LayoutIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PhotoEditorBindingImpl extends PhotoEditorBinding implements callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: 0 the root, 1 the tool container, 2-4 the tab buttons, 5-8 the
        // included bindings, 9-11 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The header layout is included under the root (slot 0), and its binding fills slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"wmp_media_editor_header_view"},
            new int[] {5},
            new int[] {app.resources4.LayoutIds.wmp_media_editor_header_view});
        // The three tool panels are included under slot 1 and fill slots 6, 7 and 8 in that order,
        // which is the order the constructor casts them to the filter, modify and sticker
        // bindings.
        sIncludes.setIncludes(1, 
            new String[] {"wmp_media_photo_editor_filter_include_view", "wmp_media_photo_editor_modify_include_view", "wmp_media_photo_editor_sticker_include_view"},
            new int[] {6, 7, 8},
            new int[] {app.resources4.LayoutIds.wmp_media_photo_editor_filter_include_view, app.resources4.LayoutIds.wmp_media_photo_editor_modify_include_view, app.resources4.LayoutIds.wmp_media_photo_editor_sticker_include_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.resources4.ResourceIds.v_photo_view_group, 9);
        sViewsWithIds.put(app.resources4.ResourceIds.iv_photo, 10);
        sViewsWithIds.put(app.resources4.ResourceIds.v_sticker_bound, 11);
    }
    // views
    @Nullable
    private final CompleteBarBinding vHeader;
    // listeners
    @Nullable
    private final callback.ClickCallback mCallbackModify;
    @Nullable
    private final callback.ClickCallback mCallbackSticker;
    @Nullable
    private final callback.ClickCallback mCallbackFilter;

    public PhotoEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhotoEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is the photo view and slots 9 and 11 are the two RelativeLayouts found by id;
        // the superclass stores these along with the tabs and panels.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.renrito.media.picker.lib.ucrop.view.UCropView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (FilterIncludeViewBinding) bindings[6]
            , (ModifyIncludeViewBinding) bindings[7]
            , (PhotoEditorStickerIncludeBinding) bindings[8]
            );
        this.btnFilterTab.setTag(null);
        this.btnModifyTab.setTag(null);
        this.btnStickerTab.setTag(null);
        this.vHeader = (CompleteBarBinding) bindings[5];
        // Marks each included binding as contained in this one, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.vHeader);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        setContainedBinding(this.vToolFilter);
        setContainedBinding(this.vToolModify);
        setContainedBinding(this.vToolSticker);
        setRootTag(root);
        // listeners
        mCallbackModify = new callback.ClickCallback(this, 2);
        mCallbackSticker = new callback.ClickCallback(this, 3);
        mCallbackFilter = new callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR'd, to 0x80 (invalidate-all), which every mask in
                // executeBindings includes. The children are invalidated too, so their own next
                // passes cover all of their bindings.
                mDirtyFlags = 0x80L;
        }
        vHeader.invalidateAll();
        vToolFilter.invalidateAll();
        vToolModify.invalidateAll();
        vToolSticker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header or in any tool panel counts as pending for the whole screen.
        if (vHeader.hasPendingBindings()) {
            return true;
        }
        if (vToolFilter.hasPendingBindings()) {
            return true;
        }
        if (vToolModify.hasPendingBindings()) {
            return true;
        }
        if (vToolSticker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Children receive these values only later, through executeBindings, not from this
        // dispatch.
        if (app.resources4.BindingIds.isVisibleCompletedBtn == variableId) {
            setIsVisibleCompletedBtn((java.lang.Boolean) variable);
        }
        else if (app.resources4.BindingIds.clickHandler == variableId) {
            setClickHandler((com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler) variable);
        }
        else if (app.resources4.BindingIds.viewModel == variableId) {
            setViewModel((app.sticker.PhotoEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVisibleCompletedBtn(@Nullable java.lang.Boolean IsVisibleCompletedBtn) {
        this.mIsVisibleCompletedBtn = IsVisibleCompletedBtn;
        synchronized(this) {
            // 0x10 selects only the header's completed-button update, under mask 0x90.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.isVisibleCompletedBtn);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x20 selects the mask 0xa0 update, which gives the handler to both the header and
            // the modify panel.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.sticker.PhotoEditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in mask 0xc2, so a new view model makes the next pass re-read currentTab and
            // move the StateFlow observer to the new flow.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(app.resources4.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // StateFlow observation in data binding collects only while a lifecycle owner is set, so
        // currentTab changes reach executeBindings only after this call. The owner is also passed
        // to the four children for their own observations.
        super.setLifecycleOwner(lifecycleOwner);
        vHeader.setLifecycleOwner(lifecycleOwner);
        vToolFilter.setLifecycleOwner(lifecycleOwner);
        vToolModify.setLifecycleOwner(lifecycleOwner);
        vToolSticker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the currentTab StateFlow registered in executeBindings; 0, 2 and 3 map
        // to the modify, filter and sticker child bindings. Each handler sets its bit only for a
        // whole-object change (BindingIds._all) and returns true so the framework requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onVToolModifyChanged((ModifyIncludeViewBinding) object, fieldId);
            case 1 :
                return onCurrentTab((kotlinx.coroutines.flow.StateFlow<app.sticker.StickerMode>) object, fieldId);
            case 2 :
                return onVToolFilterChanged((FilterIncludeViewBinding) object, fieldId);
            case 3 :
                return onVToolStickerChanged((PhotoEditorStickerIncludeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onVToolModifyChanged(ModifyIncludeViewBinding VToolModify, int fieldId) {
        if (fieldId == app.resources4.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCurrentTab(kotlinx.coroutines.flow.StateFlow<app.sticker.StickerMode> CurrentTab, int fieldId) {
        // A currentTab emission sets 0x2, which the 0xc2 mask picks up to recompute the tabs.
        if (fieldId == app.resources4.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVToolFilterChanged(FilterIncludeViewBinding VToolFilter, int fieldId) {
        if (fieldId == app.resources4.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVToolStickerChanged(PhotoEditorStickerIncludeBinding VToolSticker, int fieldId) {
        if (fieldId == app.resources4.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean isVisibleCompletedBtn = this.mIsVisibleCompletedBtn;
        com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment.ClickHandler clickHandler = this.mClickHandler;
        app.sticker.PhotoEditorViewModel viewModel = this.mViewModel;
        kotlinx.coroutines.flow.StateFlow<app.sticker.StickerMode> currentTab = null;
        app.sticker.StickerMode currentTabValue = null;
        boolean currentTabMODIFYVm = false;
        boolean currentTabSTICKERVm = false;
        int btnStickerTabTextColor = 0;
        int btnFilterTabTextColor = 0;
        int btnModifyTabTextColor = 0;
        boolean currentTabViewModelFILTER = false;

        // 0xc2 is invalidate-all 0x80, viewModel 0x40 and currentTab 0x2. Example: the user taps
        // the modify tab, currentTab emits MODIFY and 0x2 is set. Only currentTabMODIFYVm is true,
        // so the modify label gets the selected color and bold while the others get the unselected
        // color, and only vToolModify gets isVisible true.
        if ((dirtyFlags & 0xc2L) != 0) {


                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.currentTab
                    currentTab = viewModel.getCurrentTab();
                }


                // Moves the observer from any flow watched before to this one. With a null
                // viewModel the flow is null and the registration is dropped, so an old flow no
                // longer triggers rebinds.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentTab);


                // A null viewModel or a null value makes all three comparisons false: every tab
                // label gets the unselected color and all three panels get isVisible false.
                if (currentTab != null) {
                    // read viewModel.currentTab.value
                    currentTabValue = currentTab.getValue();
                }


                // read viewModel.currentTab.value == app.sticker.StickerMode.STICKER
                currentTabSTICKERVm = (currentTabValue) == (app.sticker.StickerMode.STICKER);
                // read viewModel.currentTab.value == app.sticker.StickerMode.FILTER
                currentTabViewModelFILTER = (currentTabValue) == (app.sticker.StickerMode.FILTER);
                // read viewModel.currentTab.value == app.sticker.StickerMode.MODIFY
                currentTabMODIFYVm = (currentTabValue) == (app.sticker.StickerMode.MODIFY);
            if((dirtyFlags & 0xc2L) != 0) {
                if(currentTabSTICKERVm) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if(currentTabViewModelFILTER) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if(currentTabMODIFYVm) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read currentTabSTICKERVm ? @color/wmp_media_picker_select_photo_tab_text : @color/wmp_media_picker_unselect_photo_tab_text
                btnStickerTabTextColor = getColorFromResource(btnStickerTab, currentTabSTICKERVm ? app.resources4.ColorId.wmp_media_picker_select_photo_tab_text : app.resources4.ColorId.wmp_media_picker_unselect_photo_tab_text);
                // read currentTabViewModelFILTER ? @color/wmp_media_picker_select_photo_tab_text : @color/wmp_media_picker_unselect_photo_tab_text
                btnFilterTabTextColor = getColorFromResource(btnFilterTab, currentTabViewModelFILTER ? app.resources4.ColorId.wmp_media_picker_select_photo_tab_text : app.resources4.ColorId.wmp_media_picker_unselect_photo_tab_text);
                // read currentTabMODIFYVm ? @color/wmp_media_picker_select_photo_tab_text : @color/wmp_media_picker_unselect_photo_tab_text
                btnModifyTabTextColor = getColorFromResource(btnModifyTab, currentTabMODIFYVm ? app.resources4.ColorId.wmp_media_picker_select_photo_tab_text : app.resources4.ColorId.wmp_media_picker_unselect_photo_tab_text);
        }
        // The colors are resolved against each button's own context.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.btnFilterTab.setTextColor(btnFilterTabTextColor);
            app.imageload.TextBindingAdapters.setTextBold(this.btnFilterTab, currentTabViewModelFILTER);
            this.btnModifyTab.setTextColor(btnModifyTabTextColor);
            app.imageload.TextBindingAdapters.setTextBold(this.btnModifyTab, currentTabMODIFYVm);
            this.btnStickerTab.setTextColor(btnStickerTabTextColor);
            app.imageload.TextBindingAdapters.setTextBold(this.btnStickerTab, currentTabSTICKERVm);
            // These child setters only mark the children dirty; executeBindingsOn at the end of
            // this method applies the new values in this same pass.
            this.vToolFilter.setIsVisible(currentTabViewModelFILTER);
            this.vToolModify.setIsVisible(currentTabMODIFYVm);
            this.vToolSticker.setIsVisible(currentTabSTICKERVm);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full invalidation. The callbacks are final and read
            // mViewModel at click time, so a later view model change needs no reattachment.
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.btnFilterTab, this.mCallbackFilter);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.btnModifyTab, this.mCallbackModify);
            app.imageload.ViewBindingAdapters.setGlobalSingleClickListener(this.btnStickerTab, this.mCallbackSticker);
        }
        // 0xa0 is invalidate-all or clickHandler; only the header and the modify panel are given
        // the handler in this method.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.vHeader.setClickHandler(clickHandler);
            this.vToolModify.setClickHandler(clickHandler);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.vHeader.setIsVisibleCompletedBtn(isVisibleCompletedBtn);
        }
        // Runs after the child variables above are set, so each child applies the new values in
        // this pass rather than in a later frame.
        executeBindingsOn(vHeader);
        executeBindingsOn(vToolFilter);
        executeBindingsOn(vToolModify);
        executeBindingsOn(vToolSticker);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.sticker.PhotoEditorViewModel viewModel = this.mViewModel;

        // Tab taps only update the view model; the visual change comes back through the currentTab
        // flow and executeBindings. A null viewModel makes the tap a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel
                    viewModel.setCurrentTab(app.sticker.StickerMode.FILTER);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel
                    viewModel.setCurrentTab(app.sticker.StickerMode.MODIFY);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel
                    viewModel.setCurrentTab(app.sticker.StickerMode.STICKER);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolModify
        flag 1 (0x2L): viewModel.currentTab
        flag 2 (0x4L): vToolFilter
        flag 3 (0x8L): vToolSticker
        flag 4 (0x10L): isVisibleCompletedBtn
        flag 5 (0x20L): clickHandler
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.currentTab.value == app.sticker.StickerMode.MODIFY is false
        flag 9 (0x200L): viewModel.currentTab.value == app.sticker.StickerMode.MODIFY is true
        flag 10 (0x400L): viewModel.currentTab.value == app.sticker.StickerMode.FILTER is false
        flag 11 (0x800L): viewModel.currentTab.value == app.sticker.StickerMode.FILTER is true
        flag 12 (0x1000L): viewModel.currentTab.value == app.sticker.StickerMode.STICKER is false
        flag 13 (0x2000L): viewModel.currentTab.value == app.sticker.StickerMode.STICKER is true
    flag mapping end*/
}
