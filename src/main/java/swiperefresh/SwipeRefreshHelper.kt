package swiperefresh

import android.graphics.Color
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh look shared by the app's lists, and ending a refresh. */
object SwipeRefreshHelper {
    @JvmStatic
    fun initView(layout: SwipeRefreshLayout?) {
        layout?.setColorSchemeColors(Color.parseColor("#FFFF3355"))
    }

    @JvmStatic
    fun doneRefresh(layout: SwipeRefreshLayout?) {
        layout?.isRefreshing = false
    }
}
