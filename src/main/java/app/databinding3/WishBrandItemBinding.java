/*
 * Declares a binding for a brand row: a ConstraintLayout root with two image views and title and
 * description texts, plus two variables, an item and a view holder. Concrete subclasses, created
 * by the inflate and bind factories, implement the abstract setters. The getters only read back
 * the fields those setters fill. Overloads without a component fall through to the deprecated ones
 * with the default data binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.wish.ui.WishBrandViewHolder;
import com.renrito.history.wish.data.WishBrand;

public abstract class WishBrandItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clWishBrandRoot;

    @NonNull
    public final AppCompatImageView ivRemoveItem;

    @NonNull
    public final AppCompatImageView ivWishBrandItemImage;

    @NonNull
    public final TextView tvWishBrandWithViewDescription;

    @NonNull
    public final AppCompatTextView tvWishBrandWithViewTitle;

    /**
     * mItem and mVh start null, and getItem and getVh return whatever the setters last stored
     * without creating a value.
     */
    @Bindable
    protected WishBrand mItem;

    @Bindable
    protected WishBrandViewHolder mVh;

    protected WishBrandItemBinding(Object _bindingComponent, View _root, ConstraintLayout clWishBrandRoot, AppCompatImageView ivRemoveItem, AppCompatImageView ivWishBrandItemImage, TextView tvWishBrandWithViewDescription, AppCompatTextView tvWishBrandWithViewTitle) {
        // A count of 0 gives the base class no observed local fields to track.
        super(_bindingComponent, _root, 0);
        this.clWishBrandRoot = clWishBrandRoot;
        this.ivRemoveItem = ivRemoveItem;
        this.ivWishBrandItemImage = ivWishBrandItemImage;
        this.tvWishBrandWithViewDescription = tvWishBrandWithViewDescription;
        this.tvWishBrandWithViewTitle = tvWishBrandWithViewTitle;
    }

    public abstract void setItem(@Nullable WishBrand item);

    @Nullable
    public WishBrand getItem() {
        return mItem;
    }

    public abstract void setVh(@Nullable WishBrandViewHolder vh);

    @Nullable
    public WishBrandViewHolder getVh() {
        return mVh;
    }

    @NonNull
    public static WishBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params even when attachToRoot is false, and it receives the view
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WishBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WishBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row's root has no layout params until an adapter or container adds
        // it.
        return ViewDataBinding.<WishBrandItemBinding>inflateInternal(inflater, R.layout.vh_wish_brand_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WishBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WishBrandItemBinding>inflateInternal(inflater, R.layout.vh_wish_brand_item, root, attachToRoot, component);
    }

    public static WishBrandItemBinding bind(@NonNull View view) {
        // The view should come from this binding's layout, because the layout id passed along
        // decides which binding class is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WishBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding created for this layout id being a subclass of this type.
        return (WishBrandItemBinding)ViewDataBinding.bind(component, view, R.layout.vh_wish_brand_item);
    }
}
