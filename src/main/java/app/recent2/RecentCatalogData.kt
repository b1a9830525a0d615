/*
 * Holds a catalog's ids, image URL and timestamp, all optional, null by default.
 */
package app.recent2

data class RecentCatalogData(
    val catalogSeq: String? = null,
    val buyingConditionId: String? = null,
    val imageUrl: String? = null,
    val timestamp: Long? = null,
)
