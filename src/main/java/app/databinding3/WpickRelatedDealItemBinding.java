/*
 * View binding for the wpick_related_deal_item layout. It exposes the root LinearLayout, a nested
 * DealSizeBinding and a DownloadImageView. inflate creates the view and passes it to bind, which
 * finds both required children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.DownloadImageView;

public final class WpickRelatedDealItemBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull
    public final DealSizeBinding wpickRelatedDealInfoLayout;

    @NonNull
    public final DownloadImageView wpickRelatedDealItemImage;

    private WpickRelatedDealItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull DealSizeBinding wpickRelatedDealInfoLayout,
        @NonNull DownloadImageView wpickRelatedDealItemImage
    ) {
        this.rootView = rootView;
        this.wpickRelatedDealInfoLayout = wpickRelatedDealInfoLayout;
        this.wpickRelatedDealItemImage = wpickRelatedDealItemImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpickRelatedDealItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickRelatedDealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view explicitly when asked.
        final View root = inflater.inflate(R.layout.wpick_related_deal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickRelatedDealItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in order, info layout first and then the image, so only the first missing
        // view is reported; success returns from inside the block.
        missingId: {
            id = 2131364096;
            View wpickRelatedDealInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickRelatedDealInfoLayout == null) {
                break missingId;
            }
            // The info layout is wrapped in its own binding straight away, so a failure inside
            // DealSizeBinding.bind surfaces before the image lookup.
            DealSizeBinding binding_wpickRelatedDealInfoLayout = DealSizeBinding.bind(wpickRelatedDealInfoLayout);

            id = 2131364097;
            DownloadImageView wpickRelatedDealItemImage = ViewBindings.findChildViewById(rootView, id);
            if (wpickRelatedDealItemImage == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout fails here.
            return new WpickRelatedDealItemBinding((LinearLayout) rootView, binding_wpickRelatedDealInfoLayout,
                wpickRelatedDealItemImage);
        }
        // getResourceName turns the numeric id into the resource's name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
