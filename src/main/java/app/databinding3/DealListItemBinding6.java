/*
 * Declares the data-binding class for the deal_list_wpick_type layout. It holds final references
 * to the layout's views, including two nested bindings for included layouts. It also holds four
 * bindable variables whose setters are abstract, so a concrete subclass must supply how each value
 * is stored and applied. The static inflate and bind factories build instances either by inflating
 * the layout or by wrapping an already-inflated view, and every path funnels into the library with
 * the same layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deal.list.OnDealClickListener;

import com.renrito.data.Deal;

public abstract class DealListItemBinding6 extends ViewDataBinding {
  @NonNull
  public final ImageView dealImageDefault;

  @NonNull
  public final View dealInfoTopTip;

  /**
   * A binding object rather than a plain view, so the included layout's own bindings are reached
   * through it.
   */
  @NonNull
  public final DealItemBinding9 dealListInfo;

  @NonNull
  public final ImageView ivDealList;

  @NonNull
  public final ImageView ivDealListCover;

  @NonNull
  public final TextView ivDealListSoldOut;

  @NonNull
  public final LinearLayout listLlDeal;

  @NonNull
  public final RelativeLayout rlDealImage;

  @NonNull
  public final ConstraintLayout vDealThumbnailViewGroup;

  @NonNull
  public final View wpickListLastItemSpace;

  @NonNull
  public final VideoPlayItemBinding wpickVideo;

  /**
   * Read back by getDeal(); it holds only what a subclass setter has stored, and is null until
   * then.
   */
  @Bindable
  protected Deal mDeal;

  /**
   * A boxed Boolean, so null is a possible third state besides true and false.
   */
  @Bindable
  protected Boolean mIsLastItem;

  @Bindable
  protected Boolean mShowTopLine;

  /**
   * A listener reference that the subclass receives through setStoreClickHandler and may wire to
   * views in the layout.
   */
  @Bindable
  protected OnDealClickListener mStoreClickHandler;

  protected DealListItemBinding6(Object _bindingComponent, View _root,
      ImageView dealImageDefault, View dealInfoTopTip, DealItemBinding9 dealListInfo,
      ImageView ivDealList, ImageView ivDealListCover, TextView ivDealListSoldOut,
      LinearLayout listLlDeal, RelativeLayout rlDealImage,
      ConstraintLayout vDealThumbnailViewGroup, View wpickListLastItemSpace,
      VideoPlayItemBinding wpickVideo) {
    // The third argument is the library's local field count, so one observed field slot is
    // reserved for this layout.
    super(_bindingComponent, _root, 1);
    this.dealImageDefault = dealImageDefault;
    this.dealInfoTopTip = dealInfoTopTip;
    this.dealListInfo = dealListInfo;
    this.ivDealList = ivDealList;
    this.ivDealListCover = ivDealListCover;
    this.ivDealListSoldOut = ivDealListSoldOut;
    this.listLlDeal = listLlDeal;
    this.rlDealImage = rlDealImage;
    this.vDealThumbnailViewGroup = vDealThumbnailViewGroup;
    this.wpickListLastItemSpace = wpickListLastItemSpace;
    this.wpickVideo = wpickVideo;
  }

  /**
   * Abstract, so the value getDeal() returns depends on the subclass writing it into mDeal.
   */
  public abstract void setDeal(@Nullable Deal deal);

  @Nullable
  public Deal getDeal() {
    return mDeal;
  }

  public abstract void setIsLastItem(@Nullable Boolean isLastItem);

  @Nullable
  public Boolean getIsLastItem() {
    return mIsLastItem;
  }

  public abstract void setShowTopLine(@Nullable Boolean showTopLine);

  @Nullable
  public Boolean getShowTopLine() {
    return mShowTopLine;
  }

  public abstract void setStoreClickHandler(@Nullable OnDealClickListener storeClickHandler);

  @Nullable
  public OnDealClickListener getStoreClickHandler() {
    return mStoreClickHandler;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static DealListItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealListItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<DealListItemBinding6>inflateInternal(inflater, R.layout.deal_list_wpick_type, root, attachToRoot, component);
  }

  @NonNull
  public static DealListItemBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealListItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<DealListItemBinding6>inflateInternal(inflater, R.layout.deal_list_wpick_type, null, false, component);
  }

  public static DealListItemBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealListItemBinding6 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from deal_list_wpick_type, because the lookup is done
    // by that layout id.
    return (DealListItemBinding6)bind(component, view, R.layout.deal_list_wpick_type);
  }
}
