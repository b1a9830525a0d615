/*
 * Base binding for the review3_header_bar_view layout, exposing the cart badge view and three
 * bindable variables: a click handler, a flag for hiding the left side and a title. Subclasses
 * implement the setters and write the protected fields that the getters return. Every inflate and
 * bind overload supplies the default component when none is given and hands off to the library
 * with this layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3HeaderBarBackAndCartClickHandlerI;
import com.renrito.cart.CartBadgeView;

public abstract class HeaderBarBinding6 extends ViewDataBinding {
    @NonNull
    public final CartBadgeView vMineCart;

    @Bindable
    protected Review3HeaderBarBackAndCartClickHandlerI mClickHandler;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and getHideLeft returns
     * whatever was last stored.
     */
    @Bindable
    protected Boolean mHideLeft;

    @Bindable
    protected String mTitle;

    protected HeaderBarBinding6(Object _bindingComponent, View _root,
            CartBadgeView vMineCart) {
        // No observable local fields are registered with the base class.
        super(_bindingComponent, _root, 0);
        this.vMineCart = vMineCart;
    }

    public abstract void setClickHandler(@Nullable Review3HeaderBarBackAndCartClickHandlerI clickHandler);

    @Nullable
    public Review3HeaderBarBackAndCartClickHandlerI getClickHandler() {
        return mClickHandler;
    }

    public abstract void setHideLeft(@Nullable Boolean hideLeft);

    @Nullable
    public Boolean getHideLeft() {
        return mHideLeft;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static HeaderBarBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBarBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated overload with the default component, which is the path for
        // attaching to a parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBarBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Used by the one-argument inflate, so the header root is created detached from any
        // parent.
        return ViewDataBinding.<HeaderBarBinding6>inflateInternal(inflater, 
          R.layout.review3_header_bar_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HeaderBarBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<HeaderBarBinding6>inflateInternal(inflater, 
          R.layout.review3_header_bar_view, parent, attachToParent, component);
    }

    public static HeaderBarBinding6 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBarBinding6 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from review3_header_bar_view.
        return (HeaderBarBinding6)bind(component, view, R.layout.review3_header_bar_view);
    }
}
