/*
 * Abstract data-binding base for the tab_history_custom layout. It exposes the text view
 * tvHistoryTab and the view vIsLogin, and carries one nullable Boolean variable, isSelected, which
 * a subclass writes through setIsSelected. The inflate overloads build fresh views from the
 * layout, while the bind overloads wrap a root that was already inflated from that same layout.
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

import com.renrito.R;

public abstract class HistoryTabBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mIsSelected;

  @NonNull
  public final AppCompatTextView tvHistoryTab;

  @NonNull
  public final View vIsLogin;

  protected HistoryTabBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvHistoryTab, View vIsLogin) {
    // Count 0: no observable fields are tracked, and isSelected is a plain variable.
    super(_bindingComponent, _root, 0);
    this.tvHistoryTab = tvHistoryTab;
    this.vIsLogin = vIsLogin;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static HistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryTabBinding>inflateInternal(inflater, R.layout.tab_history_custom, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<HistoryTabBinding>inflateInternal(inflater, R.layout.tab_history_custom, null, false, component);
  }

  public static HistoryTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for the view is a HistoryTabBinding, which holds when
    // the view is the root of this layout.
    return (HistoryTabBinding)bind(component, view, R.layout.tab_history_custom);
  }
}
