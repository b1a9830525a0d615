/*
 * Abstract data-binding base for the brand banner paging layout, holding its views, the four
 * nested item bindings and three bindable values. The constructor only stores what the subclass
 * found. The getters return what the subclass setters last stored, or null before any set. The
 * static factories route to ViewDataBinding.bind or inflateInternal with the
 * wpick_brand_banner_5_layout id and cast the result. The overloads with no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

/**
 * Paging banner for R.layout.wpick_brand_banner_5_layout. It has four item slots, each its own
 * WpickBrandBanner5Binding, plus current and total page texts and left/right buttons.
 */
public abstract class BrandBanner5Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout wpickBrandBanner5All;

    @NonNull
    public final View wpickBrandBanner5BottomMargin;

    @NonNull
    public final ImageView wpickBrandBanner5BtnLeft;

    @NonNull
    public final ImageView wpickBrandBanner5BtnRight;

    @NonNull
    public final ConstraintLayout wpickBrandBanner5DealArea;

    /**
     * The item slots are binding objects, not views, so their views and variables are reached
     * through each item binding's own members.
     */
    @NonNull
    public final WpickBrandBanner5Binding wpickBrandBanner5Item1;

    @NonNull
    public final WpickBrandBanner5Binding wpickBrandBanner5Item2;

    @NonNull
    public final WpickBrandBanner5Binding wpickBrandBanner5Item3;

    @NonNull
    public final WpickBrandBanner5Binding wpickBrandBanner5Item4;

    @NonNull
    public final TextView wpickBrandBanner5PageCurrent;

    @NonNull
    public final TextView wpickBrandBanner5PageTotal;

    @NonNull
    public final FrameLayout wpickBrandBanner5PagingArea;

    @NonNull
    public final TextView wpickBrandBanner5Title;

    @NonNull
    public final FrameLayout wpickBrandBanner5TitleArea;
    /**
     * Held as a single listener; which views it is attached to is decided by the subclass when it
     * rebinds.
     */
    @Bindable
    protected View.OnClickListener click;
    /**
     * Boxed, so an unset page is null rather than 0. Code reading getCurrentPage or getTotalPage
     * has to handle null.
     */
    @Bindable
    protected Integer currentPage;
    @Bindable
    protected Integer totalPage;

    protected BrandBanner5Binding(Object _bindingComponent, View _root, LinearLayout wpickBrandBanner5All, View wpickBrandBanner5BottomMargin, ImageView wpickBrandBanner5BtnLeft, ImageView wpickBrandBanner5BtnRight, ConstraintLayout wpickBrandBanner5DealArea, WpickBrandBanner5Binding wpickBrandBanner5Item1, WpickBrandBanner5Binding wpickBrandBanner5Item2, WpickBrandBanner5Binding wpickBrandBanner5Item3, WpickBrandBanner5Binding wpickBrandBanner5Item4, TextView wpickBrandBanner5PageCurrent, TextView wpickBrandBanner5PageTotal, FrameLayout wpickBrandBanner5PagingArea, TextView wpickBrandBanner5Title, FrameLayout wpickBrandBanner5TitleArea) {
        // Zero local fields: this binding watches no observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.wpickBrandBanner5All = wpickBrandBanner5All;
        this.wpickBrandBanner5BottomMargin = wpickBrandBanner5BottomMargin;
        this.wpickBrandBanner5BtnLeft = wpickBrandBanner5BtnLeft;
        this.wpickBrandBanner5BtnRight = wpickBrandBanner5BtnRight;
        this.wpickBrandBanner5DealArea = wpickBrandBanner5DealArea;
        this.wpickBrandBanner5Item1 = wpickBrandBanner5Item1;
        this.wpickBrandBanner5Item2 = wpickBrandBanner5Item2;
        this.wpickBrandBanner5Item3 = wpickBrandBanner5Item3;
        this.wpickBrandBanner5Item4 = wpickBrandBanner5Item4;
        this.wpickBrandBanner5PageCurrent = wpickBrandBanner5PageCurrent;
        this.wpickBrandBanner5PageTotal = wpickBrandBanner5PageTotal;
        this.wpickBrandBanner5PagingArea = wpickBrandBanner5PagingArea;
        this.wpickBrandBanner5Title = wpickBrandBanner5Title;
        this.wpickBrandBanner5TitleArea = wpickBrandBanner5TitleArea;
    }

    public static BrandBanner5Binding bind(@NonNull View view) {
        // Delegates to the deprecated bind with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandBanner5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToParent. True adds the new root to viewGroup; false uses viewGroup only for
        // layout params.
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClick(@Nullable View.OnClickListener listener);

    public abstract void setCurrentPage(@Nullable Integer num);

    public abstract void setTotalPage(@Nullable Integer num);

    @Nullable
    public View.OnClickListener getClick() {
        return this.click;
    }

    @Nullable
    public Integer getCurrentPage() {
        return this.currentPage;
    }

    @Nullable
    public Integer getTotalPage() {
        return this.totalPage;
    }

    @Deprecated
    public static BrandBanner5Binding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of wpick_brand_banner_5_layout, because the layout id selects the
        // binding created for it.
        return (BrandBanner5Binding) ViewDataBinding.bind(obj, view, R.layout.wpick_brand_banner_5_layout);
    }

    @Deprecated
    @NonNull
    public static BrandBanner5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // obj is the binding component handed to ViewDataBinding, with null meaning none.
        return (BrandBanner5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.wpick_brand_banner_5_layout, viewGroup, z, obj);
    }

    @NonNull
    public static BrandBanner5Binding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the two-argument deprecated inflate, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BrandBanner5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // With a null parent and attach false, the root has no container layout params until the
        // caller adds it to one.
        return (BrandBanner5Binding) ViewDataBinding.inflateInternal(inflater, R.layout.wpick_brand_banner_5_layout, null, false, obj);
    }
}
