/*
 * Abstract data-binding base for the vh_recently_store layout. It exposes eleven views of a
 * recently viewed store card: an image group with mask, mark and wish icons, brand and name texts,
 * a remove icon, a connecting line and a bottom spacer. It has three bindable variables (item, vh
 * and isVisibleConnectLine). A concrete subclass implements their setters, while the getters here
 * read the protected fields. Static factories inflate or bind the layout with the default or a
 * given component.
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

public abstract class RecentlyViewedItemBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRecentlyViewedRoot;
    @NonNull
    public final CardView cvRecentlyViewedStoreImageGroup;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedImageMask;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedStoreImage;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedStoreMark;
    @NonNull
    public final AppCompatImageView ivRecentlyViewedStoreWish;
    /**
     * Typed as AppCompatImageView, so image APIs apply here, not text APIs.
     */
    @NonNull
    public final AppCompatImageView tvRecentlyViewedRemove;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedStoreBrand;
    @NonNull
    public final AppCompatTextView tvRecentlyViewedStoreName;
    @NonNull
    public final View vBottomMargin;
    @NonNull
    public final View vRecentlyConnectLine;

    /**
     * The parameters follow a different order from the field declarations: root, the two plain
     * Views, five image views, two text views, the card and then the constraint layout. Swapping
     * vBottomMargin and vRecentlyConnectLine, or any two of the image views, still compiles, so a
     * caller must keep this exact order.
     */
    protected RecentlyViewedItemBinding2(
            final View _root,
            final View vBottomMargin,
            final View vRecentlyConnectLine,
            final AppCompatImageView ivRecentlyViewedImageMask,
            final AppCompatImageView ivRecentlyViewedStoreImage,
            final AppCompatImageView ivRecentlyViewedStoreMark,
            final AppCompatImageView ivRecentlyViewedStoreWish,
            final AppCompatImageView tvRecentlyViewedRemove,
            final AppCompatTextView tvRecentlyViewedStoreBrand,
            final AppCompatTextView tvRecentlyViewedStoreName,
            final CardView cvRecentlyViewedStoreImageGroup,
            final ConstraintLayout clRecentlyViewedRoot,
            final Object _bindingComponent) {
        // No local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.clRecentlyViewedRoot = clRecentlyViewedRoot;
        this.cvRecentlyViewedStoreImageGroup = cvRecentlyViewedStoreImageGroup;
        this.ivRecentlyViewedImageMask = ivRecentlyViewedImageMask;
        this.ivRecentlyViewedStoreImage = ivRecentlyViewedStoreImage;
        this.ivRecentlyViewedStoreMark = ivRecentlyViewedStoreMark;
        this.ivRecentlyViewedStoreWish = ivRecentlyViewedStoreWish;
        this.tvRecentlyViewedRemove = tvRecentlyViewedRemove;
        this.tvRecentlyViewedStoreBrand = tvRecentlyViewedStoreBrand;
        this.tvRecentlyViewedStoreName = tvRecentlyViewedStoreName;
        this.vBottomMargin = vBottomMargin;
        this.vRecentlyConnectLine = vRecentlyConnectLine;
    }

    /**
     * getIsVisibleConnectLine returns mIsVisibleConnectLine unchanged, so an implementation must
     * store the value there.
     */
    public abstract void setIsVisibleConnectLine(
            @Nullable
            java.lang.Boolean isVisibleConnectLine);

    @Nullable
    public java.lang.Boolean getIsVisibleConnectLine() {
        return mIsVisibleConnectLine;
    }

    /**
     * The item is stored in mItem for getItem; any view updates happen in the implementing
     * subclass.
     */
    public abstract void setItem(
            @Nullable
            com.renrito.history.recently.data.RecentlyStore item);

    @Nullable
    public com.renrito.history.recently.data.RecentlyStore getItem() {
        return mItem;
    }

    /**
     * The view holder is held as a bindable variable like the data, so the layout can refer to it.
     */
    public abstract void setVh(
            @Nullable
            app.recentlyviewed2.RecentlyStoreVH vh);

    @Nullable
    public app.recentlyviewed2.RecentlyStoreVH getVh() {
        return mVh;
    }

    /**
     * Protected so the subclass can write them; each getter returns its field unchanged and may
     * return null.
     */
    @Bindable
    protected app.recentlyviewed2.RecentlyStoreVH mVh;
    @Bindable
    protected com.renrito.history.recently.data.RecentlyStore mItem;
    @Bindable
    protected java.lang.Boolean mIsVisibleConnectLine;

    @NonNull
    public static RecentlyViewedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentlyViewedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecentlyViewedItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates vh_recently_store by id and casts the binding it produces to this type.
        return ViewDataBinding.<RecentlyViewedItemBinding2>inflateInternal(inflater, R.layout.vh_recently_store, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecentlyViewedItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecentlyViewedItemBinding2>inflateInternal(inflater, R.layout.vh_recently_store, null,
                false, component);
    }

    @Deprecated
    public static RecentlyViewedItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from vh_recently_store.
        return (RecentlyViewedItemBinding2)bind(component, view, R.layout.vh_recently_store);
    }
}
