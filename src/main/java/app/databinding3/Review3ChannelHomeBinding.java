/*
 * Abstract binding for a channel home screen. It holds typed references to the tab strip, the
 * collapsing app bar, the sticky tab container, the list ViewPager2 and a divider view, plus the
 * header bar and profile as nested bindings. Four bindable variables are stored in protected
 * fields: a click handler, an expand-description flag, a name and a view model. Their setters are
 * abstract and left to a concrete subclass, while the getters read the fields directly. Static
 * inflate and bind overloads create instances from one layout resource, using the default
 * component when none is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrito.review3.home.Review3ChannelHomeFragment;

import app.review.ui.Review3ChannelHomeViewModel;

public abstract class Review3ChannelHomeBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final AppBarLayout vCollapsing;
    /**
     * vHeader and vProfile are child bindings for included layouts rather than plain views.
     */
    @NonNull
    public final ReviewHeaderBarBinding vHeader;
    @NonNull
    public final ViewPager2 vListPager;
    @NonNull
    public final ReviewChannelHomeBinding vProfile;
    @NonNull
    public final RelativeLayout vStickyTabs;
    @NonNull
    public final View vTabBottomLine;

    @Bindable
    protected Review3ChannelHomeFragment.ChannelHomeClickHandler mClickHandler;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean mIsExpandDescription;

    @Bindable
    protected String mName;

    @Bindable
    protected Review3ChannelHomeViewModel mViewModel;

    protected Review3ChannelHomeBinding(Object _bindingComponent, View _root, TabLayout tabs, AppBarLayout vCollapsing, ReviewHeaderBarBinding vHeader, ViewPager2 vListPager, ReviewChannelHomeBinding vProfile, RelativeLayout vStickyTabs, View vTabBottomLine) {
        // Reserves three observable local-field slots for change listeners that the subclass
        // registers.
        super(_bindingComponent, _root, 3);
        this.tabs = tabs;
        this.vCollapsing = vCollapsing;
        this.vHeader = vHeader;
        this.vListPager = vListPager;
        this.vProfile = vProfile;
        this.vStickyTabs = vStickyTabs;
        this.vTabBottomLine = vTabBottomLine;
    }

    /**
     * Each setter is abstract; until a subclass setter assigns a field, the matching getter below
     * returns null.
     */
    public abstract void setClickHandler(@Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler);

    public abstract void setIsExpandDescription(@Nullable Boolean isExpandDescription);

    public abstract void setName(@Nullable String name);

    public abstract void setViewModel(@Nullable Review3ChannelHomeViewModel viewModel);

    @Nullable
    public Review3ChannelHomeFragment.ChannelHomeClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    @Nullable
    public Boolean getIsExpandDescription() {
        return this.mIsExpandDescription;
    }

    @Nullable
    public String getName() {
        return this.mName;
    }

    @Nullable
    public Review3ChannelHomeViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static Review3ChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return Review3ChannelHomeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3ChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, root only supplies layout params.
        return ViewDataBinding.<Review3ChannelHomeBinding>inflateInternal(inflater, R.layout.review3_channel_home, root, attachToRoot, component);
    }

    @NonNull
    public static Review3ChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return Review3ChannelHomeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Review3ChannelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is inflated detached and must be added to a container by the
        // caller.
        return ViewDataBinding.<Review3ChannelHomeBinding>inflateInternal(inflater, R.layout.review3_channel_home, null, false, component);
    }

    public static Review3ChannelHomeBinding bind(@NonNull View view) {
        return Review3ChannelHomeBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Review3ChannelHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the channel home layout; its root tag decides which concrete
        // binding is built.
        return (Review3ChannelHomeBinding)ViewDataBinding.<Review3ChannelHomeBinding>bind(component, view, R.layout.review3_channel_home);
    }
}
