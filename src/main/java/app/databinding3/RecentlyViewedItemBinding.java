/*
 * Exposes the views of the vh_recently_catalog layout and three bindable inputs: the holder that
 * owns the row, the product it shows, and a flag for the connecting line. Instances come from the
 * static bind and inflate methods, which wrap the data binding library and cast to this type. A
 * concrete subclass implements the three setters that apply these inputs to the views. The getters
 * only return what the last setter stored and are null until then.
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

import com.renrito.history.recently.data.Product;
import app.recentlyviewed2.RecentlyViewedCatalogViewHolder;

public abstract class RecentlyViewedItemBinding extends ViewDataBinding {

    @Bindable
    protected RecentlyViewedCatalogViewHolder vh;

    @Bindable
    protected Product item;

    /**
     * Boxed Boolean: null means no value has been set yet, which is separate from false.
     */
    @Bindable
    protected Boolean isVisibleConnectLine;

    @NonNull
    public final ConstraintLayout clRecentlyViewedRoot;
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
    public final AppCompatTextView tvRecentlyViewedDealName;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedDealPrice;
    @NonNull
    public final AppCompatImageView tvRecentlyViewedRemove;
    @NonNull
    public final View vBottomMargin;
    @NonNull
    public final View vRecentlyConnectLine;

    /**
     * Unlike the sibling bindings, the root view comes first and the component object last; view2
     * and view3 become the bottom margin and the connect line. Arguments are assigned by position,
     * so swapping two of the same type would bind the wrong widget without any error.
     */
    protected RecentlyViewedItemBinding(View view, View view2, View view3, AppCompatImageView appCompatImageView,
            AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
            AppCompatImageView appCompatImageView5, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
            CardView cardView, ConstraintLayout constraintLayout, Object obj) {
        super(obj, view, 0);
        this.vBottomMargin = view2;
        this.vRecentlyConnectLine = view3;
        this.ivRecentlyViewedDealImage = appCompatImageView;
        this.ivRecentlyViewedDealMark = appCompatImageView2;
        this.ivRecentlyViewedDealWish = appCompatImageView3;
        this.ivRecentlyViewedImageMask = appCompatImageView4;
        // The remove control is an AppCompatImageView, despite its tv prefix.
        this.tvRecentlyViewedRemove = appCompatImageView5;
        this.tvRecentlyViewedDealName = appCompatTextView;
        this.tvRecentlyViewedDealPrice = appCompatTextView2;
        this.cvRecentlyViewedDealImageGroup = cardView;
        this.clRecentlyViewedRoot = constraintLayout;
    }

    /**
     * Abstract: only a subclass decides how a product is applied to the views; this class just
     * keeps the field that getItem returns.
     */
    public abstract void setItem(Product product);

    @Nullable
    public Boolean getIsVisibleConnectLine() {
        return this.isVisibleConnectLine;
    }

    public abstract void setVh(RecentlyViewedCatalogViewHolder recentlyViewedCatalogViewHolder);

    public abstract void setIsVisibleConnectLine(Boolean bool);

    @Nullable
    public Product getItem() {
        return this.item;
    }

    @Nullable
    public RecentlyViewedCatalogViewHolder getVh() {
        return this.vh;
    }

    @Deprecated
    public static RecentlyViewedItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from vh_recently_catalog.
        return (RecentlyViewedItemBinding) ViewDataBinding.bind(obj, view, R.layout.vh_recently_catalog);
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (RecentlyViewedItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.vh_recently_catalog, viewGroup, z, obj);
    }

    @NonNull
    public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Uses the component registered through DataBindingUtil, so callers of the supported
        // overloads never pass one.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static RecentlyViewedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and a false attach flag, the root comes back detached and without
        // parent layout params.
        return (RecentlyViewedItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.vh_recently_catalog, null, false, obj);
    }

    @NonNull
    public static RecentlyViewedItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The shortest path: default component, no parent, not attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
