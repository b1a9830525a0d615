/*
 * Two row kinds for the best-deal list: one notice row, or a deal.
 */
package app.bestlist

import com.renrito.data.Deal

sealed class DataModel {
    object Notice : DataModel()
    data class Item(
        val deal: Deal
    ) : DataModel()
}
