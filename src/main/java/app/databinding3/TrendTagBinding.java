/*
 * Holds one tag-name TextView and a nullable bindable selected flag, with bind and inflate entry
 * points for one fixed layout. All overloads end in ViewDataBinding.bind or inflateInternal. The
 * getter reads the field, while the abstract setter leaves storing the value and rebinding to a
 * concrete subclass.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TrendTagBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it has three states (null, true and false).
     */
    @Bindable
    protected Boolean mSelected;
    @NonNull
    public final TextView trendTagName;

    /**
     * Zero observable local fields are tracked; the tag-name view is stored once.
     */
    protected TrendTagBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.trendTagName = textView;
    }

    @Deprecated
    public static TrendTagBinding bind(@NonNull View view, @Nullable Object obj) {
        return (TrendTagBinding) bind(obj, view, R.layout.wpick_trend_tag_item);
    }

    public static TrendTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Passes container and attachToRoot through, unlike the two-argument form, which forces
        // null and false.
        return (TrendTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wpick_trend_tag_item, container, attachToRoot, component);
    }

    @NonNull
    public static TrendTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TrendTagBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wpick_trend_tag_item, null, false, component);
    }

    /**
     * Returns the boxed value; a caller that unboxes a null result gets a NullPointerException.
     */
    @Nullable
    public Boolean getSelected() {
        return this.mSelected;
    }

    /**
     * Every concrete subclass must implement this; the base class supplies only the field and the
     * getter.
     */
    public abstract void setSelected(@Nullable Boolean selected);
}
