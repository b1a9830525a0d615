/*
 * Lets a host attach one pause-on-scroll listener to a list, judged against the list's bottom edge
 * in window coordinates. Any listener already stored in the property is removed before a new one
 * is built and stored, so repeated setup calls through one host leave one listener attached.
 */
package app.deal.render

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface YoutubePauseHost {
    var youtubePauseScrollListener: YoutubePauseScrollListener?
    fun removePauseYoutubeScrollListener()

    fun getListBottomPosition(recyclerView: RecyclerView): Int {
        val intArray = IntArray(2)
        recyclerView.getLocationInWindow(intArray)
        // intArray[1] is the window y of the list top, so the window bottom adds the height, e.g. 200 + 1600 = 1800.
        return intArray[1] + recyclerView.height
    }

    fun setupPauseYoutubeScrollListener(view: RecyclerView?, youtubeView: View, pauseYoutubeLambda: () -> Unit) {
        if (view == null) return
        youtubePauseScrollListener?.let {
            view.removeOnScrollListener(it)
        }
        // The bottom is measured once here, so the listener keeps this value even if the list
        // later moves or changes size.
        val bottomPosition = getListBottomPosition(view)
        youtubePauseScrollListener = YoutubePauseScrollListener(youtubeView, pauseYoutubeLambda, bottomPosition)
        view.addOnScrollListener(youtubePauseScrollListener!!)
    }
}
