package player

/**
 * The user's own choice for one video item: NONE follows the list's auto-play mode, PLAY and STOP
 * override it.
 */
enum class UserOperation {
    NONE,
    PLAY,
    STOP
}
