/*
 * Builds brand-banner click and impression logs and adds them to AnalyticsLogQueue. Each public
 * entry point passes a type letter ("C" or "I") to sendLog. sendLog then assembles a CustomLogItem
 * with a log code, a one-element custom tag list and one collection parameter. The collection name
 * comes from getCollectionName, which maps the constructor's brand type plus a position key (top,
 * mid or bottom) to a collection label. The brand and tab indexes given at construction are sent
 * one-based with every log.
 */
package app.category.tracking

import analytics.AnalyticsLogQueue
import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.data.Deal
import com.renrito.data.NPLink

/**
 * brandIndex and wPickIndex are zero-based here; sendLog adds one to each, so brandIndex 0 is
 * logged as index 1 and wPickIndex 2 as 3 in the custom list.
 */
class BrandCustomLogger(val context: Context, private val brandType: String, private var brandIndex: Int, private var wPickIndex: Int, val wPickTabId: String, val wPickTabName: String) {

    /**
     * A Deal gives its dealId as value and pId; any other non-null obj is cast to NPLink, and its
     * value is used with null turned into an empty string. pType and pId are only added when
     * CustomLogManager.getDealNpType returns non-null.
     */
    private fun sendLog(type: String, slot: String, custom: String, cType: String, index: Int, obj: Any?) {
        AnalyticsLogQueue.add(context, AnalyticsLogType.CustomLog, CustomLogItem().apply {
            code = LogCode().apply {
                // Every log from this class passes the fixed "003" here, together with slot and
                // the "C" or "I" letter chosen by the caller.
                d_2.setLogCode(this, "003", slot, type)
            }
            extend = Extend().apply {
                this.custom = arrayListOf(custom)
                collectionsParam = ArrayList<ExtendParam>().apply {
                    add(ExtendParam().apply {
                        params.put("collection", getCollectionName(cType))
                        params.put("index", brandIndex + 1)
                        if (obj is Deal) {
                            val deal: Deal = obj
                            params.put("type", brandType)
                            params.put("value", deal.dealId)
                            val dealNpType: String? = CustomLogManager.getDealNpType(obj)
                            if (dealNpType != null) {
                                params.put("pType", dealNpType)
                                params.put("pId", deal.dealId)
                            }
                        } else {
                            val link: NPLink = obj as NPLink
                            params.put("type", brandType)
                            params.put("value", link.value ?: "")
                            val dealNpType: String? = CustomLogManager.getDealNpType(obj)
                            if (dealNpType != null) {
                                params.put("pType", dealNpType)
                                params.put("pId", link.value ?: "")
                            }
                        }
                        // The custom list is positional: tab id, tab name, a one-based item
                        // position or an empty string, the one-based tab index, then the fixed
                        // "brandBanner" tag.
                        params.put("custom", ArrayList<Any>().apply {
                            add(wPickTabId)
                            add(wPickTabName)
                            // The collection name is derived again here. The item position is
                            // blanked only for the plain brand collection: BND2 with MID and index
                            // 4 adds "5", BND2 with TOP adds "". An unmatched type, which yields
                            // "", also gets the position.
                            if (getCollectionName(cType) != CUSTOM_LOG_COLLECTION_BRAND) {
                                add((index + 1).toString())
                            } else {
                                add("")
                            }
                            add(wPickIndex + 1)
                            add("brandBanner")
                        })
                    })
                }
            }
        })
    }

    // 브랜드 타입과 노출 위치에 따른 collection 이름
    private fun getCollectionName(collection: String): String {
        // Only BND1 to BND4 are matched; any other brandType, or a position key not listed for
        // that type, yields an empty collection name. BND2 is the only type whose middle slot maps
        // to the goods-only collection, and BND4 has no bottom entry, so BND4 with BOTTOM yields
        // "".
        when (brandType) {
            CUSTOM_LOG_BRAND_TYPE_1 -> {
                when (collection) {
                    CUSTOM_LOG_BRAND_COLLECTION_TOP -> return CUSTOM_LOG_COLLECTION_BRAND
                    CUSTOM_LOG_BRAND_COLLECTION_MID -> return CUSTOM_LOG_COLLECTION_BRAND_GOODS_BUSINESS
                    CUSTOM_LOG_BRAND_COLLECTION_BOTTOM -> return CUSTOM_LOG_COLLECTION_BRAND
                }
                return ""
            }
            CUSTOM_LOG_BRAND_TYPE_2 -> {
                when (collection) {
                    CUSTOM_LOG_BRAND_COLLECTION_TOP -> return CUSTOM_LOG_COLLECTION_BRAND
                    CUSTOM_LOG_BRAND_COLLECTION_MID -> return CUSTOM_LOG_COLLECTION_BRAND_GOODS
                    CUSTOM_LOG_BRAND_COLLECTION_BOTTOM -> return CUSTOM_LOG_COLLECTION_BRAND
                }
                return ""
            }
            CUSTOM_LOG_BRAND_TYPE_3 -> {
                when (collection) {
                    CUSTOM_LOG_BRAND_COLLECTION_TOP -> return CUSTOM_LOG_COLLECTION_BRAND
                    CUSTOM_LOG_BRAND_COLLECTION_MID -> return CUSTOM_LOG_COLLECTION_BRAND_GOODS_BUSINESS
                    CUSTOM_LOG_BRAND_COLLECTION_BOTTOM -> return CUSTOM_LOG_COLLECTION_BRAND
                }
                return ""
            }
            CUSTOM_LOG_BRAND_TYPE_4 -> {
                when (collection) {
                    CUSTOM_LOG_BRAND_COLLECTION_TOP -> return CUSTOM_LOG_COLLECTION_BRAND
                    CUSTOM_LOG_BRAND_COLLECTION_MID -> return CUSTOM_LOG_COLLECTION_BRAND_GOODS_BUSINESS
                }
                return ""
            }
        }
        return ""
    }

    /**
     * When obj is null nothing is queued at all, so no partial entry is sent.
     */
    fun addClickLog(slot: String, custom: String, index: Int, obj: Any?, cType: String) {
        if (obj != null) {
            sendLog("C", slot, custom, cType, index, obj)
        }
    }

    /**
     * Same as the click path but with the impression letter "I"; a null obj is skipped.
     */
    fun addImpressionLog(slot: String, custom: String, index: Int, obj: Any?, cType: String) {
        if (obj != null) {
            sendLog("I", slot, custom, cType, index, obj)
        }
    }

    /**
     * This overload needs no caller item; it logs an impression using a newly built NPLink, so
     * value and pId come from that fresh object.
     */
    fun addImpressionLog(slot: String, custom: String, index: Int, cType: String) {
        sendLog("I", slot, custom, cType, index, NPLink())
    }

    companion object {
        /**
         * Only this collection name is public; sendLog compares against it to decide whether the
         * item position is blanked.
         */
        const val CUSTOM_LOG_COLLECTION_BRAND = "브랜드"
        private const val CUSTOM_LOG_COLLECTION_BRAND_GOODS = "브랜드_상품"
        private const val CUSTOM_LOG_COLLECTION_BRAND_GOODS_BUSINESS = "브랜드_상품/기획전"

        const val CUSTOM_LOG_BRAND_TYPE_1 = "BND1"

        const val CUSTOM_LOG_BRAND_TYPE_2 = "BND2"

        const val CUSTOM_LOG_BRAND_TYPE_3 = "BND3"

        const val CUSTOM_LOG_BRAND_TYPE_4 = "BND4"

        /**
         * These position keys are the cType values callers pass in; getCollectionName matches on
         * them.
         */
        const val CUSTOM_LOG_BRAND_COLLECTION_TOP = "CUSTOM_LOG_BRAND_COLLECTION_TOP"

        const val CUSTOM_LOG_BRAND_COLLECTION_MID = "CUSTOM_LOG_BRAND_COLLECTION_MID"

        const val CUSTOM_LOG_BRAND_COLLECTION_BOTTOM = "CUSTOM_LOG_BRAND_COLLECTION_BOTTOM"
    }

}
