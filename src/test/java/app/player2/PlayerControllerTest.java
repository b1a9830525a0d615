/*
 * Plays a short video from ShopServer through PlayerController under Robolectric, then pauses it.
 * It then hands the saved PlaybackInfo to a second controller and checks that the new player sits
 * at the same position. Robolectric's main looper only moves when the test advances it, while
 * ExoPlayer loads on its own threads in real time. runFor therefore pairs simulated looper time
 * with real sleeps.
 */
package app.player2;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.renrito.videoplayer.media.PlaybackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto-play video: a list item's video plays through ExoPlayer from the stub server, pauses, and a new player resumes where it stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControllerTest {

    /**
     * Advances the main looper in 50 ms steps of simulated time and sleeps 20 ms of real time per
     * step, so background loading can progress. For example, runFor(500) makes ten steps: 500 ms
     * simulated and about 200 ms of real sleep.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void playsTheServedVideoPausesAndResumesAtItsPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.parse(ShopServer.shared().baseUrl() + "video/ad_banner.mp4");
        StyledPlayerView view = new StyledPlayerView(activity);
        PlayerController controller = new PlayerController(view, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, false);
        controller.prepare(new CachedMediaSourceBuilder(activity, uri));
        controller.play();
        Player player = view.getPlayer();
        // The served file loads over HTTP: wait until it is ready (at most 10 s on a busy machine), then let it play a while.
        for (int i = 0; i < 200 && player.getPlaybackState() != Player.STATE_READY; i++) runFor(50);
        runFor(500);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // The served clip lasts about 3000 ms; the 100 ms tolerance allows for rounding in the
        // reported duration.
        assertEquals(3000, player.getDuration(), 100);
        assertTrue(controller.isPlaying());
        // The stub records each request line, which confirms the player fetched the file from it
        // over HTTP.
        assertTrue(ShopServer.shared().requests().contains("GET /video/ad_banner.mp4"));

        controller.pause();
        runFor(500);
        // Read after the pause settles, so the stored resume position should equal the player's
        // current position.
        PlaybackInfo info = controller.getPlaybackInfo();
        assertFalse(controller.isPlaying());
        assertEquals(info.getResumePosition(), player.getCurrentPosition());
        assertTrue(info.getResumePosition() > 0);
        // The first player is released before a second controller creates another.
        controller.release();

        StyledPlayerView next = new StyledPlayerView(activity);
        PlayerController resumed = new PlayerController(next, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, false);
        // The playback info is set before prepare, so the new player is prepared at the saved
        // position.
        resumed.setPlaybackInfo(info);
        resumed.prepare(new CachedMediaSourceBuilder(activity, uri));
        runFor(300);
        // No play() call is made here; the check is only that the position was restored.
        assertEquals(info.getResumePosition(), next.getPlayer().getCurrentPosition());
        resumed.release();
    }
}
