/*
 * Wraps an inflated theme banner layout as a view binding that holds direct references to six
 * children under a LinearLayout root. The children are a left and a right image frame, image and
 * text. inflate delegates to bind, which looks each child up by id in a fixed order. The binding
 * is built only when all six are found; otherwise bind throws, naming the first id it could not
 * find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.DownloadImageView;

public final class WpickThemeBannerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the LinearLayout type rather than a
     * plain View.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DownloadImageView wpickThemeBanner1LeftImage;

    @NonNull
    public final FrameLayout wpickThemeBanner1LeftImageFramge;

    @NonNull
    public final TextView wpickThemeBanner1LeftText;

    @NonNull
    public final DownloadImageView wpickThemeBanner1RightImage;

    @NonNull
    public final FrameLayout wpickThemeBanner1RightImageFramge;

    @NonNull
    public final TextView wpickThemeBanner1RightText;

    private WpickThemeBannerBinding(@NonNull LinearLayout root,
                                    @NonNull DownloadImageView wpickThemeBanner1LeftImage,
                                    @NonNull FrameLayout wpickThemeBanner1LeftImageFramge,
                                    @NonNull TextView wpickThemeBanner1LeftText,
                                    @NonNull DownloadImageView wpickThemeBanner1RightImage,
                                    @NonNull FrameLayout wpickThemeBanner1RightImageFramge,
                                    @NonNull TextView wpickThemeBanner1RightText) {
        this.root = root;
        this.wpickThemeBanner1LeftImage = wpickThemeBanner1LeftImage;
        this.wpickThemeBanner1LeftImageFramge = wpickThemeBanner1LeftImageFramge;
        this.wpickThemeBanner1LeftText = wpickThemeBanner1LeftText;
        this.wpickThemeBanner1RightImage = wpickThemeBanner1RightImage;
        this.wpickThemeBanner1RightImageFramge = wpickThemeBanner1RightImageFramge;
        this.wpickThemeBanner1RightText = wpickThemeBanner1RightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WpickThemeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached, and no parent layout params are generated for
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickThemeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view explicitly afterwards, so the returned
        // binding always wraps the layout's own root. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.wpick_theme_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickThemeBannerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor. id keeps the id of
        // the lookup that failed, so the error names the first missing view in lookup order.
        missingId: {
            id = 2131364149;
            // findChildViewById searches below rootView and returns null when no descendant
            // carries the id, which triggers the break.
            DownloadImageView wpickThemeBanner1LeftImage = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1LeftImage == null) {
                break missingId;
            }

            id = 2131364150;
            FrameLayout wpickThemeBanner1LeftImageFramge = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1LeftImageFramge == null) {
                break missingId;
            }

            id = 2131364151;
            TextView wpickThemeBanner1LeftText = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1LeftText == null) {
                break missingId;
            }

            id = 2131364157;
            DownloadImageView wpickThemeBanner1RightImage = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1RightImage == null) {
                break missingId;
            }

            id = 2131364158;
            FrameLayout wpickThemeBanner1RightImageFramge = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1RightImageFramge == null) {
                break missingId;
            }

            id = 2131364159;
            TextView wpickThemeBanner1RightText = ViewBindings.findChildViewById(rootView, id);
            if (wpickThemeBanner1RightText == null) {
                break missingId;
            }

            // The cast assumes rootView is the LinearLayout at the layout's root; any other view
            // type throws ClassCastException here.
            return new WpickThemeBannerBinding((LinearLayout) rootView,
                    wpickThemeBanner1LeftImage, wpickThemeBanner1LeftImageFramge,
                    wpickThemeBanner1LeftText, wpickThemeBanner1RightImage,
                    wpickThemeBanner1RightImageFramge, wpickThemeBanner1RightText);
        }
        // Turns the numeric id left in id into its resource name for the message. If the left text
        // lookup fails, for example, the exception reads "Missing required view with ID: "
        // followed by that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
