/*
 * Binding base for one recently viewed deal cell. It exposes fifteen views from the cell layout:
 * two ConstraintLayouts, a CardView, nine AppCompat image views, three AppCompat text views and
 * two plain Views. It also holds three bindable variables: the deal item, the view holder and a
 * flag for the connect line. Concrete subclasses implement the setters that move these values into
 * the views. The static inflate and bind factories resolve the cell layout and the default binding
 * component before delegating to ViewDataBinding.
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

import app.recentlyviewed2.RecentlyDealViewHolder;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;

public abstract class RecentlyViewedNpDealBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRecentlyViewedRoot;
    @NonNull
    public final ConstraintLayout clWishDealSoldoutGroup;
    @NonNull
    public final CardView cvRecentlyViewedDealImageGroup;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedDealImage;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedDealMark;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedDealWish;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedImageMask;
    @NonNull
    public final AppCompatImageView ivWishDealSoldout;
    /**
     * Typed as an AppCompatImageView even though the name starts with tv, so it takes image calls,
     * not text calls.
     */
    @NonNull
    public final AppCompatImageView tvRecentlyViewedAddCart;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedDealBrand;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedDealName;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedDealPrice;
    /**
     * Also an AppCompatImageView despite the tv prefix.
     */
    @NonNull
    public final AppCompatImageView tvRecentlyViewedRemove;
    @NonNull
    public final View vBottomMargin;
    @NonNull
    public final View vRecentlyConnectLine;

    /**
     * Stored by the subclass setter; the getter returns it unchanged and gives null before any
     * set.
     */
    @Bindable
    protected RecentlyViewedNPDeal item;

    /**
     * The view holder itself is a binding variable, so layout expressions can reference it.
     */
    @Bindable
    protected RecentlyDealViewHolder vh;

    /**
     * A nullable Boolean, so an unset value (null) is distinct from false.
     */
    @Bindable
    protected Boolean isVisibleConnectLine;

    /**
     * Each view is assigned exactly as passed, so a subclass must supply them in this parameter
     * order. Zero means no observable local fields are tracked.
     */
    protected RecentlyViewedNpDealBinding(Object _bindingComponent, View _root, ConstraintLayout clRecentlyViewedRoot, ConstraintLayout clWishDealSoldoutGroup, CardView cvRecentlyViewedDealImageGroup, AppCompatImageView ivRecentlyViewedDealImage, AppCompatImageView ivRecentlyViewedDealMark, AppCompatImageView ivRecentlyViewedDealWish, AppCompatImageView ivRecentlyViewedImageMask, AppCompatImageView ivWishDealSoldout, AppCompatImageView tvRecentlyViewedAddCart, AppCompatTextView tvRecentlyViewedDealBrand, AppCompatTextView tvRecentlyViewedDealName, AppCompatTextView tvRecentlyViewedDealPrice, AppCompatImageView tvRecentlyViewedRemove, View vBottomMargin, View vRecentlyConnectLine) {
        super(_bindingComponent, _root, 0);
        this.clRecentlyViewedRoot = clRecentlyViewedRoot;
        this.clWishDealSoldoutGroup = clWishDealSoldoutGroup;
        this.cvRecentlyViewedDealImageGroup = cvRecentlyViewedDealImageGroup;
        this.ivRecentlyViewedDealImage = ivRecentlyViewedDealImage;
        this.ivRecentlyViewedDealMark = ivRecentlyViewedDealMark;
        this.ivRecentlyViewedDealWish = ivRecentlyViewedDealWish;
        this.ivRecentlyViewedImageMask = ivRecentlyViewedImageMask;
        this.ivWishDealSoldout = ivWishDealSoldout;
        this.tvRecentlyViewedAddCart = tvRecentlyViewedAddCart;
        this.tvRecentlyViewedDealBrand = tvRecentlyViewedDealBrand;
        this.tvRecentlyViewedDealName = tvRecentlyViewedDealName;
        this.tvRecentlyViewedDealPrice = tvRecentlyViewedDealPrice;
        this.tvRecentlyViewedRemove = tvRecentlyViewedRemove;
        this.vBottomMargin = vBottomMargin;
        this.vRecentlyConnectLine = vRecentlyConnectLine;
    }

    public abstract void setItem(@Nullable RecentlyViewedNPDeal item);

    @Nullable
    public RecentlyViewedNPDeal getItem() {
        return item;
    }

    public abstract void setVh(@Nullable RecentlyDealViewHolder vh);

    @Nullable
    public RecentlyDealViewHolder getVh() {
        return vh;
    }

    public abstract void setIsVisibleConnectLine(@Nullable Boolean isVisibleConnectLine);

    @Nullable
    public Boolean getIsVisibleConnectLine() {
        return isVisibleConnectLine;
    }

    @NonNull
    public static RecentlyViewedNpDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and delegates to the deprecated overload that names
        // the cell layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecentlyViewedNpDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecentlyViewedNpDealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecentlyViewedNpDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecentlyViewedNpDealBinding>inflateInternal(inflater, R.layout.vh_recently_deal, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static RecentlyViewedNpDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attach false inflate the cell detached; the caller must add it to a
        // container.
        return ViewDataBinding.<RecentlyViewedNpDealBinding>inflateInternal(inflater, R.layout.vh_recently_deal, null, false, component);
    }
    @Deprecated
    public static RecentlyViewedNpDealBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is only valid for views inflated from the cell layout.
        return (RecentlyViewedNpDealBinding)bind(component, view, R.layout.vh_recently_deal);
    }
}
