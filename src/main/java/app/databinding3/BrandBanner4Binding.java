/*
 * Gives typed access to the views of the brand_banner4 layout: a title and six numbered slots,
 * each made of a FrameLayout holding a main ImageView and a sold-out ImageView. The inflate
 * overloads create the layout and hand its root to bind. bind looks up all nineteen child views by
 * id in a fixed order and only then calls the private constructor, so a binding that has been
 * built never holds a null view. If an id is absent, bind stops at the first one and throws with
 * that resource name. The root itself must be a LinearLayout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * brandBanner4에서 보여질 Items들
 */
public final class BrandBanner4Binding implements ViewBinding {
    /**
     * The view that bind received, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Main image of slot 1. With the matching Layout and Soldout fields it forms one of six
     * parallel groups numbered 1 to 6. Each group is found by ids of the form
     * brand_banner_4_img_prioN, brand_banner_4_img_prioN_layout and
     * brand_banner_4_img_prioN_soldout.
     */
    @NonNull
    public final ImageView brandBanner4ImgPrio1;

    /**
     * FrameLayout found by brand_banner_4_img_prio1_layout; it is looked up as its own view rather
     * than derived from the image's parent.
     */
    @NonNull
    public final FrameLayout brandBanner4ImgPrio1Layout;

    /**
     * Sold-out image of slot 1, a separate ImageView from the main image found by its own id, so
     * the two can be shown or changed independently.
     */
    @NonNull
    public final ImageView brandBanner4ImgPrio1Soldout;

    @NonNull
    public final ImageView brandBanner4ImgPrio2;

    @NonNull
    public final FrameLayout brandBanner4ImgPrio2Layout;

    @NonNull
    public final ImageView brandBanner4ImgPrio2Soldout;

    @NonNull
    public final ImageView brandBanner4ImgPrio3;

    @NonNull
    public final FrameLayout brandBanner4ImgPrio3Layout;

    @NonNull
    public final ImageView brandBanner4ImgPrio3Soldout;

    @NonNull
    public final ImageView brandBanner4ImgPrio4;

    @NonNull
    public final FrameLayout brandBanner4ImgPrio4Layout;

    @NonNull
    public final ImageView brandBanner4ImgPrio4Soldout;

    @NonNull
    public final ImageView brandBanner4ImgPrio5;

    @NonNull
    public final FrameLayout brandBanner4ImgPrio5Layout;

    @NonNull
    public final ImageView brandBanner4ImgPrio5Soldout;

    @NonNull
    public final ImageView brandBanner4ImgPrio6;

    @NonNull
    public final FrameLayout brandBanner4ImgPrio6Layout;

    @NonNull
    public final ImageView brandBanner4ImgPrio6Soldout;

    /**
     * Title TextView found by brand_banner_4_title, which is the last id bind checks.
     */
    @NonNull
    public final TextView brandBanner4Title;

    /**
     * Private, so instances come only from bind after every view has been confirmed non-null. The
     * arguments arrive in the same order as the fields are declared.
     */
    private BrandBanner4Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView brandBanner4ImgPrio1, @NonNull FrameLayout brandBanner4ImgPrio1Layout,
            @NonNull ImageView brandBanner4ImgPrio1Soldout, @NonNull ImageView brandBanner4ImgPrio2,
            @NonNull FrameLayout brandBanner4ImgPrio2Layout,
            @NonNull ImageView brandBanner4ImgPrio2Soldout, @NonNull ImageView brandBanner4ImgPrio3,
            @NonNull FrameLayout brandBanner4ImgPrio3Layout,
            @NonNull ImageView brandBanner4ImgPrio3Soldout, @NonNull ImageView brandBanner4ImgPrio4,
            @NonNull FrameLayout brandBanner4ImgPrio4Layout,
            @NonNull ImageView brandBanner4ImgPrio4Soldout, @NonNull ImageView brandBanner4ImgPrio5,
            @NonNull FrameLayout brandBanner4ImgPrio5Layout,
            @NonNull ImageView brandBanner4ImgPrio5Soldout, @NonNull ImageView brandBanner4ImgPrio6,
            @NonNull FrameLayout brandBanner4ImgPrio6Layout,
            @NonNull ImageView brandBanner4ImgPrio6Soldout, @NonNull TextView brandBanner4Title) {
        this.rootView = rootView;
        this.brandBanner4ImgPrio1 = brandBanner4ImgPrio1;
        this.brandBanner4ImgPrio1Layout = brandBanner4ImgPrio1Layout;
        this.brandBanner4ImgPrio1Soldout = brandBanner4ImgPrio1Soldout;
        this.brandBanner4ImgPrio2 = brandBanner4ImgPrio2;
        this.brandBanner4ImgPrio2Layout = brandBanner4ImgPrio2Layout;
        this.brandBanner4ImgPrio2Soldout = brandBanner4ImgPrio2Soldout;
        this.brandBanner4ImgPrio3 = brandBanner4ImgPrio3;
        this.brandBanner4ImgPrio3Layout = brandBanner4ImgPrio3Layout;
        this.brandBanner4ImgPrio3Soldout = brandBanner4ImgPrio3Soldout;
        this.brandBanner4ImgPrio4 = brandBanner4ImgPrio4;
        this.brandBanner4ImgPrio4Layout = brandBanner4ImgPrio4Layout;
        this.brandBanner4ImgPrio4Soldout = brandBanner4ImgPrio4Soldout;
        this.brandBanner4ImgPrio5 = brandBanner4ImgPrio5;
        this.brandBanner4ImgPrio5Layout = brandBanner4ImgPrio5Layout;
        this.brandBanner4ImgPrio5Soldout = brandBanner4ImgPrio5Soldout;
        this.brandBanner4ImgPrio6 = brandBanner4ImgPrio6;
        this.brandBanner4ImgPrio6Layout = brandBanner4ImgPrio6Layout;
        this.brandBanner4ImgPrio6Soldout = brandBanner4ImgPrio6Soldout;
        this.brandBanner4Title = brandBanner4Title;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
     * against any parent until a caller adds it somewhere.
     */
    @NonNull
    public static BrandBanner4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root itself when asked. Because of
     * this, bind receives the layout's own root rather than the parent. Passing attachToParent
     * true with a null parent fails at addView.
     */
    @NonNull
    public static BrandBanner4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so that, when it is non-null, the root gets
        // LayoutParams generated by that parent.
        View root = inflater.inflate(R.layout.brand_banner4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for each required id, one at a time. rootView is not checked for
     * null here; the lookups and the final cast both depend on it.
     */
    @NonNull
    public static BrandBanner4Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Breaking out of missingId skips the return and falls through to the single throw below.
        // Example: if slot 3's sold-out view is missing, the lookups for slots 1 and 2 and for
        // slot 3's image and layout succeed. id is left as brand_banner_4_img_prio3_soldout, and
        // the exception names that resource.
        missingId: {
            // Each step assigns id before the lookup; the break relies on that order to report the
            // right view.
            id = R.id.brand_banner_4_img_prio1;
            ImageView brandBanner4ImgPrio1 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio1 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio1_layout;
            FrameLayout brandBanner4ImgPrio1Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio1Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio1_soldout;
            ImageView brandBanner4ImgPrio1Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio1Soldout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio2;
            ImageView brandBanner4ImgPrio2 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio2 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio2_layout;
            FrameLayout brandBanner4ImgPrio2Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio2Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio2_soldout;
            ImageView brandBanner4ImgPrio2Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio2Soldout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio3;
            ImageView brandBanner4ImgPrio3 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio3 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio3_layout;
            FrameLayout brandBanner4ImgPrio3Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio3Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio3_soldout;
            ImageView brandBanner4ImgPrio3Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio3Soldout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio4;
            ImageView brandBanner4ImgPrio4 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio4 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio4_layout;
            FrameLayout brandBanner4ImgPrio4Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio4Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio4_soldout;
            ImageView brandBanner4ImgPrio4Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio4Soldout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio5;
            ImageView brandBanner4ImgPrio5 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio5 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio5_layout;
            FrameLayout brandBanner4ImgPrio5Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio5Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio5_soldout;
            ImageView brandBanner4ImgPrio5Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio5Soldout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio6;
            ImageView brandBanner4ImgPrio6 = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio6 == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio6_layout;
            FrameLayout brandBanner4ImgPrio6Layout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio6Layout == null) {
                break missingId;
            }

            id = R.id.brand_banner_4_img_prio6_soldout;
            ImageView brandBanner4ImgPrio6Soldout = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4ImgPrio6Soldout == null) {
                break missingId;
            }

            // Checked last, so a missing title is reported only when all eighteen slot views were
            // found.
            id = R.id.brand_banner_4_title;
            TextView brandBanner4Title = ViewBindings.findChildViewById(rootView, id);
            if (brandBanner4Title == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here, after every lookup has passed.
            return new BrandBanner4Binding((LinearLayout) rootView, brandBanner4ImgPrio1,
                    brandBanner4ImgPrio1Layout, brandBanner4ImgPrio1Soldout, brandBanner4ImgPrio2,
                    brandBanner4ImgPrio2Layout, brandBanner4ImgPrio2Soldout, brandBanner4ImgPrio3,
                    brandBanner4ImgPrio3Layout, brandBanner4ImgPrio3Soldout, brandBanner4ImgPrio4,
                    brandBanner4ImgPrio4Layout, brandBanner4ImgPrio4Soldout, brandBanner4ImgPrio5,
                    brandBanner4ImgPrio5Layout, brandBanner4ImgPrio5Soldout, brandBanner4ImgPrio6,
                    brandBanner4ImgPrio6Layout, brandBanner4ImgPrio6Soldout, brandBanner4Title);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, for example the prefix
        // plus the brand_banner_4_title entry when only the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
