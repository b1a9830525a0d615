package app.tour

import renrito.com.wondershoplib.tour.interfaces.ITourWebViewStateListener

/**
 * The ITourWebViewStateListener default implementation
 * Override the functions you want to use
 * @see ITourWebViewStateListener
 */
open class TourWebViewStateAdapter : ITourWebViewStateListener {
    /**
     * Every callback is a no-op, so subclasses override only what they need.
     */
    override fun onPageStarted(url: String?) {}

    override fun onPageFinished(url: String?) {}

    /**
     * Receives no URL or error detail.
     */
    override fun onPageLoadingFailed() {}

    override fun onWebViewSizeChanged(w: Int, h: Int) {}
}
