package analytics.branch.mapping

import json.forEach
import com.google.gson.JsonObject
import com.renrito.analyticsmanager.branch.data.BranchLogData
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata

class BranchLogMapper {
    /**
     * A null input gives a null event. Any other input always gives an event, even when every
     * optional field is absent.
     */
    fun create(data: BranchLogData?): tracking.AnalyticsEvent? {
        if (data != null) {
            val event = tracking.AnalyticsEvent(data.getName())

            data.getCustomerEventAlias()?.let {
                event.setCustomerEventAlias(it)
            }

            data.getEventData()?.let { eventData ->
                eventData.getTransactionId()?.let {
                    event.setTransactionID(it)
                }
                eventData.getCurrency()?.let {
                    // valueOf throws on an unrecognised code. That error is swallowed, so the
                    // event simply gets no currency instead of failing.
                    var currency: tracking.Currency2? = null
                    try {
                        currency = tracking.Currency2.valueOf(it)
                    } catch (ex: Exception) {}

                    currency?.let { cur ->
                        event.setCurrency(cur)
                    }
                }
                eventData.getRevenue()?.let {
                    event.setRevenue(it.toDouble())
                }
                eventData.getSearchQuery()?.let {
                    event.setSearchQuery(it)
                }
                eventData.getCustomDatas()?.let { datas ->
                    datas.forEach { key, value ->
                        event.addCustomDataProperty(key, value.asString)
                    }
                }
            }

            // Each content item becomes one BranchUniversalObject. They are added in input order,
            // in a single call after the loop.
            data.getContentItems()?.let { contentItems ->
                val list = mutableListOf<BranchUniversalObject>()
                contentItems.forEach { item ->
                    val contentMetadata = ContentMetadata()

                    item.getQuantity()?.let {
                        contentMetadata.setQuantity(it.toDouble())
                    }

                    item.getPrice()?.let { price ->
                        val p = price.toDouble()
                        // An unknown currency code leaves the price without a currency
                        val c = item.getCurrency()?.let { currency ->
                            try {
                                tracking.Currency2.valueOf(currency)
                            } catch (ex: Exception) {
                                null
                            }
                        }
                        // A valid item currency overwrites the event currency set from the event
                        // data. With several items, the last valid one wins.
                        c?.let { cur ->
                            event.setCurrency(cur)
                        }

                        contentMetadata.setPrice(p, c)
                    }

                    item.getProductName()?.let {
                        contentMetadata.setProductName(it)
                    }

                    // This sets the event currency again even when the item has no price. When a
                    // price is present, it repeats the value already set above.
                    item.getCurrency()?.let {
                        var currency: tracking.Currency2? = null
                        try {
                            currency = tracking.Currency2.valueOf(it)
                        } catch (ex: Exception) {}

                        currency?.let { cur ->
                            event.setCurrency(cur)
                        }
                    }

                    item.getCustomFields()?.let { customFields ->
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

        return null
    }
}
