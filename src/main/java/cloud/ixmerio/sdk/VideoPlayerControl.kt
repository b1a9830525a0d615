/*
 * Declares the operations a player implementation exposes: setup and buffering, playback and
 * seeking, mute and audio, aspect ratio, position, orientation and picture-in-picture, chat input,
 * share sheet and state queries. Only signatures live here, so behaviour and threading come from
 * implementers.
 */
package cloud.ixmerio.sdk

interface VideoPlayerControl {
    /**
     * Defaults sit on the interface because Kotlin forbids overrides from redeclaring them;
     * callers get 2000, 25000 and 12000 ms buffer values, a 2000 ms retry and a 1000 ms timeout
     * unless they pass others.
     */
    fun initializePlayer(
        autoPlay: Boolean = false,
        muted: Boolean = false,
        minBufferMs: Int = 2000,
        maxBufferMs: Int = 25000,
        bufferForPlaybackMs: Int = 12000,
        startRatio: Float = 0.55f,
        endRatio: Float = 0.375f,
        fastStartMs: Int = 2000,
        slowStartMs: Int = 6000,
        retryMs: Int = 2000,
        timeoutMs: Int = 1000
    )

    fun deviceMute()
    fun gainAudio()
    fun setAspectRatio(widthRatio: Int, heightRatio: Int, fit: Boolean)
    fun setAspectRatio(ratio: String, fit: Boolean)
    fun setScreenOrientation(option: String)
    fun setPlaybackSpeed(speed: Float)
    fun enterPipOrSkip()
    /**
     * enterPIP and sendSafeAreaOnRotationChanged also carry defaults, false and 0, which every
     * override inherits.
     */
    fun enterPIP(usePipOption: Boolean = false)
    fun resetStatusBarOption()
    fun setStatusBarOption()
    fun seekTo(time: Long)
    fun showPosterImage(imageURL: String?, fit: Boolean)
    fun hidePlayerView()
    fun clearChatInput()
    fun setChatInputViewInfo(buttonTitle: String, placeholder: String, limit: Int)
    fun setFixedPortrait()
    fun setLandscapeMode()
    fun setVideoExpanded(state: Boolean)
    fun setVideoPosition(x: Int, y: Int, width: Int, height: Int, animation: Boolean)
    fun mute(state: Boolean)
    fun prepareVideo(url: String)
    fun sendSafeAreaOnRotationChanged(statusBar: Int = 0)
    fun resetInternalProperty()
    fun resetPlayer()
    fun showShareSheet(shareData: IxmeRioPlayerShareData)
    fun moveToFront()
    fun releasePlayer()
    fun stopVideo()
    fun pauseVideo()
    fun playVideo()
    fun duration(): Long
    fun showChatInputView()
    fun isMuted(): Boolean
    fun isPlaying(): Boolean
    fun isChatInputViewShown():Boolean
    fun isPlayerInit(): Boolean
    fun showPlayerView()
    fun checkAccessibility()
    fun close()
}
