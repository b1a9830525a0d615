/*
 * A Parcelable snapshot of ExoPlayer playback state: window index, position, duration, player
 * state and the play-when-ready flag. It can be written to a Parcel and read back. The
 * constructors fill the fields left out with unset, idle or false defaults. Equality and hashing
 * use only window and position, so two snapshots at the same point compare equal even when state
 * or duration differ.
 */
package renrito.com.videoplayer.media

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player

class PlaybackInfo : Parcelable {

    var resumeWindow: Int = C.INDEX_UNSET
    var resumePosition: Long = C.TIME_UNSET

    // Total video duration
    var totalDuration: Long = C.TIME_UNSET

    /**
     * These two have no initializer, so every constructor must assign them.
     */
    var playbackState: Int
    var isPlayWhenReady: Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // as? yields null for other types, which makes the result false.
        val that = other as? PlaybackInfo
        return (that != null && resumeWindow == that.resumeWindow
            && resumePosition == that.resumePosition)
    }

    override fun hashCode(): Int {
        var result = resumeWindow
        // Folds the 64-bit position into 32 bits by XORing its high half into the low half. For
        // example, 0x100000001 XOR 1 is 0x100000000, and toInt gives 0.
        result = 31 * result + (resumePosition xor resumePosition.ushr(32)).toInt()
        return result
    }

    constructor() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
        totalDuration = C.TIME_UNSET
        playbackState = Player.STATE_IDLE
        isPlayWhenReady = false
    }

    /**
     * This constructor and the next one leave totalDuration at its TIME_UNSET initializer.
     */
    constructor(resumeWindow: Int) {
        this.resumeWindow = resumeWindow
        resumePosition = C.TIME_UNSET
        playbackState = Player.STATE_IDLE
        isPlayWhenReady = false
    }

    constructor(resumeWindow: Int, resumePosition: Long) {
        this.resumeWindow = resumeWindow
        this.resumePosition = resumePosition
        playbackState = Player.STATE_IDLE
        isPlayWhenReady = false
    }

    constructor(resumeWindow: Int, resumePosition: Long, totalDuration: Long) {
        this.resumeWindow = resumeWindow
        this.resumePosition = resumePosition
        this.totalDuration = totalDuration
        playbackState = Player.STATE_IDLE
        isPlayWhenReady = false
    }

    constructor(resumeWindow: Int, resumePosition: Long, totalDuration: Long, playbackState: Int) {
        this.resumeWindow = resumeWindow
        this.resumePosition = resumePosition
        this.totalDuration = totalDuration
        this.playbackState = playbackState
        isPlayWhenReady = false
    }

    constructor(resumeWindow: Int, resumePosition: Long, totalDuration: Long, playbackState: Int, playWhenReady: Boolean) {
        this.resumeWindow = resumeWindow
        this.resumePosition = resumePosition
        this.totalDuration = totalDuration
        this.playbackState = playbackState
        isPlayWhenReady = playWhenReady
    }

    /**
     * A field-by-field copy, so later changes to the copy leave other unaffected.
     */
    constructor(other: PlaybackInfo) {
        resumeWindow = other.resumeWindow
        resumePosition = other.resumePosition
        totalDuration = other.totalDuration
        playbackState = other.playbackState
        isPlayWhenReady = other.isPlayWhenReady
    }

    /**
     * True only when playback should run and the player is ready. Buffering or ended states return
     * false even with playWhenReady set.
     */
    fun isPlaying(): Boolean {
        return isPlayWhenReady && playbackState == Player.STATE_READY
    }

    /**
     * Restores the same values as the no-argument constructor.
     */
    fun reset() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
        totalDuration = C.TIME_UNSET
        playbackState = Player.STATE_IDLE
        isPlayWhenReady = false
    }

    /**
     * Leaves out playbackState and isPlayWhenReady.
     */
    override fun toString() = "State{window=$resumeWindow, position=$resumePosition, duration=$totalDuration}"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is int, long, long, int, int, and the Parcel constructor reads in the same
     * order. Changing one side alone would misread every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.resumeWindow)
        dest.writeLong(this.resumePosition)
        dest.writeLong(totalDuration)
        dest.writeInt(this.playbackState)
        dest.writeInt(if (this.isPlayWhenReady) 1 else 0)
    }

    /**
     * Any stored int other than 1 is read back as false.
     */
    protected constructor(input: Parcel) {
        this.resumeWindow = input.readInt()
        this.resumePosition = input.readLong()
        totalDuration = input.readLong()
        this.playbackState = input.readInt()
        this.isPlayWhenReady = input.readInt() == 1
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android uses to rebuild
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<PlaybackInfo> {
        override fun createFromParcel(parcel: Parcel): PlaybackInfo {
            return PlaybackInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlaybackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
