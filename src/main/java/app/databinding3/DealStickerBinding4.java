/*
 * Abstract data-binding base for the include_deal_wide_sticker_layout layout, exposing its
 * ConstraintLayout root and sticker image and holding a bindable deal that implementations fill
 * through setDeal. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal
 * with this layout id. The non-deprecated overloads pass DataBindingUtil's default component,
 * while the deprecated ones let the caller supply it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.DealObject;

public abstract class DealStickerBinding4 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout dealWideStickerLayout;
    @Bindable
    protected DealObject mDeal;
    @NonNull
    public final ImageView vStickerPos2;

    protected DealStickerBinding4(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView) {
        // Passes zero as the count of observed fields, so the base class tracks no observables for
        // this layout.
        super(obj, view, 0);
        this.dealWideStickerLayout = constraintLayout;
        this.vStickerPos2 = imageView;
    }

    @Deprecated
    public static DealStickerBinding4 bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must have been inflated from
        // include_deal_wide_sticker_layout.
        return (DealStickerBinding4) ViewDataBinding.bind(obj, view, R.layout.include_deal_wide_sticker_layout);
    }

    @NonNull
    @Deprecated
    public static DealStickerBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7, @Nullable Object obj) {
        return (DealStickerBinding4) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_deal_wide_sticker_layout, viewGroup, z7, obj);
    }

    @Nullable
    public DealObject getDeal() {
        return this.mDeal;
    }

    public abstract void setDeal(@Nullable DealObject dealObject);

    public static DealStickerBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DealStickerBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching.
        return (DealStickerBinding4) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_deal_wide_sticker_layout, null, false, obj);
    }

    @NonNull
    public static DealStickerBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z7) {
        // Delegates to the deprecated overload with the default component, keeping one inflate
        // path.
        return inflate(layoutInflater, viewGroup, z7, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealStickerBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
