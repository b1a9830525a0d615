package app.target

import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.MainThread

import coil.target.Target

/**
 * onStart and onError accept null drawables, but onSuccess never does; all three callbacks run on
 * the main thread.
 */
interface ImageTarget : Target {

    /** Gets the drawable from the underlying view. */
    val drawable: Drawable

    /** The view this target is bound to. */
    val view: View

    /**
     * Called when the request starts.
     */
    @MainThread
    override fun onStart(placeholder: Drawable?)

    /**
     * Called if the request is successful.
     */
    @MainThread
    override fun onSuccess(result: Drawable)

    /**
     * Called if the request fails.
     */
    @MainThread
    override fun onError(error: Drawable?)
}
