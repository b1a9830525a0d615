package cloud.ixmerio.sdk

import androidx.annotation.Keep

/** Receives IxmeRio.mute() and IxmeRio.unmute() for the running player. */
@Keep
interface OnAudioMuteListener {
    fun onMute()
    fun onUnmute()
}
