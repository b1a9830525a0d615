/*
 * Binds the layout R.layout.abtest_check_password to typed references for its two buttons and its
 * text input. Callers get an instance by inflating that layout or by binding a view already
 * inflated from it. Every path reaches ViewDataBinding with the same layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button bNegative;

  @NonNull
  public final Button bPositive;

  @NonNull
  public final EditText edPasswordInput;

  protected PasswordDialogBinding(Object _bindingComponent, View _root,
      Button bNegative, Button bPositive, EditText edPasswordInput) {
    // The 0 is the count of observable fields this binding tracks, so nothing here is observed.
    super(_bindingComponent, _root, 0);
    this.bNegative = bNegative;
    this.bPositive = bPositive;
    this.edPasswordInput = edPasswordInput;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordDialogBinding>inflateInternal(inflater, R.layout.abtest_check_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordDialogBinding>inflateInternal(inflater, R.layout.abtest_check_password, null, false, component);
  }

  @Deprecated
  public static PasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view against this layout's id, then narrows
    // the ViewDataBinding result to this type.
    return (PasswordDialogBinding)bind(component, view, R.layout.abtest_check_password);
  }
}
