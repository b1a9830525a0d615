/*
 * Binds the best_activity_deal_layout layout, exposing seven of its views (labels, ranking, price,
 * discount rate, separator lines and a sticker label container) and two bindable values, a Deal
 * and a position. The static inflate and bind methods all route to the ViewDataBinding factory for
 * that layout, which picks the concrete subclass. That subclass implements setDeal and setPosition
 * and writes the protected fields that the getters return.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.Deal;

public abstract class DealItemBinding6 extends ViewDataBinding {
    @NonNull
    public final TextView autoLabel;
    @NonNull
    public final TextView bestDealRanking;
    @NonNull
    public final View bestDealTopLine;
    @NonNull
    public final View dealHalfListWonderSideline;
    @NonNull
    public final TextView dealListPrice;
    /**
     * These bindable fields are null until the subclass setters assign them.
     */
    @Bindable
    protected Deal deal;
    @Bindable
    protected Integer position;
    @NonNull
    public final TextView tvDiscountRate;
    @NonNull
    public final LinearLayout vStickerLabel;

    public abstract void setDeal(@Nullable Deal deal2);

    public abstract void setPosition(@Nullable Integer num);

    protected DealItemBinding6(Object _bindingComponent, View _root, TextView autoLabel2, TextView bestDealRanking2, View bestDealTopLine2, View dealHalfListWonderSideline2, TextView dealListPrice2, TextView tvDiscountRate2, LinearLayout vStickerLabel2) {
        // 0 local fields means this base class tracks nothing observable.
        super(_bindingComponent, _root, 0);
        this.autoLabel = autoLabel2;
        this.bestDealRanking = bestDealRanking2;
        this.bestDealTopLine = bestDealTopLine2;
        this.dealHalfListWonderSideline = dealHalfListWonderSideline2;
        this.dealListPrice = dealListPrice2;
        this.tvDiscountRate = tvDiscountRate2;
        this.vStickerLabel = vStickerLabel2;
    }

    @Nullable
    public Deal getDeal() {
        return this.deal;
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    @NonNull
    public static DealItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component for binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealItemBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DealItemBinding6 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the view to root only when attachToRoot is true; the cast assumes the factory
        // returns a subclass of this type.
        return (DealItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.best_activity_deal_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DealItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root's layout params are not resolved against any parent,
        // and the caller adds the view itself.
        return (DealItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.best_activity_deal_layout, null, false, component);
    }

    @Deprecated
    public static DealItemBinding6 bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a best_activity_deal_layout inflation for the factory to return
        // this type.
        return (DealItemBinding6) ViewDataBinding.bind(component, view, R.layout.best_activity_deal_layout);
    }
}
