/*
 * Declares typed fields for five views of the mypage_fragment layout and the static entry points
 * that create or attach a binding for it. Each inflate and bind overload ends in the
 * ViewDataBinding runtime, which builds or locates the concrete binding subclass for the layout
 * ID. The overloads without a component fill in DataBindingUtil's default component, and the
 * deprecated ones let a caller pass its own.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.R;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.home.HomeStatusBarView;
import com.renrito.mypage.main.MyPageLayout;

public abstract class HomeMyPageBinding extends ViewDataBinding {
  @NonNull
  public final HomeStatusBarView homeStatusBarView;

  @NonNull
  public final GnbTitleSelector llGnbTitleSelector;

  @NonNull
  public final MyPageLayout mypageLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  protected HomeMyPageBinding(Object _bindingComponent, View _root,
      HomeStatusBarView homeStatusBarView, GnbTitleSelector llGnbTitleSelector,
      MyPageLayout mypageLayout, ProgressBar progress, SwipeRefreshLayout swipeLayout) {
    // The 0 tells the base class that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.homeStatusBarView = homeStatusBarView;
    this.llGnbTitleSelector = llGnbTitleSelector;
    this.mypageLayout = mypageLayout;
    this.progress = progress;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static HomeMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both paths share one inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates mypage_fragment into root and returns the binding created for that
    // layout, attached when attachToRoot is true.
    return ViewDataBinding.<HomeMyPageBinding>inflateInternal(inflater, R.layout.mypage_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<HomeMyPageBinding>inflateInternal(inflater, R.layout.mypage_fragment, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from this layout, using the default
   * component.
   */
  public static HomeMyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMyPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast holds only when the view comes from
    // mypage_fragment.
    return (HomeMyPageBinding)bind(component, view, R.layout.mypage_fragment);
  }
}
