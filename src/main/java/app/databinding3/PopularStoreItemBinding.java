/*
 * Holds typed references to a store item view: a divider, an icon inside a frame, an info block
 * with a name and a wish icon, and two nested DealListItemBinding4 objects for included deal
 * layouts. bind looks up each child by id in a fixed order and stops at the first one that is
 * missing. The two included layouts are found as plain Views and then wrapped by
 * DealListItemBinding4.bind. A binding this method returns has every field set to a non-null
 * value.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopularStoreItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View wpickPopularStoreDivider;

    @NonNull
    public final ImageView wpickPopularStoreIcon;

    @NonNull
    public final FrameLayout wpickPopularStoreIconLayout;

    /**
     * Container for the store's info area; the name and wish views are looked up separately.
     */
    @NonNull
    public final RelativeLayout wpickPopularStoreInfo;

    @NonNull
    public final TextView wpickPopularStoreName;

    @NonNull
    public final ImageView wpickPopularStoreWish;

    /**
     * Nested binding for the left included deal layout; that layout's own views are reached
     * through this object, not through this class.
     */
    @NonNull
    public final DealListItemBinding4 wpickStoreListLeftdealLayout;

    /**
     * Same as the left layout, for the right included deal layout.
     */
    @NonNull
    public final DealListItemBinding4 wpickStoreListRightdealLayout;

    private PopularStoreItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View wpickPopularStoreDivider,
            @NonNull ImageView wpickPopularStoreIcon,
            @NonNull FrameLayout wpickPopularStoreIconLayout,
            @NonNull RelativeLayout wpickPopularStoreInfo,
            @NonNull TextView wpickPopularStoreName,
            @NonNull ImageView wpickPopularStoreWish,
            @NonNull DealListItemBinding4 wpickStoreListLeftdealLayout,
            @NonNull DealListItemBinding4 wpickStoreListRightdealLayout) {
        this.rootView = rootView;
        this.wpickPopularStoreDivider = wpickPopularStoreDivider;
        this.wpickPopularStoreIcon = wpickPopularStoreIcon;
        this.wpickPopularStoreIconLayout = wpickPopularStoreIconLayout;
        this.wpickPopularStoreInfo = wpickPopularStoreInfo;
        this.wpickPopularStoreName = wpickPopularStoreName;
        this.wpickPopularStoreWish = wpickPopularStoreWish;
        this.wpickStoreListLeftdealLayout = wpickStoreListLeftdealLayout;
        this.wpickStoreListRightdealLayout = wpickStoreListRightdealLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the inflated root. When attachToParent is
        // true, a null parent cannot be used.
        View root = inflater.inflate(R.layout.popular_store_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularStoreItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the id that failed; the lookups after it are
        // skipped.
        missingId: {
            id = R.id.wpick_popular_store_divider;
            View wpickPopularStoreDivider = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreDivider == null) {
                break missingId;
            }

            id = R.id.wpick_popular_store_icon;
            ImageView wpickPopularStoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreIcon == null) {
                break missingId;
            }

            id = R.id.wpick_popular_store_icon_layout;
            FrameLayout wpickPopularStoreIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreIconLayout == null) {
                break missingId;
            }

            id = R.id.wpick_popular_store_info;
            RelativeLayout wpickPopularStoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreInfo == null) {
                break missingId;
            }

            id = R.id.wpick_popular_store_name;
            TextView wpickPopularStoreName = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreName == null) {
                break missingId;
            }

            id = R.id.wpick_popular_store_wish;
            ImageView wpickPopularStoreWish = ViewBindings.findChildViewById(rootView, id);
            if (wpickPopularStoreWish == null) {
                break missingId;
            }

            id = R.id.wpick_store_list_leftdeal_layout;
            // Only the include's root id is checked here; its inner views are bound by
            // DealListItemBinding4.bind on the next line.
            View wpickStoreListLeftdealLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreListLeftdealLayout == null) {
                break missingId;
            }
            // The nested binding is built before the right include is looked up, so if the right
            // include is missing, this left binding has already been created.
            DealListItemBinding4 binding_wpickStoreListLeftdealLayout = DealListItemBinding4.bind(wpickStoreListLeftdealLayout);

            id = R.id.wpick_store_list_rightdeal_layout;
            View wpickStoreListRightdealLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreListRightdealLayout == null) {
                break missingId;
            }
            DealListItemBinding4 binding_wpickStoreListRightdealLayout = DealListItemBinding4.bind(wpickStoreListRightdealLayout);

            // The cast requires a RelativeLayout root.
            return new PopularStoreItemBinding((RelativeLayout) rootView, wpickPopularStoreDivider,
                    wpickPopularStoreIcon, wpickPopularStoreIconLayout, wpickPopularStoreInfo,
                    wpickPopularStoreName, wpickPopularStoreWish, binding_wpickStoreListLeftdealLayout,
                    binding_wpickStoreListRightdealLayout);
        }
        // Builds the error message from the last id tried, for example the name of
        // wpick_popular_store_wish if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
