/*
 * Binds R.layout.wpick_trend_layout and exposes its keyword pager, dot indicator, switch, title
 * and top line views. It also holds a nested TrendAiplusBinding, which is a binding rather than a
 * plain view. Three binding variables are declared: a current aiplus tag position, a trend state
 * and a view model. Their setters are abstract and left to a subclass, and the getters return the
 * protected fields that the subclass fills. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which carry the
 * layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrito.view.TrendSwitch;
import com.renrito.view.ViewPagerDotIndicator;

import app.trend.TrendViewModel;
import app.home.listener.WPickStateHolder.TrendState;

public abstract class TrendBinding extends ViewDataBinding {
  @NonNull
  public final TrendAiplusBinding trendAiplusLayout;

  @NonNull
  public final ViewPagerDotIndicator trendKeywordIndicator;

  @NonNull
  public final LinearLayout trendKeywordLayout;

  @NonNull
  public final ViewPager2 trendKeywordViewpager;

  @NonNull
  public final TrendSwitch trendSwitch;

  @NonNull
  public final LinearLayout trendTitle;

  @NonNull
  public final View trendTopLine;

  /**
   * Boxed, so it can be null as well as any index, 0 included.
   */
  @Bindable
  protected Integer mCurAiplusTagPosition;

  @Bindable
  protected TrendState mTrendData;

  @Bindable
  protected TrendViewModel mViewModel;

  protected TrendBinding(Object _bindingComponent, View _root,
      TrendAiplusBinding trendAiplusLayout, ViewPagerDotIndicator trendKeywordIndicator,
      LinearLayout trendKeywordLayout, ViewPager2 trendKeywordViewpager, TrendSwitch trendSwitch,
      LinearLayout trendTitle, View trendTopLine) {
    // Passes 1 as the count of observable fields, which reserves one slot through which the
    // implementation can observe a field; the other bindings in this package pass 0.
    super(_bindingComponent, _root, 1);
    this.trendAiplusLayout = trendAiplusLayout;
    this.trendKeywordIndicator = trendKeywordIndicator;
    this.trendKeywordLayout = trendKeywordLayout;
    this.trendKeywordViewpager = trendKeywordViewpager;
    this.trendSwitch = trendSwitch;
    this.trendTitle = trendTitle;
    this.trendTopLine = trendTopLine;
  }

  public abstract void setCurAiplusTagPosition(@Nullable Integer curAiplusTagPosition);

  @Nullable
  public Integer getCurAiplusTagPosition() {
    return mCurAiplusTagPosition;
  }

  public abstract void setTrendData(@Nullable TrendState trendData);

  @Nullable
  public TrendState getTrendData() {
    return mTrendData;
  }

  /**
   * Abstract, so whether assigning a view model also triggers a rebind depends on the implementing
   * subclass.
   */
  public abstract void setViewModel(@Nullable TrendViewModel viewModel);

  @Nullable
  public TrendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the result stays detached until it is added to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TrendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrendBinding>inflateInternal(inflater, R.layout.wpick_trend_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TrendBinding>inflateInternal(inflater, R.layout.wpick_trend_layout, null, false, component);
  }

  @Deprecated
  public static TrendBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding returned for this layout id to TrendBinding.
    return (TrendBinding)bind(component, view, R.layout.wpick_trend_layout);
  }
}
