/*
 * Declares the view references and bindable variables of a wish-deal list item, along with the
 * static entry points that inflate or bind its layout. The constructor stores ten views supplied
 * by a subclass. Position, item and view holder are set through abstract setters and read back
 * through plain getters of the protected fields. Every inflate and bind overload ends in the data
 * binding library with the vh_wish_deal_item layout; the non-deprecated ones supply the default
 * binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.history.wish.data.WishNpDeal;
import app.wish.ui.WishDealViewHolder;

public abstract class WishDealBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clWishDealSoldoutGroup;
    @NonNull
    public final CardView cvWishDealItemImageGroup;
    @NonNull
    public final AppCompatImageView ivWishCatalogItemImage;
    @NonNull
    public final AppCompatImageView ivWishDealImageMask;
    @NonNull
    public final AppCompatImageView ivWishDealRemoveItem;
    @NonNull
    public final AppCompatImageView ivWishDealSoldout;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected WishNpDeal mItem;
    @Bindable
    protected WishDealViewHolder mVh;
    @NonNull
    public final AppCompatTextView tvWishDealDescription;
    @NonNull
    public final AppCompatTextView tvWishDealDiscountRate;
    @NonNull
    public final AppCompatTextView tvWishDealPrice;
    @NonNull
    public final AppCompatTextView tvWishDealTitle;

    protected WishDealBinding(Object _bindingComponent, View _root, ConstraintLayout clWishDealSoldoutGroup,
        CardView cvWishDealItemImageGroup, AppCompatImageView ivWishCatalogItemImage,
        AppCompatImageView ivWishDealImageMask, AppCompatImageView ivWishDealRemoveItem,
        AppCompatImageView ivWishDealSoldout, AppCompatTextView tvWishDealDescription,
        AppCompatTextView tvWishDealDiscountRate, AppCompatTextView tvWishDealPrice,
        AppCompatTextView tvWishDealTitle) {
        // The final 0 is the number of observable fields this binding watches.
        super(_bindingComponent, _root, 0);
        this.clWishDealSoldoutGroup = clWishDealSoldoutGroup;
        this.cvWishDealItemImageGroup = cvWishDealItemImageGroup;
        this.ivWishCatalogItemImage = ivWishCatalogItemImage;
        this.ivWishDealImageMask = ivWishDealImageMask;
        this.ivWishDealRemoveItem = ivWishDealRemoveItem;
        this.ivWishDealSoldout = ivWishDealSoldout;
        this.tvWishDealDescription = tvWishDealDescription;
        this.tvWishDealDiscountRate = tvWishDealDiscountRate;
        this.tvWishDealPrice = tvWishDealPrice;
        this.tvWishDealTitle = tvWishDealTitle;
    }

    /**
     * Abstract, while getPosition only returns mPosition, so the value reads back only if an
     * implementation assigns that field; setItem and setVh follow the same pattern.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setItem(@Nullable WishNpDeal item);

    @Nullable
    public WishNpDeal getItem() {
        return mItem;
    }

    public abstract void setVh(@Nullable WishDealViewHolder vh);

    @Nullable
    public WishDealViewHolder getVh() {
        return mVh;
    }

    @NonNull
    public static WishDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WishDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WishDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout maps to a binding of this type; the component is handed on
        // unchanged, and null is allowed.
        return ViewDataBinding.<WishDealBinding>inflateInternal(inflater, R.layout.vh_wish_deal_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WishDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WishDealBinding>inflateInternal(inflater, R.layout.vh_wish_deal_item, null, false, component);
    }

    /**
     * The view must be the root of an inflated vh_wish_deal_item layout, because bind casts the
     * result to WishDealBinding.
     */
    public static WishDealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WishDealBinding bind(@NonNull View view, @Nullable Object component) {
        return (WishDealBinding)bind(component, view, R.layout.vh_wish_deal_item);
    }
}
