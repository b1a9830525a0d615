/*
 * Declares recent-item storage for integrated catalogs, partner malls and brand stores; adders
 * take display fields and a referer, and reads return a nullable String.
 */
package app.review.bridge

import android.content.Context

interface RecentItemsStore {
    fun addRecentIntegratedCatalog(
        context: Context,
        categoryNo: String,
        categoryName: String,
        imgUrl: String,
        referer: Long
    )

    /**
     * Only here is referer nullable with a default of null, so callers may omit it; the catalog
     * and brand adders require a Long.
     */
    fun addRecentPartnerMall(
        context: Context,
        mallId: String,
        mallName: String,
        imgUrl: String,
        desc: String,
        extras: String,
        referer: Long? = null
    )

    fun delRecentIntegratedCatalog(context: Context, isAll: Boolean, categoryNo: String)

    /**
     * This read takes a Context; the partner-mall read that follows takes none.
     */
    fun getRecentIntegratedCatalog(context: Context): String?

    fun getRecentPartnerMall(): String?

    fun addRecentBrandStore(
        context: Context,
        brandNo: String,
        brandName: String,
        imgUrl: String,
        desc: String,
        name: String,
        label: String,
        referer: Long
    )
}
