/*
 * Declares the data-binding base for the apply-common-filter screen. It holds non-null references
 * to the layout's views, one of which is a nested header binding, and two bindable variables: a
 * click handler and a view model. Their setters are left abstract for a subclass. Every static
 * bind and inflate overload ends in ViewDataBinding's bind or inflateInternal with the same layout
 * id. The shorter overloads first fill in DataBindingUtil's default component, so every entry
 * point yields a binding for that one layout.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources4.LayoutIds;

import com.renrito.media.applycommonfilter.ApplyCommonFilterViewModel;
import com.renrito.media.applycommonfilter.WmpMediaApplyCommonFilterFragment;
import com.renrito.media.common.UnTouchableRelativeLayout;

public abstract class ApplyCommonFilterBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootGroup;

    @NonNull
    public final TextView tvIndividualModifyBtn;

    @NonNull
    public final LinearLayoutCompat vBottomButton;

    @NonNull
    public final RecyclerView vFilterLists;

    @NonNull
    public final ApplyCommonFilterHeaderBinding vHeaderLayout;

    @NonNull
    public final UnTouchableRelativeLayout vLoadingProgress;

    @NonNull
    public final View vUnderBar;

    @NonNull
    public final ViewPager2 vViewPager;

    @Bindable
    protected WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler clickHandler;

    @Bindable
    protected ApplyCommonFilterViewModel viewModel;

    protected ApplyCommonFilterBinding(
        Object bindingComponent,
        View root,
        RelativeLayout rootGroup,
        TextView tvIndividualModifyBtn,
        LinearLayoutCompat vBottomButton,
        RecyclerView vFilterLists,
        ApplyCommonFilterHeaderBinding vHeaderLayout,
        UnTouchableRelativeLayout vLoadingProgress,
        View vUnderBar,
        ViewPager2 vViewPager
    ) {
        // The third argument is the number of local fields the binding tracks for changes; here it
        // is one.
        super(
            bindingComponent,
            root,
            1
        );

        this.rootGroup = rootGroup;
        this.tvIndividualModifyBtn = tvIndividualModifyBtn;
        this.vBottomButton = vBottomButton;
        this.vFilterLists = vFilterLists;
        // The header is itself a binding, so its views and variables are reached through this
        // field rather than directly.
        this.vHeaderLayout = vHeaderLayout;
        this.vLoadingProgress = vLoadingProgress;
        this.vUnderBar = vUnderBar;
        this.vViewPager = vViewPager;
    }

    public static ApplyCommonFilterBinding bind(@NonNull View rootView) {
        // The default component is the one registered process-wide with DataBindingUtil; the
        // two-argument overload below does the actual binding.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ApplyCommonFilterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent
    ) {
        // Even when attachToParent is false, parents still supplies the layout params for the
        // inflated root.
        return inflate(inflater, parents, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler getClickHandler() {
        // Reads the protected field that subclass setters write; it is null until a handler has
        // been stored.
        return this.clickHandler;
    }

    @Nullable
    public ApplyCommonFilterViewModel getViewModel() {
        return this.viewModel;
    }

    @Deprecated
    public static ApplyCommonFilterBinding bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        // The cast relies on the framework returning the binding generated for this layout id, so
        // rootView must be the root of that layout.
        return (ApplyCommonFilterBinding) bind(
            bindingComponent,
            rootView,
            LayoutIds.wmp_media_apply_common_fliter
        );
    }

    @Deprecated
    @NonNull
    public static ApplyCommonFilterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parents,
        boolean attachToParent,
        @Nullable Object bindingComponent
    ) {
        // inflateInternal inflates the layout and returns the binding generated for it; the cast
        // relies on that binding being this class.
        return (ApplyCommonFilterBinding) ViewDataBinding.inflateInternal(
            inflater,
            LayoutIds.wmp_media_apply_common_fliter,
            parents,
            attachToParent,
            bindingComponent
        );
    }

    @NonNull
    public static ApplyCommonFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ApplyCommonFilterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent
    ) {
        // With a null parent and false, the root is inflated detached and gets no parent-derived
        // layout params; the caller must add it to a hierarchy.
        return (ApplyCommonFilterBinding) ViewDataBinding.inflateInternal(
            inflater,
            LayoutIds.wmp_media_apply_common_fliter,
            null,
            false,
            bindingComponent
        );
    }

    /**
     * getClickHandler reads the clickHandler field, so an implementation must store the value
     * there for the getter to return it.
     */
    public abstract void setClickHandler(
        @Nullable WmpMediaApplyCommonFilterFragment.ApplyCommonFilterClickHandler clickHandler
    );

    public abstract void setViewModel(@Nullable ApplyCommonFilterViewModel viewModel);

}
