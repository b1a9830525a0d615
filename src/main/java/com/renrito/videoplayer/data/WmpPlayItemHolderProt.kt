/*
 * Declares the mutable playback state of each item, with the paused-playback snapshot held only
 * weakly.
 */
package com.renrito.videoplayer.data

import player.UserOperation
import com.renrito.videoplayer.media.PlaybackInfo
import java.lang.ref.WeakReference

interface WmpPlayItemHolderProt {
    var isVolumeMute: Boolean
    var isCompletedPlay: Boolean
    var userOperationValue: UserOperation
    var tempPlayBackInfoOnPauseState: WeakReference<PlaybackInfo>?
}
