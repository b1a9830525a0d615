/*
 * Implements the preview binding. Setters, and emissions of the watched nowBucket flow, set bits
 * in dirtyFlags and request a rebind. executeBindings snapshots and clears those bits and toggles
 * the album thumbnail from the circle-layer flag. It also shows the parent folder name of the
 * current bucket's default media as the album title, and on a full refresh installs single-click
 * listeners on the album category row and the camera frame. Those listeners come back through
 * _internalCallbackOnClick, which calls whatever click handler is set when the click happens.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.media.picker.WmpMediaPickerFragment;
import com.renrito.media.picker.bucket.data.WmpMediaBucketData;
import com.renrito.media.picker.entity.LocalMedia;
import com.renrito.media.picker.lib.previewcontainer.InstagramPreviewContainer;
import kotlinx.coroutines.flow.StateFlow;
import app.resources4.BindingIds;
import resources.ResourceIds;
import app.picker.PickerViewModel;

public final class MediaPickerPreviewBindingImpl extends MediaPickerPreviewBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private final ClickCallback albumCategoryListener;
    @Nullable
    private final ClickCallback cameraListener;
    // Bit set of pending bindings; -1 marks everything dirty until the first rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout flCamera;
    @NonNull
    private final ImageView ivAlbumThumbnail;
    @NonNull
    private final LinearLayoutCompat llAlbumCategory;
    // Views that have an id but no binding expression, mapped to their binding slots
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Slots 5 to 7 must match the indexes the private constructor casts to the preview
        // container, folder state icon and loading view.
        viewIdsMap.put(ResourceIds.v_preview_container, 5);
        viewIdsMap.put(ResourceIds.iv_parent_folder_state_icon, 6);
        viewIdsMap.put(ResourceIds.v_loading_progress, 7);
    }

    public MediaPickerPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 to 4 come from tagged views of the layout, 5 to 7 from viewIdsMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, viewIdsMap));
    }

    private MediaPickerPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 0, 3, 5, 6 and 7 become the parent's public views; 1, 2 and 4 stay private here.
        super(bindingComponent, root, (RelativeLayout) bindings[0], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[3], (UnTouchableRelativeLayout) bindings[7], (InstagramPreviewContainer) bindings[5]);
        this.container.setTag(null);
        this.ivAlbumThumbnail = (ImageView) bindings[1];
        this.ivAlbumThumbnail.setTag(null);
        this.llAlbumCategory = (LinearLayoutCompat) bindings[2];
        this.llAlbumCategory.setTag(null);
        this.flCamera = (FrameLayout) bindings[4];
        this.flCamera.setTag(null);
        this.tvAlbumTitle.setTag(null);
        setRootTag(root);
        // Source id 1 stands for the album category row and 2 for the camera frame;
        // _internalCallbackOnClick switches on these ids.
        this.albumCategoryListener = new ClickCallback(this, 1);
        this.cameraListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler is read when the click arrives, so one set after binding still gets clicks;
        // with no handler, or any other id, the click is dropped.
        if (sourceId != 1) {
            if (sourceId == 2) {
                WmpMediaPickerFragment.ClickHandler clickHandler = this.clickHandler;
                if ((clickHandler != null ? 1 : 0) != 0) {
                    clickHandler.onClickCamera();
                }
            }
        } else {
            WmpMediaPickerFragment.ClickHandler clickHandler2 = this.clickHandler;
            if ((clickHandler2 != null ? 1 : 0) != 0) {
                clickHandler2.onClickAlbumCategory();
            }
        }
    }

    @Override
    protected final void executeBindings() {
        StateFlow<WmpMediaBucketData> localDataBindingNowBucket;
        String stringJavaLangStringnowDefaultParentFolderName;
        long dirtyFlags2;
        boolean viewModelJavaLangBooleansafeBoxisVisibleCircleLayer_boxed;
        // Snapshot and clear under the lock so bits set during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isVisibleCircleLayer = this.isVisibleCircleLayer;
        PickerViewModel viewModel = this.viewModel;
        // 18 = full refresh 16 | circle flag 2; a null flag unboxes to false and hides the
        // thumbnail.
        if ((18 & dirtyFlags2) != 0) {
            viewModelJavaLangBooleansafeBoxisVisibleCircleLayer_boxed = ViewDataBinding.safeUnbox(isVisibleCircleLayer);
        } else {
            viewModelJavaLangBooleansafeBoxisVisibleCircleLayer_boxed = false;
        }
        // 25 = 16 | viewModel 8 | bucket emission 1, so a new model and a new bucket value both
        // refresh the title.
        if ((25 & dirtyFlags2) != 0) {
            if (viewModel != null) {
                localDataBindingNowBucket = viewModel.getNowBucket();
            } else {
                localDataBindingNowBucket = null;
            }
            // Registers the flow as observed slot 0 so its emissions reach onFieldChange; a null
            // flow is passed when there is no view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, localDataBindingNowBucket);
            // A null at any step (model, flow value, default media) leaves the title null.
            WmpMediaBucketData value = localDataBindingNowBucket != null ? localDataBindingNowBucket.getValue() : null;
            LocalMedia nowBucketDefaultMedia = value != null ? value.getDefaultMedia() : null;
            if (nowBucketDefaultMedia != null) {
                stringJavaLangStringnowDefaultParentFolderName = nowBucketDefaultMedia.getParentFolderName();
            } else {
                stringJavaLangStringnowDefaultParentFolderName = null;
            }
        } else {
            stringJavaLangStringnowDefaultParentFolderName = null;
        }
        if ((18 & dirtyFlags2) != 0) {
            ViewBindingAdapters.setVisibleIf(this.ivAlbumThumbnail, viewModelJavaLangBooleansafeBoxisVisibleCircleLayer_boxed, null, null);
        }
        // Bit 16 is set only by invalidateAll, which the constructor calls, so the listeners are
        // installed on the first pass and no setter reinstalls them.
        if ((dirtyFlags2 & 16) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.llAlbumCategory, this.albumCategoryListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.flCamera, this.cameraListener);
        }
        if ((dirtyFlags2 & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvAlbumTitle, stringJavaLangStringnowDefaultParentFolderName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the nowBucket flow, is the only observed field; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNowBucket((StateFlow<WmpMediaBucketData>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setClickHandler(@Nullable WmpMediaPickerFragment.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // Bit 4 is in no mask in executeBindings, so this rebind changes no view; the new handler
        // is used from the next click.
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setIsVisibleCircleLayer(@Nullable Boolean isVisibleCircleLayer) {
        this.isVisibleCircleLayer = isVisibleCircleLayer;
        // Bit 2 makes the next pass recompute thumbnail visibility only.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.isVisibleCircleLayer);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.isVisibleCircleLayer == variableId) {
            setIsVisibleCircleLayer((Boolean) variable);
        } else if (BindingIds.clickHandler == variableId) {
            setClickHandler((WmpMediaPickerFragment.ClickHandler) variable);
        } else if (BindingIds.viewModel != variableId) {
            return false;
        } else {
            setViewModel((PickerViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PickerViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 8 makes the next pass fetch the new model's flow, register it and reset the title;
        // for example, swapping models shows the new model's current default folder name.
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelNowBucket(StateFlow<WmpMediaBucketData> nowBucket, int fieldId) {
        // Only a whole-value change counts; setting bit 1 and returning true lets ViewDataBinding
        // schedule a rebind that refreshes the title alone.
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
