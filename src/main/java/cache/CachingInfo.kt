package cache

/**
 * Maps a list's player orders to the keys its saved playback infos are stored under, and back
 * (null for a key of another list).
 */
interface CachingInfo {
    fun getKeyForOrder(order: Int): Any

    fun getOrderForKey(key: Any): Int?
}
