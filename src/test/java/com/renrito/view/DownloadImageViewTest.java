/*
 * Drives DownloadImageView against the stub shop server. The load helper builds an activity,
 * attaches the view with an error drawable, starts a download of a server path and pumps the main
 * looper until a drawable appears. One test expects the server's own picture and a logged GET for
 * its path. The other asks for a path the server lacks and expects the error drawable instead.
 */
package com.renrito.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.renrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image loading: DownloadImageView loads a picture from the stub shop server through the app's ImageLoader and Glide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadImageViewTest {

    /**
     * Returns whatever drawable the view holds after at most 200 rounds, which is about five
     * seconds of real sleeping; that is null if nothing arrived.
     */
    private static Drawable load(String path, int error) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadImageView view = new DownloadImageView(activity);
        view.setError(error);
        activity.setContentView(view);
        view.setImageDownload(ShopServer.shared().baseUrl() + path, false, null);
        // Idling the paused main looper lets callbacks posted to it run, and the short sleep gives
        // work on other threads time to finish between rounds.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return view.getDrawable();
    }

    @Test
    public void drawsTheServersPicture() throws Exception {
        Drawable drawable = load("img/deal.png", 0);
        assertTrue(drawable instanceof BitmapDrawable);
        // The width is what tells the server's picture apart from the placeholder, which the other
        // test checks at a different width.
        assertEquals(40, ((BitmapDrawable) drawable).getBitmap().getWidth());
        assertTrue(ShopServer.shared().requests().contains("GET /img/deal.png"));
    }

    @Test
    public void showsTheErrorPlaceholderWhenThePictureIsMissing() throws Exception {
        // The error drawable set here is what the failed load shows, so its width, not the server
        // picture's, is asserted.
        Drawable drawable = load("img/missing.png", R.drawable.btn_1depth_close);
        assertTrue(drawable instanceof BitmapDrawable);
        assertEquals(24, ((BitmapDrawable) drawable).getBitmap().getWidth());
    }
}
