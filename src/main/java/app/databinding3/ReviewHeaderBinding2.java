/*
 * Gives typed access to the title text view and the cart badge view of the
 * review3_header_bar_cart_type_view layout, plus two bindable inputs: a header-bar click handler
 * and a name string. The static bind and inflate methods obtain instances through the data binding
 * library. A concrete subclass implements setClickHandler and setName to apply those inputs.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3HeaderBarClickHandlerCartTypeI;
import com.renrito.cart.CartBadgeView;

public abstract class ReviewHeaderBinding2 extends ViewDataBinding {

    /**
     * Both inputs use an m prefix, unlike the other bindings here. getClickHandler and getName
     * read these fields directly and return null until a setter runs.
     */
    @Bindable
    protected Review3HeaderBarClickHandlerCartTypeI mClickHandler;
    @Bindable
    protected String mName;

    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final CartBadgeView vMineCart;

    /**
     * The view is the layout root given to the base class, with 0 local observed fields; the two
     * widgets are final and stay fixed for the life of the binding.
     */
    protected ReviewHeaderBinding2(Object obj, View view, AppCompatTextView appCompatTextView, CartBadgeView cartBadgeView) {
        super(obj, view, 0);
        this.tvTitle = appCompatTextView;
        this.vMineCart = cartBadgeView;
    }

    public abstract void setClickHandler(Review3HeaderBarClickHandlerCartTypeI review3HeaderBarClickHandlerCartTypeI);

    public abstract void setName(String str);

    @Nullable
    public Review3HeaderBarClickHandlerCartTypeI getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public String getName() {
        return this.mName;
    }

    @Deprecated
    public static ReviewHeaderBinding2 bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the view having been inflated from review3_header_bar_cart_type_view.
        return (ReviewHeaderBinding2) ViewDataBinding.bind(obj, view, R.layout.review3_header_bar_cart_type_view);
    }

    @Deprecated
    @NonNull
    public static ReviewHeaderBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ReviewHeaderBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_cart_type_view, viewGroup, z, obj);
    }

    @NonNull
    public static ReviewHeaderBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewHeaderBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewHeaderBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent the root is inflated detached, so the caller must attach it.
        return (ReviewHeaderBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_cart_type_view, null, false, obj);
    }

    @NonNull
    public static ReviewHeaderBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
