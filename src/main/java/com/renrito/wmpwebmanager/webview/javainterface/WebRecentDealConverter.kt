/*
 * Converts between the app's recently viewed deals and a JSON list that web pages read and send
 * back. Going out, each stored entry's integer mode/type pair becomes a named deal type, and the
 * list is serialized as {list:[{type,value,timestamp}]}. Coming in, the same shape is parsed and
 * each type name is turned back into mode/type for removal. Entries whose pair or name matches no
 * known type are skipped in both directions.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.content.Context
import log.Logger
import app.recent.RecentDataManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class WebRecentDealConverter {
    private data class WebRecentData(
        @SerializedName("list")
        var list: MutableList<RecentData> = mutableListOf()
    ){
        class RecentData {
            @SerializedName("type")
            var type: String? = null

            @SerializedName("value")
            var value: String? = null

            @SerializedName("timestamp")
            var timeStamp: Long? = null
        }
    }

    /**
     * Mode 4 covers two types, so both mode and type are needed to tell DEAL from PROD. The
     * constant name is the type string the web side sees.
     */
    private enum class RecentDealType(val mode: Int, val type: Int) {
        DEAL(4, 0),
        PROD(4, 1),
        TICKET(5, 0)
    }

    /**
     * A valid name wins. Otherwise the result is the first constant whose mode and type both equal
     * the given values, or null when either is null or nothing matches. For example, mode 4 with
     * type 1 gives PROD.
     */
    private fun resolveDealType(mode: Int? = null, type: Int? = null, name: String? = null) : RecentDealType? {
        if(name != null) {
            try {
                // valueOf throws on an unknown name, and the exception is swallowed so lookup
                // falls through to mode/type.
                val deal: RecentDealType = RecentDealType.valueOf(name)
                return deal
            } catch (e:Exception){
            }
        }


        var recentDeal : RecentDealType? = null
        for (deal in RecentDealType.values()) {
            if (mode != null && deal.mode == mode) {
                if (type != null && deal.type == type) {
                    recentDeal = deal
                    break
                }
            }
        }
        return recentDeal
    }




    /**
     * Builds the list from the manager's current recent data. An entry with mode 5, type 0 and
     * dealId 77 becomes {type:TICKET, value:77, timestamp:...}, and unmatched entries are left
     * out.
     */
    fun getRecentViewProduct() : String{
        val recentData = WebRecentData().apply {
            RecentDataManager.getInstance().recentData.forEach {
                val dealType = resolveDealType(mode = it.mode, type = it.type)
                if(dealType != null) {
                    val recent = WebRecentData.RecentData().apply {
                        type = dealType.name
                        value = it.dealId
                        timeStamp = it.timeStamp
                    }
                    list.add(recent)
                }
            }
        }
        return Gson().toJson(recentData).toString()
    }

    /**
     * When delAll is true, jsonString is ignored and everything is cleared. Otherwise each entry's
     * type name selects the mode/type passed to removal, with its value as the id. A null string
     * makes Gson return null, and that failure, like malformed JSON, is caught, so any removals
     * already done stay done.
     */
    fun delRecentViewProduct(context: Context?, delAll: Boolean, jsonString: String?) {
        Logger.i(WebRecentDealConverter::class.java.simpleName, "delRecentViewProduct clearAll : $delAll")
        Logger.d(WebRecentDealConverter::class.java.simpleName, "delJsonData : $jsonString")

        if (delAll) {
            RecentDataManager.getInstance().removeAllRecentData(context)
            return
        }

        try {
            val delJsonData = Gson().fromJson(jsonString, WebRecentData::class.java)
            delJsonData.list.forEach {
                val dealType = resolveDealType(name = it.type)
                if (dealType != null) {
                    Logger.e(RecentDealType::class.java.simpleName, "delete id : ${it.value}")
                    RecentDataManager.getInstance().removeRecentData(context, it.value, dealType.mode, dealType.type)
                }
            }
        } catch (e: Exception) {
        }
    }
}
