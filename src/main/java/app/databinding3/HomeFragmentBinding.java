/*
 * Abstract data-binding class that holds typed references to the views of a home screen layout: a
 * status bar view, a title selector, two RelativeLayout tab containers, a TabLayout and a
 * ViewPager2. All inflate overloads end in ViewDataBinding.inflateInternal on
 * R.layout.fragment_history. All bind overloads cast the result of the base bind for that same
 * layout. The short overloads pass DataBindingUtil.getDefaultComponent() as the component. The
 * protected constructor only stores the views, so a concrete subclass must supply them.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final HomeStatusBarView homeStatusBarView;
    @NonNull
    public final GnbTitleSelector llGnbTitleSelector;
    @NonNull
    public final RelativeLayout rlTabGroup;
    @NonNull
    public final RelativeLayout rlTabs;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 viewPager;

    protected HomeFragmentBinding(
            Object bindingComponent,
            View root,
            HomeStatusBarView homeStatusBarView,
            GnbTitleSelector llGnbTitleSelector,
            RelativeLayout rlTabGroup,
            RelativeLayout rlTabs,
            TabLayout tabs,
            ViewPager2 viewPager) {
        // The third argument is the number of local observable fields. Zero means the base class
        // has no field listeners to register for this layout.
        super(bindingComponent, root, 0);

        this.homeStatusBarView = homeStatusBarView;
        this.llGnbTitleSelector = llGnbTitleSelector;
        this.rlTabGroup = rlTabGroup;
        this.rlTabs = rlTabs;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with the default component. With attachToParent
        // true, the inflated root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller decides later where the root view
        // goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_history, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_history, null, false, component);
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an R.layout.fragment_history inflation.
        return (HomeFragmentBinding) bind(component, view, R.layout.fragment_history);
    }
}
