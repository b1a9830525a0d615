/*
 * Process-wide singleton that forwards link events and image pause and resume calls to whatever
 * callback FluidManager holds at call time. When none is set, it does nothing.
 */
package app.event;

import android.content.Context;

import com.renrito.network.api.data.category.Link;

import app.web.WebEventListener;
import fluid.FluidManager;

/** Hands link events and image pause/resume to the executor callback installed in FluidManager. */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void doEvent(Context context, Link link) {
        // The callback is read fresh on each call, so one installed or replaced later takes effect
        // at once.
        WebEventListener callback = FluidManager.getExecutorCallback();
        if (callback != null) callback.doEvent(context, link);
    }

    public void imagePause(Context context) {
        WebEventListener callback = FluidManager.getExecutorCallback();
        if (callback != null) callback.imagePause(context);
    }

    public void imageResume(Context context) {
        WebEventListener callback = FluidManager.getExecutorCallback();
        if (callback != null) callback.imageResume(context);
    }
}
