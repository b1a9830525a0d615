/*
 * Holds direct references to the fourteen child views of a controls layout whose root is a
 * FrameLayout. It uses view binding, not data binding, so there are no variables and no rebinding.
 * inflate creates the layout and passes it to bind. bind looks up every view by id and builds the
 * object only when each lookup succeeds. Otherwise it throws with the resource name of the first
 * id it could not find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

public final class YoutubePlayerControlsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers cannot replace the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout controlsContainer;

  @NonNull
  public final ImageView customActionLeftButton;

  @NonNull
  public final ImageView customActionRightButton;

  @NonNull
  public final View dropShadowBottom;

  @NonNull
  public final View dropShadowTop;

  @NonNull
  public final LinearLayout extraViewsContainer;

  @NonNull
  public final TextView liveVideoIndicator;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final View panel;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView soundOnOffButton;

  @NonNull
  public final ImageView youtubeButton;

  @NonNull
  public final YouTubePlayerSeekBar youtubePlayerSeekbar;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private YoutubePlayerControlsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout controlsContainer, @NonNull ImageView customActionLeftButton,
      @NonNull ImageView customActionRightButton, @NonNull View dropShadowBottom,
      @NonNull View dropShadowTop, @NonNull LinearLayout extraViewsContainer,
      @NonNull TextView liveVideoIndicator, @NonNull ImageView menuButton, @NonNull View panel,
      @NonNull ImageView playPauseButton, @NonNull ProgressBar progress,
      @NonNull ImageView soundOnOffButton, @NonNull ImageView youtubeButton,
      @NonNull YouTubePlayerSeekBar youtubePlayerSeekbar) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.customActionLeftButton = customActionLeftButton;
    this.customActionRightButton = customActionRightButton;
    this.dropShadowBottom = dropShadowBottom;
    this.dropShadowTop = dropShadowTop;
    this.extraViewsContainer = extraViewsContainer;
    this.liveVideoIndicator = liveVideoIndicator;
    this.menuButton = menuButton;
    this.panel = panel;
    this.playPauseButton = playPauseButton;
    this.progress = progress;
    this.soundOnOffButton = soundOnOffButton;
    this.youtubeButton = youtubeButton;
    this.youtubePlayerSeekbar = youtubePlayerSeekbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubePlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubePlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attach is always false. The inflater can take layout params from
    // the parent, and attaching is left to addView below. A true attachToParent with a null parent
    // therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.youtube_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated root goes through the same lookups as any other view.
    return bind(root);
  }

  @NonNull
  public static YoutubePlayerControlsBinding bind(@NonNull View rootView) {
    // On a missing child view, the id of the first one not found is reported
    int id;
    // The labeled block is a single exit. Each lookup first stores its id, so when a break leaves
    // the block, id still holds the id of the missing view.
    missingId: {
      id = R.id.controls_container;
      // findChildViewById returns null when nothing under rootView has the id. The result is
      // assigned with an unchecked cast, so a view of another type fails with ClassCastException.
      RelativeLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      // The lookups run in a fixed order. When several views are missing, only the first in this
      // order is reported.
      id = R.id.custom_action_left_button;
      ImageView customActionLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionLeftButton == null) {
        break missingId;
      }

      id = R.id.custom_action_right_button;
      ImageView customActionRightButton = ViewBindings.findChildViewById(rootView, id);
      if (customActionRightButton == null) {
        break missingId;
      }

      id = R.id.drop_shadow_bottom;
      View dropShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (dropShadowBottom == null) {
        break missingId;
      }

      id = R.id.drop_shadow_top;
      View dropShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (dropShadowTop == null) {
        break missingId;
      }

      id = R.id.extra_views_container;
      LinearLayout extraViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraViewsContainer == null) {
        break missingId;
      }

      id = R.id.live_video_indicator;
      TextView liveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sound_on_off_button;
      ImageView soundOnOffButton = ViewBindings.findChildViewById(rootView, id);
      if (soundOnOffButton == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      ImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      id = R.id.youtube_player_seekbar;
      YouTubePlayerSeekBar youtubePlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerSeekbar == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the root is another kind of
      // view. The arguments follow the constructor's parameter order.
      return new YoutubePlayerControlsBinding((FrameLayout) rootView, controlsContainer,
          customActionLeftButton, customActionRightButton, dropShadowBottom, dropShadowTop,
          extraViewsContainer, liveVideoIndicator, menuButton, panel, playPauseButton, progress,
          soundOnOffButton, youtubeButton, youtubePlayerSeekbar);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
