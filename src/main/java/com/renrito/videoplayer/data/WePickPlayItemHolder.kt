/*
 * Pairs an item with its list position, which defaults to -1, and its playback state. Each holder
 * starts muted, not completed, with no user operation.
 */
package com.renrito.videoplayer.data

import android.net.Uri
import player.UserOperation
import app.util5.StringUtils
import com.renrito.data.WePickPlayItem
import com.renrito.videoplayer.media.PlaybackInfo
import java.lang.ref.WeakReference

class WePickPlayItemHolder(
    val wePickPlayItem: WePickPlayItem,
    val position: Int = -1
) : WmpPlayItemHolderProt {
    override var isCompletedPlay: Boolean = false
    override var tempPlayBackInfoOnPauseState: WeakReference<PlaybackInfo>? = null
    override var isVolumeMute: Boolean = true
    override var userOperationValue: UserOperation = UserOperation.NONE

    /**
     * Null or empty url yields null, and runCatching turns any parse exception into null.
     */
    fun getVideoUri(): Uri? {
        return if (StringUtils.isNotNullEmpty(wePickPlayItem.url)) {
            runCatching { Uri.parse(wePickPlayItem.url) }.getOrNull()
        } else {
            null
        }
    }
}
