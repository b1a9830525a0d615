/*
 * Binds the image media item layout with view binding. bind checks for four required children
 * under a FrameLayout root: the media image, a sticker image, a shadow view and a media frame. It
 * throws naming the first child it cannot find. inflate builds the layout using the given parent
 * for layout params, adds it to that parent if asked, and passes it to bind.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.ResourceIds;
import app.resources4.LayoutIds;

/**
 * Binding class for item layout.
 */
public final class ImageItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivMediaView;

    @NonNull
    public final AppCompatImageView ivSticker;

    @NonNull
    public final View vShadow;

    /**
     * A child frame found by id, separate from the root that getRoot returns.
     */
    @NonNull
    public final FrameLayout vgMediaLayout;

    private ImageItemBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull AppCompatImageView ivMediaView,
        @NonNull AppCompatImageView ivSticker,
        @NonNull View vShadow,
        @NonNull FrameLayout vgMediaLayout
    ) {
        this.rootLayout = rootLayout;
        this.ivMediaView = ivMediaView;
        this.ivSticker = ivSticker;
        this.vShadow = vShadow;
        this.vgMediaLayout = vgMediaLayout;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first miss, and id always holds the view
        // currently being sought.
        int id = ResourceIds.iv_media_view;
        AppCompatImageView ivMediaView = ViewBindings.findChildViewById(rootView, id);

        if (ivMediaView != null) {
            id = ResourceIds.iv_sticker;
            AppCompatImageView ivSticker = ViewBindings.findChildViewById(rootView, id);

            if (ivSticker != null) {
                id = ResourceIds.v_shadow;
                View vShadow = ViewBindings.findChildViewById(rootView, id);

                if (vShadow != null) {
                    id = ResourceIds.vg_media_layout;
                    FrameLayout vgMediaLayout = ViewBindings.findChildViewById(rootView, id);

                    if (vgMediaLayout != null) {
                        // The root is cast only after all four children are found, so a wrong root
                        // type throws ClassCastException rather than the missing-view error.
                        return new ImageItemBinding(
                            (FrameLayout) rootView,
                            ivMediaView,
                            ivSticker,
                            vShadow,
                            vgMediaLayout
                        );
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message; for
        // example, a missing v_shadow yields a message naming v_shadow.
        String name = rootView
            .getResources()
            .getResourceName(id);

        throw new NullPointerException(
            "Missing required view with ID: " + name);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent
    ) {
        // The view is added to parents explicitly after a detached inflate, so attachToParent true
        // requires a non-null parents.
        View v = inflater.inflate(LayoutIds.wmp_media_apply_common_filter_media_view_image_item, parents, false);

        if (attachToParent) {
            parents.addView(v);
        }

        return bind(v);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the same view that bind received as rootView, cast to FrameLayout.
        return this.rootLayout;
    }

}
