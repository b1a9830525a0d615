/*
 * Declares the abstract data-binding base for the abtest_override_activity layout. It holds final
 * references to a title view, a progress bar, a container, a RecyclerView and a text view, plus
 * one bindable click-handler variable. The static inflate and bind factories create or attach an
 * instance for that layout. A concrete subclass implements setClickHandler and decides how clicks
 * reach the handler.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.setup.debug.ABTestOverrideActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

public abstract class AbtestOverrideBinding extends ViewDataBinding {
    /**
     * Protected so the subclass setter can assign it. It may be null, and getClickHandler returns
     * it as it is.
     */
    @Bindable
    protected ABTestOverrideActivity clickHandler;
    @NonNull
    public final CommonTitleView commonTitleView;
    @NonNull
    public final ProgressBar pbAbtestHttpRequest;
    @NonNull
    public final RelativeLayout rlSaveBorder;
    @NonNull
    public final RecyclerView rvAbtest;
    @NonNull
    public final TextView tvCategoryFavoriteAddedButton;

    /**
     * The 0 passed to super is the count of observable local fields, so no field-change observers
     * are registered. The views arrive already resolved and are stored once.
     */
    protected AbtestOverrideBinding(Object _bindingComponent, View _root, CommonTitleView commonTitleView2, ProgressBar progressBar, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.commonTitleView = commonTitleView2;
        this.pbAbtestHttpRequest = progressBar;
        this.rlSaveBorder = relativeLayout;
        this.rvAbtest = recyclerView;
        this.tvCategoryFavoriteAddedButton = textView;
    }

    @NonNull
    public static AbtestOverrideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so any binding adapters registered
        // there also apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbtestOverrideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a general ViewDataBinding for the layout id. The cast holds only
        // when the binding made for abtest_override_activity is this type.
        return (AbtestOverrideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.abtest_override_activity, root, attachToRoot, component);
    }

    @NonNull
    public static AbtestOverrideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbtestOverrideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root comes back detached and the caller
        // must add it to a hierarchy.
        return (AbtestOverrideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.abtest_override_activity, null, false, component);
    }

    public static AbtestOverrideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbtestOverrideBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated instead of inflating a new one. The cast
        // holds only for a root of this layout.
        return (AbtestOverrideBinding) ViewDataBinding.bind(component, view, R.layout.abtest_override_activity);
    }

    @Nullable
    public ABTestOverrideActivity getClickHandler() {
        return this.clickHandler;
    }

    /**
     * Abstract, so every instance the factories return supplies its own handling of the new
     * handler.
     */
    public abstract void setClickHandler(@Nullable ABTestOverrideActivity abTestOverrideActivity);
}
