/*
 * Abstract binding for the star-and-count review summary layout, with a review count and a review
 * point as bindable, nullable inputs. Subclasses implement the two setters, and the getters here
 * return the protected fields. The static inflate and bind methods delegate to ViewDataBinding
 * with the include_deal_wide_star_review_and_count layout and cast the result to this type.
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

abstract public class ReviewSummaryBinding2 extends ViewDataBinding {

    /**
     * Boxed, so null is a possible value distinct from zero, and callers of the getters must allow
     * for it.
     */
    @Bindable
    protected Long mReviewCount;
    @Bindable
    protected Double mReviewPoint;

    protected ReviewSummaryBinding2(Object _bindingComponent, View _root) {
        // The 0 tells the base class this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
    }

    @Nullable
    public Long getReviewCount() {
        return mReviewCount;
    }
    @Nullable
    public Double getReviewPoint() {
        return mReviewPoint;
    }
    @NonNull
    public static ReviewSummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewSummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ReviewSummaryBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.include_deal_wide_star_review_and_count, (ViewGroup)null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ReviewSummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ReviewSummaryBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.include_deal_wide_star_review_and_count, root, attachToRoot, _bindingComponent);
    }

    public static ReviewSummaryBinding2 bind(@NonNull View view) {
        // Binds an already inflated view, which must come from this layout for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSummaryBinding2 bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ReviewSummaryBinding2) ViewDataBinding.bind(_bindingComponent, view, R.layout.include_deal_wide_star_review_and_count);
    }

    /**
     * Left to the subclass, which decides how a null count or point is shown.
     */
    public abstract void setReviewCount(@Nullable Long reviewCount);
    public abstract void setReviewPoint(@Nullable Double reviewPoint);
}
