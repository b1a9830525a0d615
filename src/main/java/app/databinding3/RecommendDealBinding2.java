/*
 * Binding for the mypage_main_recommend_view_item_layout item. It keeps the thumbnail card, the
 * title text and the price container. It also keeps three variables: a MyPageRecommendDealItem,
 * its position and a MyPageViewModel. The setters are abstract, so a concrete subclass stores the
 * values the getters return, and until then each getter yields null. Creation goes through inflate
 * or bind, which delegate to ViewDataBinding with this layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mypage.unionweb.MyPageViewModel;

import com.renrito.mypage.main.data.MyPageRecommendDealItem;

public abstract class RecommendDealBinding2 extends ViewDataBinding {
  @Bindable
  protected MyPageRecommendDealItem deal;

  /**
   * Boxed Integer, so an unset position reads as null rather than 0. Unboxing it without a null
   * check throws NullPointerException.
   */
  @Bindable
  protected Integer position;

  /**
   * Typed as a CardView, so callers reach any image inside it through the card's children rather
   * than directly.
   */
  @NonNull
  public final CardView thumbnail;

  /**
   * Held per item, so each item's binding refers to whichever view model instance was passed to
   * setVm.
   */
  @Bindable
  protected MyPageViewModel vm;

  @NonNull
  public final AppCompatTextView tvDealTitle;

  @NonNull
  public final LinearLayoutCompat vPriceLayout;

  protected RecommendDealBinding2(Object _bindingComponent, View _root, CardView thumbnail,
      AppCompatTextView tvDealTitle, LinearLayoutCompat vPriceLayout) {
    // The 0 means no observable local fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    this.tvDealTitle = tvDealTitle;
    this.vPriceLayout = vPriceLayout;
  }

  @Nullable
  public MyPageRecommendDealItem getDeal() {
    return this.deal;
  }

  public abstract void setDeal(@Nullable MyPageRecommendDealItem deal);

  @Nullable
  public Integer getPosition() {
    return this.position;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public MyPageViewModel getVm() {
    return this.vm;
  }

  public abstract void setVm(@Nullable MyPageViewModel vm);

  @NonNull
  public static RecommendDealBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Default component, with the parent supplied for layout params and the caller choosing
    // whether to attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding. With attachToParent true,
    // the root is also added to parent.
    return ViewDataBinding.<RecommendDealBinding2>inflateInternal(inflater, R.layout.mypage_main_recommend_view_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RecommendDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is returned detached and without parent layout params.
    return ViewDataBinding.<RecommendDealBinding2>inflateInternal(inflater, R.layout.mypage_main_recommend_view_item_layout, null, false, component);
  }

  public static RecommendDealBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendDealBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because the binding class is
    // chosen by that layout id.
    return (RecommendDealBinding2) ViewDataBinding.bind(component, view, R.layout.mypage_main_recommend_view_item_layout);
  }
}
