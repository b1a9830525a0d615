/*
 * Declares the abstract data-binding holder for the brand_banner1_item_deal layout: twelve
 * non-null view references plus a bindable Deal. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with that layout id, and the result is cast to this
 * type. The short overloads only fill in DataBindingUtil's default component, then delegate to the
 * deprecated overloads that take a component explicitly. The concrete binding returned there
 * supplies setDeal, while getDeal reads the shared mDeal field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.Deal;

public abstract class DealListItemBinding5 extends ViewDataBinding {
    @NonNull
    public final FrameLayout brandBanner1DealImage;

    @NonNull
    public final RelativeLayout brandBanner1DealInfo;

    @NonNull
    public final LinearLayout brandBanner1DealLayout;

    @NonNull
    public final TextView dealListOriginalPrice;

    @NonNull
    public final TextView dealListPrice;

    @NonNull
    public final TextView dealListPriceWon;

    @NonNull
    public final TextView dealListTitle;

    @NonNull
    public final ImageView ivDealList;

    @NonNull
    public final ImageView ivDealListSoldOut;

    @NonNull
    public final RelativeLayout priceInfo;

    @NonNull
    public final TextView tvDealTag;

    @NonNull
    public final TextView tvDiscountRate;

    /**
     * Holds the deal for this item. getDeal returns it exactly as stored, and it is null until a
     * deal is assigned.
     */
    @Bindable
    protected Deal mDeal;

    /**
     * Receives views that the concrete binding has already located and keeps them as final fields,
     * so each reference is fixed for the life of the binding.
     */
    protected DealListItemBinding5(Object _bindingComponent, View _root,
        FrameLayout brandBanner1DealImage, RelativeLayout brandBanner1DealInfo,
        LinearLayout brandBanner1DealLayout, TextView dealListOriginalPrice,
        TextView dealListPrice, TextView dealListPriceWon, TextView dealListTitle,
        ImageView ivDealList, ImageView ivDealListSoldOut, RelativeLayout priceInfo,
        TextView tvDealTag, TextView tvDiscountRate) {
        // The final 0 is ViewDataBinding's local observable field count, so this layout registers
        // no observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.brandBanner1DealImage = brandBanner1DealImage;
        this.brandBanner1DealInfo = brandBanner1DealInfo;
        this.brandBanner1DealLayout = brandBanner1DealLayout;
        this.dealListOriginalPrice = dealListOriginalPrice;
        this.dealListPrice = dealListPrice;
        this.dealListPriceWon = dealListPriceWon;
        this.dealListTitle = dealListTitle;
        this.ivDealList = ivDealList;
        this.ivDealListSoldOut = ivDealListSoldOut;
        this.priceInfo = priceInfo;
        this.tvDealTag = tvDealTag;
        this.tvDiscountRate = tvDiscountRate;
    }

    /**
     * Wraps a view already inflated from brand_banner1_item_deal, using the default binding
     * component.
     */
    public static DealListItemBinding5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealListItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealListItemBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DealListItemBinding5 bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the binding created for this layout id being of this abstract type.
        return (DealListItemBinding5)bind(component, view, R.layout.brand_banner1_item_deal);
    }

    @Deprecated
    @NonNull
    public static DealListItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DealListItemBinding5)inflateInternal(inflater, R.layout.brand_banner1_item_deal, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DealListItemBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false means the root is inflated standalone, without layout params
        // generated from a parent.
        return (DealListItemBinding5)inflateInternal(inflater, R.layout.brand_banner1_item_deal, null, false, component);
    }

    /**
     * Abstract. The concrete binding decides how a new deal, or null, reaches the views.
     */
    public abstract void setDeal(@Nullable Deal deal);

    /**
     * Returns the stored field without triggering any binding work.
     */
    @Nullable
    public Deal getDeal() {
        return mDeal;
    }
}
