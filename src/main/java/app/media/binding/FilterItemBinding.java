/*
 * Binds the filter list item layout through view binding. bind looks up the image, the name label
 * and the selection indicator under a LinearLayoutCompat root, and throws with the missing view's
 * resource name if any of them is absent. inflate creates the layout and then runs bind. The root
 * view is held twice: as the private container that getRoot returns and as the public rootView
 * field.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.ResourceIds;
import app.resources4.LayoutIds;

/**
 * Binding class for item layout.
 */
public final class FilterItemBinding implements ViewBinding {

    /**
     * Refers to the same view as rootView; it backs getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootContainer;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvFilterName;

    @NonNull
    public final View vSelectedView;

    private FilterItemBinding(
        @NonNull LinearLayoutCompat rootContainer,
        @NonNull ImageView ivFilter,
        @NonNull LinearLayoutCompat rootView,
        @NonNull TextView tvFilterName,
        @NonNull View vSelectedView
    ) {
        this.rootContainer = rootContainer;
        this.ivFilter = ivFilter;
        this.rootView = rootView;
        this.tvFilterName = tvFilterName;
        this.vSelectedView = vSelectedView;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it still holds the id of
        // the view that was not found.
        int id = ResourceIds.iv_filter;
        ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);

        if (ivFilter != null) {
            // Assumes the layout's root is a LinearLayoutCompat; any other root type throws
            // ClassCastException here.
            LinearLayoutCompat rootViewCasted = (LinearLayoutCompat) rootView;

            id = ResourceIds.tv_filter_name;
            TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);

            if (tvFilterName != null) {
                id = ResourceIds.v_selected_view;
                View vSelectedView = ViewBindings.findChildViewById(rootView, id);

                if (vSelectedView != null) {
                    return new FilterItemBinding(
                        rootViewCasted,
                        ivFilter,
                        rootViewCasted,
                        tvFilterName,
                        vSelectedView
                    );
                }
            }
        }

        // For example, if iv_filter and tv_filter_name are found but v_selected_view is not, id
        // still holds v_selected_view and the message reports that name.
        String name = rootView
            .getResources()
            .getResourceName(id);

        throw new NullPointerException(
            "Missing required view with ID: " + name);
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent
    ) {
        // Inflates without attaching, so parents only supplies layout params; the view is then
        // added by hand, which means attachToParent true requires a non-null parents.
        View v = inflater.inflate(LayoutIds.wmp_media_apply_common_filter_index_item, parents, false);

        if (attachToParent) {
            parents.addView(v);
        }

        // Binding straight after inflation makes a layout that lacks a required child fail at
        // once.
        return bind(v);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootContainer;
    }

}
