/*
 * Binds the brand banner layout: bind looks up seven required children under a LinearLayout root
 * and wraps them, with the root, in one immutable holder. Both inflate overloads inflate the
 * layout and end in bind, so bind is the one place where views are resolved and where a missing
 * view fails. Callers then reach each view through the public final fields and the root through
 * getRoot.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class BrandBannerBinding implements ViewBinding {
    @NonNull
    public final ImageView brandBanner1Arrow;
    @NonNull
    public final TextView brandBanner1Button;
    @NonNull
    public final ImageView brandBanner1LogoImage;
    @NonNull
    public final TextView brandBanner1MainTitle;
    @NonNull
    public final ViewPager2 brandBanner1Pager;
    @NonNull
    public final TextView brandBanner1SubTitle;
    @NonNull
    public final TextView brandBanner1SubTitleMore;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments are positional and several share a type (two ImageViews, four TextViews), so
     * swapping two of them still compiles but wires the wrong view to a field.
     */
    private BrandBannerBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ViewPager2 viewPager2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.brandBanner1Arrow = imageView;
        this.brandBanner1Button = textView;
        this.brandBanner1LogoImage = imageView2;
        this.brandBanner1MainTitle = textView2;
        this.brandBanner1Pager = viewPager2;
        this.brandBanner1SubTitle = textView3;
        this.brandBanner1SubTitleMore = textView4;
    }

    @NonNull
    public static BrandBannerBinding bind(@NonNull View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131361991;
        // Lookups run in a fixed order and stop at the first null; each step sets id just before
        // its lookup, so the exception names the resource of the lookup that failed. Example: if
        // the first four views are found and the pager is not, id still holds the value set just
        // before the pager lookup.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            id = 2131361992;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (textView != null) {
                id = 2131361997;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view2);
                if (imageView2 != null) {
                    id = 2131361998;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2);
                    if (textView2 != null) {
                        id = 2131361999;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager2);
                        if (viewPager2 != null) {
                            id = 2131362000;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3);
                            if (textView3 != null) {
                                id = 2131362001;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view4);
                                if (textView4 != null) {
                                    // The root itself is cast rather than looked up, so a root
                                    // that is not a LinearLayout throws ClassCastException here.
                                    return new BrandBannerBinding((LinearLayout) view, imageView, textView, imageView2, textView2, viewPager2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BrandBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BrandBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false always returns the new layout root rather than the
        // parent, which is what bind needs; a non-null parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.brand_banner, viewGroup, false);
        // When z is true the parent must be non-null, since it is dereferenced here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
