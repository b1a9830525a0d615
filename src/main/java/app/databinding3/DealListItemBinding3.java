/*
 * Binds one list-row layout to typed view references. inflate builds the row from
 * R.layout.deal_list_item_2 and passes its root to bind. bind looks up twelve child views by fixed
 * resource id and hands them, with the root cast to RelativeLayout, to the private constructor.
 * The object only holds these references and sets no text or images itself. If any of the twelve
 * views is missing, bind throws instead of returning a partial binding, so every public field is
 * non-null once an instance exists.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so callers reach the row's views
 * through this object without looking them up again.
 */
public final class DealListItemBinding3 implements ViewBinding {
    /**
     * Root of the inflated row; it is private and reached only through getRoot, as the ViewBinding
     * contract requires.
     */
    @NonNull
    private final RelativeLayout rootLayout;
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
    @NonNull
    public final LinearLayout vStickerLabel;
    @NonNull
    public final ImageView wpickStoreIcon;
    @NonNull
    public final FrameLayout wpickStoreIconLayout;
    @NonNull
    public final RelativeLayout wpickStoreInfoLayout;
    @NonNull
    public final TextView wpickStoreName;
    @NonNull
    public final FrameLayout wpickStoreSideInfoLayout;
    /**
     * Only bind calls this, and only after it has found each argument, so the constructor does no
     * checks of its own.
     */
    private DealListItemBinding3(@NonNull RelativeLayout rootView,
                                           @NonNull TextView dealListPrice, @NonNull TextView dealListPriceWon,
                                           @NonNull TextView dealListTitle, @NonNull ImageView ivDealList,
                                           @NonNull ImageView ivDealListCover, @NonNull TextView tvDealTag,
                                           @NonNull LinearLayout vStickerLabel, @NonNull ImageView wpickStoreIcon,
                                           @NonNull FrameLayout wpickStoreIconLayout,
                                           @NonNull RelativeLayout wpickStoreInfoLayout,
                                           @NonNull TextView wpickStoreName,
                                           @NonNull FrameLayout wpickStoreSideInfoLayout) {
        this.rootLayout = rootView;
        this.dealListPrice = dealListPrice;
        this.dealListPriceWon = dealListPriceWon;
        this.dealListTitle = dealListTitle;
        this.ivDealList = ivDealList;
        this.ivDealListCover = ivDealListCover;
        this.tvDealTag = tvDealTag;
        this.vStickerLabel = vStickerLabel;
        this.wpickStoreIcon = wpickStoreIcon;
        this.wpickStoreIconLayout = wpickStoreIconLayout;
        this.wpickStoreInfoLayout = wpickStoreInfoLayout;
        this.wpickStoreName = wpickStoreName;
        this.wpickStoreSideInfoLayout = wpickStoreSideInfoLayout;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, the class bind cast the root to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Form with no parent: the row gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static DealListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealListItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // container while still returning the row's own root, which bind needs.
        View root = inflater.inflate(R.layout.deal_list_item_2, parent, false);
        // Attaching here rather than through inflate keeps root pointing at the row; with
        // attachToParent true, parent must be non-null or this call throws NullPointerException.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and stops at the first one that is missing; id always
     * holds the id being tried, so after a break it names exactly the absent view.
     */
    @NonNull
    public static DealListItemBinding3 bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still set to the failed lookup.
        missingId: {
            id = 2131362247;
            TextView dealListPrice = ViewBindings.findChildViewById(rootView, id);
            if (dealListPrice == null) {
                break missingId;
            }
            id = 2131362248;
            TextView dealListPriceWon = ViewBindings.findChildViewById(rootView, id);
            if (dealListPriceWon == null) {
                break missingId;
            }
            id = 2131362253;
            TextView dealListTitle = ViewBindings.findChildViewById(rootView, id);
            if (dealListTitle == null) {
                break missingId;
            }
            id = 2131362548;
            ImageView ivDealList = ViewBindings.findChildViewById(rootView, id);
            if (ivDealList == null) {
                break missingId;
            }
            id = 2131362549;
            ImageView ivDealListCover = ViewBindings.findChildViewById(rootView, id);
            if (ivDealListCover == null) {
                break missingId;
            }
            id = 2131363505;
            TextView tvDealTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDealTag == null) {
                break missingId;
            }
            id = 2131363887;
            LinearLayout vStickerLabel = ViewBindings.findChildViewById(rootView, id);
            if (vStickerLabel == null) {
                break missingId;
            }
            id = 2131364128;
            ImageView wpickStoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreIcon == null) {
                break missingId;
            }
            id = 2131364129;
            FrameLayout wpickStoreIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreIconLayout == null) {
                break missingId;
            }
            id = 2131364130;
            RelativeLayout wpickStoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreInfoLayout == null) {
                break missingId;
            }
            id = 2131364138;
            TextView wpickStoreName = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreName == null) {
                break missingId;
            }
            id = 2131364139;
            FrameLayout wpickStoreSideInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (wpickStoreSideInfoLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast requires the inflated root
            // to be a RelativeLayout, otherwise ClassCastException is thrown here.
            return new DealListItemBinding3((RelativeLayout) rootView, dealListPrice, dealListPriceWon,
                    dealListTitle, ivDealList, ivDealListCover, tvDealTag, vStickerLabel, wpickStoreIcon,
                    wpickStoreIconLayout, wpickStoreInfoLayout, wpickStoreName, wpickStoreSideInfoLayout);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view; the local can share the block label's name because Java keeps labels and variables
        // in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
