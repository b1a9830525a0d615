/*
 * Carries a card's video URLs, ids, source, duration and clip list; only duration is non-nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardNormalData(
    val clips: List<IxmeRioShortformClip>?,
    val duration: Long,
    val previewVideoUrl: String?,
    val screenshotUrl: String?,
    val source: String?,
    val videoId: String?,
    val videoUrl: String?,
)
