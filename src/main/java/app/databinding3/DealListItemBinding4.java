/*
 * Binds the deal_list_item_3 layout to typed fields and has no data expressions. inflate builds
 * the view tree and hands its root to bind, which looks up six child views by id and passes them,
 * with the root, to the private constructor. The instance only holds references, so callers set
 * text and images on the public fields themselves. If any child view is missing, bind throws
 * instead of returning a partly filled binding.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.R;

public final class DealListItemBinding4 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dealListPrice;

    @NonNull
    public final TextView dealListPriceWon;

    @NonNull
    public final TextView dealListTitle;

    @NonNull
    public final ImageView ivDealList;

    @NonNull
    public final ImageView ivDealListCover;

    @NonNull
    public final TextView tvDealTag;

    private DealListItemBinding4(@NonNull RelativeLayout rootView, @NonNull TextView dealListPrice,
            @NonNull TextView dealListPriceWon, @NonNull TextView dealListTitle,
            @NonNull ImageView ivDealList, @NonNull ImageView ivDealListCover,
            @NonNull TextView tvDealTag) {
        this.rootView = rootView;
        this.dealListPrice = dealListPrice;
        this.dealListPriceWon = dealListPriceWon;
        this.dealListTitle = dealListTitle;
        this.ivDealList = ivDealList;
        this.ivDealListCover = ivDealListCover;
        this.tvDealTag = tvDealTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealListItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealListItemBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps root as the layout's
        // own top view, because inflating with attach true returns the parent instead. The parent
        // is still passed so that layout params are made for it. The parent must be non-null
        // whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.deal_list_item_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealListItemBinding4 bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the result is checked. When a view is missing,
        // the labelled block is left with id naming the first absent view, and the remaining
        // lookups are skipped. For example, if iv_deal_list is absent, the three text views are
        // found, id holds R.id.iv_deal_list, and the exception message names that resource.
        missingId: {
            id = R.id.dealListPrice;
            TextView dealListPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealListPrice == null) {
                break missingId;
            }

            id = R.id.dealListPriceWon;
            TextView dealListPriceWon = ViewBindings.findChildViewById(rootView, id);
            if (dealListPriceWon == null) {
                break missingId;
            }

            id = R.id.dealListTitle;
            TextView dealListTitle = ViewBindings.findChildViewById(rootView, id);
            if (dealListTitle == null) {
                break missingId;
            }

            id = R.id.iv_deal_list;
            ImageView ivDealList = ViewBindings.findChildViewById(rootView, id);
            if (ivDealList == null) {
                break missingId;
            }

            id = R.id.iv_deal_list_cover;
            ImageView ivDealListCover = ViewBindings.findChildViewById(rootView, id);
            if (ivDealListCover == null) {
                break missingId;
            }

            id = R.id.tv_deal_tag;
            TextView tvDealTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDealTag == null) {
                break missingId;
            }

            // The root is cast without a check, so bind throws ClassCastException for a view that
            // is not a RelativeLayout.
            return new DealListItemBinding4((RelativeLayout) rootView, dealListPrice,
                    dealListPriceWon, dealListTitle, ivDealList, ivDealListCover, tvDealTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
