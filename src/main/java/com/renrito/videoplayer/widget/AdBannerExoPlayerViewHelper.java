/*
 * Wraps a PlayerController for one player view and makes preparation happen once. The first
 * initialize registers the event forwarder and prepares the cached media source, and later calls
 * only apply the playback info. release resets this, so the helper can be initialized again. The
 * other methods pass straight to the controller.
 */
package com.renrito.videoplayer.widget;

import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.renrito.videoplayer.ToroPlayer;
import com.renrito.videoplayer.media.PlaybackInfo;

import app.player2.CachedMediaSourceBuilder;
import app.player2.PlayerController;

/**
 * Plays one list item's video: a PlayerController on the item's StyledPlayerView, fed from the
 * media URI through the shared video cache. The listener set with setEventListener receives the
 * player's events.
 */
public class AdBannerExoPlayerViewHelper {

    private final PlayerController playerController;
    private final CachedMediaSourceBuilder mediaSourceBuilder;
    /**
     * Stays registered with the controller while prepared; setEventListener only swaps its
     * delegate, so the listener may be set or changed before or after initialize.
     */
    private final PlayerController.DelegatingListener delegatingListener = new PlayerController.DelegatingListener(null);
    private Player.Listener eventListener;
    private boolean prepared;

    public AdBannerExoPlayerViewHelper(IContainer container, ToroPlayer player, Uri mediaUri) {
        // Fails at construction, before anything is created, when the player's view is some other
        // kind of view.
        if (!(player.getPlayerView() instanceof StyledPlayerView)) {
            throw new IllegalArgumentException("Only StyledPlayerView is supported.");
        }
        playerController = new PlayerController((StyledPlayerView) player.getPlayerView(),
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, false);
        mediaSourceBuilder = new CachedMediaSourceBuilder(container.getContext(), mediaUri);
    }

    /** The first call after construction or release prepares the media; each call seeks to the given info. */
    public void initialize(PlaybackInfo playbackInfo) {
        // Calling initialize again, for example when the item is bound twice, neither adds the
        // forwarder a second time nor prepares the media again.
        if (!prepared) {
            prepared = true;
            playerController.addEventListener(delegatingListener);
            playerController.prepare(mediaSourceBuilder);
        }
        playerController.setPlaybackInfo(playbackInfo);
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return playerController.getPlaybackInfo();
    }

    public boolean isPlaying() {
        return playerController.isPlaying();
    }

    public void play() {
        playerController.play();
    }

    public void pause() {
        playerController.pause();
    }

    public void setMute(boolean mute) {
        playerController.setMute(mute);
    }

    public Player.Listener getEventListener() {
        return eventListener;
    }

    public void setEventListener(Player.Listener listener) {
        eventListener = listener;
        delegatingListener.setDelegate(listener);
    }

    public void release() {
        // The flag is cleared and the forwarder removed, so the next initialize registers the
        // forwarder once and prepares the media afresh.
        prepared = false;
        playerController.removeEventListener(delegatingListener);
        playerController.release();
    }
}
