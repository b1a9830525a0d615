/*
 * Binds an upload bar with a close area and an upload area whose label colour reflects the upload
 * flag. Setters store the flag or the listener in fields declared by the parent binding, set dirty
 * bits and request a rebind. executeBindings recolours the label when the flag changes and, on a
 * full refresh, installs single-click listeners on both areas. Clicks return through
 * _internalCallbackOnClick, which reads the current flag and listener at click time.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.resources4.BindingIds;
import app.resources4.ColorId;
import media.progress.PhotoUploadListener;

public final class UploadBarBinding extends MediaPickerHeaderViewBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private final ClickCallback closeListener;
    // Bit set of pending bindings; -1 marks everything dirty until the first rebind
    private long dirtyFlags = -1L;
    @Nullable
    private final ClickCallback uploadListener;

    @NonNull
    private final RelativeLayout closeLayout;
    @NonNull
    private final AppCompatTextView tvUploadLabel;
    @NonNull
    private final RelativeLayout uploadLayout;

    public UploadBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots from tagged views: slot 0 goes to the parent constructor, and 1 to 3 are the
        // close area, upload area and label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private UploadBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        this.closeLayout = (RelativeLayout) bindings[1];
        this.closeLayout.setTag(null);
        this.uploadLayout = (RelativeLayout) bindings[2];
        this.uploadLayout.setTag(null);
        this.tvUploadLabel = (AppCompatTextView) bindings[3];
        this.tvUploadLabel.setTag(null);
        this.vTitle.setTag(null);
        setRootTag(root);
        // Source id 2 stands for upload and 1 for close; _internalCallbackOnClick switches on
        // these ids.
        this.uploadListener = new ClickCallback(this, 2);
        this.closeListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                Boolean isUploadActivate = this.mIsUploadActivate;
                PhotoUploadListener clickHandler = this.mClickHandler;
                // Upload needs the flag to unbox to true and a listener to be set; with the flag
                // null or false the click is dropped, although the listener stays installed.
                if (ViewDataBinding.safeUnbox(isUploadActivate) && (clickHandler != null ? 1 : 0) != 0) {
                    clickHandler.onClickPhotoUpload();
                }
            }
        } else {
            PhotoUploadListener clickHandler2 = this.mClickHandler;
            // Close needs only a listener, whatever the flag.
            if ((clickHandler2 != null ? 1 : 0) != 0) {
                clickHandler2.onClickClose();
            }
        }
    }

    @Override
    protected final void executeBindings() {
        int tvUploadLabeljava_lang_BooleanisUploadActivate_colorVariable;
        long dirtyFlags2;
        // Snapshot and clear under the lock so bits set during this pass survive for the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isUploadActivate = this.mIsUploadActivate;
        // 5 = full refresh 4 | flag 1; bit 16 records the enabled branch and 8 the disabled one.
        if ((dirtyFlags2 & 5) != 0) {
            boolean isUploadActivateJavaLangBooleanSafeUnboxisUploadActivate = ViewDataBinding.safeUnbox(isUploadActivate);
            if ((dirtyFlags2 & 5) != 0) {
                dirtyFlags2 |= isUploadActivateJavaLangBooleanSafeUnboxisUploadActivate ? 16 : 8;
            }
            AppCompatTextView appCompatTextView = this.tvUploadLabel;
            // Resolved through the label's context: true picks the able colour, while false or a
            // null flag picks the unable one.
            tvUploadLabeljava_lang_BooleanisUploadActivate_colorVariable = ViewDataBinding.getColorFromResource(appCompatTextView, isUploadActivateJavaLangBooleanSafeUnboxisUploadActivate ? ColorId.wmp_media_picker_next_btn_able : ColorId.wmp_media_picker_next_btn_unable);
        } else {
            tvUploadLabeljava_lang_BooleanisUploadActivate_colorVariable = 0;
        }
        // Bit 4 is set only by invalidateAll, called from the constructor, so the listeners go on
        // during the first pass.
        if ((dirtyFlags2 & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.closeLayout, this.closeListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.uploadLayout, this.uploadListener);
        }
        if ((dirtyFlags2 & 5) != 0) {
            this.tvUploadLabel.setTextColor(tvUploadLabeljava_lang_BooleanisUploadActivate_colorVariable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 4 lies in both masks used by executeBindings, so every view is refreshed.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change is acted on; updates arrive only through the setters.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable PhotoUploadListener clickHandler) {
        this.mClickHandler = clickHandler;
        // Bit 2 is in no mask in executeBindings, so no view changes; the new listener is used
        // from the next click.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setIsUploadActivate(@Nullable Boolean isUploadActivate) {
        this.mIsUploadActivate = isUploadActivate;
        // The click gate reads this field directly, so clicks follow the new value at once, while
        // the label colour waits for the rebind.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.isUploadActivate);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false and change nothing.
        if (BindingIds.isUploadActivate == variableId) {
            setIsUploadActivate((Boolean) variable);
        } else if (BindingIds.clickHandler != variableId) {
            return false;
        } else {
            setClickHandler((PhotoUploadListener) variable);
        }
        return true;
    }
}
