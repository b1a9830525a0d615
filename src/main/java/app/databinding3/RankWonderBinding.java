/*
 * Declares the binding for the deal_list_rank_view_wonder layout: one LinearLayout field plus a
 * bindable Integer rank. getRank returns the stored value, while setRank is abstract, so storing
 * the rank and refreshing the views belong to the concrete subclass. The static inflate and bind
 * overloads all end in the ViewDataBinding runtime, and those without a component use
 * DataBindingUtil's default.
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

import com.renrito.R;

public abstract class RankWonderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDealListRankWonder;

  /**
   * Null until setRank is called, and getRank returns it as is.
   */
  @Bindable
  protected Integer mRank;

  protected RankWonderBinding(Object _bindingComponent, View _root, LinearLayout llDealListRankWonder) {
    // 0 tells the base class that no fields are observed.
    super(_bindingComponent, _root, 0);
    this.llDealListRankWonder = llDealListRankWonder;
  }

  @Nullable
  public Integer getRank() {
    return mRank;
  }

  /**
   * Abstract, so each concrete binding decides how a new rank reaches the views.
   */
  public abstract void setRank(@Nullable Integer rank);

  @NonNull
  public static RankWonderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankWonderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<RankWonderBinding>inflateInternal(inflater, R.layout.deal_list_rank_view_wonder, root, attachToRoot, component);
  }

  @NonNull
  public static RankWonderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankWonderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached; the caller must add the root view itself.
    return ViewDataBinding.<RankWonderBinding>inflateInternal(inflater, R.layout.deal_list_rank_view_wonder, null, false, component);
  }

  public static RankWonderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankWonderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from deal_list_rank_view_wonder.
    return (RankWonderBinding)bind(component, view, R.layout.deal_list_rank_view_wonder);
  }
}
