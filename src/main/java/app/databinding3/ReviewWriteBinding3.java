/*
 * Abstract binding for R.layout.review3_write_notice_pop_up_view. It holds two bindable variables,
 * noticeMargin and vm, and a subclass implements their setters. It also offers static factories:
 * every inflate overload ends in inflateInternal with that layout id, and bind goes through
 * ViewDataBinding.bind with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

public abstract class ReviewWriteBinding3 extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected java.lang.Float noticeMargin;
    @androidx.databinding.Bindable
    protected com.renrito.review3.write.Review3WriteVM vm;
    protected ReviewWriteBinding3(java.lang.Object _bindingComponent, android.view.View _root) {
        // The 2 tells the base class how many observable local fields this binding tracks.
        super(_bindingComponent, _root, 2);
    }
    /**
     * Abstract: the implementing subclass decides how a new value is applied, while the getter
     * below only returns the stored field.
     */
    public abstract void setNoticeMargin(@androidx.annotation.Nullable java.lang.Float noticeMargin);
    @androidx.annotation.Nullable
    public java.lang.Float getNoticeMargin() {
        return noticeMargin;
    }
    public abstract void setVm(@androidx.annotation.Nullable com.renrito.review3.write.Review3WriteVM vm);
    @androidx.annotation.Nullable
    public com.renrito.review3.write.Review3WriteVM getVm() {
        return vm;
    }
    /** Deprecated variant */
    @java.lang.Deprecated
    @androidx.annotation.NonNull
    public static ReviewWriteBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ReviewWriteBinding3>inflateInternal(inflater, R.layout.review3_write_notice_pop_up_view, root, attachToRoot, component);
    }
    @java.lang.Deprecated
    @androidx.annotation.NonNull
    public static ReviewWriteBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ReviewWriteBinding3>inflateInternal(inflater, R.layout.review3_write_notice_pop_up_view, null, false, component);
    }
    @androidx.annotation.NonNull
    public static ReviewWriteBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates the layout detached, using the default component, by routing through the
        // deprecated overload that takes a component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ReviewWriteBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReviewWriteBinding3 bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Deprecated variant */
    @java.lang.Deprecated
    public static ReviewWriteBinding3 bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // Looks up the binding by this layout id and casts it, so view must come from that layout.
        return (ReviewWriteBinding3)bind(component, view, R.layout.review3_write_notice_pop_up_view);
    }
}
