package app.youtube

/**
 * Interface to implement fullscreen behavior of the player
 */
interface YouTubeFullscreenListener {
    /**
     * Called when the player enters fullscreen mode
     */
    fun onYouTubePlayerEnterFullScreen()

    /**
     * Called when the player exits fullscreen mode
     */
    fun onYouTubePlayerExitFullScreen()
}
