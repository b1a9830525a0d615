/*
 * Plain view binding for the video_play_item layout, with no data variables and no rebinding. bind
 * looks up nine child views by numeric id and stops at the first one that is absent. In that case
 * it throws a NullPointerException naming that id's resource; otherwise it wraps the views
 * together with the root. The root must itself be a WePickDealPlayView, and it is exposed both
 * through getRoot() and as wmpPlayRoot. Both inflate overloads create the layout and defer to
 * bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.videoplayer.widget.AdBannerExoPlayerView;
import com.renrito.videoplayer.widget.ConverImageView;
import com.renrito.videoplayer.widget.WePickDealPlayView;

public final class VideoPlayItemBinding implements ViewBinding {

  @NonNull
  private final WePickDealPlayView rootView;

  @NonNull
  public final ImageView addmarkIv;

  @NonNull
  public final ConverImageView coverIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView playStateTv;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final TextView replayTv;

  @NonNull
  public final AdBannerExoPlayerView videoPlayer;

  @NonNull
  public final ImageView volumeIv;

  @NonNull
  public final WePickDealPlayView wmpPlayRoot;

  private VideoPlayItemBinding(@NonNull WePickDealPlayView rootView, @NonNull ImageView addmarkIv,
      @NonNull ConverImageView coverIv, @NonNull TextView indexTv, @NonNull ImageView playIv,
      @NonNull TextView playStateTv, @NonNull TextView playTimeTv, @NonNull TextView replayTv,
      @NonNull AdBannerExoPlayerView videoPlayer, @NonNull ImageView volumeIv,
      @NonNull WePickDealPlayView wmpPlayRoot) {
    this.rootView = rootView;
    this.addmarkIv = addmarkIv;
    this.coverIv = coverIv;
    this.indexTv = indexTv;
    this.playIv = playIv;
    this.playStateTv = playStateTv;
    this.playTimeTv = playTimeTv;
    this.replayTv = replayTv;
    this.videoPlayer = videoPlayer;
    this.volumeIv = volumeIv;
    this.wmpPlayRoot = wmpPlayRoot;
  }

  @Override
  @NonNull
  public WePickDealPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false, so the parent only supplies layout params. The view is
    // then attached by hand, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayItemBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it identifies the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set.
    missingId: {
      id = 2131361887;
      ImageView addmarkIv = ViewBindings.findChildViewById(rootView, id);
      if (addmarkIv == null) {
        break missingId;
      }

      id = 2131362209;
      ConverImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = 2131362525;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = 2131362992;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = 2131362993;
      TextView playStateTv = ViewBindings.findChildViewById(rootView, id);
      if (playStateTv == null) {
        break missingId;
      }

      id = 2131362994;
      TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (playTimeTv == null) {
        break missingId;
      }

      id = 2131363049;
      TextView replayTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTv == null) {
        break missingId;
      }

      id = 2131363928;
      AdBannerExoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = 2131363975;
      ImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
      if (volumeIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      WePickDealPlayView wmpPlayRoot = (WePickDealPlayView) rootView;

      return new VideoPlayItemBinding((WePickDealPlayView) rootView, addmarkIv, coverIv, indexTv,
          playIv, playStateTv, playTimeTv, replayTv, videoPlayer, volumeIv, wmpPlayRoot);
    }
    // Reached only after a break. getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
