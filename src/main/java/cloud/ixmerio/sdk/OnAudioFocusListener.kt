package cloud.ixmerio.sdk

import androidx.annotation.Keep

/** Lets the app handle audio focus for the player (IxmeRio.setSoundFocusHandling). */
@Keep
interface OnAudioFocusListener {
    fun onGain()
    fun onLoss()
}
