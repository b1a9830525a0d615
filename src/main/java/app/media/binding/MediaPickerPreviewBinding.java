/*
 * Declares the binding for the picker preview layout: three bindable inputs (a click handler, a
 * circle-layer visibility flag and the picker view model) and five views exposed for callers to
 * use directly. Static factories inflate or bind that layout with an optional binding component. A
 * subclass implements the abstract setters by turning the inputs into view updates and click
 * dispatch.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.media.picker.WmpMediaPickerFragment;
import com.renrito.media.picker.lib.previewcontainer.InstagramPreviewContainer;
import app.resources4.LayoutIds;
import app.picker.PickerViewModel;

public abstract class MediaPickerPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatImageView ivParentFolderStateIcon;
    /**
     * Protected inputs read by the subclass while rebinding and when a click arrives; each is null
     * until the matching setter runs.
     */
    @Bindable
    protected WmpMediaPickerFragment.ClickHandler clickHandler;
    @Bindable
    protected Boolean isVisibleCircleLayer;
    @NonNull
    public final AppCompatTextView tvAlbumTitle;
    @NonNull
    public final UnTouchableRelativeLayout vLoadingProgress;
    @NonNull
    public final InstagramPreviewContainer vPreviewContainer;
    @Bindable
    protected PickerViewModel viewModel;

    protected MediaPickerPreviewBinding(Object _bindingComponent, View _root, RelativeLayout container2, AppCompatImageView ivParentFolderStateIcon2, AppCompatTextView tvAlbumTitle2, UnTouchableRelativeLayout vLoadingProgress2, InstagramPreviewContainer vPreviewContainer2) {
        // The 1 reserves one observed local field, which the subclass uses as slot 0 to watch the
        // view model's current-bucket flow.
        super(_bindingComponent, _root, 1);
        this.container = container2;
        this.ivParentFolderStateIcon = ivParentFolderStateIcon2;
        this.tvAlbumTitle = tvAlbumTitle2;
        this.vLoadingProgress = vLoadingProgress2;
        this.vPreviewContainer = vPreviewContainer2;
    }

    @NonNull
    public static MediaPickerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default binding component; with a non-null root and attachToParent true the
        // view is added to that parent.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaPickerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (MediaPickerPreviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_picker_preview_view, root, attachToParent, component);
    }

    @NonNull
    public static MediaPickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaPickerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the returned root itself.
        return (MediaPickerPreviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_picker_preview_view, null, false, component);
    }

    public static MediaPickerPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaPickerPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from the preview layout.
        return (MediaPickerPreviewBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_picker_preview_view);
    }

    /**
     * The subclass updates no view for this input; its click callbacks read the handler at click
     * time.
     */
    public abstract void setClickHandler(@Nullable WmpMediaPickerFragment.ClickHandler clickHandler2);

    /**
     * Drives the album thumbnail's visibility; null counts as false.
     */
    public abstract void setIsVisibleCircleLayer(@Nullable Boolean bool);

    /**
     * Also starts watching the model's nowBucket flow, so the album title follows the current
     * bucket.
     */
    public abstract void setViewModel(@Nullable PickerViewModel pickerViewModel);

    @Nullable
    public PickerViewModel getViewModel() {
        return this.viewModel;
    }

    @Nullable
    public Boolean getIsVisibleCircleLayer() {
        return this.isVisibleCircleLayer;
    }

    @Nullable
    public WmpMediaPickerFragment.ClickHandler getClickHandler() {
        return this.clickHandler;
    }
}
