/*
 * Wraps the wpick_theme_banner2 layout using view binding. It gives typed access to three banner
 * slots, center, left and right, and each slot has a DownloadImageView, a FrameLayout and a
 * TextView. inflate builds the tree, and bind looks up all nine children, returning a binding only
 * when every one is found. All fields are final and set once in the constructor, so a binding
 * always refers to the tree it was built from.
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

import com.renrito.R;
import com.renrito.view.DownloadImageView;

public final class WpickThemeBanner2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The center, left and right groups each come from the IDs named after their fields.
     */
    @NonNull
    public final DownloadImageView wpickThemeBanner2CenterImage;
    @NonNull
    public final FrameLayout wpickThemeBanner2CenterImageFramge;
    @NonNull
    public final TextView wpickThemeBanner2CenterText;
    @NonNull
    public final DownloadImageView wpickThemeBanner2LeftImage;
    @NonNull
    public final FrameLayout wpickThemeBanner2LeftImageFramge;
    @NonNull
    public final TextView wpickThemeBanner2LeftText;
    @NonNull
    public final DownloadImageView wpickThemeBanner2RightImage;
    @NonNull
    public final FrameLayout wpickThemeBanner2RightImageFramge;
    @NonNull
    public final TextView wpickThemeBanner2RightText;

    private WpickThemeBanner2Binding(@NonNull LinearLayout rootView2, @NonNull DownloadImageView wpickThemeBanner2CenterImage2, @NonNull FrameLayout wpickThemeBanner2CenterImageFramge2, @NonNull TextView wpickThemeBanner2CenterText2, @NonNull DownloadImageView wpickThemeBanner2LeftImage2, @NonNull FrameLayout wpickThemeBanner2LeftImageFramge2, @NonNull TextView wpickThemeBanner2LeftText2, @NonNull DownloadImageView wpickThemeBanner2RightImage2, @NonNull FrameLayout wpickThemeBanner2RightImageFramge2, @NonNull TextView wpickThemeBanner2RightText2) {
        this.rootView = rootView2;
        this.wpickThemeBanner2CenterImage = wpickThemeBanner2CenterImage2;
        this.wpickThemeBanner2CenterImageFramge = wpickThemeBanner2CenterImageFramge2;
        this.wpickThemeBanner2CenterText = wpickThemeBanner2CenterText2;
        this.wpickThemeBanner2LeftImage = wpickThemeBanner2LeftImage2;
        this.wpickThemeBanner2LeftImageFramge = wpickThemeBanner2LeftImageFramge2;
        this.wpickThemeBanner2LeftText = wpickThemeBanner2LeftText2;
        this.wpickThemeBanner2RightImage = wpickThemeBanner2RightImage2;
        this.wpickThemeBanner2RightImageFramge = wpickThemeBanner2RightImageFramge2;
        this.wpickThemeBanner2RightText = wpickThemeBanner2RightText2;
    }

    @NonNull
    public static WpickThemeBanner2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpickThemeBanner2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand below, so bind sees the same root
        // whether or not it is attached.
        View root = inflater.inflate(R.layout.wpick_theme_banner2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpickThemeBanner2Binding bind(@NonNull View rootView2) {
        // Holds the ID of the first view that was not found; every branch that reaches the throw
        // assigns it.
        int id;
        // Lookups run in a fixed order: the center image, frame and text, then the same three for
        // left, then for right. Each lookup searches the root's descendants.
        DownloadImageView wpickThemeBanner2CenterImage2 = (DownloadImageView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_center_image);
        // A miss stops the search here, so views later in the order are never looked up.
        if (wpickThemeBanner2CenterImage2 == null) {
            id = R.id.wpick_theme_banner2_center_image;
        } else {
            FrameLayout wpickThemeBanner2CenterImageFramge2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_center_image_framge);
            if (wpickThemeBanner2CenterImageFramge2 == null) {
                id = R.id.wpick_theme_banner2_center_image_framge;
            } else {
                TextView wpickThemeBanner2CenterText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_center_text);
                if (wpickThemeBanner2CenterText2 == null) {
                    id = R.id.wpick_theme_banner2_center_text;
                } else {
                    DownloadImageView wpickThemeBanner2LeftImage2 = (DownloadImageView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_left_image);
                    if (wpickThemeBanner2LeftImage2 == null) {
                        id = R.id.wpick_theme_banner2_left_image;
                    } else {
                        FrameLayout wpickThemeBanner2LeftImageFramge2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_left_image_framge);
                        if (wpickThemeBanner2LeftImageFramge2 == null) {
                            id = R.id.wpick_theme_banner2_left_image_framge;
                        } else {
                            TextView wpickThemeBanner2LeftText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_left_text);
                            if (wpickThemeBanner2LeftText2 == null) {
                                id = R.id.wpick_theme_banner2_left_text;
                            } else {
                                DownloadImageView wpickThemeBanner2RightImage2 = (DownloadImageView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_right_image);
                                if (wpickThemeBanner2RightImage2 == null) {
                                    id = R.id.wpick_theme_banner2_right_image;
                                } else {
                                    FrameLayout wpickThemeBanner2RightImageFramge2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_right_image_framge);
                                    if (wpickThemeBanner2RightImageFramge2 == null) {
                                        id = R.id.wpick_theme_banner2_right_image_framge;
                                    } else {
                                        TextView wpickThemeBanner2RightText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.wpick_theme_banner2_right_text);
                                        if (wpickThemeBanner2RightText2 == null) {
                                            id = R.id.wpick_theme_banner2_right_text;
                                        } else {
                                            // Reached only when all nine lookups succeed. The root
                                            // must be a LinearLayout, and each found view must
                                            // have its declared class, or a cast throws
                                            // ClassCastException.
                                            return new WpickThemeBanner2Binding((LinearLayout) rootView2, wpickThemeBanner2CenterImage2, wpickThemeBanner2CenterImageFramge2, wpickThemeBanner2CenterText2, wpickThemeBanner2LeftImage2, wpickThemeBanner2LeftImageFramge2, wpickThemeBanner2LeftText2, wpickThemeBanner2RightImage2, wpickThemeBanner2RightImageFramge2, wpickThemeBanner2RightText2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID is reported. For example, if the center and left views exist
        // but the right image is absent, id is wpick_theme_banner2_right_image and the message
        // ends with that resource's full name, even if the right text is missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is the inflated root when inflate was
        // used.
        return this.rootView;
    }
}
