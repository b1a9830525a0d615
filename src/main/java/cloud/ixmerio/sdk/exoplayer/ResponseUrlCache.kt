package cloud.ixmerio.sdk.exoplayer

/**
 * Keys are millisecond timestamps, so two responses in the same millisecond share one entry.
 */
class ResponseUrlCache : LinkedHashMap<Long, String>() {
    // Keeps at most the 7 most recent response URLs.
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, String>?): Boolean {
        return size > 7
    }
}
