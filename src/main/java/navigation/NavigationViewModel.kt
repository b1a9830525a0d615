/*
 * Holds the navigation bar's state and click handlers for a screen that shows a WebView.
 * initNavigation must run first: it builds every listener around the given activity and WebView
 * and copies any NavigationData into the LiveData flags. updateNavigationButtonState refreshes the
 * history flags from the WebView. Each listener does its own work, then reports its action through
 * onNavigationButtonClicked.
 */
package navigation

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrito.android.data.NavigationData
import toast.showToast

class NavigationViewModel : ViewModel() {
    enum class NavigationAction {
        Logo, HistoryBack, HistoryForward, Search, Share
    }

    /**
     * 각 네비게이션 버튼이 클릭되었을 때, 콜백을 받기 위한 변수
     */
    var onNavigationButtonClicked : ((NavigationAction) -> Unit)? = null

    /**
     * Default flags: navigation starts inactive, while search and share start active until
     * initNavigation overrides them.
     */
    val activeNavigation = MutableLiveData(false)
    private val enabledHistoryBackButton = MutableLiveData(false)
    val enabledHistoryForwardButton = MutableLiveData(false)
    val activeSearchButton = MutableLiveData(true)
    val activeShareButton = MutableLiveData(true)

    /**
     * These listeners stay null until initNavigation assigns them.
     */
    var closeClickListener: View.OnClickListener? = null
    var backClickListener: View.OnClickListener? = null
    var forwardClickListener: View.OnClickListener? = null
    var searchClickListener: View.OnClickListener? = null
    var sharedClickListener: View.OnClickListener? = null

    fun initNavigation(activity: ComponentActivity, webView: WebView, data: NavigationData?) {

        closeClickListener = View.OnClickListener {
            activity.finish()
            onNavigationButtonClicked?.invoke(NavigationAction.Logo)
        }

        // With no back history, back finishes the activity, so pressing back on the first page
        // closes the screen.
        backClickListener = View.OnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                activity.finish()
            }

            onNavigationButtonClicked?.invoke(NavigationAction.HistoryBack)
        }

        // The HistoryForward action is reported even when there is no forward history and the page
        // does not change.
        forwardClickListener = View.OnClickListener {
            if (webView.canGoForward()) {
                webView.goForward()
            }

            onNavigationButtonClicked?.invoke(NavigationAction.HistoryForward)
        }

        searchClickListener = View.OnClickListener {
            onNavigationButtonClicked?.invoke(NavigationAction.Search)
        }

        // If the clipboard service is unavailable, no URL is copied and no toast appears, but
        // Share is still reported.
        sharedClickListener = View.OnClickListener {
            val clipboard =
                ContextCompat.getSystemService(activity, ClipboardManager::class.java)

            clipboard?.let {
                val clip = ClipData.newPlainText(null, webView.url)
                clipboard.setPrimaryClip(clip)

                activity.showToast(R.string.navigation_share_url)
            }

            onNavigationButtonClicked?.invoke(NavigationAction.Share)
        }

        // Null data keeps every default, and a null shareActive or searchActive leaves that
        // button's flag unchanged.
        data?.let {
            with(it) {
                activeNavigation.value = active
                shareActive?.let { share ->
                    activeShareButton.value = share
                }

                searchActive?.let { search ->
                    activeSearchButton.value = search
                }
            }
        }
    }

    /**
     * The flags only change when this method runs; they do not follow later WebView history
     * changes on their own.
     */
    fun updateNavigationButtonState(webView: WebView) {
        enabledHistoryBackButton.value = webView.canGoBack()

        enabledHistoryForwardButton.value = webView.canGoForward()
    }
}
