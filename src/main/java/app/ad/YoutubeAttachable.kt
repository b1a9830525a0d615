/*
 * Lets an implementer attach one attach-state listener, built lazily from an id and a reset
 * callback, to a root view.
 */
package app.ad

import android.view.View

interface YoutubeAttachable {

    var youtubeOnAttachStateChangeListener: View.OnAttachStateChangeListener?

    fun setInitPauseEvent(rootView: View, id: String, resetLambda: () -> Unit) {

        // Only the first call's id and resetLambda are kept, and later calls reuse that listener.
        if (youtubeOnAttachStateChangeListener == null) {
            youtubeOnAttachStateChangeListener =
                YoutubeResetListener(id, resetLambda)
        }

        // removed first so the listener is registered only once
        rootView.run {
            removeOnAttachStateChangeListener(youtubeOnAttachStateChangeListener)
            addOnAttachStateChangeListener(youtubeOnAttachStateChangeListener)
        }
    }
}
