package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.network.api.data.wpick.WPickYoutube;
import com.renrito.utils.ui.LineFeedCharTextView;

/**
 * Binding for a deal block with a YouTube section and a detail button. All view fields are final
 * and non-null, and the single variable is youtubeDeal.
 */
public abstract class YoutubeDealBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout dealListLlTitleContainer;

  @NonNull
  public final LineFeedCharTextView dealListSubTitle;

  @NonNull
  public final LineFeedCharTextView dealListTitle;

  @NonNull
  public final LinearLayout listLlDeal;

  @NonNull
  public final RelativeLayout rlDealDescription;

  @NonNull
  public final RelativeLayout rlShowDetailBtn;

  @NonNull
  public final TextView tvGoDetail;

  /**
   * vYoutube is the binding of an included layout, not a view. Reach its views through vYoutube
   * rather than by looking them up on the root.
   */
  @NonNull
  public final YoutubePlayerDealBinding vYoutube;

  @Bindable
  protected WPickYoutube mYoutubeDeal;

  protected YoutubeDealBinding2(Object _bindingComponent, View _root,
      LinearLayout dealListLlTitleContainer, LineFeedCharTextView dealListSubTitle,
      LineFeedCharTextView dealListTitle, LinearLayout listLlDeal,
      RelativeLayout rlDealDescription, RelativeLayout rlShowDetailBtn, TextView tvGoDetail,
      YoutubePlayerDealBinding vYoutube) {
    // One local field slot is reserved for an observed object. The generated subclass must not
    // register more than this.
    super(_bindingComponent, _root, 1);
    this.dealListLlTitleContainer = dealListLlTitleContainer;
    this.dealListSubTitle = dealListSubTitle;
    this.dealListTitle = dealListTitle;
    this.listLlDeal = listLlDeal;
    this.rlDealDescription = rlDealDescription;
    this.rlShowDetailBtn = rlShowDetailBtn;
    this.tvGoDetail = tvGoDetail;
    this.vYoutube = vYoutube;
  }

  /**
   * The annotation lets callers pass null. The generated subclass supplies the body.
   */
  public abstract void setYoutubeDeal(@Nullable WPickYoutube youtubeDeal);

  @Nullable
  public WPickYoutube getYoutubeDeal() {
    return mYoutubeDeal;
  }

  /**
   * Binds the given view using the default binding component.
   *
   * @param view The view for which to find the binding
   * @return A binding for the given view
   */
  public static YoutubeDealBinding2 bind(@NonNull View view) {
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
  public static YoutubeDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for which to find the binding
   * @param component The binding component used to initialize the binding
   * @return A binding for the given view
   */
  @Deprecated
  public static YoutubeDealBinding2 bind(@NonNull View view, @Nullable Object component) {
    // This layout id must match both inflateInternal calls below. Otherwise bind would expect a
    // different layout than inflate creates.
    return (YoutubeDealBinding2)bind(component, view, R.layout.deal_list_big_youtube_normal_type);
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
  public static YoutubeDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // If a parent is given with attachToParent false, the inflater uses the parent's layout params
    // without adding the view.
    return (YoutubeDealBinding2)inflateInternal(inflater, R.layout.deal_list_big_youtube_normal_type, parent, attachToParent, bindingComponent);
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
  public static YoutubeDealBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes from the layout file are not applied.
    return (YoutubeDealBinding2)inflateInternal(inflater, R.layout.deal_list_big_youtube_normal_type, null, false, component);
  }

  /**
   * This method will invoke {@link #inflate(LayoutInflater, Object)}
   * using the default binding component.
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @return The resulting binding
   */
  @NonNull
  public static YoutubeDealBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
