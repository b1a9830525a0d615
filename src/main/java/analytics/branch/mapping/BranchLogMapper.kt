/*
 * Converts an optional BranchLogData record into a Branch SDK BranchEvent, or returns null when
 * there is no record. The event is named from data.name and then filled from the optional
 * event-level fields. Each content item then becomes a BranchUniversalObject that carries its own
 * ContentMetadata. A field is applied only when it is non-null, so an absent value leaves that
 * setting on the event unset.
 */
package analytics.branch.mapping

import json.forEach
import com.google.gson.JsonObject
import com.renrito.analyticsmanager.branch.data.BranchLogData
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType

class BranchLogMapper {
    fun create(data: BranchLogData?): BranchEvent? {
        if (data != null) {
            val event = BranchEvent(data.name)

            data.customerEventAlias?.let {
                event.setCustomerEventAlias(it)
            }

            data.eventData?.let { eventData ->
                eventData.transactionId?.let {
                    event.setTransactionID(it)
                }
                eventData.currency?.let {
                    var currency: CurrencyType? = null
                    try {
                        // valueOf needs the exact enum constant name, so a code that matches none
                        // throws here. The exception is swallowed and the event currency stays
                        // unset, e.g. a lowercase "usd" matches no constant.
                        currency = CurrencyType.valueOf(it)
                    } catch (ex: Exception) {}

                    currency?.let { cur ->
                        event.setCurrency(cur)
                    }
                }
                eventData.revenue?.let {
                    event.setRevenue(it.toDouble())
                }
                eventData.searchQuery?.let {
                    event.setSearchQuery(it)
                }
                // Each value is read with Gson's asString, so the values must be JSON primitives,
                // since an object or array value throws.
                eventData.customDatas?.let { datas ->
                    datas.forEach { key, value ->
                        event.addCustomDataProperty(key, value.asString)
                    }
                }
            }

            // Each content item becomes one BranchUniversalObject. The objects are collected in
            // input order and added to the event in a single call after the loop.
            data.contentItems?.let { contentItems ->
                val list = mutableListOf<BranchUniversalObject>()
                contentItems.forEach { item ->
                    val contentMetadata = ContentMetadata()

                    item.quantity?.let {
                        contentMetadata.setQuantity(it.toDouble())
                    }

                    item.price?.let { price ->
                        val p = price.toDouble()
                        // An unknown currency code leaves the price without a currency
                        val c = item.currency?.let { currency ->
                            try {
                                CurrencyType.valueOf(currency)
                            } catch (ex: Exception) {
                                null
                            }
                        }
                        // A valid item currency also sets the event currency, and this happens
                        // after any currency set from eventData.
                        c?.let { cur ->
                            event.setCurrency(cur)
                        }

                        contentMetadata.setPrice(p, c)
                    }

                    item.productName?.let {
                        contentMetadata.setProductName(it)
                    }

                    // This runs whether or not a price is present, so an item with a valid
                    // currency but no price still sets the event currency.
                    item.currency?.let {
                        var currency: CurrencyType? = null
                        try {
                            currency = CurrencyType.valueOf(it)
                        } catch (ex: Exception) {}

                        currency?.let { cur ->
                            event.setCurrency(cur)
                        }
                    }

                    // Item custom fields are also read with asString, so they must be primitives
                    // too.
                    item.customFields?.let { customFields ->
                        customFields.forEach { key, value ->
                            contentMetadata.addCustomMetadata(key, value.asString)
                        }
                    }

                    val branchUniversalObject = BranchUniversalObject().apply {
                        setContentMetadata(contentMetadata)
                    }
                    list.add(branchUniversalObject)
                }
                event.addContentItems(list)
            }

            return event
        }

        // A null record yields null rather than an empty event.
        return null
    }
}
