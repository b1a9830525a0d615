/*
 * Declares the views, four nested item bindings and three bindable variables of a trend tag
 * layout. It also offers static factories that inflate or bind that layout through the
 * data-binding runtime. The protected constructor fixes every reference once. Each getter returns
 * what subclass code last stored, or null before then. The factories without a component argument
 * fetch the default component and forward to deprecated overloads. Those overloads pass the fixed
 * layout ID to inflateInternal or bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.listener.WPickStateHolder.TrendState;
import app.trend.TrendViewModel;

import com.renrito.R;
import com.renrito.home.BlockRecyclerView;

/**
 * Binding for R.layout.trend_aiplus_layout. It holds four included TrendDealItemBinding slots and three
 * bindable variables, and the concrete subclass implements the setters.
 */
public abstract class TrendAiplusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout trendAiplusLayout;

  @NonNull
  public final LinearLayout trendAiplusMoreLayout;

  @NonNull
  public final TextView trendAiplusTagName;

  @NonNull
  public final BlockRecyclerView trendAiplusTagScroll;

  @NonNull
  public final ConstraintLayout wpickTrendAiplusDealArea;

  /**
   * Each item is a nested binding rather than a plain view, so callers reach an item's own views
   * and variables through it.
   */
  @NonNull
  public final TrendDealItemBinding wpickTrendAiplusItem1;

  @NonNull
  public final TrendDealItemBinding wpickTrendAiplusItem2;

  @NonNull
  public final TrendDealItemBinding wpickTrendAiplusItem3;

  @NonNull
  public final TrendDealItemBinding wpickTrendAiplusItem4;

  /**
   * A boxed Integer, so null means no position has been set yet. Unboxing it to int without a null
   * check throws a NullPointerException.
   */
  @Bindable
  protected Integer curAiplusTagPosition;

  /**
   * Nothing in this class assigns this field. Only subclass code writes it, and getTrendData
   * returns null before then.
   */
  @Bindable
  protected TrendState trendData;

  /**
   * Like the other variables, this is read here only through its getter and written only by
   * subclass code.
   */
  @Bindable
  protected TrendViewModel viewModel;

  protected TrendAiplusBinding(Object _bindingComponent, View _root, LinearLayout trendAiplusLayout,
      LinearLayout trendAiplusMoreLayout, TextView trendAiplusTagName,
      BlockRecyclerView trendAiplusTagScroll, ConstraintLayout wpickTrendAiplusDealArea,
      TrendDealItemBinding wpickTrendAiplusItem1, TrendDealItemBinding wpickTrendAiplusItem2,
      TrendDealItemBinding wpickTrendAiplusItem3, TrendDealItemBinding wpickTrendAiplusItem4) {
    // 4 is the number of observable local fields the runtime sets up for this binding.
    super(_bindingComponent, _root, 4);
    this.trendAiplusLayout = trendAiplusLayout;
    this.trendAiplusMoreLayout = trendAiplusMoreLayout;
    this.trendAiplusTagName = trendAiplusTagName;
    this.trendAiplusTagScroll = trendAiplusTagScroll;
    this.wpickTrendAiplusDealArea = wpickTrendAiplusDealArea;
    this.wpickTrendAiplusItem1 = wpickTrendAiplusItem1;
    this.wpickTrendAiplusItem2 = wpickTrendAiplusItem2;
    this.wpickTrendAiplusItem3 = wpickTrendAiplusItem3;
    this.wpickTrendAiplusItem4 = wpickTrendAiplusItem4;
  }

  /**
   * Abstract, so the subclass decides how to store the value and refresh the views. The getter
   * below only reads the protected field.
   */
  public abstract void setCurAiplusTagPosition(@Nullable Integer curAiplusTagPosition);

  @Nullable
  public Integer getCurAiplusTagPosition() {
    return curAiplusTagPosition;
  }

  public abstract void setTrendData(@Nullable TrendState trendData);

  @Nullable
  public TrendState getTrendData() {
    return trendData;
  }

  public abstract void setViewModel(@Nullable TrendViewModel viewModel);

  @Nullable
  public TrendViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TrendAiplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through, so the root is added to the parent only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrendAiplusBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and ends in the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrendAiplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout, nested items included, and returns the binding
    // the runtime maps to it, cast to this type.
    return ViewDataBinding.<TrendAiplusBinding>inflateInternal(inflater, R.layout.trend_aiplus_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrendAiplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root stands alone until the caller adds it.
    return ViewDataBinding.<TrendAiplusBinding>inflateInternal(inflater, R.layout.trend_aiplus_layout, null, false, component);
  }

  public static TrendAiplusBinding bind(@NonNull View view) {
    // Fills in the default component before the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendAiplusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime maps this layout to a subclass of this type. Any other mapping
    // throws ClassCastException.
    return (TrendAiplusBinding)bind(component, view, R.layout.trend_aiplus_layout);
  }
}
