/*
 * Holds a brand store's name, ids, image, intro, URL and timestamp, each optional and null by
 * default.
 */
package app.recent2

data class RecentBrandData(
    val brandStoreName: String? = null,
    val brandStoreSeq: String? = null,
    val brandStoreSeqEnc: String? = null,
    val imageUrl: String? = null,
    val storeIntro: String? = null,
    val brandStoreUrl: String? = null,
    val timestamp: Long? = null,
)
