/*
 * Binding for the vh_adbanner_timeline_target layout, which combines an ExoPlayer PlayerView with
 * surrounding views. Around the player sit play, volume and expand controls, state, time, replay
 * and index texts, left and right banner images, a ConverImageView, and plain View bars and lines
 * above and below. It declares no binding variables, so all it provides is typed access to
 * nineteen views, each assigned once in the constructor. inflate and bind lead to ViewDataBinding
 * with this fixed layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.videoplayer.widget.ConverImageView;

public abstract class VideoBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addmarkIv;

  /**
   * Typed as a plain View, so only generic View operations such as visibility and size are
   * available through this field.
   */
  @NonNull
  public final View barBottom;

  @NonNull
  public final View barTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A ConverImageView rather than a platform ImageView, so any behaviour beyond ImageView comes
   * from that widget.
   */
  @NonNull
  public final ConverImageView converIv;

  /**
   * The only ImageButton here. The other play and volume controls are ImageViews and receive
   * clicks only if a listener is set on them.
   */
  @NonNull
  public final ImageButton expandBtn;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final ImageView leftBannerIv;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView playStateTv;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final TextView replayTv;

  @NonNull
  public final ImageView rightBannerIv;

  @NonNull
  public final ImageView shortcutIv;

  /**
   * A PlayerView shows video only once a Player is attached to it with setPlayer, and this binding
   * never attaches one.
   */
  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ImageView volumeIv;

  protected VideoBannerBinding(Object _bindingComponent, View _root, ImageView addmarkIv,
      View barBottom, View barTop, ConstraintLayout constraintLayout, ConverImageView converIv,
      ImageButton expandBtn, TextView indexTv, ImageView leftBannerIv, View lineBottom, View lineTop,
      LinearLayout linearLayout, ImageView playIv, TextView playStateTv, TextView playTimeTv,
      TextView replayTv, ImageView rightBannerIv, ImageView shortcutIv, PlayerView videoPlayer,
      ImageView volumeIv) {
    // The 0 means no observable local fields are tracked, so these views change only when code
    // writes to them directly.
    super(_bindingComponent, _root, 0);
    this.addmarkIv = addmarkIv;
    this.barBottom = barBottom;
    this.barTop = barTop;
    this.constraintLayout = constraintLayout;
    this.converIv = converIv;
    this.expandBtn = expandBtn;
    this.indexTv = indexTv;
    this.leftBannerIv = leftBannerIv;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.linearLayout = linearLayout;
    this.playIv = playIv;
    this.playStateTv = playStateTv;
    this.playTimeTv = playTimeTv;
    this.replayTv = replayTv;
    this.rightBannerIv = rightBannerIv;
    this.shortcutIv = shortcutIv;
    this.videoPlayer = videoPlayer;
    this.volumeIv = volumeIv;
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the default component while letting the caller supply the parent and decide whether to
    // attach.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding. With attachToParent true,
    // the root is also added to parent.
    return ViewDataBinding.<VideoBannerBinding>inflateInternal(inflater, R.layout.vh_adbanner_timeline_target, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is returned detached and gets no parent layout params.
    return ViewDataBinding.<VideoBannerBinding>inflateInternal(inflater, R.layout.vh_adbanner_timeline_target, null, false, component);
  }

  public static VideoBannerBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from this layout, because ViewDataBinding.bind picks
    // the binding class by layout id.
    return (VideoBannerBinding) ViewDataBinding.bind(component, view, R.layout.vh_adbanner_timeline_target);
  }
}
