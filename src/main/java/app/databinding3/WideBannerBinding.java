/*
 * View binding for the wide_banner layout, holding the LinearLayout root and eight child views,
 * from margin spacers to the middle RecyclerView and the upper image and text. inflate always
 * inflates without attaching, optionally adds the root to the parent itself, then calls bind. bind
 * looks up each view in a fixed order and builds the binding only when all eight are found;
 * otherwise it throws, naming the first missing id. No data binding or rebind logic is involved,
 * and the fields are final once constructed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WideBannerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind takes it as the view passed in, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View wpickWideBannerBottommargin;
    @NonNull
    public final View wpickWideBannerLower;
    @NonNull
    public final FrameLayout wpickWideBannerMiddle;
    @NonNull
    public final RecyclerView wpickWideBannerMiddleHlist;
    @NonNull
    public final View wpickWideBannerTopmargin;
    @NonNull
    public final FrameLayout wpickWideBannerUpper;
    @NonNull
    public final ImageView wpickWideBannerUpperImage;
    @NonNull
    public final TextView wpickWideBannerUpperText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private WideBannerBinding(@NonNull LinearLayout rootView2, @NonNull View wpickWideBannerBottommargin2, @NonNull View wpickWideBannerLower2, @NonNull FrameLayout wpickWideBannerMiddle2, @NonNull RecyclerView wpickWideBannerMiddleHlist2, @NonNull View wpickWideBannerTopmargin2, @NonNull FrameLayout wpickWideBannerUpper2, @NonNull ImageView wpickWideBannerUpperImage2, @NonNull TextView wpickWideBannerUpperText2) {
        this.rootView = rootView2;
        this.wpickWideBannerBottommargin = wpickWideBannerBottommargin2;
        this.wpickWideBannerLower = wpickWideBannerLower2;
        this.wpickWideBannerMiddle = wpickWideBannerMiddle2;
        this.wpickWideBannerMiddleHlist = wpickWideBannerMiddleHlist2;
        this.wpickWideBannerTopmargin = wpickWideBannerTopmargin2;
        this.wpickWideBannerUpper = wpickWideBannerUpper2;
        this.wpickWideBannerUpperImage = wpickWideBannerUpperImage2;
        this.wpickWideBannerUpperText = wpickWideBannerUpperText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WideBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is left detached and its root layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WideBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root itself, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.wide_banner, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WideBannerBinding bind(@NonNull View rootView2) {
        // id always holds the view being looked up, so the exception below names the first one
        // missing. For example, if the middle frame is absent, lookups stop there and the message
        // names wpick_wide_banner_middle.
        int id = R.id.wpick_wide_banner_bottommargin;
        View wpickWideBannerBottommargin2 = ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_bottommargin);
        if (wpickWideBannerBottommargin2 != null) {
            id = R.id.wpick_wide_banner_lower;
            View wpickWideBannerLower2 = ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_lower);
            if (wpickWideBannerLower2 != null) {
                id = R.id.wpick_wide_banner_middle;
                // Each cast assumes the id is on a view of the declared type; a different type
                // fails with ClassCastException.
                FrameLayout wpickWideBannerMiddle2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_middle);
                if (wpickWideBannerMiddle2 != null) {
                    id = R.id.wpick_wide_banner_middle_hlist;
                    RecyclerView wpickWideBannerMiddleHlist2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_middle_hlist);
                    if (wpickWideBannerMiddleHlist2 != null) {
                        id = R.id.wpick_wide_banner_topmargin;
                        View wpickWideBannerTopmargin2 = ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_topmargin);
                        if (wpickWideBannerTopmargin2 != null) {
                            id = R.id.wpick_wide_banner_upper;
                            FrameLayout wpickWideBannerUpper2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_upper);
                            if (wpickWideBannerUpper2 != null) {
                                id = R.id.wpick_wide_banner_upper_image;
                                ImageView wpickWideBannerUpperImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_upper_image);
                                if (wpickWideBannerUpperImage2 != null) {
                                    id = R.id.wpick_wide_banner_upper_text;
                                    TextView wpickWideBannerUpperText2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.wpick_wide_banner_upper_text);
                                    if (wpickWideBannerUpperText2 != null) {
                                        // The root cast fails if the layout's root is not a
                                        // LinearLayout.
                                        return new WideBannerBinding((LinearLayout) rootView2, wpickWideBannerBottommargin2, wpickWideBannerLower2, wpickWideBannerMiddle2, wpickWideBannerMiddleHlist2, wpickWideBannerTopmargin2, wpickWideBannerUpper2, wpickWideBannerUpperImage2, wpickWideBannerUpperText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
