/*
 * Implements the grid item binding. Setters record changes as bits in dirtyFlags and request a
 * rebind; executeBindings later snapshots and clears the bits and updates only the views whose
 * inputs changed. The media item drives the thumbnail, selection overlay, checkbox, position label
 * and video duration strip. imageOption also reloads the thumbnail, isMultiSelectMode toggles the
 * checkbox area and checkedPosition fills the label. Bit 16, set by invalidateAll, refreshes every
 * view.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ViewBindingAdapters;
import app.imageload.ImageBindingAdapters;
import app.imageload.TextBindingAdapters;
import com.renrito.media.picker.common.SquareRelativeLayout;
import com.renrito.media.picker.entity.LocalMedia;
import app.image2.FadeRequestOptions;
import app.media.dialog.LocalMediaItem;
import app.resources4.BindingIds;
import media.mime.MediaMimeUtils;

public final class MediaPickerListItemBindingImpl extends MediaPickerListItemBinding {
    @NonNull
    private final CheckBox cbChecked;
    // Bit set of pending bindings; -1 marks everything dirty until the first rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout llVideoInfo;
    @NonNull
    private final RelativeLayout layoutCheckbox;
    @NonNull
    private final TextView tvCheckedPosition;
    @NonNull
    private final TextView tvDuration;
    @NonNull
    private final View vSelectOverlay;

    public MediaPickerListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 8 tagged views of the item layout into slots 0 to 7, with no included layouts and
        // no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private MediaPickerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.ivPickImage.setTag(null);
        ((SquareRelativeLayout) bindings[0]).setTag(null);
        this.vSelectOverlay = (View) bindings[2];
        this.vSelectOverlay.setTag(null);
        this.layoutCheckbox = (RelativeLayout) bindings[3];
        this.layoutCheckbox.setTag(null);
        this.cbChecked = (CheckBox) bindings[4];
        this.cbChecked.setTag(null);
        this.tvCheckedPosition = (TextView) bindings[5];
        this.tvCheckedPosition.setTag(null);
        this.llVideoInfo = (LinearLayout) bindings[6];
        this.llVideoInfo.setTag(null);
        this.tvDuration = (TextView) bindings[7];
        this.tvDuration.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 16, which every mask in executeBindings contains, so the
        // first pass fills all views.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        boolean dataChecked;
        long mediaOriginDuration;
        boolean mediaHasVideo;
        String mediaPath;
        long dirtyFlags2;
        // Snapshot and clear under the lock, so a setter running during this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FadeRequestOptions imageOption = this.imageOption;
        LocalMediaItem data = this.data;
        Boolean isMultiSelectMode = this.isMultiSelectMode;
        Integer checkedPosition = this.checkedPosition;
        // 19 = full refresh 16 | data 2 | imageOption 1: the thumbnail depends on both the item
        // path and the load options, so a change to either enters here.
        if ((19 & dirtyFlags2) != 0) {
            if ((18 & dirtyFlags2) != 0) {
                if (data != null) {
                    dataChecked = data.isChecked();
                } else {
                    dataChecked = false;
                }
                if ((18 & dirtyFlags2) != 0) {
                    // Bit 64 records a checked item and 32 an unchecked one; only 32 lets justMark
                    // be read below.
                    dirtyFlags2 |= dataChecked ? 64 : 32;
                }
            } else {
                dataChecked = false;
            }
            // The path is read even for an imageOption-only change, because the thumbnail reload
            // needs it.
            LocalMedia media = data != null ? data.getData() : null;
            mediaPath = media != null ? media.getPath() : null;
            // Duration and mime type feed only the video strip, so they are read just when the
            // item changed; a null item or media gives duration 0 and a null mime type.
            if ((18 & dirtyFlags2) != 0) {
                String mediaMimeType;
                if (media != null) {
                    mediaOriginDuration = media.getOriginDuration();
                    mediaMimeType = media.getMimeType();
                } else {
                    mediaOriginDuration = 0;
                    mediaMimeType = null;
                }
                mediaHasVideo = MediaMimeUtils.isHasVideo(mediaMimeType);
            } else {
                mediaOriginDuration = 0;
                mediaHasVideo = false;
            }
        } else {
            mediaOriginDuration = 0;
            mediaHasVideo = false;
            dataChecked = false;
            mediaPath = null;
        }
        // 20 = 16 | isMultiSelectMode 4; a null flag unboxes to false and hides the checkbox area.
        boolean isMultiSelectModeJavaLangBooleansafeUnboxed = (20 & dirtyFlags2) != 0 ? ViewDataBinding.safeUnbox(isMultiSelectMode) : false;
        // 24 = 16 | checkedPosition 8; a null position unboxes to 0, so the label reads "0", while
        // 3 reads "3".
        String stringInCheckedPositionjava_lang_Integer = (24 & dirtyFlags2) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(checkedPosition)) : null;
        // Just-mark is only read when the item is not checked
        boolean dataJustMark = (32 & dirtyFlags2) != 0 && data != null ? data.getJustMark() : false;
        // Example: checked false with justMark true shows the overlay, leaves the box unchecked
        // and hides the position label; checked true shows overlay, ticked box and label whatever
        // justMark is.
        boolean dataCheckedOrJustMark = (18 & dirtyFlags2) != 0 ? dataChecked ? true : dataJustMark : false;
        if ((19 & dirtyFlags2) != 0) {
            // mediaPath is null when the item or its media is null.
            ImageBindingAdapters.loadFileAsync(this.ivPickImage, mediaPath, imageOption);
        }
        // Only an item change or a full refresh reaches this block; an imageOption change alone
        // leaves these views as they were.
        if ((18 & dirtyFlags2) != 0) {
            ViewBindingAdapters.setVisibleIf(this.vSelectOverlay, dataCheckedOrJustMark, null, null);
            CompoundButtonBindingAdapter.setChecked(this.cbChecked, dataChecked);
            ViewBindingAdapters.setVisibleIf(this.tvCheckedPosition, dataChecked, null, null);
            // The strip shows only when isHasVideo accepts the item's mime type; the next line
            // passes the duration in milliseconds to the HHMMSS formatter.
            ViewBindingAdapters.setVisibleIf(this.llVideoInfo, mediaHasVideo, null, null);
            TextBindingAdapters.setMilliSecondToHHMMSS(this.tvDuration, mediaOriginDuration);
        }
        if ((20 & dirtyFlags2) != 0) {
            ViewBindingAdapters.setVisibleIf(this.layoutCheckbox, isMultiSelectModeJavaLangBooleansafeUnboxed, null, null);
        }
        if ((24 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(this.tvCheckedPosition, stringInCheckedPositionjava_lang_Integer);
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
        return false;
    }

    @Override
    public void setCheckedPosition(@Nullable Integer checkedPosition) {
        // Each setter stores the value, ORs in its own bit (checkedPosition 8, data 2, imageOption
        // 1, isMultiSelectMode 4), notifies property listeners and requests a rebind; bits from
        // several setters accumulate until the next executeBindings.
        this.checkedPosition = checkedPosition;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.checkedPosition);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable LocalMediaItem data) {
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.data);
        super.requestRebind();
    }

    @Override
    public void setImageOption(@Nullable FadeRequestOptions imageOption) {
        this.imageOption = imageOption;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.imageOption);
        super.requestRebind();
    }

    @Override
    public void setIsMultiSelectMode(@Nullable Boolean isMultiSelectMode) {
        this.isMultiSelectMode = isMultiSelectMode;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.isMultiSelectMode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and change nothing; a known id with a value of another type
        // fails the cast with ClassCastException.
        if (BindingIds.imageOption == variableId) {
            setImageOption((FadeRequestOptions) variable);
        } else if (BindingIds.data == variableId) {
            setData((LocalMediaItem) variable);
        } else if (BindingIds.isMultiSelectMode == variableId) {
            setIsMultiSelectMode((Boolean) variable);
        } else if (BindingIds.checkedPosition != variableId) {
            return false;
        } else {
            setCheckedPosition((Integer) variable);
        }
        return true;
    }
}
