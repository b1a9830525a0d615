/*
 * Holds a live-player response and derives a portrait or landscape orientation from its "W:H"
 * aspect-ratio string.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
internal data class IxmeRioPlayerLiveResponse(
    val campaignId: String?,
    val liveUrl: String?,
    val previewLiveUrl: String?,
    val videoAspectRatio: String?,
    val startHorizontalViewOnLandscapeVideo: Boolean?,
) {
    val orientation: IxmeRioPlayerLiveOrientation?
        get() {
            // Non-numeric parts are dropped, so "16:x" leaves one value and yields null, as does a
            // null ratio.
            val aspectRatios =
                videoAspectRatio?.split(":")?.mapNotNull { it.toIntOrNull() } ?: return null
            return if (aspectRatios.size != 2) {
                null
            } else {
                // Square ratios count as portrait: "1:1" gives PORTRAIT, while "16:9" gives
                // LANDSCAPE.
                if (aspectRatios[0] <= aspectRatios[1]) {
                    IxmeRioPlayerLiveOrientation.PORTRAIT
                } else {
                    IxmeRioPlayerLiveOrientation.LANDSCAPE
                }
            }
        }
}
