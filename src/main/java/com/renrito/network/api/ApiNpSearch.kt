/*
 * Sends search and category-expand requests through ApiWizard and turns their JSON responses into
 * NpSearch or NpSearchExpand objects. getSearch, getExpand and getExpandFilter each pack a URL, a
 * parameter map, a request type and a storage key into an ApiSender. They pass it to volleyRequest
 * together with the shared networkResponse callback and return the resulting CancelHolder. When a
 * response arrives, onSuccess starts a worker thread and branches on the request type. Type 2
 * parses deals and merges them into the main data storage under the key. Types 3 and 4 build a
 * category tree plus a filter list that is handed back without being stored.
 */
package com.renrito.network.api

import android.content.Context

import com.renrito.CancelHolder
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import log.Logger as Logger2
import com.renrito.network.api.data.search.Category
import com.renrito.network.api.data.search.FreeShip
import com.renrito.network.api.data.search.NpSearch
import com.renrito.network.api.data.search.NpSearchExpand
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.ApiErrorCodeException
import com.renrito.network.exception.GnbNeedUpdateException
import com.renrito.network.parse.ParseDeliveryList

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

class ApiNpSearch {
    /**
     * Shared by all three request methods. Parsing happens on a new Thread started for each
     * successful response, so the success and error calls below are made from that worker thread,
     * not from the caller of onSuccess.
     */
    private val networkResponse: ApiWizard.INetworkResponse = object : ApiWizard.INetworkResponse {
        override fun onSuccess(apiSender: ApiSender) {
            object : Thread() {
                override fun run() {
                    try {
                        // A request reported as cancelled is dropped silently: neither a success
                        // nor an error callback is sent.
                        if (ApiWizard.isCancelNetwork(apiSender.apiInfo.networkRequest)) {
                            return
                        }

                        // Stays true unless a branch reaches its success call, so any failed
                        // validity check falls through to the -301 error. A requestType matching
                        // none of the branches sends no callback at all.
                        var errorStatus = true
                        when (apiSender.apiInfo.requestType) {
                            ApiNpSearch.apiTypeBizSearch -> {
                                val resObject = GsonUtils.parseJson(apiSender.apiInfo.response)
                                if (GsonUtils.isValidJson(resObject)) {
                                    val jsonObject = GsonUtils.getJsonObject(resObject, "data")
                                    if (GsonUtils.isValidJson(jsonObject)) {
                                        // Gson fills the scalar fields of NpSearch from the "data"
                                        // object, but the deal list is rebuilt by hand below.
                                        val npSearch = GsonBuilder().create().fromJson<NpSearch>(jsonObject, NpSearch::class.java)
                                        if (npSearch != null) {
                                            // Deals filled in by Gson are discarded so that only
                                            // ParseDeliveryList results end up in the list. If
                                            // npDeals is null, this call and the add below do
                                            // nothing, and no deals are kept.
                                            npSearch.npDeals?.clear()

                                            // Unless resetting, keep appending to the deals already stored under this key
                                            if (!apiSender.dataInfo.isReset) {
                                                val tempData = apiSender.dataInfo.dataStorage.getData(apiSender.dataInfo.key)
                                                // The stored list reference itself is reused, so new
                                                // deals also appear in the NpSearch already held in
                                                // storage. For example, 20 stored deals plus a page
                                                // of 20 gives 40. If nothing is stored, or the
                                                // stored value is another type, the freshly cleared
                                                // list is used.
                                                if (tempData is NpSearch) {
                                                    npSearch.npDeals = tempData.npDeals
                                                }
                                            }

                                            val jsonArray = GsonUtils.getJsonArray(jsonObject, "deals")
                                            if (GsonUtils.isValidJson(jsonArray)) {
                                                // Elements that are not valid objects, or whose
                                                // parseNPDeal result is null, are skipped without
                                                // failing the whole response.
                                                for (jsonDeal in jsonArray) {
                                                    if (GsonUtils.isValidJson(jsonDeal)) {
                                                        val objDeal = jsonDeal.asJsonObject
                                                        if (GsonUtils.isValidJson(objDeal)) {
                                                            val deal = ParseDeliveryList.parseNPDeal(objDeal)
                                                            if (deal != null) {
                                                                npSearch.npDeals?.add(deal)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            apiSender.dataInfo.data = npSearch
                                            // On reset the old entry is removed before addData, so
                                            // the stored value holds only this page's deals.
                                            if (apiSender.dataInfo.isReset) {
                                                apiSender.dataInfo.dataStorage.remove(apiSender.dataInfo.key)
                                            }
                                            apiSender.dataInfo.dataStorage.addData(apiSender.dataInfo.key, npSearch)
                                            // errorStatus is cleared only after the success call
                                            // returns. If that callback throws, the catch block
                                            // below also sends an error.
                                            ApiWizard.sendIApiResponseSuccess(apiSender)
                                            errorStatus = false
                                        }
                                    }
                                }
                                if (errorStatus) {
                                    // -301 marks a response that parsed but lacked a valid object,
                                    // array or "data" section. It is the same code used for JSON
                                    // parse exceptions.
                                    apiSender.apiInfo.status = -301
                                    ApiWizard.sendIApiResponseError(apiSender)
                                }
                            }
                            ApiNpSearch.apiTypeExpandFilter, ApiNpSearch.apiTypeBizExpand -> {
                                val resObject = GsonUtils.parseJson(apiSender.apiInfo.response)
                                if (GsonUtils.isValidJson(resObject)) {
                                    val jsonObject = GsonUtils.getJsonObject(resObject, "data")
                                    if (GsonUtils.isValidJson(jsonObject)) {
                                        // Gson fills the scalar fields here. The "category" and
                                        // "checkFilter" arrays are walked by hand and appended to
                                        // npCategory and npFreeship.
                                        val npSearchExpand = GsonBuilder().create().fromJson<NpSearchExpand>(jsonObject, NpSearchExpand::class.java)
                                        if (npSearchExpand != null) {
                                            val jsonArrayCategory1 = GsonUtils.getJsonArray(jsonObject, "category")
                                            if (GsonUtils.isValidJson(jsonArrayCategory1)) {
                                                for (jsonCategory1 in jsonArrayCategory1) {
                                                    if (GsonUtils.isValidJson(jsonCategory1)) {
                                                        val objCategory1 = jsonCategory1.asJsonObject
                                                        if (GsonUtils.isValidJson(objCategory1)) {
                                                            val category1 = Category()
                                                            // A missing integer field becomes -1 and a missing
                                                            // name becomes an empty string. The same defaults
                                                            // apply at every level.
                                                            category1.depth = GsonUtils.getAsInt(objCategory1, "depth", -1)
                                                            category1.parentGnbId = GsonUtils.getAsInt(objCategory1, "parentId", -1)
                                                            category1.gnbId = GsonUtils.getAsInt(objCategory1, "id", -1)
                                                            category1.gnbName = GsonUtils.getAsString(objCategory1, "name", "")

                                                            // Categories nest through "child" arrays to at most
                                                            // three levels: category1 holds category2 entries,
                                                            // which hold category3 entries. Any "child" array
                                                            // inside a third-level entry is never read.
                                                            val jsonArrayCategory2 = GsonUtils.getJsonArray(objCategory1, "child")
                                                            if (GsonUtils.isValidJson(jsonArrayCategory2)) {
                                                                for (jsonCategory2 in jsonArrayCategory2) {
                                                                    if (GsonUtils.isValidJson(jsonCategory2)) {
                                                                        val objCategory2 = jsonCategory2.asJsonObject
                                                                        if (GsonUtils.isValidJson(objCategory2)) {
                                                                            val category2 = Category()
                                                                            category2.depth = GsonUtils.getAsInt(objCategory2, "depth", -1)
                                                                            category2.parentGnbId = GsonUtils.getAsInt(objCategory2, "parentId", -1)
                                                                            category2.gnbId = GsonUtils.getAsInt(objCategory2, "id", -1)
                                                                            category2.gnbName = GsonUtils.getAsString(objCategory2, "name", "")

                                                                            val jsonArrayCategory3 = GsonUtils.getJsonArray(objCategory2, "child")
                                                                            if (GsonUtils.isValidJson(jsonArrayCategory3)) {
                                                                                for (jsonCategory3 in jsonArrayCategory3) {
                                                                                    if (GsonUtils.isValidJson(jsonCategory3)) {
                                                                                        val objCategory3 = jsonCategory3.asJsonObject
                                                                                        if (GsonUtils.isValidJson(objCategory3)) {
                                                                                            val category3 = Category()
                                                                                            category3.depth = GsonUtils.getAsInt(objCategory3, "depth", -1)
                                                                                            category3.parentGnbId = GsonUtils.getAsInt(objCategory3, "parentId", -1)
                                                                                            category3.gnbId = GsonUtils.getAsInt(objCategory3, "id", -1)
                                                                                            category3.gnbName = GsonUtils.getAsString(objCategory3, "name", "")

                                                                                            // Each child is attached to its parent before that
                                                                                            // parent is attached to its own parent, so the tree
                                                                                            // is built bottom-up within each loop.
                                                                                            category2.categories.add(category3)
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            category1.categories.add(category2)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            npSearchExpand.npCategory.add(category1)
                                                        }
                                                    }
                                                }
                                            }

                                            // Each "checkFilter" entry becomes a FreeShip whose
                                            // key comes from the entry's "type" field.
                                            val jsonArrayFilter = GsonUtils.getJsonArray(jsonObject, "checkFilter")
                                            if (GsonUtils.isValidJson(jsonArrayFilter)) {
                                                for (jsonFilter in jsonArrayFilter) {
                                                    if (GsonUtils.isValidJson(jsonFilter)) {
                                                        val objFilter = jsonFilter.asJsonObject
                                                        if (GsonUtils.isValidJson(objFilter)) {
                                                            val freeShip = FreeShip()
                                                            freeShip.key = GsonUtils.getAsString(objFilter, "type", "")
                                                            freeShip.name = GsonUtils.getAsString(objFilter, "name", "")
                                                            freeShip.explanation = GsonUtils.getAsString(objFilter, "explanation", "")

                                                            npSearchExpand.npFreeship.add(freeShip)
                                                        }
                                                    }
                                                }
                                            }

                                            // Unlike the search branch, the expand result is only
                                            // set on dataInfo.data and is never written to
                                            // dataStorage.
                                            apiSender.dataInfo.data = npSearchExpand
                                            ApiWizard.sendIApiResponseSuccess(apiSender)
                                            errorStatus = false
                                        }
                                    }
                                }

                                if (errorStatus) {
                                    apiSender.apiInfo.status = -301
                                    ApiWizard.sendIApiResponseError(apiSender)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Status mapping: -401 for GnbNeedUpdateException, -200 for
                        // ApiErrorCodeException, and -301 for JSON parse errors and every other
                        // exception.
                        if (e is JsonParseException) {
                            apiSender.apiInfo.status = -301
                        } else if (e is GnbNeedUpdateException) {
                            apiSender.apiInfo.status = -401
                        } else if (e is ApiErrorCodeException) {
                            apiSender.apiInfo.status = -200
                        } else {
                            apiSender.apiInfo.status = -301
                        }
                        ApiWizard.sendIApiResponseError(apiSender)
                        // The stack trace is logged only after the error callback has been sent.
                        Logger2.printStackTrace(e)
                    }

                }
            }.start()
        }

        override fun onError(apiSender: ApiSender) {
            // Transport failures skip parsing entirely and always report -200.
            apiSender.apiInfo.status = -200
            ApiWizard.sendIApiResponseError(apiSender)
        }
    }

    /**
     * Builds a search request whose filters go into the URL itself and whose other criteria go
     * into the parameter map. The result is parsed by the branch that matches requestType in
     * onSuccess.
     */
    fun getSearch(context: Context, requestType: Int, key: String?, isReset: Boolean, url: String, keyword: String, page: Int, perPage: Int, sort: String, categoryId: Int, categoryDepth: Int, checkFilters: ArrayList<String>?, apiResponse: ApiWizard.IApiResponse?): CancelHolder {
        // Each non-empty filter string is appended as a raw query fragment, using "?" if the URL
        // has none yet and "&" otherwise. For example, "s" with filters ["a=1", "b=2"] becomes
        // "s?a=1&b=2", while "s?k=v" with ["a=1"] becomes "s?k=v&a=1".
        var checkFilterUrl = url
        checkFilters?.let {
            for (filter in checkFilters) {
                if (filter.isNotEmpty()) {
                    checkFilterUrl = if (checkFilterUrl.contains("?")) {
                        "$checkFilterUrl&$filter"
                    } else {
                        "$checkFilterUrl?$filter"
                    }
                }
            }
        }
        // keyword is always sent. page, perPage, categoryId and categoryDepth are sent only when
        // greater than zero, and sort only when non-empty. A zero or negative value therefore
        // leaves the parameter out rather than sending it.
        val data: Map<String, String> = hashMapOf<String, String>().apply {
            put("keyword", keyword)
            if (page > 0) put("page", "$page")
            if (perPage > 0) put("perPage", "$perPage")
            if (sort.isNotEmpty()) put("sort", sort)
            if (categoryId > 0) put("categoryId", "$categoryId")
            if (categoryDepth > 0) put("categoryDepth", "$categoryDepth")
            // The "os" parameter is added only for biz search requests.
            if (requestType == ApiNpSearch.apiTypeBizSearch) {
                put("os", "android")
            }
        }

        // Results go to the main storage under key, and isReset decides whether they replace or
        // extend what is already stored there.
        return ApiWizard.getIntance().volleyRequest(ApiSender(context, true, 0, checkFilterUrl, data, ApiWizard.getIntance().getDefaultHttpClient(), requestType, key, isReset, ApiWizard.getIntance().getDataStorageManager().getMainStorage(), apiResponse, networkResponse))
    }

    /**
     * requestType comes from the caller, but onSuccess parses expand data only for types 3 and 4.
     * isReset is fixed to false, which the expand branch never reads.
     */
    fun getExpand(context: Context?, requestType: Int, key: String?, url: String, keyword: String, apiResponse: ApiWizard.IApiResponse?): CancelHolder {
        val data: Map<String, String> = hashMapOf<String, String>().apply {
            put("keyword", keyword)
            put("os", "android")
        }
        return ApiWizard.getIntance().volleyRequest(ApiSender(context, true, 0, url, data, ApiWizard.getIntance().getDefaultHttpClient(), requestType, key, false, ApiWizard.getIntance().getDataStorageManager().getMainStorage(), apiResponse, networkResponse))
    }

    /**
     * The request type is fixed to apiTypeExpandFilter, and the caller's params are sent exactly
     * as given, with no "os" entry added.
     */
    fun getExpandFilter(context: Context?, key: String?, url: String, params: HashMap<String, String>, apiResponse: ApiWizard.IApiResponse?): CancelHolder {
        return ApiWizard.getIntance().volleyRequest(ApiSender(context, true, 0, url, params, ApiWizard.getIntance().getDefaultHttpClient(), apiTypeExpandFilter, key, false, ApiWizard.getIntance().getDataStorageManager().getMainStorage(), apiResponse, networkResponse))
    }

    /**
     * These are the requestType values that onSuccess dispatches on. A request sent with any other
     * value gets neither a success nor an error callback after a successful response.
     */
    companion object {
        const val apiTypeBizSearch = 2
        const val apiTypeExpandFilter = 3
        const val apiTypeBizExpand = 4
    }
}
