/*
 * Wraps an inflated banner item layout whose root is a FrameLayout and exposes its two image views
 * as fields. Both inflate overloads end in bind, which is also the entry point for a view that
 * already exists.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrandBanner3ItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView brandBanner3ItemImg;

    @NonNull
    public final ImageView brandBanner3ItemSoldout;

    private BrandBanner3ItemBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView brandBanner3ItemImg, @NonNull ImageView brandBanner3ItemSoldout) {
        this.rootLayout = rootLayout;
        this.brandBanner3ItemImg = brandBanner3ItemImg;
        this.brandBanner3ItemSoldout = brandBanner3ItemSoldout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BrandBanner3ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandBanner3ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it, and attaching is done
        // by hand below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.brand_banner3_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandBanner3ItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this block therefore leaves
        // id holding the first view that was not found.
        missingId: {
            id = R.id.brand_banner3_item_img;
            ImageView brandBanner3ItemImg = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner3ItemImg == null) {
                break missingId;
            }

            id = R.id.brand_banner3_item_soldout;
            ImageView brandBanner3ItemSoldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner3ItemSoldout == null) {
                break missingId;
            }

            return new BrandBanner3ItemBinding((FrameLayout) rootView, brandBanner3ItemImg,
                    brandBanner3ItemSoldout);
        }
        // The failing id is turned into its resource name so the exception names the missing view,
        // rather than a binding being returned with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
