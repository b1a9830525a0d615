package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.gnb.selector.title.GnbTitleSelector;

/**
 * Abstract binding holding a GnbTitleSelector and a RecyclerView, with no bindable variables.
 */
public abstract class GnbBannerBinding extends ViewDataBinding {

    @NonNull
    public final GnbTitleSelector llGnbTitleSelector;

    @NonNull
    public final RecyclerView rvBanner;

    protected GnbBannerBinding(Object _bindingComponent, View _root, GnbTitleSelector llGnbTitleSelector,
            RecyclerView rvBanner) {
        // Zero local fields, so nothing here is observed and rebinds happen only on request.
        super(_bindingComponent, _root, 0);
        this.llGnbTitleSelector = llGnbTitleSelector;
        this.rvBanner = rvBanner;
    }

    /**
     * @param view0 The root of the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding bound to {@code view0}
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static GnbBannerBinding bind(@NonNull View view0, @Nullable Object component) {
        // The layout resource ID matches the inflate methods, keeping bind and inflate consistent.
        return (GnbBannerBinding) bind(component, view0, R.layout.np_category_exhibit_activity);
    }

    @NonNull
    public static GnbBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Non-deprecated overloads use the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GnbBannerBinding bind(@NonNull View view0) {
        return bind(view0, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GnbBannerBinding inflate(@NonNull LayoutInflater inflater1, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, root must be non-null.
        return ViewDataBinding.<GnbBannerBinding>inflateInternal(inflater1, R.layout.np_category_exhibit_activity, root, attachToRoot, component);
    }

    /**
     * @param inflater The inflater used to inflate the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding for the inflated layout
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static GnbBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, and the caller attaches the result.
        return ViewDataBinding.<GnbBannerBinding>inflateInternal(inflater, R.layout.np_category_exhibit_activity, null, false, component);
    }

    @NonNull
    public static GnbBannerBinding inflate(@NonNull LayoutInflater inflater1) {
        return inflate(inflater1, DataBindingUtil.getDefaultComponent());
    }

}
