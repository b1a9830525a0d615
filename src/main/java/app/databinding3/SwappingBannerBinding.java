/*
 * Holds typed references to a banner WMViewPager, left and right image views, an indicator
 * container and a bottom margin view from the category_top_banner_type_layout layout. The static
 * bind and inflate methods get the binding object through ViewDataBinding with the default
 * component and cast it to this abstract type. A layout whose binding is of another class
 * therefore fails the cast.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.view.WMViewPager;

public abstract class SwappingBannerBinding extends ViewDataBinding {

    @NonNull
    public final View bottomMargin;
    @NonNull
    public final ImageView ivSwappingLeft;
    @NonNull
    public final ImageView ivSwappingRight;
    @NonNull
    public final LinearLayout llIndicatorContainer;
    @NonNull
    public final WMViewPager vpSwappingBanner;

    protected SwappingBannerBinding(Object obj, View view, View bottomMarginView, ImageView leftImageView, ImageView rightImageView, LinearLayout indicatorContainer, WMViewPager viewPager) {
        // Passes zero observable fields, so the base class keeps no field observers for this
        // binding.
        super(obj, view, 0);
        this.bottomMargin = bottomMarginView;
        this.ivSwappingLeft = leftImageView;
        this.ivSwappingRight = rightImageView;
        this.llIndicatorContainer = indicatorContainer;
        this.vpSwappingBanner = viewPager;
    }

    public static SwappingBannerBinding bind(@NonNull View view) {
        // Supplies the app-wide default component, so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwappingBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwappingBannerBinding bind(@NonNull View view, @Nullable Object obj) {
        return (SwappingBannerBinding) ViewDataBinding.bind(obj, view, R.layout.category_top_banner_type_layout);
    }

    @Deprecated
    @NonNull
    public static SwappingBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // Every inflate path ends here or in the parentless overload below, and both use the same
        // layout id.
        return (SwappingBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_top_banner_type_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static SwappingBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwappingBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passes a null parent and false, so the view is created detached and without parent
        // layout params.
        return (SwappingBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.category_top_banner_type_layout, null, false, obj);
    }
}
