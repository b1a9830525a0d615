/*
 * Holds one Handler bound to the main looper, shared process-wide.
 */
package app.util5

import android.os.Handler
import android.os.Looper

internal object MainHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler {
        return mainHandler
    }
}
