/*
 * Holds a short-form card and turns it into one of two typed views according to its player type.
 * toNormal copies the clip, duration, preview, screenshot, source and video fields, while
 * toYoutube copies only the three external-video fields. The data fields other than playerType are
 * private, so callers reach card content only through these conversions, checking isNormal or
 * isYoutube first.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCardData(
          val playerType: IxmeRioShortformCardType?,
          private val cardType: String?,
          private val clips: List<IxmeRioShortformClip>?,
          private val duration: Long,
          private val previewVideoUrl: String?,
          private val screenshotUrl: String?,
          private val source: String?,
          private val videoId: String?,
          private val videoUrl: String?,
          private val externalVideoUrl: String?,
          private val externalVideoId: String?,
          private val externalVideoThumbnail: String?,
          ) {

          val isNormal: Boolean
                    get() = playerType == IxmeRioShortformCardType.NORMAL

          val isYoutube: Boolean
                    get() = playerType == IxmeRioShortformCardType.YOUTUBE

          /**
           * Returns null unless playerType is NORMAL, so a null or YOUTUBE playerType both give
           * null.
           */
          fun toNormal() :IxmeRioShortformCardNormalData? {
                    if (playerType != IxmeRioShortformCardType.NORMAL) {
                              return null
                    }
                    return IxmeRioShortformCardNormalData(
                              clips,
                              duration,
                              previewVideoUrl,
                              screenshotUrl,
                              source,
                              videoId,
                              videoUrl
                    )
          }

          /**
           * Null external fields are passed through as they are; only the player type decides
           * whether a result is built.
           */
          fun toYoutube() :IxmeRioShortformCardYoutubeData? {
                    if(playerType != IxmeRioShortformCardType.YOUTUBE) {
                              return null
                    }
                    return IxmeRioShortformCardYoutubeData(
                              externalVideoUrl,
                              externalVideoId,
                              externalVideoThumbnail
                    )

          }
}
