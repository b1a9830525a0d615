/*
 * Fetches best-deal data through Retrofit and turns the JSON replies into NpBestMain, NpBestList
 * or BestAiProducts models. Each request starts from a map filled by ApiCommon.setDefaultParams
 * and goes through one lazily built BestListApi. The two list calls build their models on
 * Dispatchers.Default. getBestMainList and getBestAiProducts report through an
 * ApiWizard.IApiResponse that carries an ApiSender, while getBestCategoryList returns its model or
 * null. Deal arrays go through ParseSerialization.doParse, which has a Gson loop as its lambda and
 * a let block for a non-null result.
 */
package com.renrito.network.api.best

import android.content.Context
import com.renrito.data.Deal
import com.renrito.net.ApiCallException
import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import com.renrito.network.api.data.bestlist.BestAiProducts
import com.renrito.network.api.data.bestlist.NpBestList
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.GnbNeedUpdateException
import com.renrito.network.parse.ParseSerialization
import gnb.GnbManager
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiNpBestList {
    companion object {
        const val INVALID_CATEGORY_ID = -1
    }

    /**
     * Created on first use and then shared by all three request methods.
     */
    private val bestListApi: BestListApi by lazy {
        RetrofitFactory.create(BestListApi::class.java)
    }

    /**
     * Only the main call caches its result. It uses the main storage of the ApiWizard singleton,
     * under the given key. onSuccess is invoked inside withContext(Dispatchers.Default), so the
     * callback runs on a Default thread.
     */
    suspend fun getBestMainList(context: Context, key: String, url: String, apiResponse: ApiWizard.IApiResponse) {
        val addedParam = HashMap<String, String>()
        ApiCommon.setDefaultParams(addedParam)
        val sender = ApiSender()
        sender.dataInfo.key = key
        sender.dataInfo.dataStorage = ApiWizard.getInstance().dataStorageManager.mainStorage
        try {
            val bestListJson = bestListApi.getBestList(url, addedParam)
            if (bestListJson.isSuccessful) {
                // The old entry is removed only after an HTTP success. A failed response keeps the
                // previous cached data. A later parse exception leaves the key with no entry at
                // all.
                sender.dataInfo.dataStorage.remove(sender.dataInfo.key)

                bestListJson.body()?.let {
                    // A true result aborts parsing, and the GnbNeedUpdateException catch below
                    // reports it with status -401.
                    if (GnbManager.checkUpdateGnb(it)) {
                        throw GnbNeedUpdateException()
                    }
                }

                val jData = GsonUtils.getJsonObject(bestListJson.body(), "data")
                withContext(Dispatchers.Default) {
                    val main = NpBestMain()
                    main.title = GsonUtils.getAsString(jData, "title", "")
                    main.toolTip = GsonUtils.getAsString(jData, "toolTip", "")
                    main.listUrl = GsonUtils.getAsString(jData, "listUrl", "")
                    GsonUtils.getJsonArray(jData, "data")?.let { jData ->
                        for (i in 0 until jData.size()) {
                            val data = jData[i].asJsonObject
                            val dataEntity = NpBestMain.BestCategoryData()
                            val category = dataEntity.categoryInfo
                            // The id stays a string. Both a missing field and a null result become
                            // "-1".
                            category.id = GsonUtils.getAsString(data, "id", "-1") ?: "-1"
                            category.name = GsonUtils.getAsString(data, "name", "")
                            category.iconOn = GsonUtils.getAsString(data, "iconOn", "")
                            category.iconOff = GsonUtils.getAsString(data, "iconOff", "")
                            category.imgWidth = GsonUtils.getAsInt(data, "imgWidth", 0)
                            category.imgHeight = GsonUtils.getAsInt(data, "imgHeight", 0)
                            // Only the first category gets its image size halved, with integer
                            // division. For example, 120x130 becomes 60x65 and 119 becomes 59. A
                            // zero width or height becomes 59 or 64 instead.
                            if (i == 0) {
                                if (category.imgWidth == 0) category.imgWidth = 59 else category.imgWidth =
                                    category.imgWidth / 2
                                if (category.imgHeight == 0) category.imgHeight = 64 else category.imgHeight =
                                    category.imgHeight / 2
                            }
                            // A category is added to main.data only inside this block, so an entry
                            // without a "deals" array is dropped.
                            GsonUtils.getJsonArray(data, "deals")?.let { array ->
                                // Falls back to Gson parsing when deserialization fails
                                ParseSerialization.doParse<ArrayList<Deal>>(array.toString()) {
                                    for (j in 0 until array.size()) {
                                        val deal = array[j].asJsonObject
                                        dataEntity.deals.add(GsonUtils.fromJson(deal, Deal::class.java))
                                    }
                                    main.data.add(dataEntity)
                                }?.let { deals ->
                                    main.data.apply {
                                        dataEntity.deals.addAll(deals)
                                        add(dataEntity)
                                    }
                                }
                            }
                        }
                    }
                    // The model is stored and set on the sender before onSuccess, so the callback
                    // can read it from either place.
                    sender.dataInfo.dataStorage.addData(sender.dataInfo.key, main)
                    sender.dataInfo.data = main
                    apiResponse.onSuccess(sender)
                }
            } else {
                apiResponse.onError(sender)
            }
        } catch (e: GnbNeedUpdateException) {
            // Status telling the caller that the GNB needs an update
            sender.apiInfo.status = -401
            apiResponse.onError(sender)
        } catch (e: Exception) {
            // Any other failure, including a JSON access error during parsing, is turned into a
            // readable message for the context.
            sender.apiInfo.errorMessage = ApiCallException(e).getErrorMessage(context)
            apiResponse.onError(sender)
        }
    }

    /**
     * Returns null when the response is not successful or when any exception is thrown. Exceptions
     * are only logged, so callers cannot tell the two cases apart.
     */
    suspend fun getBestCategoryList(url: String): NpBestList? {
        var bestList: NpBestList? = null
        val addedParam = HashMap<String, String>()
        ApiCommon.setDefaultParams(addedParam)
        try {
            val bestListJson = bestListApi.getBestList(url, addedParam)
            if (bestListJson.isSuccessful) {
                val bodyJson = bestListJson.body()
                withContext(Dispatchers.Default) {
                    GsonUtils.getJsonObject(bodyJson, "data").let {
                        bestList = NpBestList().apply {
                            // When the "pagination" object or its fields are missing, page and
                            // totalPage fall back to 1, which reads as a single page.
                            pagination.page = GsonUtils.getAsInt(GsonUtils.getJsonObject(it, "pagination"), "page", 1)
                            pagination.totalPage = GsonUtils.getAsInt(GsonUtils.getJsonObject(it, "pagination"), "totalPage", 1)
                            val array = GsonUtils.getJsonArray(it, "deals")
                            // Falls back to Gson parsing when deserialization fails
                            ParseSerialization.doParse<ArrayList<Deal>>(array.toString()) {
                                for (i in 0 until array.size()) {
                                    array.get(i).asJsonObject.let { json ->
                                        val deal = GsonUtils.fromJson(
                                            json,
                                            Deal::class.java
                                        )
                                        dealList.add(deal)
                                    }
                                }
                            }?.let { deals ->
                                dealList.addAll(deals)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        // bestList is assigned inside withContext, and withContext suspends until that block
        // finishes, so it is set by the time this line returns it.
        return bestList
    }

    /**
     * The sender gets no key or storage, so this result is never cached. Every exception, a
     * timeout included, goes to onError without an error message.
     */
    suspend fun getBestAiProducts(url: String, apiResponse: ApiWizard.IApiResponse) {
        val parameters = HashMap<String, String>()
        ApiCommon.setDefaultParams(parameters)

        val sender = ApiSender()
        try {
            // If the app init info has no bestAiProduct entry, the request falls back to 3000 as
            // its timeout value.
            val timeOut = ApiWizard.getInstance().appInitInfo.search.bestAiProduct?.timeout ?: 3000L
            val aiResponse = bestListApi.getBestAiPlus(url, parameters, timeOut.toLong())
            if (aiResponse.isSuccessful) {
                sender.dataInfo.data =
                    GsonUtils.fromJson(aiResponse.body(), BestAiProducts::class.java)
                apiResponse.onSuccess(sender)
            } else {
                apiResponse.onError(sender)
            }
        } catch (e: Exception) {
            apiResponse.onError(sender)
        }
    }
}
