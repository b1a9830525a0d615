/*
 * Builds analytics custom-log events for actions on a wish list and hands each one to
 * AnalyticsLogQueue. Every public method follows the same path. First, resolvePageCode picks a
 * page code from the type of the given Context. Next, a new CustomLogItem gets a LogCode, passed
 * to d_2.setLogCode with that page code, a fixed event code and a one-letter type, and sometimes
 * an Extend holding a single ExtendParam. Last, the item is queued under the CustomLog type. No
 * state is kept between calls, so the methods can be called in any order.
 */
package app.wish

import android.content.Context
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.wish3.WishItem
import analytics.AnalyticsLogQueue
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.cart.UnionViewPagerCartWebActivity
import com.renrito.history.wish.data.WishBrand
import com.renrito.history.wish.data.WishCatalog
import com.renrito.history.wish.data.WishNpDeal
import com.renrito.history.wish.data.WishPartnerMall

/**
 * Stateless singleton. Methods differ mainly in the event code and type strings and in what goes
 * into the ExtendParam, while the page code choice lives only in resolvePageCode.
 */
object WishTrackingLogger {
    // The wish list shown inside the cart web activity logs under its own page code
    private fun resolvePageCode(context: Context): String = if (context is UnionViewPagerCartWebActivity) "008" else "006"

    fun sendToGoToBrand(context: Context, categoryName: String, item: WishBrand, index: Int) {
        // For example, a call from UnionViewPagerCartWebActivity yields "008" and any other
        // Context, such as a plain Activity, yields "006".
        val pageCode = this.resolvePageCode(context)
        val logItem = CustomLogItem()
        LogCode().apply {
            // The page code, event code "331" and type "C" are passed together. Other methods
            // change only the event code and, in sendToWish and sendToWishItemDisplay, the type
            // letter.
            d_2.setLogCode(this, pageCode, "331", "C")
            logItem.code = this
        }
        Extend().apply {
            collectionsParam = arrayListOf<ExtendParam>().apply {
                add(ExtendParam().apply {
                    // custom is set to a raw list here and then replaced by the next assignment,
                    // so only the makeCustom result stays in params.
                    this.params["custom"] = mutableListOf(index, item.link?.type, item.link?.value, categoryName)
                    // Values are keyed 0, 1, 2 and 5 for makeCustom. Kotlin's toString on a null
                    // type or value gives the text "null", so a brand with no link logs "null" at
                    // keys 1 and 2. Index 3 is logged as the text "3".
                    this.params["custom"] = CustomLogManager.makeCustom(hashMapOf(
                        0 to index.toString(),
                        1 to item.link?.type.toString(),
                        2 to item.link?.value.toString(),
                        5 to categoryName
                    ))
                })
            }
            // The Extend is attached inside apply, so it is already on logItem when the item is
            // queued below.
            logItem.extend = this
        }
        // The Context is used both to choose the page code above and as the first argument to the
        // queue.
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToGoToShopping(context: Context, categoryName: String) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "312", "C")
            item.code = this
        }
        Extend().apply {
            collectionsParam = arrayListOf<ExtendParam>().apply {
                add(ExtendParam().apply {
                    // Here custom is a one-element list holding only the category name, not a
                    // makeCustom result, so its shape differs from sendToGoToBrand.
                    this.params["custom"] = mutableListOf(categoryName)
                })
            }
            item.extend = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToGoToStore(context: Context, item: WishPartnerMall, index: Int) {
        val pageCode = this.resolvePageCode(context)
        val logItem = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "341", "C")
            logItem.code = this
        }
        Extend().apply {
            collectionsParam = arrayListOf<ExtendParam>().apply {
                add(ExtendParam().apply {
                    // A raw list in the order index, link type, link value. With a null link, the
                    // last two entries are null rather than text.
                    this.params["custom"] = mutableListOf(index, item.link?.type, item.link?.value)
                })
            }
            logItem.extend = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToModifyWish(context: Context, categoryName: String) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "304", "C")
            item.code = this
        }
        Extend().apply {
            collectionsParam = arrayListOf<ExtendParam>().apply {
                add(ExtendParam().apply {
                    // Same payload shape as sendToGoToShopping; only the event code "304" tells
                    // the two apart.
                    this.params["custom"] = mutableListOf(categoryName)
                })
            }
            item.extend = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWish(context: Context) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            // This is the only event sent with type "V". No Extend is attached, so the queued item
            // carries just the code.
            d_2.setLogCode(this, pageCode, "300", "V")
            item.code = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishAllSelectorChecked(context: Context) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            // Checked and unchecked states are told apart only by event codes "321" and "322".
            d_2.setLogCode(this, pageCode, "321", "C")
            item.code = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishAllSelectorUnChecked(context: Context) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "322", "C")
            item.code = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishCategoryClick(context: Context, categoryName: String) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "301", "C")
            item.code = this
        }
        Extend().apply {
            collectionsParam = arrayListOf<ExtendParam>().apply {
                add(ExtendParam().apply {
                    // Same single-name list as sendToModifyWish, under event code "301".
                    this.params["custom"] = mutableListOf(categoryName)
                })
            }
            item.extend = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishExclusiveProductSet(context: Context) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            // Set and unset are told apart only by event codes "302" and "303", with no payload.
            d_2.setLogCode(this, pageCode, "302", "C")
            item.code = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishExclusiveProductUnset(context: Context) {
        val pageCode = this.resolvePageCode(context)
        val item = CustomLogItem()
        LogCode().apply {
            d_2.setLogCode(this, pageCode, "303", "C")
            item.code = this
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, item)
    }

    fun sendToWishItemClick(context: Context, categoryName: String, item: WishItem, index: Int) {
        val pageCode = resolvePageCode(context)
        // The labelled apply lets the inner blocks reach the CustomLogItem as this@logItem,
        // because inside LogCode().apply and Extend().apply a plain this means those objects.
        val logItem = CustomLogItem().apply logItem@{
            LogCode().apply {
                d_2.setLogCode(this, pageCode, "311", "C")
                this@logItem.code = this
            }
            Extend().apply {
                collectionsParam = arrayListOf<ExtendParam>().apply {
                    add(ExtendParam().apply {
                        // The when has no else branch. A WishItem that is neither WishNpDeal nor
                        // WishCatalog leaves params empty, yet the Extend is still attached and
                        // the event is queued.
                        when (item) {
                            is WishNpDeal -> {
                                params["collection"] = "WMP"
                                // pId and value both take the link value, falling back to "" when
                                // link or value is null. The custom entry uses toString instead,
                                // so the same null shows as "null" there.
                                params["pId"] = item.link?.value ?: ""
                                params["pType"] = item.link?.type ?: ""
                                // index is stored as an Int here but as text inside custom, for
                                // example 0 and "0".
                                params["index"] = index
                                params["value"] = item.link?.value ?: ""
                                params["custom"] = CustomLogManager.makeCustom(hashMapOf(
                                    0 to index.toString(),
                                    1 to item.link?.type.toString(),
                                    2 to item.link?.value.toString(),
                                    5 to categoryName
                                ))
                            }
                            is WishCatalog -> {
                                params["collection"] = "카탈로그상품"
                                params["pId"] = item.link?.value ?: ""
                                params["pType"] = item.link?.type ?: ""
                                params["index"] = index
                                // value is the catalog id as text, not the link value. The custom
                                // map also gains key 34 with buyingConditionId as text.
                                params["value"] = item.catalogId.toString()
                                params["custom"] = CustomLogManager.makeCustom(hashMapOf(
                                    0 to index.toString(),
                                    1 to item.link?.type.toString(),
                                    2 to item.link?.value.toString(),
                                    5 to categoryName,
                                    34 to item.buyingConditionId.toString()
                                ))
                            }
                        }
                    })
                }
                this@logItem.extend = this
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToWishItemDisplay(context: Context, categoryName: String, item: WishItem, index: Int) {
        val pageCode = resolvePageCode(context)
        val logItem = CustomLogItem().apply logItem@{
            LogCode().apply {
                // Uses the same event code "311" as sendToWishItemClick but type "I". The params
                // built below match that method branch for branch, so the two stay in step only if
                // both are edited together.
                d_2.setLogCode(this, pageCode, "311", "I")
                this@logItem.code = this
            }
            Extend().apply {
                collectionsParam = arrayListOf<ExtendParam>().apply {
                    add(ExtendParam().apply {
                        when (item) {
                            is WishNpDeal -> {
                                params["collection"] = "WMP"
                                params["pId"] = item.link?.value ?: ""
                                params["pType"] = item.link?.type ?: ""
                                params["index"] = index
                                // As in the click event, value repeats the link value with a ""
                                // fallback.
                                params["value"] = item.link?.value ?: ""
                                params["custom"] = CustomLogManager.makeCustom(hashMapOf(
                                    0 to index.toString(),
                                    1 to item.link?.type.toString(),
                                    2 to item.link?.value.toString(),
                                    5 to categoryName
                                ))
                            }
                            is WishCatalog -> {
                                params["collection"] = "카탈로그상품"
                                params["pId"] = item.link?.value ?: ""
                                params["pType"] = item.link?.type ?: ""
                                params["index"] = index
                                // catalogId goes through toString, so a null id would be logged as
                                // the text "null".
                                params["value"] = item.catalogId.toString()
                                params["custom"] = CustomLogManager.makeCustom(hashMapOf(
                                    0 to index.toString(),
                                    1 to item.link?.type.toString(),
                                    2 to item.link?.value.toString(),
                                    5 to categoryName,
                                    34 to item.buyingConditionId.toString()
                                ))
                            }
                        }
                    })
                }
                this@logItem.extend = this
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToWishModifyCanceled(context: Context) {
        val pageCode = resolvePageCode(context)
        val logItem = CustomLogItem().apply logItem@{
            LogCode().apply {
                // Cancelling a modification sends event code "323" with only the code and no
                // Extend.
                d_2.setLogCode(this, pageCode, "323", "C")
                this@logItem.code = this
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToWishRemoveClick(context: Context) {
        val pageCode = resolvePageCode(context)
        val logItem = CustomLogItem().apply logItem@{
            LogCode().apply {
                // Removal sends event code "324" the same way, with no item details attached.
                d_2.setLogCode(this, pageCode, "324", "C")
                this@logItem.code = this
            }
        }
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }
}
