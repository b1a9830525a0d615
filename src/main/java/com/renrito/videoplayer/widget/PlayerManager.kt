package com.renrito.videoplayer.widget

import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.media.PlaybackInfo

/**
 * A class to manage [ToroPlayer] objects in a UI.
 */
class PlayerManager {
    /**
     * A set, so each player is managed at most once and attachPlayer returns false for a
     * duplicate. Membership relies on the player's equals and hashCode.
     */
    private val attachedPlayers: HashSet<ToroPlayer> = HashSet()

    companion object

    /**
     * Make a player to be managed. DO NOT call this method unless you know what you are doing.
     * @param player the player to be managed.
     * @return true if the operation was successful; false otherwise.
     * @see Collection.add
     */
    fun attachPlayer(player: ToroPlayer): Boolean {
        return attachedPlayers.add(player)
    }

    /**
     * Only forgets the players; none is paused or released.
     */
    fun clear() {
        attachedPlayers.clear()
    }

    /**
     * Make a managed-player to be unmanaged.
     * @param player an already-managed player.
     * @return true if the operation was successful; false otherwise.
     * @see Collection.remove
     */
    fun detachPlayer(player: ToroPlayer): Boolean {
        return attachedPlayers.remove(player)
    }

    /**
     * Get all managed players as a [List].
     * @return a list of managed players.
     */
    val players: MutableList<ToroPlayer>
        get() = ArrayList(attachedPlayers)

    /**
     * Initialize a player.
     */
    fun initialize(player: ToroPlayer, container: IContainer, playbackInfo: PlaybackInfo) {
        // This method and pause, play and release never check attachedPlayers, so they act on
        // unmanaged players too.
        player.initialize(container, playbackInfo)
    }

    /**
     * Check whether a player is managed.
     * @return true if the `player` is being managed; false otherwise.
     * @see Collection.contains
     */
    fun manages(player: ToroPlayer): Boolean {
        return attachedPlayers.contains(player)
    }

    /**
     * Pause a player.
     */
    fun pause(player: ToroPlayer) {
        player.pause()
    }

    /**
     * Play a player.
     */
    fun play(player: ToroPlayer) {
        player.play()
    }

    /**
     * Release a player.
     */
    fun release(player: ToroPlayer) {
        player.release()
    }
}
