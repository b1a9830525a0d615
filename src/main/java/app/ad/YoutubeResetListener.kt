/*
 * Keeps resetCallback registered in YoutubeRegistry under youtubeId only while the observed view
 * is attached, and removes it on detach.
 */
package app.ad

import android.view.View
import app.deal.render.YoutubeRegistry

class YoutubeResetListener(private val youtubeId: String, private val resetCallback: () -> Unit) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        YoutubeRegistry.regiResetYoutubeView(youtubeId, resetCallback)
    }

    override fun onViewDetachedFromWindow(v: View) {
        YoutubeRegistry.unRegiResetYoutubeView(youtubeId)
    }
}
