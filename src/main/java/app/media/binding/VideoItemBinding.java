/*
 * Declares the data-binding base for the video media item layout. It exposes the player view,
 * cover image, shadow, media frame and video wrapper, plus two bindable variables: the applied
 * filter type and the media edit state. A subclass implements their setters. Every bind and
 * inflate overload resolves to ViewDataBinding with this layout's id, and the short forms supply
 * DataBindingUtil's default component.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import media.edit.ImageEditState;
import imagefilter.FilterType;
import app.resources4.LayoutIds;

import com.renrito.media.editor.video.lib.player.GPUPlayerView;
import com.renrito.media.editor.video.ui.VideoWrapperView;

public abstract class VideoItemBinding extends ViewDataBinding {

    @NonNull
    public final GPUPlayerView gpuPlayer;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final View vShadow;

    @NonNull
    public final RelativeLayout vgMediaLayout;

    @NonNull
    public final VideoWrapperView videoWrapper;

    /**
     * In the shown subclass only setAppliedFilter writes this field; getAppliedFilter reads it
     * back.
     */
    @Bindable
    protected FilterType appliedFilter;

    @Bindable
    protected ImageEditState mediaData;

    protected VideoItemBinding(
        Object bindingComponent,
        View root,
        GPUPlayerView gpuPlayer,
        ImageView ivCover,
        View vShadow,
        RelativeLayout vgMediaLayout,
        VideoWrapperView videoWrapper
    ) {
        // A count of zero local fields means this binding tracks no observable fields for changes.
        super(
            bindingComponent,
            root,
            0
        );

        this.gpuPlayer = gpuPlayer;
        this.ivCover = ivCover;
        this.vShadow = vShadow;
        this.vgMediaLayout = vgMediaLayout;
        this.videoWrapper = videoWrapper;
    }

    public static VideoItemBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent
    ) {
        // When not attaching, parents still supplies the layout params for the inflated root.
        return inflate(inflater, parents, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FilterType getAppliedFilter() {
        return this.appliedFilter;
    }

    @Nullable
    public ImageEditState getMediaData() {
        return this.mediaData;
    }

    @Deprecated
    public static VideoItemBinding bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        // The cast relies on the framework returning the binding generated for this layout, so
        // rootView must be that layout's root.
        return (VideoItemBinding) bind(
            bindingComponent,
            rootView,
            LayoutIds.wmp_media_apply_common_filter_media_view_video_item
        );
    }

    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent,
        @Nullable Object bindingComponent
    ) {
        return (VideoItemBinding) ViewDataBinding.inflateInternal(
            inflater,
            LayoutIds.wmp_media_apply_common_filter_media_view_video_item,
            parents,
            attachToParent,
            bindingComponent
        );
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent
    ) {
        // With no parent, the root gets no parent-derived layout params and must be added to a
        // hierarchy by the caller.
        return (VideoItemBinding) ViewDataBinding.inflateInternal(
            inflater,
            LayoutIds.wmp_media_apply_common_filter_media_view_video_item,
            null,
            false,
            bindingComponent
        );
    }

    /**
     * getAppliedFilter reads the appliedFilter field, so an implementation must store the value
     * there for the getter to return it.
     */
    public abstract void setAppliedFilter(@Nullable FilterType appliedFilter);

    public abstract void setMediaData(@Nullable ImageEditState mediaDataField);

}
