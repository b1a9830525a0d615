/*
 * Carries an external video's URL, id and thumbnail for a card; all fields are nullable.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardYoutubeData(
    val externalVideoUrl: String?,
    val externalVideoId: String?,
    val externalVideoThumbnail: String?,
)
