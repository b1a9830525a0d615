/*
 * Wraps deal_store_layout, exposing its store icon and its top divider view, and carries three
 * bindable values: a deal, a flag for the top line, and a store click listener. inflate creates
 * the view tree from that layout, and bind wraps one that already exists; both use the default
 * binding component unless one is passed in. The getters only return the protected fields, and the
 * abstract setters leave storing and applying each value to a concrete subclass.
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

import app.deal.list.OnDealClickListener;
import com.renrito.data.Deal;

public abstract class DealStoreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView dealStoreIcon;

    @NonNull
    public final View dealStoreTopLine;

    @Bindable
    protected Deal mDeal;

    @Bindable
    protected Boolean mShowTopLine;

    @Bindable
    protected OnDealClickListener mStoreClickHandler;

    /**
     * The argument order differs from the other bindings in this package: root first, then the top
     * line before the icon, and the component last, so callers must follow it exactly.
     */
    protected DealStoreBinding(View _root, View dealStoreTopLine, ImageView dealStoreIcon,
            Object _bindingComponent) {
        // Zero observable fields are tracked, so no observable registered through this base class
        // can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.dealStoreIcon = dealStoreIcon;
        this.dealStoreTopLine = dealStoreTopLine;
    }

    public abstract void setDeal(@Nullable Deal deal);

    @Nullable
    public Deal getDeal() {
        return mDeal;
    }

    /**
     * mShowTopLine is a boxed Boolean and may be null, so code reading getShowTopLine must check
     * for null before unboxing it.
     */
    public abstract void setShowTopLine(@Nullable Boolean showTopLine);

    @Nullable
    public Boolean getShowTopLine() {
        return mShowTopLine;
    }

    public abstract void setStoreClickHandler(@Nullable OnDealClickListener storeClickHandler);

    @Nullable
    public OnDealClickListener getStoreClickHandler() {
        return mStoreClickHandler;
    }

    @NonNull
    public static DealStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DealStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DealStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DealStoreBinding>inflateInternal(inflater, R.layout.deal_store_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DealStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false mean the returned root view has no parent until the
        // caller adds it.
        return ViewDataBinding.<DealStoreBinding>inflateInternal(inflater, R.layout.deal_store_layout, null, false, component);
    }

    public static DealStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DealStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from deal_store_layout.
        return (DealStoreBinding)bind(component, view, R.layout.deal_store_layout);
    }
}
