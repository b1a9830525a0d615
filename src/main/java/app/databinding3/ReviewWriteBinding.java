/*
 * Abstract base binding for the review3_write_attach_btn_view layout, holding a bindable
 * Review3WriteVM that concrete subclasses set through setVm. The constructor reserves two
 * observable local fields for a subclass to track. The static helpers inflate or bind the layout,
 * and the overloads without a component argument supply DataBindingUtil's default component.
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

import com.renrito.review3.write.Review3WriteVM;

public abstract class ReviewWriteBinding extends ViewDataBinding {

    @Bindable
    protected Review3WriteVM vm;
    /**
     * Concrete subclasses store the model here, and getVm returns it as-is, which may be null.
     */
    public abstract void setVm(@Nullable Review3WriteVM viewModel);

    @Nullable
    public Review3WriteVM getVm() {
        return vm;
    }

    protected ReviewWriteBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 2);
    }
    @Deprecated
    @NonNull
    public static ReviewWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take an explicit binding component; inflateInternal builds the
        // binding for this layout id, which is returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_attach_btn_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ReviewWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_attach_btn_view, null, false, component);
    }
    @Deprecated
    public static ReviewWriteBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by layout id and casts the result to this type.
        return (ReviewWriteBinding) ViewDataBinding.bind(component, view, R.layout.review3_write_attach_btn_view);
    }
  @NonNull
  public static ReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the explicit-component overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ReviewWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
