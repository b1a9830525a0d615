/*
 * Holds typed references to the views of the wpick_review_deal layout. These are a root
 * RelativeLayout, a deal image, title and lead text, and a row of five star images. bind looks up
 * each child by id and throws, naming the missing id, if one is absent. Both inflate methods
 * create the layout and hand the result to bind, so every instance is built by bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;
import com.renrito.view.DownloadImageView;

/**
 * Implements ViewBinding, so callers can reach the root view through getRoot.
 */
public final class WpickReviewDealBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final DownloadImageView wpickReviewDealImage;
    @NonNull
    public final TextView wpickReviewDealTitle;
    @NonNull
    public final ConstraintLayout wpickReviewDealTitleLayout;
    @NonNull
    public final TextView wpickReviewLeadText;
    /**
     * Five separate star image views, looked up in order from star1 to star5.
     */
    @NonNull
    public final ImageView wpickReviewStar1;
    @NonNull
    public final ImageView wpickReviewStar2;
    @NonNull
    public final ImageView wpickReviewStar3;
    @NonNull
    public final ImageView wpickReviewStar4;
    @NonNull
    public final ImageView wpickReviewStar5;
    @NonNull
    public final LinearLayout wpickReviewStarLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the fields is
     * null.
     */
    private WpickReviewDealBinding(@NonNull RelativeLayout relativeLayout, @NonNull DownloadImageView downloadImageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout) {
        this.rootView = relativeLayout;
        this.wpickReviewDealImage = downloadImageView;
        this.wpickReviewDealTitle = textView;
        this.wpickReviewDealTitleLayout = constraintLayout;
        this.wpickReviewLeadText = textView2;
        this.wpickReviewStar1 = imageView;
        this.wpickReviewStar2 = imageView2;
        this.wpickReviewStar3 = imageView3;
        this.wpickReviewStar4 = imageView4;
        this.wpickReviewStar5 = imageView5;
        this.wpickReviewStarLayout = linearLayout;
    }

    @NonNull
    public static WpickReviewDealBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that exact view. The lookups stop at the first missing id.
        int i = R.id.wpick_review_deal_image;
        DownloadImageView downloadImageView = (DownloadImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_deal_image);
        if (downloadImageView != null) {
            i = R.id.wpick_review_deal_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.wpick_review_deal_title);
            if (textView != null) {
                i = R.id.wpick_review_deal_title_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.wpick_review_deal_title_layout);
                if (constraintLayout != null) {
                    i = R.id.wpick_review_lead_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.wpick_review_lead_text);
                    if (textView2 != null) {
                        i = R.id.wpick_review_star1;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_star1);
                        if (imageView != null) {
                            i = R.id.wpick_review_star2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_star2);
                            if (imageView2 != null) {
                                i = R.id.wpick_review_star3;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_star3);
                                if (imageView3 != null) {
                                    i = R.id.wpick_review_star4;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_star4);
                                    if (imageView4 != null) {
                                        i = R.id.wpick_review_star5;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.wpick_review_star5);
                                        if (imageView5 != null) {
                                            i = R.id.wpick_review_star_layout;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wpick_review_star_layout);
                                            if (linearLayout != null) {
                                                // The root itself is cast to RelativeLayout; a root
                                                // of any other type throws ClassCastException.
                                                return new WpickReviewDealBinding((RelativeLayout) view, downloadImageView, textView, constraintLayout, textView2, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id held in i into
        // a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WpickReviewDealBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WpickReviewDealBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false, so any parent only supplies layout params, and
        // adds the view itself when z is true. For that reason, passing z as true needs a non-null
        // parent, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.wpick_review_deal, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
