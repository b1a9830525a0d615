/*
 * Abstract binding for the one-and-a-half star review layout, exposing a nullable review count and
 * review point as bindable values with setters subclasses implement. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which bind or
 * inflate the fixed layout resource through ViewDataBinding and cast the result to this type. The
 * base holds no view references.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

    /**
     * Boxed Long, so an unset count (null) stays distinct from a count of zero.
     */
    @Bindable
    protected Long reviewCount;

    /**
     * Boxed Double; null means no point has been set yet.
     */
    @Bindable
    protected Double reviewPoint;

    protected ReviewSummaryBinding(Object root, View view) {
        // Zero tells ViewDataBinding this base tracks no observable fields.
        super(root, view, 0);
    }

    public static ReviewSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Long getReviewCount() {
        return this.reviewCount;
    }

    @Nullable
    public Double getReviewPoint() {
        return this.reviewPoint;
    }

    public abstract void setReviewCount(@Nullable Long reviewCount);

    public abstract void setReviewPoint(@Nullable Double reviewPoint);

    @Deprecated
    public static ReviewSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is always against the same review layout id, so the view must come from that
        // layout.
        return ((ReviewSummaryBinding) (bind(component, view, R.layout.include_deal_one_and_half_star_review_and_count)));
    }

    @Deprecated
    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ReviewSummaryBinding) (inflateInternal(inflater, R.layout.include_deal_one_and_half_star_review_and_count, root, attachToRoot, component)));
    }

    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a hierarchy itself.
        return ((ReviewSummaryBinding) (inflateInternal(inflater, R.layout.include_deal_one_and_half_star_review_and_count, null, false, component)));
    }
}
