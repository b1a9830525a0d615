/*
 * Enumerates four video states: not initialized, playing, paused and released.
 */
package com.renrito.review3.common

enum class Review3VideoState {
    NOT_INIT, PLAYING, PAUSED, RELEASED
}
