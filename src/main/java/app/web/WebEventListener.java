package app.web;

import android.content.Context;

import com.renrito.network.api.data.category.Link;

/** The executor callback FluidManager's config hands in (ExecutorConfigProvider): link events and image request pause/resume. */
public interface WebEventListener {
    void doEvent(Context context, Link link);

    void imagePause(Context context);

    void imageResume(Context context);
}
