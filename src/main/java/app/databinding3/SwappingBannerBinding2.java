/*
 * Holds typed references to the views of a swapping banner layout: a WMViewPager, a left and a
 * right image, an indicator container and a view named bottomMargin. Instances come only from the
 * static bind and inflate methods. These pass the layout id to the data binding library and cast
 * the result. With no bindable variables, callers drive the views directly.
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

public abstract class SwappingBannerBinding2 extends ViewDataBinding {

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

    protected SwappingBannerBinding2(Object _bindingComponent, View _root,
        View bottomMargin, ImageView ivSwappingLeft, ImageView ivSwappingRight,
        LinearLayout llIndicatorContainer, WMViewPager vpSwappingBanner) {
        // Zero observed fields are reserved, so no data change updates these views on its own.
        super(_bindingComponent, _root, 0);
        this.bottomMargin = bottomMargin;
        this.ivSwappingLeft = ivSwappingLeft;
        this.ivSwappingRight = ivSwappingRight;
        this.llIndicatorContainer = llIndicatorContainer;
        this.vpSwappingBanner = vpSwappingBanner;
    }

    public static SwappingBannerBinding2 bind(@NonNull View view) {
        // Uses the library's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwappingBannerBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding the library returns. The cast assumes the view was
        // inflated from that layout.
        return (SwappingBannerBinding2)bind(component, view, R.layout.np_category_list_rolling_banner_view);
    }

    @NonNull
    public static SwappingBannerBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwappingBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which ends in inflation with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwappingBannerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root as part of inflation.
        return (SwappingBannerBinding2)inflateInternal(inflater, R.layout.np_category_list_rolling_banner_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SwappingBannerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root view gets no layout parameters from a container until the
        // caller adds it somewhere.
        return (SwappingBannerBinding2)inflateInternal(inflater, R.layout.np_category_list_rolling_banner_view, null, false, component);
    }
}
