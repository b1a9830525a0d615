/*
 * Abstract binding for the back-type header bar layout. It holds the back-button FrameLayout and
 * two bindable values, a title and a back click handler, whose setters a subclass implements. The
 * bind and inflate overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads. Those build the binding through ViewDataBinding for
 * review3_header_bar_back_type_view and cast it to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;

public abstract class HeaderBarBinding extends ViewDataBinding {

    @Bindable
    protected Review3HeaderBarClickHandlerBackTypeI clickHandler;

    @NonNull
    public final FrameLayout vBackBtn;

    @Bindable
    protected String title;

    /**
     * Passes 0 as the local field count, so no observable field slots are reserved for this
     * binding.
     */
    protected HeaderBarBinding(Object obj, View view, FrameLayout backBtn) {
        super(obj, view, 0);
        this.vBackBtn = backBtn;
    }

    /**
     * The default component comes from DataBindingUtil and is null unless one was set there.
     */
    public static HeaderBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3HeaderBarClickHandlerBackTypeI getClickHandler() {
        return clickHandler;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setClickHandler(@Nullable Review3HeaderBarClickHandlerBackTypeI handlerBackType);

    public abstract void setTitle(@Nullable String str);

    @Deprecated
    public static HeaderBarBinding bind(@NonNull View view, @Nullable Object obj) {
        return (HeaderBarBinding) ViewDataBinding.bind(obj, view, R.layout.review3_header_bar_back_type_view);
    }

    @NonNull
    public static HeaderBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return (HeaderBarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_back_type_view, null, false, obj);
    }

    @NonNull
    public static HeaderBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates to the four-argument overload using the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // With attachToParent true, the inflated root is added to viewGroup.
        return (HeaderBarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_header_bar_back_type_view, viewGroup, attachToParent, obj);
    }
}
