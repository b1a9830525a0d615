/*
 * Declares the binding for one media picker grid item: four bindable inputs (checked position,
 * media item, image load options, multi-select flag) and the picture view exposed to callers.
 * Static factories inflate or bind the item layout and cast the library's result to this type.
 * Callers then push values through the abstract setters, which a subclass turns into view updates.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.image2.FadeRequestOptions;
import app.media.dialog.LocalMediaItem;
import app.resources4.LayoutIds;

public abstract class MediaPickerListItemBinding extends ViewDataBinding {
    /**
     * Kept protected so the subclass reads them while rebinding; each is null until its setter
     * runs, and the getters below return the last value set.
     */
    @Bindable
    protected Integer checkedPosition;
    @Bindable
    protected LocalMediaItem data;
    @Bindable
    protected FadeRequestOptions imageOption;
    @Bindable
    protected Boolean isMultiSelectMode;
    @NonNull
    public final ImageView ivPickImage;

    protected MediaPickerListItemBinding(Object _bindingComponent, View _root, ImageView ivPickImage2) {
        // The 0 says this binding tracks no observable local fields, so no change listeners are
        // registered for the item.
        super(_bindingComponent, _root, 0);
        this.ivPickImage = ivPickImage2;
    }

    @NonNull
    public static MediaPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default binding component; with a non-null root and attachToParent true the
        // item view is added to that parent.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (MediaPickerListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_picker_list_item, root, attachToParent, component);
    }

    @NonNull
    public static MediaPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaPickerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (MediaPickerListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_picker_list_item, null, false, component);
    }

    public static MediaPickerListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaPickerListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from the item layout.
        return (MediaPickerListItemBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_picker_list_item);
    }

    @Nullable
    public LocalMediaItem getData() {
        return this.data;
    }

    public abstract void setCheckedPosition(@Nullable Integer num);

    public abstract void setData(@Nullable LocalMediaItem localMediaItem);

    public abstract void setImageOption(@Nullable FadeRequestOptions fadeRequestOptions);

    public abstract void setIsMultiSelectMode(@Nullable Boolean bool);

    @Nullable
    public Integer getCheckedPosition() {
        return this.checkedPosition;
    }

    @Nullable
    public Boolean getIsMultiSelectMode() {
        return this.isMultiSelectMode;
    }

    @Nullable
    public FadeRequestOptions getImageOption() {
        return this.imageOption;
    }
}
