/*
 * Abstract base binding for the fragment_wish layout. It exposes the screen's views as public
 * final fields and holds one bindable WishFragment.WishClickHandler. Concrete subclasses pass the
 * mapped views into the constructor and implement setHandler. The constructor passes zero local
 * fields, so this base tracks no observable values of its own. The static helpers inflate or bind
 * the layout, and the overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wish.WishFragment;

import com.google.android.material.tabs.TabLayout;

public abstract class WishListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clWishMenuGroup;

    @NonNull
    public final ConstraintLayout clWishRoot;

    @NonNull
    public final FrameLayout flWishView;

    @NonNull
    public final AppCompatImageView ivRemoveAllSelector;

    @NonNull
    public final LinearLayoutCompat llRemoveButtonGroup;

    @NonNull
    public final ProgressBar pbWishListLoading;

    @NonNull
    public final RecyclerView rvWishList;

    @NonNull
    public final SwipeRefreshLayout srlWishRoot;

    @NonNull
    public final TabLayout tlWishCategory;

    @NonNull
    public final AppCompatTextView tvWishRemove;

    @NonNull
    public final AppCompatTextView tvWishRemoveAll;

    @NonNull
    public final AppCompatTextView tvWishRemoveCancel;

    @NonNull
    public final View vRemoveAllSelectorMask;

    /**
     * Returned as-is by getHandler, so it is null until a subclass assigns it.
     */
    @Bindable
    protected WishFragment.WishClickHandler mHandler;

    protected WishListBinding(Object _bindingComponent, View _root,
            ConstraintLayout clWishMenuGroup, ConstraintLayout clWishRoot, FrameLayout flWishView,
            AppCompatImageView ivRemoveAllSelector, LinearLayoutCompat llRemoveButtonGroup,
            ProgressBar pbWishListLoading, RecyclerView rvWishList, SwipeRefreshLayout srlWishRoot,
            TabLayout tlWishCategory, AppCompatTextView tvWishRemove,
            AppCompatTextView tvWishRemoveAll, AppCompatTextView tvWishRemoveCancel,
            View vRemoveAllSelectorMask) {
        // Zero local fields, so no LiveData or observable is registered from this base class.
        super(_bindingComponent, _root, 0);
        // Each view is stored exactly as given and, being final, is never reassigned for the
        // binding's lifetime.
        this.clWishMenuGroup = clWishMenuGroup;
        this.clWishRoot = clWishRoot;
        this.flWishView = flWishView;
        this.ivRemoveAllSelector = ivRemoveAllSelector;
        this.llRemoveButtonGroup = llRemoveButtonGroup;
        this.pbWishListLoading = pbWishListLoading;
        this.rvWishList = rvWishList;
        this.srlWishRoot = srlWishRoot;
        this.tlWishCategory = tlWishCategory;
        this.tvWishRemove = tvWishRemove;
        this.tvWishRemoveAll = tvWishRemoveAll;
        this.tvWishRemoveCancel = tvWishRemoveCancel;
        this.vRemoveAllSelectorMask = vRemoveAllSelectorMask;
    }
    /**
     * Subclasses decide how the new handler is stored and rebound; this base only declares the
     * setter.
     */
    public abstract void setHandler(@Nullable WishFragment.WishClickHandler handler);
    @Nullable
    public WishFragment.WishClickHandler getHandler() {
        return mHandler;
    }

    @Deprecated
    @NonNull
    public static WishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return a WishListBinding directly,
        // whereas bind below casts its result.
        return ViewDataBinding.<WishListBinding>inflateInternal(inflater, R.layout.fragment_wish, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static WishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WishListBinding>inflateInternal(inflater, R.layout.fragment_wish, null, false, component);
    }
    @Deprecated
    public static WishListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by layout id; the cast fails if the view's binding is of
        // another type.
        return (WishListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_wish);
    }
  @NonNull
  public static WishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the explicit-component overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static WishListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
