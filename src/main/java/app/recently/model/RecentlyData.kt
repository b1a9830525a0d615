/*
 * Holds the recently-viewed screen's data: a wish-existence result, lists of deals, catalog
 * products, stores, brands and keywords, and two recommendation results. Every field is mutable;
 * lists default to empty and single results to null.
 */
package app.recently.model

import com.renrito.history.recently.data.Product
import com.renrito.history.recently.data.RecentlyBrand
import com.renrito.history.recently.data.RecentlyStore
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.history.recently.data.RecentlyWithViewedRecommend

data class RecentlyData(
        var wish: RecentlyViewedWishExistsRes? = null,
        var recentlyDeal: List<RecentlyViewedNPDeal> = listOf(),
        var recentlyCatalog: List<Product> = listOf(),
        var recentlyStore: List<RecentlyStore> = listOf(),
        var recentlyBrand: List<RecentlyBrand> = listOf(),
        var recentlyKeyword: List<RecentlyKeyword> = listOf(),
        var recommend: RecentlyViewedRecommend? = null,
        var withView: RecentlyWithViewedRecommend? = null
)
