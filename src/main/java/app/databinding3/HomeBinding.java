/*
 * Abstract data-binding class for the main_home layout. It keeps final references to seven views
 * of that layout and offers static factories that either inflate the layout or attach to a root
 * view that is already inflated. The non-deprecated factories pass DataBindingUtil's default
 * component on to their deprecated counterparts. Those counterparts call ViewDataBinding's
 * inflateInternal or bind with the layout ID, and the concrete subclass that the runtime creates
 * finds the views and calls this constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renrito.home.HomeStatusBarView;
import com.renrito.list.ContentListLayout;

public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final View homeAppbarBgRadius;

    @NonNull
    public final FrameLayout homeAppbarChild;

    @NonNull
    public final AppBarLayout homeAppbarLayout;

    @NonNull
    public final ContentListLayout homeContentListLayout;

    @NonNull
    public final CoordinatorLayout homeCoordinatorLayout;

    @NonNull
    public final FrameLayout homeHeaderContainer;

    @NonNull
    public final HomeStatusBarView homeStatusBarView;

    /**
     * Receives views that the subclass has already located. The fields are final, so each
     * reference stays fixed for the life of the binding.
     */
    protected HomeBinding(Object _bindingComponent, View _root, View homeAppbarBgRadius,
            FrameLayout homeAppbarChild, AppBarLayout homeAppbarLayout,
            ContentListLayout homeContentListLayout, CoordinatorLayout homeCoordinatorLayout,
            FrameLayout homeHeaderContainer, HomeStatusBarView homeStatusBarView) {
        // The last argument is the number of observable local fields. Zero means this binding
        // watches no observable objects for changes.
        super(_bindingComponent, _root, 0);
        this.homeAppbarBgRadius = homeAppbarBgRadius;
        this.homeAppbarChild = homeAppbarChild;
        this.homeAppbarLayout = homeAppbarLayout;
        this.homeContentListLayout = homeContentListLayout;
        this.homeCoordinatorLayout = homeCoordinatorLayout;
        this.homeHeaderContainer = homeHeaderContainer;
        this.homeStatusBarView = homeStatusBarView;
    }

    /**
     * @param view0 The root of the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding bound to {@code view0}
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static HomeBinding bind(@NonNull View view0, @Nullable Object component) {
        // The runtime looks up the binding for an existing view using the main_home layout ID. The
        // cast holds only if the view was inflated from that layout.
        return (HomeBinding) bind(component, view0, R.layout.main_home_layout);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding bind(@NonNull View view0) {
        return bind(view0, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater1, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater1, R.layout.main_home_layout, root, attachToRoot, component);
    }

    /**
     * @param inflater The inflater used to inflate the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding for the inflated layout
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false creates the root view detached and without parent-derived
        // layout parameters.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.main_home_layout, null, false, component);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater1) {
        return inflate(inflater1, DataBindingUtil.getDefaultComponent());
    }

}
