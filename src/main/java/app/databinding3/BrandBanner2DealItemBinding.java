/*
 * Holds direct references to the nine child views of a deal item row whose root is a LinearLayout,
 * using plain view lookup with no data variables or rebinding. inflate creates the layout and
 * hands its root to bind. bind finds every child in a fixed order and either builds the holder or
 * throws as soon as one is missing. Callers read the public fields after inflate or bind returns.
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

import com.renrito.view.EllipsisTextView;

public final class BrandBanner2DealItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout brandBanner2CountLayout;
    @NonNull
    public final ImageView brandBanner2DealItemImage;
    @NonNull
    public final TextView brandBanner2DealItemPrice;
    @NonNull
    public final TextView brandBanner2DealItemSaleCount;
    @NonNull
    public final TextView brandBanner2DealItemSaleCountSuffix;
    @NonNull
    public final EllipsisTextView brandBanner2DealItemTitle;
    @NonNull
    public final TextView brandBanner2DealItemWon;
    @NonNull
    public final ImageView brandBanner2DealSoldoutImage;
    @NonNull
    public final LinearLayout brandBanner2PriceLayout;
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so instances come only from bind, which has already checked each argument for null
     * before calling it.
     */
    private BrandBanner2DealItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout brandBanner2CountLayout, @NonNull ImageView brandBanner2DealItemImage, @NonNull TextView brandBanner2DealItemPrice, @NonNull TextView brandBanner2DealItemSaleCount, @NonNull TextView brandBanner2DealItemSaleCountSuffix, @NonNull EllipsisTextView brandBanner2DealItemTitle, @NonNull TextView brandBanner2DealItemWon, @NonNull ImageView brandBanner2DealSoldoutImage, @NonNull LinearLayout brandBanner2PriceLayout) {
        this.rootView = rootView;
        this.brandBanner2CountLayout = brandBanner2CountLayout;
        this.brandBanner2DealItemImage = brandBanner2DealItemImage;
        this.brandBanner2DealItemPrice = brandBanner2DealItemPrice;
        this.brandBanner2DealItemSaleCount = brandBanner2DealItemSaleCount;
        this.brandBanner2DealItemSaleCountSuffix = brandBanner2DealItemSaleCountSuffix;
        this.brandBanner2DealItemTitle = brandBanner2DealItemTitle;
        this.brandBanner2DealItemWon = brandBanner2DealItemWon;
        this.brandBanner2DealSoldoutImage = brandBanner2DealSoldoutImage;
        this.brandBanner2PriceLayout = brandBanner2PriceLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the previous lookup's null check, so the first missing child
     * ends the search; the cast of view to LinearLayout happens only after all nine children are
     * found.
     */
    @NonNull
    public static BrandBanner2DealItemBinding bind(@NonNull View view) {
        // id is set to the value for the lookup about to run, so when the chain falls through it
        // names the view that was not found; for example, if the title lookup returns null, id was
        // last set to 2131362010 and that value reaches getResourceName.
        int id = 2131362005;
        LinearLayout brandBanner2CountLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.brand_banner2_count_layout);
        if (brandBanner2CountLayout != null) {
            id = 2131362006;
            ImageView brandBanner2DealItemImage = (ImageView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_image);
            if (brandBanner2DealItemImage != null) {
                id = 2131362007;
                TextView brandBanner2DealItemPrice = (TextView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_price);
                if (brandBanner2DealItemPrice != null) {
                    id = 2131362008;
                    TextView brandBanner2DealItemSaleCount = (TextView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_sale_count);
                    if (brandBanner2DealItemSaleCount != null) {
                        id = 2131362009;
                        TextView brandBanner2DealItemSaleCountSuffix = (TextView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_sale_count_suffix);
                        if (brandBanner2DealItemSaleCountSuffix != null) {
                            id = 2131362010;
                            EllipsisTextView brandBanner2DealItemTitle = (EllipsisTextView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_title);
                            if (brandBanner2DealItemTitle != null) {
                                id = 2131362011;
                                TextView brandBanner2DealItemWon = (TextView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_item_won);
                                if (brandBanner2DealItemWon != null) {
                                    id = 2131362012;
                                    ImageView brandBanner2DealSoldoutImage = (ImageView) ViewBindings.findChildViewById(view, R.id.brand_banner2_deal_soldout_image);
                                    if (brandBanner2DealSoldoutImage != null) {
                                        id = 2131362016;
                                        LinearLayout brandBanner2PriceLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.brand_banner2_price_layout);
                                        if (brandBanner2PriceLayout != null) {
                                            return new BrandBanner2DealItemBinding((LinearLayout) view, brandBanner2CountLayout, brandBanner2DealItemImage, brandBanner2DealItemPrice, brandBanner2DealItemSaleCount, brandBanner2DealItemSaleCountSuffix, brandBanner2DealItemTitle, brandBanner2DealItemWon, brandBanner2DealSoldoutImage, brandBanner2PriceLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns id into a readable
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static BrandBanner2DealItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it.
     */
    @NonNull
    public static BrandBanner2DealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root rather than
        // parent; parent is still passed so the root's layout params are built for that container.
        View root = inflater.inflate(R.layout.brand_banner2_deal_item, parent, false);
        // Attaching by hand keeps root, not parent, as the view handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
