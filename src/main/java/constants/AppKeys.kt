/*
 * Holds shared string key constants for the auth token and the like-button click state.
 */
package constants

object AppKeys {
    const val AUTH_TOKEN = "authToken"
    const val CLICKED_LIKE_BUTTON = "clicked_like_button"
}
