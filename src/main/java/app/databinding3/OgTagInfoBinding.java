package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.OgTagInfo;
import com.renrito.review3.common.Review3OgTagInfoClickHandlerI;

/**
 * Base binding for the review3_og_tag_view layout. It exposes no view fields, only two bindable
 * variables: a click handler and an OgTagInfo. A concrete subclass implements both setters and
 * applies the values to the layout. Both getters return null until their setter has run. The
 * factories wrap an existing view or inflate the layout, and they fall back to DataBindingUtil's
 * default component.
 */
public abstract class OgTagInfoBinding extends ViewDataBinding {
    @Bindable
    protected Review3OgTagInfoClickHandlerI clickHandler;
    @Bindable
    protected OgTagInfo ogTagInfo;

    protected OgTagInfoBinding(Object _bindingComponent, View _root) {
        // No views are passed up, and zero observed fields are declared, so updates arrive only
        // through the two setters.
        super(_bindingComponent, _root, 0);
    }

    public static OgTagInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OgTagInfoBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the view's existing binding if it has one; otherwise it binds the view to the
        // review3_og_tag_view layout.
        return (OgTagInfoBinding) bind(obj, view, R.layout.review3_og_tag_view);
    }

    @NonNull
    public static OgTagInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OgTagInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OgTagInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent, so the root is detached and has no parent layout params.
        return (OgTagInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_og_tag_view, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static OgTagInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z decides whether the inflated root joins viewGroup.
        return (OgTagInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_og_tag_view, viewGroup, z, obj);
    }

    @Nullable
    public Review3OgTagInfoClickHandlerI getClickHandler() {
        return this.clickHandler;
    }

    @Nullable
    public OgTagInfo getOgTagInfo() {
        return this.ogTagInfo;
    }

    public abstract void setClickHandler(@Nullable Review3OgTagInfoClickHandlerI review3OgTagInfoClickHandlerI);

    public abstract void setOgTagInfo(@Nullable OgTagInfo ogTagInfo);
}
