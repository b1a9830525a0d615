/*
 * Callbacks for a WebView's page start, page finish, load failure and size change.
 */
package renrito.com.wondershoplib.tour.interfaces

interface ITourWebViewStateListener {
    fun onPageStarted(url: String?)

    fun onPageFinished(url: String?)

    fun onWebViewSizeChanged(vw: Int, vh: Int)

    fun onPageLoadingFailed()
}
