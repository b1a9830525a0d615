/*
 * Maps each emitted Boolean onto the player's volume: true mutes it at 0, false restores full
 * volume at 1.
 */
package app.story.viewholder

import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.flow.FlowCollector

class MuteCollector(private val player: ExoPlayer) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        player.volume = if (value) 0.0f else 1.0f
    }
}
