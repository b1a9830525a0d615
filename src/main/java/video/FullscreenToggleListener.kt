package video

/** Told when a web video enters or leaves fullscreen. */
interface FullscreenToggleListener {
    fun onToggledFullscreen(isFullscreen: Boolean)
}
