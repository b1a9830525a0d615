/*
 * Maps pinch gestures on the player web view to the ExoPlayer resize mode, but only in landscape.
 */
package cloud.ixmerio.sdk

import android.content.res.Configuration

import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView

class PreviewPinchListener(
    private val activity: IxmeRioPlayerActivity,
    private val webView: IxmeRioPlayerWebView
) : IxmeRioPlayerWebView.PinchListener {

    override fun onPinch(pinch: IxmeRioPlayerWebView.PinchMode) {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the gesture changes nothing on the player and turns pinching off on the
            // web view instead.
            webView.setCanPinchInOut(false)
        } else when (pinch) {
            // Pinch in selects FIT and pinch out selects ZOOM; any other mode does nothing.
            IxmeRioPlayerWebView.PinchMode.IN -> activity.exoPlayer()
                .setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
            IxmeRioPlayerWebView.PinchMode.OUT -> activity.exoPlayer()
                .setResizeMode(IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
            else -> Unit
        }
    }
}
