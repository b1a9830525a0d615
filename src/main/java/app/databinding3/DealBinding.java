/*
 * Declares the typed binding for the single-sticker deal layout. Static bind and inflate factories
 * pass a view or inflater to ViewDataBinding with that layout id and cast the result, while a
 * concrete subclass supplies setDeal. The deal field holds the bound DealObject that getDeal reads
 * back, and vStickerPos2 gives direct access to the sticker image view.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.DealObject;

public abstract class DealBinding extends ViewDataBinding {
    @Bindable
    protected DealObject deal;
    @NonNull
    public final ImageView vStickerPos2;

    protected DealBinding(Object obj, View view, ImageView imageView) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields for changes.
        super(obj, view, 0);
        this.vStickerPos2 = imageView;
    }

    /**
     * The shorter overloads fill in DataBindingUtil's default component and delegate, so every
     * path ends in the deprecated Object overloads.
     */
    public static DealBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DealBinding bind(@NonNull View view, @Nullable Object obj) {
        return (DealBinding) ViewDataBinding.bind(obj, view, R.layout.include_deal_one_type_sticker_layout);
    }

    @NonNull
    public static DealBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (DealBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_deal_one_type_sticker_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static DealBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DealBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and attachToParent false, the inflated root comes back detached, and the
        // caller must add it to a hierarchy itself.
        return (DealBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_deal_one_type_sticker_layout, null, false, obj);
    }

    @Nullable
    public DealObject getDeal() {
        return this.deal;
    }

    public abstract void setDeal(@Nullable DealObject dealObject);
}
