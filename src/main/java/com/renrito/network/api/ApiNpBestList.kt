/*
 * Fetches the best-deal lists over Retrofit: the category list, the main list, the W recommend
 * list and the AI board list. Each JSON response becomes its model, is cached under a caller-given
 * key in a main data storage, and is reported to an ApiWizard.IApiResponse listener. Each list has
 * two paths: a Legacy method that enqueues an ApiCall and leaves parsing to BestListCallBack,
 * which picks its branch from a type constant, and a suspend method that makes the request in the
 * caller's coroutine and parses inline. The category list is paged: the first response builds an
 * NpBestList, and later responses update its pagination and append their deals to it. Callers
 * therefore have to reset the key before loading page one again.
 */
package com.renrito.network.api

import android.content.Context
import api.call.ApiCallback
import com.renrito.net.RetrofitFactory
import com.renrito.net.ApiCall
import com.google.gson.JsonObject
import com.renrito.data.Deal
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.network.api.best.BestListApi
import com.renrito.network.api.data.bestlist.AiBoardList
import com.renrito.network.api.data.bestlist.BestWRecommend
import com.renrito.network.api.data.bestlist.NpBestList
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.GnbNeedUpdateException
import com.renrito.network.parse.ParseGnbMenuInfo
import com.renrito.network.parse.ParseNPDeal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import storage.ContentDataStore
import timing.TimingTracker

/**
 * Besides the lazily built Retrofit service it keeps no state, so every result lives in the
 * storage that each call writes to.
 */
class ApiNpBestList {
    companion object {
        /**
         * Type selectors passed to BestListCallBack; each value picks one branch of the when in
         * onSuccess, and any other value matches no branch, so nothing is stored and no listener
         * is called.
         */
        const val BestMain: Int = 2
        const val WRecommend: Int = 1
        const val BestCategoryList: Int = 0
        const val AiBoard: Int = 3
    }

    /**
     * Created by RetrofitFactory on first use and shared by every request method of this instance.
     */
    private val bestListApi: BestListApi by lazy {
        RetrofitFactory.create(BestListApi::class.java)
    }

    /**
     * Callback for the Legacy methods; the ApiSender it carries holds the cache key, the storage
     * and the listener, and outcomes are reported through ApiWizard.sendIApiResponseSuccess or
     * sendIApiResponseError with a status set on that sender.
     */
    class BestListCallBack(val type: Int, val apiSender: ApiSender) :
        ApiCallback<ResponseBody>() {


        override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {
            // The branches below read the raw text from call.response, not from the ResponseBody
            // argument; when that is not a String the status becomes -301 and the error is
            // reported before any parsing.
            if (call.response !is String) {
                apiSender.apiInfo.status = -301
                ApiWizard.sendIApiResponseError(apiSender)
                return
            }

            try {
                when (type) {
                    BestCategoryList -> {
                        val json = GsonUtils.parseJson(call.response as String)
                        // The menu info is only checked on the first page (nothing cached yet)
                        if (apiSender.dataInfo.dataStorage.getData(apiSender.dataInfo.key) == null
                            && GsonUtils.getJsonObject(json, "gnbmenuinfo") != null
                            && ParseGnbMenuInfo.doParseJson(json)
                        ) {
                            // Thrown so the catch at the end reports status -401 instead of the
                            // generic -200; nothing has been stored at this point.
                            throw GnbNeedUpdateException()
                        }
                        // The body is parsed a second time to take its data object, and every
                        // field used below comes from that object.
                        val jsonObject = GsonUtils.getJsonObject(
                            GsonUtils.parseJson(call.response as String), "data"
                        )

                        // In getBestCategoryListLegacy the sender's storage is this same main
                        // storage, so this reads the entry the first-page check looked at; null
                        // means the first page of a fresh or reset key.
                        var dbData = ApiWizard.getIntance().dataStorageManager.getMainStorage().getData(
                            apiSender.dataInfo.key
                        )
                        if (dbData == null) {
                            // First page: Gson maps the whole data object onto NpBestList, and the
                            // category lists are then patched in place.
                            dbData = GsonUtils.fromJson(jsonObject, NpBestList::class.java)
                            (dbData as NpBestList).let {
                                it.groupCategory?.let {
                                    if (it.size > 0) {
                                        var i = 0
                                        do {
                                            // Only the first group category gets image sizes: 0
                                            // falls back to 65 wide and 64 high, and any other
                                            // value is halved with integer division, so a width of
                                            // 131 becomes 65.
                                            if (i == 0) {
                                                if ((dbData as NpBestList).groupCategory!!.get(i).imgWidth == 0)
                                                    (dbData as NpBestList).groupCategory!!.get(i).imgWidth =
                                                        65
                                                else {
                                                    (dbData as NpBestList).groupCategory!!.get(i).imgWidth =
                                                        (dbData as NpBestList).groupCategory!!.get(
                                                            i
                                                        ).imgWidth / 2
                                                }

                                                if ((dbData as NpBestList).groupCategory!!.get(i).imgHeight == 0)
                                                    (dbData as NpBestList).groupCategory!!.get(i).imgHeight =
                                                        64
                                                else {
                                                    (dbData as NpBestList).groupCategory!!.get(i).imgHeight =
                                                        (dbData as NpBestList).groupCategory!!.get(
                                                            i
                                                        ).imgHeight / 2
                                                }
                                            }
                                            // Entries are walked in order, and the walk stops at
                                            // the first one with no id after setting that id to
                                            // "-1"; entries after it are not visited.
                                            if ((dbData as NpBestList).groupCategory!!.get(i).id == null) {
                                                (dbData as NpBestList).groupCategory!!.get(i).id = "-1"
                                                break
                                            }
                                        } while ((++i) < it.size)
                                    }
                                }
                            }

                            (dbData as NpBestList).let {
                                it.largeCategory?.let {
                                    if (it.size > 0) {
                                        var i = 0
                                        do {
                                            // Same rule for the large categories: the first null
                                            // id becomes "-1" and the walk ends there; no image
                                            // sizes are touched.
                                            if ((dbData as NpBestList).largeCategory!!.get(i).id == null) {
                                                (dbData as NpBestList).largeCategory!!.get(i).id = "-1"
                                                break
                                            }
                                        } while ((++i) < it.size)
                                    }
                                }
                            }
                        } else {
                            (dbData as NpBestList).pagination?.let {
                                // Later pages keep the cached list and only copy page and
                                // totalPage from the response's pagination object, each falling
                                // back to 1. A cached list without pagination is left unchanged,
                                // and a cached entry of another type fails the cast and ends in
                                // the generic -200 error.
                                it.page =
                                    GsonUtils.getAsInt(
                                        GsonUtils.getJsonObject(
                                            jsonObject,
                                            "pagination"
                                        ), "page", 1
                                    )
                                it.totalPage =
                                    GsonUtils.getAsInt(
                                        GsonUtils.getJsonObject(
                                            jsonObject,
                                            "pagination"
                                        ), "totalPage", 1
                                )
                            }
                        }

                        if (dbData !is NpBestList) {
                            apiSender.apiInfo.status = -301
                            ApiWizard.sendIApiResponseError(apiSender)
                            return
                        }
                        // Deals are appended, never replaced: a cached list with 20 deals holds 40
                        // after a second page of 20, so repeated calls without a reset keep
                        // growing it.
                        val inArr =
                            GsonUtils.getJsonArray(
                                jsonObject,
                                "deals"
                            )
                        // Gson can leave dealList null, so an empty list is created before
                        // appending.
                        if ((dbData as NpBestList?)!!.dealList == null) (dbData as NpBestList?)!!.dealList =
                            ArrayList<Deal>()
                        var i = 0
                        val lengtoh: Int = inArr.size()
                        // The do-while runs only when the array has entries, so an empty deals
                        // array adds nothing.
                        if (lengtoh > 0) do {
                            (dbData as NpBestList?)!!.dealList!!.add(
                                ParseNPDeal.doParseWithoutNull(inArr.get(i).asJsonObject)
                            )
                        } while (++i < lengtoh)

                        // The list is stored under the key before success is reported, so a
                        // listener that reads the storage sees this page.
                        apiSender.dataInfo.dataStorage.addData(
                            apiSender.dataInfo.key,
                            dbData
                        )
                        apiSender.dataInfo.data = dbData
                        ApiWizard.sendIApiResponseSuccess(apiSender)
                    }

                    WRecommend -> {
                        // Gson maps the whole body, but deals are filled by hand: for each outer
                        // entry i, its inner data array is parsed with ParseNPDeal and appended to
                        // bestWRecommend.data[i]. Both lists have to line up index for index; a
                        // shorter mapped list throws and becomes a -200 error.
                        val bestWRecommend = GsonUtils.fromJson(
                            GsonUtils.parseJson(call.response as String), BestWRecommend::class.java
                        )
                        val jsonArr = GsonUtils.parseJson(
                            call.response as String
                        ).getAsJsonArray("data")
                        var i = 0
                        val lengtoh: Int = jsonArr.size()
                        if (lengtoh > 0) do {
                            val data: JsonObject = jsonArr.get(i) as JsonObject
                            val inArr = GsonUtils.getJsonArray(data, "data")
                            var j = 0
                            val lengthj: Int = inArr.size()
                            if (lengthj > 0) do {
                                bestWRecommend.data.get(i).deals.add(
                                    ParseNPDeal.doParseWithoutNull(inArr.get(j).asJsonObject)
                                )
                            } while (++j < lengthj)
                        } while (++i < lengtoh)
                        apiSender.dataInfo.dataStorage.addData(
                            apiSender.dataInfo.key,
                            bestWRecommend
                        )
                        apiSender.dataInfo.data = bestWRecommend
                        ApiWizard.sendIApiResponseSuccess(apiSender)
                    }

                    BestMain -> {
                        val response = call.response as String
                        // Records a BEST response timing with 200, the body length in characters
                        // and 30 * 1000, before any parsing.
                        TimingTracker.addTiming(
                            TimingTracker.TimingCategory.BEST.value(),
                            TimingTracker.TimingAction.API_RESPONSE,
                            200,
                            response.length.toLong(), (30 * 1000).toLong()
                        )
                        // The cached main list is dropped before parsing, so a menu-update or
                        // parse failure leaves the key empty instead of holding the previous data.
                        apiSender.dataInfo.dataStorage.remove(apiSender.dataInfo.key)
                        val json = GsonUtils.parseJson(response)
                        // Unlike the category list, the menu info is checked on every main-list
                        // response, not only when nothing is cached.
                        if (GsonUtils.getJsonObject(json, "gnbmenuinfo") != null
                            && ParseGnbMenuInfo.doParseJson(json)
                        ) {
                            throw GnbNeedUpdateException()
                        }
                        val jsonData =
                            GsonUtils.getJsonObject(GsonUtils.parseJson(response), "data")
                        // The main list is built field by field instead of through Gson; missing
                        // strings default to empty text.
                        val bestMainData = NpBestMain()
                        bestMainData.title = GsonUtils.getAsString(
                            jsonData, "title", ""
                        )
                        bestMainData.toolTip = GsonUtils.getAsString(
                            jsonData, "toolTip", ""
                        )
                        bestMainData.listUrl = GsonUtils.getAsString(
                            jsonData, "listUrl", ""
                        )
                        // When there is no data array, bestMainData has no categories, but it is
                        // still stored and reported as a success.
                        val bestArr =
                            GsonUtils.getJsonArray(jsonData, "data")
                        if (bestArr != null) {
                            var i = 0
                            val bestArrLeng: Int = bestArr.size()
                            if (bestArrLeng > 0) do {
                                val data = bestArr.get(i).asJsonObject
                                val categoryData =
                                    NpBestMain.BestCategoryData()
                                categoryData.categoryInfo.let {
                                    // A category with no id gets "-1"; the elvis also covers
                                    // getAsString returning null despite the default.
                                    it.id =
                                        GsonUtils.getAsString(data, "id", "-1") ?: "-1"
                                    it.name =
                                        GsonUtils.getAsString(data, "name", "")
                                    it.iconOn =
                                        GsonUtils.getAsString(data,  "iconOn", "")
                                    it.iconOff =
                                        GsonUtils.getAsString(data,  "iconOff", "")
                                    it.imgWidth = GsonUtils.getAsInt(data,  "imgWidth", 0)
                                    it.imgHeight =
                                        GsonUtils.getAsInt(data,  "imgHeight", 0)
                                }
                                // Only the first category's image size is adjusted: 0 becomes 59
                                // wide or 64 high, and other values are halved, so 120 by 128
                                // becomes 60 by 64.
                                if (i == 0) {
                                    if (categoryData.categoryInfo.imgWidth == 0)
                                        categoryData.categoryInfo.imgWidth = 59
                                    else {
                                        categoryData.categoryInfo.imgWidth =
                                            categoryData.categoryInfo.imgWidth / 2
                                    }

                                    if (categoryData.categoryInfo.imgHeight == 0)
                                        categoryData.categoryInfo.imgHeight = 64
                                    else {
                                        categoryData.categoryInfo.imgHeight =
                                            categoryData.categoryInfo.imgHeight / 2
                                    }
                                }
                                // Deals here use doParseManual, while the category and W recommend
                                // lists use doParseWithoutNull.
                                val dealArr = GsonUtils.getJsonArray(data,  "deals")
                                var j = 0
                                val dealArrLeng: Int = dealArr.size()
                                if (dealArrLeng > 0) do {
                                    categoryData.deals.add(
                                        ParseNPDeal.doParseManual(dealArr.get(j).asJsonObject)
                                    )
                                } while (++j < dealArrLeng)
                                bestMainData.data.add(categoryData)
                            } while (++i < bestArrLeng)
                        }
                        apiSender.dataInfo.dataStorage.addData(
                            apiSender.dataInfo.key,
                            bestMainData
                        )
                        apiSender.dataInfo.data = bestMainData
                        ApiWizard.sendIApiResponseSuccess(apiSender)
                    }

                    AiBoard -> {
                        val response = call.response as String
                        // The AI board body is mapped by Gson alone, with no post-processing, and
                        // whatever Gson produces is stored and reported.
                        val aiBoardList = GsonUtils.fromJson(
                            GsonUtils.parseJson(response), AiBoardList::class.java
                        )
                        apiSender.dataInfo.dataStorage.addData(
                            apiSender.dataInfo.key,
                            aiBoardList
                        )
                        apiSender.dataInfo.data = aiBoardList
                        ApiWizard.sendIApiResponseSuccess(apiSender)
                    }
                }
            } catch (e: GnbNeedUpdateException) {
                // This catch comes before the generic one so that a menu update is reported as
                // -401; any other exception, such as a failed cast or a missing array, becomes
                // -200.
                apiSender.getApiInfo().status = -401
                ApiWizard.sendIApiResponseError(apiSender)
            } catch (e: Exception) {
                apiSender.getApiInfo().status = -200
                ApiWizard.sendIApiResponseError(apiSender)
            }
        }

        override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
            // Transport failures get the same -200 status as parse failures; the error message is
            // filled only when the sender has a context, and every Legacy method here sets one.
            apiSender.apiInfo.status = -200
            apiSender.context?.let {
                apiSender.apiInfo.errorMessage =
                    t.getErrorMessage(it)
               }
            ApiWizard.sendIApiResponseError(apiSender)
        }
    }

    /**
     * Requests one page of the category list. With reset the cached NpBestList under key is
     * removed first, so the response is treated as page one and its deals start a new list instead
     * of being appended.
     */
    fun getBestCategoryListLegacy(
        context: Context,
        url: String,
        key: String?,
        reset: Boolean,
        apiResponse: ApiWizard.IApiResponse?
    ) {
        if (reset) {
            ApiWizard.getIntance().dataStorageManager.getMainStorage().remove(key)
        }
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage =
            ApiWizard.getIntance().dataStorageManager.getMainStorage()
        apiSender.listenerInfo.apiResponce = apiResponse
        // The request runs asynchronously; parsing, caching and the listener call all happen in
        // BestListCallBack with type BestCategoryList.
        val call: ApiCall<ResponseBody> = bestListApi.getBestListLegacy(url, params)
        val callback = BestListCallBack(BestCategoryList, apiSender)
        call.enqueue(callback)
    }

    /**
     * Coroutine version of the category list: the request is made in the caller's context, while
     * parsing and caching run on Dispatchers.Default. The sender passed to onSuccess carries no
     * data or key, and the result is found in ContentDataStore's main storage.
     */
    suspend fun getBestCategoryList(
        context: Context,
        url: String,
        key: String,
        isReset: Boolean,
        apiResponse: ApiWizard.IApiResponse
    ) {
        // The reset clears ApiWizard's main storage, while the read and the write below use
        // ContentDataStore's main storage.
        if (isReset) {
            ApiWizard.getIntance().dataStorageManager.getMainStorage().remove(key)
        }
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        try {
            val call = bestListApi.getBestList(url, params)
            // An unsuccessful response goes to onError with an empty sender; no status or message
            // is set.
            if (!call.isSuccessful) {
                apiResponse.onError(apiSender)
                return
            }
            val body = call.body()
            // onSuccess is called inside this block, so the listener runs on Dispatchers.Default
            // and not on the caller's dispatcher.
            withContext(Dispatchers.Default) {
                val analyzeData = GsonUtils.getJsonObject(body, "data")
                var dbData = ContentDataStore.getMainStorage().getData(key)
                // A cached NpBestList means a later page, and only page and totalPage are
                // refreshed, each defaulting to 1. Anything else, including an empty key or a
                // cached entry of another type, is replaced by a fresh NpBestList mapped from
                // data.
                if (dbData is NpBestList) {
                    val page = dbData.pagination
                    if (page != null) {
                        page.page =
                            GsonUtils.getAsInt(
                                GsonUtils.getJsonObject(
                                    analyzeData,
                                    "pagination"
                                ), "page", 1
                            )
                        page.totalPage = GsonUtils.getAsInt(
                            GsonUtils.getJsonObject(analyzeData, "pagination"),
                            "totalPage",
                            1
                        )
                    }
                } else {
                    dbData = GsonUtils.fromJson(analyzeData, NpBestList::class.java)
                    if ((dbData as NpBestList).groupCategory != null) {
                        val sizeGcate = (dbData as NpBestList).groupCategory!!.size
                        if (sizeGcate > 0) {
                            var i = 0
                            do {
                                // Same first-entry image rule as the callback: 0 becomes 65 wide
                                // or 64 high, and other sizes are halved.
                                if (i == 0) {
                                    if ((dbData as NpBestList).groupCategory!!.get(i).imgWidth == 0) (dbData as NpBestList).groupCategory!!.get(
                                        i
                                    )
                                        .imgWidth = 65 else (dbData as NpBestList).groupCategory!!.get(i).imgWidth =
                                        (dbData as NpBestList).groupCategory!!.get(i).imgWidth / 2
                                    if ((dbData as NpBestList).groupCategory!!.get(i).imgHeight == 0) (dbData as NpBestList).groupCategory!!.get(
                                        i
                                    )
                                        .imgHeight = 64 else (dbData as NpBestList).groupCategory!!.get(i).imgHeight =
                                        (dbData as NpBestList).groupCategory!!.get(i).imgHeight / 2
                                }
                                // The first null id found becomes "-1" and ends the walk.
                                if ((dbData as NpBestList).groupCategory!!.get(i).id == null) {
                                    (dbData as NpBestList).groupCategory!!.get(i).id = "-1"
                                    break
                                }
                            } while (++i < sizeGcate)
                        }
                    }
                    if ((dbData as NpBestList).largeCategory != null) {
                        val sizeLcate = (dbData as NpBestList).largeCategory!!.size
                        if (sizeLcate > 0) {
                            var j = 0
                            do {
                                if ((dbData as NpBestList).largeCategory!!.get(j).id == null) {
                                    (dbData as NpBestList).largeCategory!!.get(j).id = "-1"
                                    break
                                }
                            } while (++j < sizeLcate)
                        }
                    }
                }
                // This page's deals are appended to any already cached, and the whole list is then
                // stored back under key.
                val dealsArr =
                    GsonUtils.getJsonArray(analyzeData, "deals")
                if ((dbData as NpBestList).dealList == null) (dbData as NpBestList).dealList =
                    ArrayList<Deal>()
                var k = 0
                val dealsArrLeng: Int = dealsArr.size()
                if (dealsArrLeng > 0) do {
                    (dbData as NpBestList).dealList!!.add(
                        ParseNPDeal.doParseWithoutNull(dealsArr.get(k).asJsonObject)
                    )
                } while (++k < dealsArrLeng)
                ContentDataStore.getMainStorage().addData(key, dbData)
                apiResponse.onSuccess(apiSender)
            }
        } catch (e: Exception) {
            // Any exception, such as a failed request, a parse error or a cast failure, becomes a
            // message built with the given context and is reported through onError.
            apiSender.apiInfo.errorMessage = ApiCallException(e).getErrorMessage(context)
            apiResponse.onError(apiSender)
        }
    }

    /**
     * Requests the main best list. There is no reset flag because the BestMain branch of the
     * callback always removes the cached entry before parsing.
     */
    fun getBestMainListLegacy(
        context: Context,
        key: String?,
        url: String,
        apiResponse: ApiWizard.IApiResponse?
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)


        // Marks the request start for the BEST timing category; the BestMain branch of the
        // callback records the matching response.
        TimingTracker.addTiming(
            context,
            TimingTracker.TimingCategory.BEST.value(), TimingTracker.TimingAction.API_REQUEST
        )

        val apiSender = ApiSender()
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage =
            ApiWizard.getIntance().dataStorageManager.getMainStorage()
        apiSender.listenerInfo.apiResponce = apiResponse
        val call: ApiCall<ResponseBody> = bestListApi.getBestListLegacy(url, params)
        val callback = BestListCallBack(BestMain, apiSender)
        call.enqueue(callback)
    }

    /**
     * Coroutine version of the main list, built the same way as the callback's BestMain branch.
     * Timing, cache removal and the menu check run in the caller's context, while the model is
     * built and the listener called on Dispatchers.Default.
     */
    suspend fun getBestMainList(
        context: Context, key: String, url: String, apiResponse: ApiWizard.IApiResponse
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)


        TimingTracker.addTiming(
            context,
            TimingTracker.TimingCategory.BEST.value(), TimingTracker.TimingAction.API_REQUEST
        )

        // No context is set on this sender; the error messages below are built from the context
        // parameter.
        val apiSender = ApiSender()

        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage =
            ApiWizard.getIntance().dataStorageManager.getMainStorage()
        try {
            val call = bestListApi.getBestList(url, params)
            if (call.isSuccessful) {
                // Response size is taken as the length of body().toString(), along with 200 and 30
                // * 1000 as in the callback.
                TimingTracker.addTiming(
                    TimingTracker.TimingCategory.BEST.value(),
                    TimingTracker.TimingAction.API_RESPONSE,
                    200,
                    call.body().toString().length.toLong(), (30 * 1000).toLong()
                )
                // The cached entry is removed before the menu check, so a GnbNeedUpdateException
                // leaves nothing under the key.
                apiSender.dataInfo.dataStorage.remove(apiSender.dataInfo.key)
                if (GsonUtils.getJsonObject(call.body(), "gnbmenuinfo") != null) {
                    if (ParseGnbMenuInfo.doParseJson(call.body())) {
                        throw GnbNeedUpdateException()
                    }
                }
                val data = GsonUtils.getJsonObject(call.body(), "data")

                withContext(Dispatchers.Default){
                    val bestMainData = NpBestMain()
                    bestMainData.title =
                        GsonUtils.getAsString(data, "title", "")
                    bestMainData.toolTip =
                        GsonUtils.getAsString(data,  "toolTip", "")
                    bestMainData.listUrl =
                        GsonUtils.getAsString(data, "listUrl", "")
                    val bestArr = GsonUtils.getJsonArray( data, "data")
                    if (bestArr != null) {

                        var i = 0
                        val bestArrLeng: Int = bestArr.size()
                        if (bestArrLeng > 0) {
                            do {
                                val categorydata = bestArr.get(i).asJsonObject
                                val categoryData = NpBestMain.BestCategoryData()
                                categoryData.categoryInfo.id =
                                    GsonUtils.getAsString(categorydata, "id", "-1") ?: "-1"
                                categoryData.categoryInfo.name =
                                    GsonUtils.getAsString(categorydata,  "name", "")
                                categoryData.categoryInfo.iconOn =
                                    GsonUtils.getAsString(categorydata, "iconOn", "")
                                categoryData.categoryInfo.iconOff =
                                    GsonUtils.getAsString(categorydata, "iconOff", "")
                                categoryData.categoryInfo.imgWidth =
                                    GsonUtils.getAsInt(categorydata, "imgWidth", 0)
                                categoryData.categoryInfo.imgHeight =
                                    GsonUtils.getAsInt(categorydata, "imgHeight", 0)
                                // First category only: 0 becomes 59 wide or 64 high, and other
                                // sizes are halved, so a width of 100 becomes 50.
                                if (i == 0) {
                                    if (categoryData.categoryInfo.imgWidth == 0) categoryData.categoryInfo.imgWidth =
                                        59 else categoryData.categoryInfo.imgWidth =
                                        categoryData.categoryInfo.imgWidth / 2
                                    if (categoryData.categoryInfo.imgHeight == 0) categoryData.categoryInfo.imgHeight =
                                        64 else categoryData.categoryInfo.imgHeight =
                                        categoryData.categoryInfo.imgHeight / 2
                                }
                                val dealArr = GsonUtils.getJsonArray(categorydata,  "deals")
                                var j = 0
                                val dealArrLeng: Int = dealArr.size()
                                if (dealArrLeng > 0) {
                                    do {
                                        categoryData.deals.add(
                                            ParseNPDeal.doParseManual(
                                                dealArr.get(j).asJsonObject
                                            )
                                        )
                                    } while (++j < dealArrLeng)
                                }
                                bestMainData.data.add(categoryData)
                            } while (++i < bestArrLeng)
                        }
                    }
                    // The model is stored under the key and set as the sender's data before the
                    // listener is told.
                    apiSender.dataInfo.dataStorage.addData(apiSender.dataInfo.key, bestMainData)
                    apiSender.dataInfo.data = bestMainData
                    apiResponse.onSuccess(apiSender)
                }

            } else {
                // An unsuccessful response reports an error with no status or message set; no -200
                // status is assigned here.
                apiResponse.onError(apiSender)
            }
        } catch (e: GnbNeedUpdateException) {
            // -401 matches the status the callback sets when a menu update is required.
            apiSender.getApiInfo().status = -401
            apiResponse.onError(apiSender)
        } catch (e: Exception) {
            // Other exceptions get only a message built from the context parameter, and the status
            // is left unset.
            apiSender.apiInfo.errorMessage = ApiCallException(e).getErrorMessage(context)
            apiResponse.onError(apiSender)
        }

    }

    /**
     * Requests the W recommend list with URL encoding turned off on the sender and a timeout from
     * the init info's bestPick setting, or 2000 when that is absent; the callback's WRecommend
     * branch parses it.
     */
    fun getWRecommendListLegacy(
        context: Context,
        key: String?,
        reset: Boolean,
        url: String,
        apiResponse: ApiWizard.IApiResponse?
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.apiInfo.urlEncoding = false
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage =
            ApiWizard.getIntance().dataStorageManager.getMainStorage()
        // The reset runs after the storage is assigned, so it clears the same storage that the
        // callback writes to.
        if (reset) {
            apiSender.dataInfo.dataStorage.remove(key)
        }
        apiSender.listenerInfo.apiResponce = apiResponse
        val call: ApiCall<ResponseBody> = bestListApi.getWRecommendListLegacy(
            url, params, ApiWizard.getIntance().appInitInfo.search.bestPick?.timeout ?: 2000L
        )
        val callback = BestListCallBack(WRecommend, apiSender)
        call.enqueue(callback)
    }

    /**
     * Fetches and caches the W recommend list with no listener: on success the parsed model is
     * stored under key. With clear the old entry is removed first, so a failed call leaves the key
     * empty.
     */
    suspend fun getWRecommendList(
        key: String?, clear: Boolean, url: String?
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        if (clear) {
            ApiWizard.getIntance().dataStorageManager.getMainStorage().remove(key)
        }
        try {
            val call = bestListApi.getWRecommendList(
                url, params,
                ApiWizard.getIntance().appInitInfo.search.bestPick?.timeout ?: 2000L
            )
            if (call.isSuccessful) {
                // Same two-step parse as the callback's WRecommend branch: Gson maps the body,
                // then each outer entry's inner data array is parsed into the deals of the mapped
                // entry at the same index.
                val bestWRecommend = GsonUtils.fromJson(
                    call.body(), BestWRecommend::class.java
                )
                val jsonArr = call.body()!!
                    .getAsJsonArray("data")
                var i = 0
                val lengtoh: Int = jsonArr.size()
                if (lengtoh > 0) do {
                    val data: JsonObject = jsonArr.get(i) as JsonObject
                    val inArr =
                        GsonUtils.getJsonArray( data, "data")
                    var j = 0
                    val lengthj: Int = inArr.size()
                    if (lengthj > 0) do {
                        bestWRecommend.data.get(i).deals.add(
                            ParseNPDeal.doParseWithoutNull(inArr.get(j).asJsonObject)
                        )
                    } while (++j < lengthj)
                } while (++i < lengtoh)
                ApiWizard.getIntance().dataStorageManager.getMainStorage().addData(key, bestWRecommend)
            }
        } catch (e: Exception) {
            // Failures are ignored; nothing is cached
        }
    }

    /**
     * Requests the AI board list through the same service method as the W recommend list, with the
     * timeout from displayBest or 2000; the callback's AiBoard branch maps and caches it.
     */
    fun getAiBoardListLegacy(
        context: Context,
        key: String?,
        reset: Boolean,
        url: String,
        apiResponse: ApiWizard.IApiResponse?
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.apiInfo.urlEncoding = false
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage =
            ApiWizard.getIntance().dataStorageManager.getMainStorage()
        if (reset) {
            apiSender.dataInfo.dataStorage.remove(key)
        }
        apiSender.listenerInfo.apiResponce = apiResponse
        val call: ApiCall<ResponseBody> = bestListApi.getWRecommendListLegacy(
            url, params, ApiWizard.getIntance().appInitInfo.search.displayBest?.timeout ?: 2000L
        )
        val callback = BestListCallBack(AiBoard, apiSender)
        call.enqueue(callback)
    }

    /**
     * Coroutine version of the AI board list: the response body is cached and passed to the
     * listener as-is, with no parsing step.
     */
    suspend fun getAiBoardList(

        key: String, clear: Boolean, url: String, apiResponse: ApiWizard.IApiResponse
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        if (clear) {
            ApiWizard.getIntance().dataStorageManager.getMainStorage().remove(key)
        }
        try {
            val call = bestListApi.getAiBoardList(
                url,
                params, ApiWizard.getIntance().appInitInfo.search.displayBest?.timeout ?: 2000L
            )
            // An unsuccessful response reaches onError with no status or message set.
            if (!call.isSuccessful()) {
                apiResponse.onError(ApiSender())
                return
            }
            // The body is stored before the listener is called; the sender carries it as data but
            // has no key set.
            ApiWizard.getIntance().dataStorageManager.getMainStorage().addData(key, call.body())
            val apiSender = ApiSender()
            apiSender.dataInfo.data = call.body()
            apiResponse.onSuccess(apiSender)
        } catch (e: Exception) {
            // Failures reach onError with no status or message set.
            apiResponse.onError(ApiSender())
        }
    }
}
