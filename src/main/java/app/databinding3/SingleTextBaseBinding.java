/*
 * Abstract data binding for the snack_bar_wish_popup layout. inflate builds that layout through
 * ViewDataBinding with the default binding component, and bind attaches a binding to a view
 * already inflated from it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

/**
 * Binding for R.layout.snack_bar_wish_popup: a single text view as the root, no variables. The
 * concrete SingleTextBinding is what the mapper creates.
 */
public abstract class SingleTextBaseBinding extends ViewDataBinding {

  protected SingleTextBaseBinding(Object _bindingComponent, View _root) {
    // The zero is the count of observable fields, because the layout has no expressions to watch.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static SingleTextBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SingleTextBaseBinding>inflateInternal(inflater, R.layout.snack_bar_wish_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SingleTextBaseBinding bind(@NonNull View view) {
    // bind picks the binding class by the layout id passed here, so the view must come from that
    // layout for the cast to hold.
    return (SingleTextBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.snack_bar_wish_popup);
  }
}
