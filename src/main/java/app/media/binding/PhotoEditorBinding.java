/*
 * Declares the binding for the photo editor screen. It holds the three tab buttons, the crop image
 * view, the photo and sticker container layouts, and the bindings of the filter, modify and
 * sticker tool panels included in the layout. Three bindable variables are stored here and read
 * through getters: a click handler, a completed-button visibility flag and a view model. Their
 * setters are abstract and left to the concrete binding. All inflate and bind overloads resolve to
 * the photo editor layout id.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.editor.photo.WmpMediaPhotoEditorFragment;
import com.renrito.media.picker.lib.ucrop.view.UCropView;

import app.resources4.LayoutIds;
import app.sticker.PhotoEditorViewModel;

public abstract class PhotoEditorBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnFilterTab;
    @NonNull
    public final AppCompatTextView btnModifyTab;
    @NonNull
    public final AppCompatTextView btnStickerTab;
    @NonNull
    public final UCropView ivPhoto;
    @NonNull
    public final RelativeLayout vPhotoViewGroup;
    @NonNull
    public final RelativeLayout vStickerBound;
    /**
     * These three are bindings of the included tool layouts rather than views; their child views
     * are reached through these objects.
     */
    @NonNull
    public final FilterIncludeViewBinding vToolFilter;
    @NonNull
    public final ModifyIncludeViewBinding vToolModify;
    @NonNull
    public final PhotoEditorStickerIncludeBinding vToolSticker;

    @Bindable
    protected WmpMediaPhotoEditorFragment.ClickHandler mClickHandler;
    @Bindable
    protected java.lang.Boolean mIsVisibleCompletedBtn;
    @Bindable
    protected PhotoEditorViewModel mViewModel;
    protected PhotoEditorBinding(Object view, View root, AppCompatTextView btnFilterTab,
                                 AppCompatTextView btnModifyTab, AppCompatTextView btnStickerTab, UCropView ivPhoto,
                                 RelativeLayout vPhotoViewGroup, RelativeLayout vStickerBound, FilterIncludeViewBinding vToolFilter,
                                 ModifyIncludeViewBinding vToolModify, PhotoEditorStickerIncludeBinding vToolSticker) {
        // The count 4 is the number of local observable fields that this binding tracks for change
        // callbacks.
        super(view, root, 4);
        this.btnFilterTab = btnFilterTab;
        this.btnModifyTab = btnModifyTab;
        this.btnStickerTab = btnStickerTab;
        this.ivPhoto = ivPhoto;
        this.vPhotoViewGroup = vPhotoViewGroup;
        this.vStickerBound = vStickerBound;
        this.vToolFilter = vToolFilter;
        this.vToolModify = vToolModify;
        this.vToolSticker = vToolSticker;
    }

    /**
     * The concrete binding implements this setter; the getter below returns whatever value it last
     * stored.
     */
    public abstract void setClickHandler(@Nullable WmpMediaPhotoEditorFragment.ClickHandler clickHandler);
    @Nullable
    public WmpMediaPhotoEditorFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }
    public abstract void setIsVisibleCompletedBtn(@Nullable java.lang.Boolean isVisibleCompletedBtn);
    @Nullable
    public java.lang.Boolean getIsVisibleCompletedBtn() {
        return mIsVisibleCompletedBtn;
    }
    public abstract void setViewModel(@Nullable PhotoEditorViewModel viewModel);
    @Nullable
    public PhotoEditorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and a false attach flag return the editor view unattached.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_photo_editor, null,
                false, component);
    }
    @NonNull
    @Deprecated
    public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_photo_editor, root,
                attachToRoot, component);
    }
    /**
     * Binds an editor view that is already inflated, using the default component.
     */
    public static PhotoEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhotoEditorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding creates for this layout id extends
        // this class.
        return (PhotoEditorBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_photo_editor);
    }
}
