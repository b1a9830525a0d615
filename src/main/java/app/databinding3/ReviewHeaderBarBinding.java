/*
 * Abstract binding for the review3 header bar layout, holding the title text view plus a bindable
 * click handler and name whose setters subclasses implement. The bind and inflate overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * hand the fixed layout resource to ViewDataBinding's bind or inflateInternal and cast the result
 * to this type. The getters return the protected fields directly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;

public abstract class ReviewHeaderBarBinding extends ViewDataBinding {

    /**
     * The click handler.
     */
    @Bindable
    protected Review3HeaderBarClickHandlerBackTypeI clickHandler;

    /**
     * The name.
     */
    @Bindable
    protected String name;

    /**
     * The tv title.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    protected ReviewHeaderBarBinding(Object root, View view, AppCompatTextView tvTitle) {
        // Zero tells ViewDataBinding this base tracks no observable fields.
        super(root, view, 0);
        this.tvTitle = tvTitle;
    }

    public static ReviewHeaderBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload; callers needing a custom component
        // use that overload directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3HeaderBarClickHandlerBackTypeI getClickHandler() {
        return this.clickHandler;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public abstract void setClickHandler(@Nullable Review3HeaderBarClickHandlerBackTypeI clickHandler);

    public abstract void setName(@Nullable String name);

    @Deprecated
    public static ReviewHeaderBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding is always against the same header bar layout id, so the view must come from that
        // layout.
        return ((ReviewHeaderBarBinding) (bind(component, view, R.layout.review3_header_bar_channel_home_type_view)));
    }

    @Deprecated
    @NonNull
    public static ReviewHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ReviewHeaderBarBinding) (inflateInternal(inflater, R.layout.review3_header_bar_channel_home_type_view, root, attachToRoot, component)));
    }

    @NonNull
    public static ReviewHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the header detached, and no parent supplies
        // its layout params.
        return ((ReviewHeaderBarBinding) (inflateInternal(inflater, R.layout.review3_header_bar_channel_home_type_view, null, false, component)));
    }
}
