/*
 * Holds a player's resume point (window index and position), total duration, player state and
 * play-when-ready flag, and carries them through a Parcel. The defaults are ExoPlayer's unset
 * markers and the idle state, and reset puts every field back to them. Two instances count as
 * equal when their window and position match, whatever their other fields hold.
 */
package com.renrito.videoplayer.media

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player

class PlaybackInfo @JvmOverloads constructor(var resumeWindow: Int = C.INDEX_UNSET,
                        var resumePosition: Long = C.TIME_UNSET,
                        var totalDuration: Long = C.TIME_UNSET,
                        var playbackState: Int = Player.STATE_IDLE,
                        @get:JvmName("isPlayWhenReady")
                        var playWhenReady: Boolean = false) : Parcelable {

    /**
     * Copies all five fields, so the copy also keeps the duration, the state and the play flag.
     */
    constructor(other: PlaybackInfo) : this(other.resumeWindow, other.resumePosition, other.totalDuration, other.playbackState, other.playWhenReady)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val that: PlaybackInfo? = if (other is PlaybackInfo) other else null
        // Duration, playback state and playWhenReady are ignored, so a paused state and a playing
        // state at the same point compare equal.
        return null != that && resumeWindow == that.resumeWindow && resumePosition == that.resumePosition
    }

    override fun hashCode(): Int {
        var result = resumeWindow
        // Folds the 64-bit position into 32 bits and hashes only window and position, which keeps
        // the hash in step with equals.
        result = 31 * result + (resumePosition xor (resumePosition ushr 32)).toInt()
        return result
    }

    /**
     * False while buffering or paused, because this needs both the flag and the READY state.
     */
    val isPlaying: Boolean
        get() = playWhenReady && playbackState == Player.STATE_READY

    fun reset() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
        this.totalDuration = C.TIME_UNSET
        this.playbackState = Player.STATE_IDLE
        this.playWhenReady = false
    }

    override fun toString(): String {
        return java.lang.StringBuilder().append("State").append("{")
                .append("window=").append(resumeWindow).append(", ")
                .append("position=").append(resumePosition).append(", ")
                .append("duration=").append(totalDuration)
                .append("}")
                .toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order int, long, long, int, int must match the reads in the Parcel
        // constructor, and the boolean is written as 1 or 0.
        dest.writeInt(this.resumeWindow)
        dest.writeLong(this.resumePosition)
        dest.writeLong(this.totalDuration)
        dest.writeInt(this.playbackState)
        dest.writeInt(if (this.playWhenReady) 1 else 0)
    }

    protected constructor(input: Parcel) : this(input.readInt(), input.readLong(), input.readLong(), input.readInt(), input.readInt() == 1)

    companion object CREATOR : Parcelable.Creator<PlaybackInfo> {
        override fun createFromParcel(source: Parcel): PlaybackInfo {
            return PlaybackInfo(source)
        }

        override fun newArray(size: Int): Array<PlaybackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
