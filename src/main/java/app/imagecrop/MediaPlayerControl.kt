/*
 * Callbacks to pause, play a LocalMedia item, and mute or unmute sound.
 */
package app.imagecrop

import com.renrito.media.picker.entity.LocalMedia

interface MediaPlayerControl {
    fun doPause()
    fun doPlay(item: LocalMedia?)
    fun doSoundMute(mute: Boolean)
}
