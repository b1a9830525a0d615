package swiperefresh

import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh look shared by the app's lists, and ending a refresh. */
object SwipeRefreshHelper {
    @JvmStatic
    fun initView(layout: SwipeRefreshLayout?) {
        layout?.setColorSchemeColors(Color.parseColor("#FFFF3355"))
    }

    /** The same look, with the indicator moved down by [offset] px (the list's top under the GNB; 0 leaves it). */
    @JvmStatic
    fun initView(layout: SwipeRefreshLayout?, offset: Int) {
        initView(layout)
        layout?.setProgressViewOffset(false, layout.progressViewStartOffset + offset, layout.progressViewEndOffset + offset)
    }

    @JvmStatic
    fun doneRefresh(layout: SwipeRefreshLayout?) {
        layout?.isRefreshing = false
    }
}
