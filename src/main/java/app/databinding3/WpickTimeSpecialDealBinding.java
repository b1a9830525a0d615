/*
 * Holds direct references to the views of the wpick_time_special_deal layout, whose root is a
 * CardView, and has no data binding variables. inflate creates the layout and hands its root to
 * bind, which looks up each required child by id and stops at the first one that is missing. When
 * every child is found, they go to the private constructor, which only stores them, and getRoot
 * returns the card. A missing child raises NullPointerException naming the resource, so a layout
 * that drops or renames one of these views fails at bind time rather than on later use.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.view.DownloadImageView;

/**
 * Implements only ViewBinding, so there are no dirty flags or rebinding: views are looked up once
 * and kept.
 */
public final class WpickTimeSpecialDealBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, typed as CardView because bind casts the root to that
     * type.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final View wpickTimeSpecialDealCoverGradient;
    @NonNull
    public final FrameLayout wpickTimeSpecialDealCoverInfoEnd;
    @NonNull
    public final FrameLayout wpickTimeSpecialDealCoverInfoOpen;
    @NonNull
    public final RelativeLayout wpickTimeSpecialDealCoverLive;
    @NonNull
    public final TextView wpickTimeSpecialDealCoverOpenTime;
    @NonNull
    public final FrameLayout wpickTimeSpecialDealCoverSoldout;
    @NonNull
    public final DownloadImageView wpickTimeSpecialDealImage;
    @NonNull
    public final TextView wpickTimeSpecialDealName;
    @NonNull
    public final TextView wpickTimeSpecialDealPrice;
    @NonNull
    public final TextView wpickTimeSpecialDealPriceSuffix;
    @NonNull
    public final ImageView wpickTimeSpecialLiveTag;
    @NonNull
    public final TextView wpickTimeSpecialLiveText;
    @NonNull
    public final TextView wpickTimeSpecialTimerCount;
    
    /**
     * Private so that instances come only from bind, whose null checks ensure every argument here
     * is non-null.
     */
    private WpickTimeSpecialDealBinding(@NonNull CardView rootView,
            @NonNull View wpickTimeSpecialDealCoverGradient,
            @NonNull FrameLayout wpickTimeSpecialDealCoverInfoEnd,
            @NonNull FrameLayout wpickTimeSpecialDealCoverInfoOpen,
            @NonNull RelativeLayout wpickTimeSpecialDealCoverLive,
            @NonNull TextView wpickTimeSpecialDealCoverOpenTime,
            @NonNull FrameLayout wpickTimeSpecialDealCoverSoldout,
            @NonNull DownloadImageView wpickTimeSpecialDealImage,
            @NonNull TextView wpickTimeSpecialDealName,
            @NonNull TextView wpickTimeSpecialDealPrice,
            @NonNull TextView wpickTimeSpecialDealPriceSuffix,
            @NonNull ImageView wpickTimeSpecialLiveTag,
            @NonNull TextView wpickTimeSpecialLiveText,
            @NonNull TextView wpickTimeSpecialTimerCount) {
        // Stores the references only; no view state is changed here.
        this.rootView = rootView;
        this.wpickTimeSpecialDealCoverGradient = wpickTimeSpecialDealCoverGradient;
        this.wpickTimeSpecialDealCoverInfoEnd = wpickTimeSpecialDealCoverInfoEnd;
        this.wpickTimeSpecialDealCoverInfoOpen = wpickTimeSpecialDealCoverInfoOpen;
        this.wpickTimeSpecialDealCoverLive = wpickTimeSpecialDealCoverLive;
        this.wpickTimeSpecialDealCoverOpenTime = wpickTimeSpecialDealCoverOpenTime;
        this.wpickTimeSpecialDealCoverSoldout = wpickTimeSpecialDealCoverSoldout;
        this.wpickTimeSpecialDealImage = wpickTimeSpecialDealImage;
        this.wpickTimeSpecialDealName = wpickTimeSpecialDealName;
        this.wpickTimeSpecialDealPrice = wpickTimeSpecialDealPrice;
        this.wpickTimeSpecialDealPriceSuffix = wpickTimeSpecialDealPriceSuffix;
        this.wpickTimeSpecialLiveTag = wpickTimeSpecialLiveTag;
        this.wpickTimeSpecialLiveText = wpickTimeSpecialLiveText;
        this.wpickTimeSpecialTimerCount = wpickTimeSpecialTimerCount;
    }
    
    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind received, whether or not inflate attached it to a
        // parent.
        return rootView;
    }
    
    @NonNull
    public static WpickTimeSpecialDealBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no parent layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static WpickTimeSpecialDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the real parent but attachToRoot false lets the parent supply layout
        // parameters while inflate still returns the layout's own root for bind; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.wpick_time_special_deal, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static WpickTimeSpecialDealBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so the failure path after the block
        // can report which one was missing.
        int id;
        // Each lookup breaks out of this labeled block on null; the return inside it runs only
        // when all thirteen lookups succeed.
        missingId: {
            id = 2131364181;
            // findChildViewById searches the children of rootView for the id; the casts on later
            // lookups assume the layout declares the matching view type, otherwise
            // ClassCastException is thrown.
            View wpickTimeSpecialDealCoverGradient = ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverGradient == null) {
                break missingId;
            }
            id = 2131364182;
            FrameLayout wpickTimeSpecialDealCoverInfoEnd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverInfoEnd == null) {
                break missingId;
            }
            id = 2131364183;
            FrameLayout wpickTimeSpecialDealCoverInfoOpen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverInfoOpen == null) {
                break missingId;
            }
            id = 2131364184;
            RelativeLayout wpickTimeSpecialDealCoverLive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverLive == null) {
                break missingId;
            }
            id = 2131364185;
            TextView wpickTimeSpecialDealCoverOpenTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverOpenTime == null) {
                break missingId;
            }
            id = 2131364186;
            FrameLayout wpickTimeSpecialDealCoverSoldout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealCoverSoldout == null) {
                break missingId;
            }
            id = 2131364187;
            DownloadImageView wpickTimeSpecialDealImage = (DownloadImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealImage == null) {
                break missingId;
            }
            id = 2131364188;
            TextView wpickTimeSpecialDealName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealName == null) {
                break missingId;
            }
            id = 2131364189;
            TextView wpickTimeSpecialDealPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealPrice == null) {
                break missingId;
            }
            id = 2131364190;
            TextView wpickTimeSpecialDealPriceSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialDealPriceSuffix == null) {
                break missingId;
            }
            id = 2131364193;
            ImageView wpickTimeSpecialLiveTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialLiveTag == null) {
                break missingId;
            }
            id = 2131364194;
            TextView wpickTimeSpecialLiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialLiveText == null) {
                break missingId;
            }
            id = 2131364195;
            TextView wpickTimeSpecialTimerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpickTimeSpecialTimerCount == null) {
                break missingId;
            }
            
            // Casting rootView to CardView requires the layout root to be a card; any other root
            // type throws ClassCastException.
            return new WpickTimeSpecialDealBinding((CardView) rootView,
                    wpickTimeSpecialDealCoverGradient, wpickTimeSpecialDealCoverInfoEnd,
                    wpickTimeSpecialDealCoverInfoOpen, wpickTimeSpecialDealCoverLive,
                    wpickTimeSpecialDealCoverOpenTime, wpickTimeSpecialDealCoverSoldout,
                    wpickTimeSpecialDealImage, wpickTimeSpecialDealName,
                    wpickTimeSpecialDealPrice, wpickTimeSpecialDealPriceSuffix,
                    wpickTimeSpecialLiveTag, wpickTimeSpecialLiveText,
                    wpickTimeSpecialTimerCount);
        }
        // Reached only through a break, with id still set to the lookup that failed. For example,
        // if the first lookup fails, id holds the gradient view's id, and getResourceName turns it
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
