package sticky

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hides the sticky view once the list has scrolled down further than the view is high, and shows
 * it again as soon as the list scrolls up.
 */
class StickyScrollListener(private val stickyView: View) : RecyclerView.OnScrollListener() {
    var totalScroll = 0
        private set

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalScroll = (totalScroll + dy).coerceAtLeast(0)
        if (dy > 0 && totalScroll > stickyView.height) {
            stickyView.visibility = View.GONE
        } else if (dy < 0) {
            stickyView.visibility = View.VISIBLE
        }
    }

    /** Counts the scroll from the top again, as after jumping back to the first item. */
    fun forceResetTotalScroll() {
        totalScroll = 0
    }
}
