/*
 * Implements WebEventListener: link events are handed to EventNavigator, and image pause and
 * resume switch Glide's request state for the given context.
 */
package app.bridge;

import android.content.Context;

import app.event2.EventNavigator;
import log.Logger;
import app.web.WebEventListener;

import com.bumptech.glide.Glide;
import com.renrito.network.api.data.category.Link;

public final class ImageRequestController implements WebEventListener {
    @Override
    public void doEvent(Context context, Link link) {
        EventNavigator.doEvent(context, link);
    }

    @Override
    public void imagePause(Context context) {
        try {
            // Checking isPaused first makes repeated pause or resume calls no-ops. Any exception
            // from Glide is logged and swallowed, so the web caller never sees it.
            if (!Glide.with(context).isPaused()) {
                Glide.with(context).pauseRequests();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void imageResume(Context context) {
        try {
            if (Glide.with(context).isPaused()) {
                Glide.with(context).resumeRequests();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
