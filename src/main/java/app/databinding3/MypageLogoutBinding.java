/*
 * Typed binding for layout R.layout.mypage_dashboard_logout that exposes its two text views,
 * btnMypageMainLogin and tvLogoutMessage. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the
 * result. The overloads without a component argument supply DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MypageLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMypageMainLogin;

  @NonNull
  public final TextView tvLogoutMessage;

  protected MypageLogoutBinding(Object _bindingComponent, View _root, TextView btnMypageMainLogin,
      TextView tvLogoutMessage) {
    // The trailing 0 is the number of observable local fields; this binding declares none.
    super(_bindingComponent, _root, 0);
    this.btnMypageMainLogin = btnMypageMainLogin;
    this.tvLogoutMessage = tvLogoutMessage;
  }

  @NonNull
  public static MypageLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MypageLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MypageLogoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mypage_dashboard_logout, null, false, component);
  }

  @NonNull
  public static MypageLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MypageLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (MypageLogoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mypage_dashboard_logout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static MypageLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MypageLogoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MypageLogoutBinding) ViewDataBinding.bind(component, view, R.layout.mypage_dashboard_logout);
  }
}
