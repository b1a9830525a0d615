/*
 * Holds bookmark and like flags plus counts of bookmarks, comments, likes, shares and views.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformActivity(
          val bookmark: Boolean,
          val bookmarkCount: Int,
          val commentCount: Int,
          val like: Boolean,
          val likeCount: Int,
          val shareCount: Int,
          val viewCount: Int,
)
