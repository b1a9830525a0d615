/*
 * Abstract data-binding base for a tooltip layout; it holds the close area and the message text
 * and has no bindable variables. The inflate and bind overloads fill in DataBindingUtil's default
 * component, delegate to ViewDataBinding with this layout, and return this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TooltipBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTooltipClose;

  @NonNull
  public final TextView tvTooltipMessage;

  protected TooltipBinding(Object _bindingComponent, View _root, RelativeLayout rlTooltipClose,
      TextView tvTooltipMessage) {
    // With 0 local field ids, nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.rlTooltipClose = rlTooltipClose;
    this.tvTooltipMessage = tvTooltipMessage;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the result of ViewDataBinding.bind is cast to this
   * type.
   */
  public static TooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<TooltipBinding>inflateInternal(inflater, R.layout.recently_viewed_recommend_tooltip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<TooltipBinding>inflateInternal(inflater, R.layout.recently_viewed_recommend_tooltip, null, false, component);
  }

  @Deprecated
  public static TooltipBinding bind(@NonNull View view, @Nullable Object component) {
    return (TooltipBinding)bind(component, view, R.layout.recently_viewed_recommend_tooltip);
  }
}
