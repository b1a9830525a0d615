/*
 * Base binding for a deal cell. It holds a player view, a thumbnail container, an image container
 * and a sold-out text view. It has one bindable variable, the video deal, which getYoutubeDeal
 * reads and an abstract setter, left to a subclass, assigns. Static bind and inflate overloads
 * fill in the default component and end in ViewDataBinding calls with the deal video layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.renrito.network.api.data.wpick.WPickYoutube;
import com.renrito.utils.ui.SixteenByNineRelativeLayout;

public abstract class YoutubePlayerDealBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView ivDealListSoldOut;
  @NonNull
  public final SixteenByNineRelativeLayout rlDealImage;
  @NonNull
  public final RelativeLayout vThumbnail;
  /**
   * A bindable property for the layout. Only a subclass setter assigns it, and getYoutubeDeal
   * returns it as stored.
   */
  @Bindable
  protected WPickYoutube mYoutubeDeal;
  @NonNull
  public final YouTubePlayerView youtubePlayerView;
  
  protected YoutubePlayerDealBinding(Object bindingComponent, View root, TextView ivDealListSoldOut, SixteenByNineRelativeLayout rlDealImage, RelativeLayout vThumbnail, YouTubePlayerView youtubePlayerView)
  {
    // The 0 tells the base class that this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.ivDealListSoldOut = ivDealListSoldOut;
    this.rlDealImage = rlDealImage;
    this.vThumbnail = vThumbnail;
    this.youtubePlayerView = youtubePlayerView;
  }
  
  public static YoutubePlayerDealBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static YoutubePlayerDealBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The cast holds only if the view was inflated from the deal video layout.
    return (YoutubePlayerDealBinding)ViewDataBinding.bind(component, view, R.layout.include_deal_youtube_view);
  }
  
  @NonNull
  public static YoutubePlayerDealBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static YoutubePlayerDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static YoutubePlayerDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflated with no parent and not attached, so no container supplies layout parameters.
    return (YoutubePlayerDealBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_deal_youtube_view, null, false, component);
  }
  
  @Deprecated
  @NonNull
  public static YoutubePlayerDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // A parent with attachToRoot false supplies layout parameters without adding the cell to it.
    return (YoutubePlayerDealBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_deal_youtube_view, root, attachToRoot, component);
  }
  
  @Nullable
  public WPickYoutube getYoutubeDeal()
  {
    return this.mYoutubeDeal;
  }
  
  /**
   * The subclass stores the deal and decides how the change reaches the views.
   */
  public abstract void setYoutubeDeal(@Nullable WPickYoutube youtubeDeal);
}
