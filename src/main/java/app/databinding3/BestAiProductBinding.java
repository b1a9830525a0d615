package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.Deal;

/**
 * Binding for a row with two deals side by side: the left deal is held in lDeal and the right one
 * in rDeal. Both deal panels are exposed as final, non-null fields typed DealItemBinding6.
 */
public abstract class BestAiProductBinding extends ViewDataBinding {
  @NonNull
  public final DealItemBinding6 bestAiProductLeftDealLayout;

  @NonNull
  public final DealItemBinding6 bestAiProductRightDealLayout;

  @NonNull
  public final FrameLayout bestAiProductTitle;

  @Bindable
  protected Deal mLDeal;

  @Bindable
  protected Deal mRDeal;

  protected BestAiProductBinding(Object _bindingComponent, View _root,
      DealItemBinding6 bestAiProductLeftDealLayout, DealItemBinding6 bestAiProductRightDealLayout,
      FrameLayout bestAiProductTitle) {
    // Two local field slots are reserved for observed objects, where the other bindings here pass
    // zero. The generated subclass must register no more than this count.
    super(_bindingComponent, _root, 2);
    this.bestAiProductLeftDealLayout = bestAiProductLeftDealLayout;
    this.bestAiProductRightDealLayout = bestAiProductRightDealLayout;
    this.bestAiProductTitle = bestAiProductTitle;
  }

  /**
   * lDeal and rDeal are separate variables. Setting one leaves the other unchanged, and either may
   * be null.
   */
  public abstract void setLDeal(@Nullable Deal lDeal);

  @Nullable
  public Deal getLDeal() {
    return mLDeal;
  }

  /**
   * Same rule as setLDeal: null is allowed, and the left deal is not touched.
   */
  public abstract void setRDeal(@Nullable Deal rDeal);

  @Nullable
  public Deal getRDeal() {
    return mRDeal;
  }

  /**
   * Binds the given view using the default binding component.
   *
   * @param view The view for which to find the binding
   * @return A binding for the given view
   */
  public static BestAiProductBinding bind(@NonNull View view) {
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
  public static BestAiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for which to find the binding
   * @param component The binding component used to initialize the binding
   * @return A binding for the given view
   */
  @Deprecated
  public static BestAiProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This layout id must match the one used by both inflateInternal calls below. Otherwise bind
    // would expect a different layout than inflate produces.
    return (BestAiProductBinding)bind(component, view, R.layout.best_ai_product_layout);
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
  public static BestAiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // If a parent is given with attachToParent false, the inflater still uses the parent's layout
    // params without adding the view.
    return (BestAiProductBinding)inflateInternal(inflater, R.layout.best_ai_product_layout, parent, attachToParent, bindingComponent);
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
  public static BestAiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes from the layout file are ignored.
    return (BestAiProductBinding)inflateInternal(inflater, R.layout.best_ai_product_layout, null, false, component);
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, Object)}
   * using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return The resulting binding
   */
  @NonNull
  public static BestAiProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
