/*
 * Exposes the views of a YouTube deal list item: two bindings held as fields, two layouts, a text,
 * a frame, and two bindable variables, a store click handler and the YouTube deal. Setting either
 * variable is left to the concrete subclass; the getters here return whatever the protected fields
 * hold. Instances come from the layout id through the static bind and inflate entry points, each
 * casting the library's result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.network.api.data.wpick.WPickYoutube;

import app.deal.list.OnDealClickListener;

public abstract class WpickYoutubeDealBinding extends ViewDataBinding {

    /**
     * A binding of its own, kept as a field here. Its views are reached through it rather than
     * through separate fields.
     */
    @NonNull
    public final DealItemBinding9 dealListInfo;

    @NonNull
    public final LinearLayout listLlDeal;

    @NonNull
    public final RelativeLayout rlShowBuyBtn;

    @NonNull
    public final TextView tvShowBuyText;

    @NonNull
    public final YoutubePlayerDealBinding vYoutube;

    @NonNull
    public final FrameLayout wpickDealCellStoreFrame;

    @NonNull
    public final LinearLayout wpickDealCellStoreLayout;

    /**
     * Read by getStoreClickHandler and null until the subclass's setter or other code assigns it.
     */
    @Bindable
    protected OnDealClickListener mStoreClickHandler;

    /**
     * Read by getYoutubeDeal; like the handler, it starts as null.
     */
    @Bindable
    protected WPickYoutube mYoutubeDeal;

    protected WpickYoutubeDealBinding(Object _bindingComponent, View _root,
        DealItemBinding9 dealListInfo, LinearLayout listLlDeal, RelativeLayout rlShowBuyBtn,
        TextView tvShowBuyText, YoutubePlayerDealBinding vYoutube,
        FrameLayout wpickDealCellStoreFrame, LinearLayout wpickDealCellStoreLayout) {
        // Reserves two observed-field slots, where the other bindings with no observed state pass
        // zero. What fills them is decided by the concrete subclass.
        super(_bindingComponent, _root, 2);
        this.dealListInfo = dealListInfo;
        this.listLlDeal = listLlDeal;
        this.rlShowBuyBtn = rlShowBuyBtn;
        this.tvShowBuyText = tvShowBuyText;
        this.vYoutube = vYoutube;
        this.wpickDealCellStoreFrame = wpickDealCellStoreFrame;
        this.wpickDealCellStoreLayout = wpickDealCellStoreLayout;
    }

    public abstract void setStoreClickHandler(@Nullable OnDealClickListener storeClickHandler);

    @Nullable
    public OnDealClickListener getStoreClickHandler() {
        return mStoreClickHandler;
    }

    public abstract void setYoutubeDeal(@Nullable WPickYoutube youtubeDeal);

    @Nullable
    public WPickYoutube getYoutubeDeal() {
        return mYoutubeDeal;
    }

    public static WpickYoutubeDealBinding bind(@NonNull View view) {
        // Delegates with the library's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WpickYoutubeDealBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding built for the view. The cast holds only for a view
        // from that layout.
        return (WpickYoutubeDealBinding)bind(component, view, R.layout.deal_list_youtube_product_type);
    }

    @NonNull
    public static WpickYoutubeDealBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WpickYoutubeDealBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the overload that inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WpickYoutubeDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root during inflation.
        return (WpickYoutubeDealBinding)inflateInternal(inflater, R.layout.deal_list_youtube_product_type, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WpickYoutubeDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no layout parameters from a container until the caller adds it to
        // one.
        return (WpickYoutubeDealBinding)inflateInternal(inflater, R.layout.deal_list_youtube_product_type, null, false, component);
    }
}
