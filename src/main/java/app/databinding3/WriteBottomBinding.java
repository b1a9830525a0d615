/*
 * Abstract data binding for layout review3_write_bottom_view with two view fields, bottom and
 * bottomNotice, and one bindable variable, vm, of type Review3WriteVM. The constructor passes 3 to
 * ViewDataBinding, reserving three observable-field slots for the concrete subclass to watch.
 * setVm is abstract, so that subclass decides how a new view model triggers a rebind. The factory
 * overloads use the same default-component delegation into inflateInternal or bind with the layout
 * id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.review3.write.Review3WriteVM;

/**
 * Exposes the bottom bar and notice views of R.layout.review3_write_bottom_view along with the view model bound
 * to them.
 */
public abstract class WriteBottomBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottom;
    @NonNull
    public final LinearLayout bottomNotice;
    @Bindable
    protected Review3WriteVM vm;

    public abstract void setVm(@Nullable Review3WriteVM vm);

    @Nullable
    public Review3WriteVM getVm() {
        return this.vm;
    }

    protected WriteBottomBinding(Object obj, View view, RelativeLayout bottom, LinearLayout bottomNotice) {
        // 3 is the number of observable-field slots this binding allocates, so the subclass's
        // onFieldChange can receive local ids 0 to 2.
        super(obj, view, 3);
        this.bottom = bottom;
        this.bottomNotice = bottomNotice;
    }

    @NonNull
    public static WriteBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WriteBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // The root comes back detached, with no parent.
        return (WriteBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_write_bottom_view, null, false, obj);
    }

    public static WriteBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WriteBottomBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds a view of this layout that has already been inflated, using the given component,
        // and casts the result to this type.
        return (WriteBottomBinding) bind(obj, view, R.layout.review3_write_bottom_view);
    }

    @NonNull
    public static WriteBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WriteBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (WriteBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_write_bottom_view, viewGroup, attachToParent, obj);
    }
}
