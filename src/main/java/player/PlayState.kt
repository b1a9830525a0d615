package player

/**
 * The action a video's play button performs when clicked; the button carries it as its tag.
 */
enum class PlayState {
    PLAY,
    PAUSE
}
