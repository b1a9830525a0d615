/*
 * Holds typed references to the views of the category_deal_wide_type_layout layout, plus four
 * bindable values: a deal, a click handler and two Boolean flags. The static bind and inflate
 * methods get an instance from the data binding library and cast the result to this type. A
 * concrete subclass supplies the setters that push the values into the views. Callers inflate or
 * bind first and then set the values; before that, the getters return null.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.DealObject;
import app.deal.list.OnDealClickListener;

/**
 * Abstract: all four setters are left to a subclass, so the bindable fields change only through
 * those implementations.
 */
public abstract class DealListItemBinding extends ViewDataBinding {

    @Bindable
    protected DealObject deal;

    @Bindable
    protected OnDealClickListener clickHandler;

    /**
     * Boxed rather than primitive, so null is a legal state, distinct from false, until a value is
     * set.
     */
    @Bindable
    protected Boolean isShowDivider;

    @Bindable
    protected Boolean isTest;

    @NonNull
    public final TextView autoLabel;
    @NonNull
    public final ImageView dealFilm;
    @NonNull
    public final LinearLayout dealListLlTitleContainer;
    @NonNull
    public final TextView dealListPrice;
    @NonNull
    public final ImageView ivDealList;
    @NonNull
    public final LinearLayout listLlDeal;
    @NonNull
    public final RelativeLayout llComparePricesInfo;
    @NonNull
    public final LinearLayout llDealPriceBg;
    @NonNull
    public final LinearLayout llPriceAndCompareArea;
    @NonNull
    public final TextView tvComparePrices;
    @NonNull
    public final TextView tvComparePricesCompanyName;
    @NonNull
    public final TextView tvComparePricesUnit;
    @NonNull
    public final TextView tvDiscountRate;
    @NonNull
    public final LinearLayout vStickerLabel;

    /**
     * Widgets arrive in layout order and are stored one to one. The view argument is the layout
     * root handed to the base class, and 0 tells it that no local fields are observed at this
     * level. Every widget field is final, so it stays fixed for the life of the binding.
     */
    protected DealListItemBinding(Object obj, View view, TextView textView, ImageView imageView,
            LinearLayout linearLayout, TextView textView2, ImageView imageView2, LinearLayout linearLayout2,
            RelativeLayout relativeLayout, LinearLayout linearLayout3,
            LinearLayout linearLayout4, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, LinearLayout linearLayout5) {
        super(obj, view, 0);
        this.autoLabel = textView;
        this.dealFilm = imageView;
        this.dealListLlTitleContainer = linearLayout;
        this.dealListPrice = textView2;
        this.ivDealList = imageView2;
        this.listLlDeal = linearLayout2;
        this.llComparePricesInfo = relativeLayout;
        this.llDealPriceBg = linearLayout3;
        this.llPriceAndCompareArea = linearLayout4;
        this.tvComparePrices = textView3;
        this.tvComparePricesCompanyName = textView4;
        this.tvComparePricesUnit = textView5;
        this.tvDiscountRate = textView6;
        this.vStickerLabel = linearLayout5;
    }

    /**
     * Returns whatever a subclass setter last stored, or null if none has run.
     */
    @Nullable
    public DealObject getDeal() {
        return this.deal;
    }

    @Nullable
    public OnDealClickListener getClickHandler() {
        return this.clickHandler;
    }

    @Nullable
    public Boolean getIsShowDivider() {
        return this.isShowDivider;
    }

    @Nullable
    public Boolean getIsTest() {
        return this.isTest;
    }

    public abstract void setDeal(DealObject dealObject);

    public abstract void setClickHandler(OnDealClickListener onDealClickListener);

    public abstract void setIsShowDivider(Boolean bool);

    public abstract void setIsTest(Boolean bool);

    @Deprecated
    public static DealListItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only if the view was inflated from category_deal_wide_type_layout; obj is
        // the binding component and may be null.
        return (DealListItemBinding) ViewDataBinding.bind(obj, view, R.layout.category_deal_wide_type_layout);
    }

    @Deprecated
    @NonNull
    public static DealListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DealListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_deal_wide_type_layout, viewGroup, z, obj);
    }

    @NonNull
    public static DealListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, so
        // callers of the supported overloads never pass a component themselves.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static DealListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and a false attach flag, the root comes back detached, and the caller
        // must add it to a hierarchy.
        return (DealListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_deal_wide_type_layout, null, false, obj);
    }

    @NonNull
    public static DealListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
