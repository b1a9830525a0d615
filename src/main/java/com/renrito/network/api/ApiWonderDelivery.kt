/*
 * Loads delivery lists through a Retrofit service and merges each page into a ContentTypeList
 * cached under a key in the main DataStorage, then reports to an IApiResponse. The two entry
 * points build an ApiSender and enqueue the same WonderDeliveryCallBack. The callback's type
 * constant chooses the parsing branch. The WonderDelivery branch creates or extends the cached
 * list and may first check GNB menu data. The SearchProduct branch only adds to a list that is
 * already cached. Failures become negative status codes on apiSender.apiInfo before the error
 * callback runs.
 */
package com.renrito.network.api

import android.content.Context
import android.text.TextUtils
import com.renrito.net.ApiCallException
import com.renrito.network.ApiWizard
import com.renrito.network.DataStorage
import com.renrito.network.api.data.contentstype.ContentTypeList
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.wonderdelivery.WonderDeliveryApi
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.GnbNeedUpdateException
import com.renrito.network.parse.ParseDeliveryList
import gnb.GnbManager
import com.renrito.net.ApiCall
import api.call.ApiCallback
import com.renrito.net.RetrofitFactory
import k4.JsonUtils
import org.json.JSONObject
import okhttp3.ResponseBody
import java.util.HashMap

class ApiWonderDelivery {
    enum class StorageType {
        Home,
        Category
    }

    private val wonderDeliveryApi: WonderDeliveryApi
            by lazy { RetrofitFactory.create(WonderDeliveryApi::class.java) }

    /**
     * Passed as WonderDeliveryCallBack.type to pick the parsing branch in onSuccess and to decide
     * whether onFailure reads the error body.
     */
    companion object {
        const val WonderDelivery = 0
        const val SearchProduct = 1
    }

    /**
     * The caller's map goes through setDefaultParams and is then sent as is; the response fails
     * with -200 unless a ContentTypeList is already cached under key.
     */
    fun getSearchStandardList(context: Context?, url: String, key: String, param: HashMap<String, String>, apiResponse: ApiWizard.IApiResponse) {
        ApiCommon.setDefaultParams(param)

        val apiSender = ApiSender()
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.dataStorage = ApiWizard.getIntance().dataStorageManager.mainStorage
        apiSender.listenerInfo.setApiResponce(apiResponse)

        wonderDeliveryApi.getWonderDeliveryList(url, param)
                .enqueue(WonderDeliveryCallBack(SearchProduct, apiSender))
    }

    fun getWonderDeliveryList(context: Context, url: String, key: String, textToReplace: Int, isReset: Boolean, apiResponse: ApiWizard.IApiResponse) {
        val dataStorage: DataStorage = ApiWizard.getIntance().dataStorageManager.mainStorage
        // Dropping the cached entry makes the callback see no stored data, so the reply is parsed
        // as a first load and the GNB check can run.
        if (isReset) {
            dataStorage.remove(key)
        }

        val params = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.context = context
        apiSender.dataInfo.key = key
        apiSender.dataInfo.isReset = isReset
        apiSender.dataInfo.dataStorage = dataStorage
        apiSender.apiInfo.isErrorDataParsing = true
        // The data slot briefly carries textToReplace; the callback casts it back to Int and then
        // overwrites it with the parsed list.
        apiSender.dataInfo.data = textToReplace
        apiSender.listenerInfo.setApiResponce(apiResponse)

        wonderDeliveryApi.getWonderDeliveryList(url, params)
                .enqueue(WonderDeliveryCallBack(WonderDelivery, apiSender))
    }

    class WonderDeliveryCallBack(val type: Int, val apiSender: ApiSender) : ApiCallback<ResponseBody>() {
        override fun onSuccess(response: ResponseBody, call: ApiCall<ResponseBody>) {
            // The raw body is taken from call.response; if that isn't a String, the request fails
            // with -301 and nothing is parsed.
            if (call.response is String) {
                try {
                    val json = call.response as String
                    val jObject = GsonUtils.parseJson(json)
                    when(type) {
                        WonderDelivery -> {
                            var gnbUpdate = false

                            // The GNB check runs only on a first load whose reply has isgnbmenu
                            // set to 1. For example, with nothing cached, isgnbmenu 1 and
                            // checkUpdateGnb false, gnbUpdate becomes true and only the "list"
                            // object is parsed. If checkUpdateGnb returns true, the thrown
                            // exception ends as -401.
                            if (apiSender.dataInfo.dataStorage.getData(apiSender.dataInfo.key) == null && GsonUtils.getAsInt(jObject, "isgnbmenu", 0) == 1) {
                                if (GnbManager.checkUpdateGnb(jObject)) {
                                    throw GnbNeedUpdateException()
                                } else {
                                    gnbUpdate = true
                                }
                            }

                            val replaceData = apiSender.dataInfo.data as Int

                            val dataList: ContentTypeList
                            val volleyRet = apiSender.dataInfo.dataStorage.getData(apiSender.dataInfo.key)
                            // A cached value of another type is replaced by a fresh list, but the
                            // first-load flag passed below is true only when nothing at all was
                            // cached.
                            dataList = if (volleyRet is ContentTypeList) volleyRet else ContentTypeList()

                            // With GNB menu data included, the delivery list is nested under "list".
                            ParseDeliveryList.doParseWonderDelivery(if (gnbUpdate) GsonUtils.getJsonObject(jObject, "list") else jObject,
                                    dataList, volleyRet == null, replaceData)

                            // The merged list is written back under the same key, so the next page
                            // extends it instead of starting over.
                            if (apiSender.dataInfo.dataStorage != null) {
                                apiSender.dataInfo.dataStorage.addData(apiSender.dataInfo.key, dataList)
                            }

                            apiSender.dataInfo.data = dataList
                            ApiWizard.sendIApiResponseSuccess(apiSender)
                        }

                        SearchProduct -> {
                            val dataList = apiSender.dataInfo.dataStorage.getData(apiSender.dataInfo.key)

                            // Search data is never parsed into a new list; with no cached
                            // ContentTypeList, the request fails with -200.
                            if (dataList is ContentTypeList) {
                                ParseDeliveryList.doParseSearchStandardList(jObject, dataList)
                                apiSender.dataInfo.dataStorage.addData(apiSender.dataInfo.key, dataList)
                                apiSender.dataInfo.data = dataList
                                ApiWizard.sendIApiResponseSuccess(apiSender)
                            } else {
                                apiSender.apiInfo.setStatus(-200)
                                ApiWizard.sendIApiResponseError(apiSender)
                            }
                        }
                    }
                } catch (e: GnbNeedUpdateException) {
                    apiSender.apiInfo.setStatus(-401)
                    ApiWizard.sendIApiResponseError(apiSender)
                } catch (e: Exception) {
                    apiSender.apiInfo.setStatus(-200)
                    ApiWizard.sendIApiResponseError(apiSender)
                }
            } else {
                apiSender.apiInfo.setStatus(-301)
                ApiWizard.sendIApiResponseError(apiSender)
            }
        }

        override fun onFailure(call: ApiCall<ResponseBody>, t: ApiCallException) {
            // Only WonderDelivery failures with a String body are inspected. The body is read as
            // an "errors" array whose first entry has "code" and "detail". Code "1001" gives -402
            // with the detail text in dataInfo.data. Any other code keeps -200. A missing array or
            // bad JSON throws and also ends as -200.
            if (type == WonderDelivery && call.response is String) {
                apiSender.apiInfo.setStatus(-200)
                val json = call.response as String
                if (!TextUtils.isEmpty(json)) {
                    try {
                        val jObject = JSONObject(json)
                        val errors = JsonUtils.getJsonArray(jObject, "errors")!!.getJSONObject(0)

                        when (JsonUtils.getJsonString(errors, "code", "-1")) {
                            "1001" -> {
                                apiSender.apiInfo.setStatus(-402)
                                apiSender.dataInfo.data = JsonUtils.getJsonString(errors, "detail", "")
                            }
                        }
                    } catch (e: Exception) {
                        apiSender.apiInfo.setStatus(-200)
                    }
                }
            } else {
                apiSender.apiInfo.setStatus(-200)
            }

            // The error message is set only when a context exists, since getSearchStandardList
            // accepts a null context.
            apiSender.context?.let {
                apiSender.apiInfo.setErrorMessage(t.getErrorMessage(it))
            }
            ApiWizard.sendIApiResponseError(apiSender)
        }
    }
}
