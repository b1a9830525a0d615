package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables that exposes four views. tvDescription is typed CardView, so it takes
 * no text; text goes into tvContents, tvLeft or tvRight.
 */
public abstract class TextCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvContents;

  @NonNull
  public final CardView tvDescription;

  /**
   * tvLeft is a plain TextView, while tvContents and tvRight are AppCompatTextView.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  protected TextCardBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvContents, CardView tvDescription, TextView tvLeft,
      AppCompatTextView tvRight) {
    // Zero observed local fields, since this class declares no bindable variables.
    super(_bindingComponent, _root, 0);
    this.tvContents = tvContents;
    this.tvDescription = tvDescription;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * Binds the given view using the default binding component.
   *
   * @param view The view for which to find the binding
   * @return A binding for the given view
   */
  public static TextCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, ViewGroup,
   * boolean, Object)}
   * using the default binding component.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @return The resulting binding
   */
  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for which to find the binding
   * @param component The binding component used to initialize the binding
   * @return A binding for the given view
   */
  @Deprecated
  public static TextCardBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id must equal the one passed to inflateInternal below. Otherwise bind and
    // inflate would refer to different layouts.
    return (TextCardBinding)bind(component, view, R.layout.mypage_error_popup_dialog);
  }

  /**
   * Inflates the layout and constructs the binding object.
   *
   * @param inflater        The LayoutInflater used to inflate the view
   * @param parent          The view group the inflated view may be attached to
   * @param attachToParent  Whether the views will be attached to the parent view
   * @param bindingComponent The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // If a parent is given with attachToParent false, its layout params are used but the view is
    // not attached.
    return (TextCardBinding)inflateInternal(inflater, R.layout.mypage_error_popup_dialog, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates the layout without a parent and constructs the binding object.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param component The binding component used to initialize the binding
   * @return The resulting binding
   */
  @Deprecated
  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes from the layout file are ignored.
    return (TextCardBinding)inflateInternal(inflater, R.layout.mypage_error_popup_dialog, null, false, component);
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, Object)}
   * using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return The resulting binding
   */
  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
