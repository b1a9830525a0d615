/*
 * Sends one legacy API request, described by an ApiSender, through a Retrofit service that is
 * built lazily. enQueue first builds a header map from the custom headers and the optional timeout
 * headers. If method is 0 it makes a real GET with no query, an encoded query or a plain query.
 * Any other method sends a POST that carries the intended verb in the x-#wmpMethod header, with a
 * JSON body, a multipart file or form fields. Each call is chained through runOnUiThread(true) and
 * legacyEnqueue with the sender's context, and any Throwable goes to
 * ApiWizard.sendIApiResponseError and a numbered LegacyApi trace.
 */
package app.legacy

import okhttp3.RequestBody

import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

import trace.TraceLogger
import log.Logger

object LegacyApiUtils {

    const val TAG = "LegacyApiUtils"

    /**
     * RetrofitFactory builds this on the first getLegacy call, and later calls reuse it. Kotlin's
     * default lazy is synchronized, so concurrent first calls still create only one instance.
     */
    private val legacyService by lazy {
        RetrofitFactory.create(LegacyRequestService::class.java)
    }

    @JvmStatic
    fun getLegacy(): LegacyRequestService {
        return legacyService
    }

    /**
     * The branch is chosen from apiSender.apiInfo, while the params argument supplies the query,
     * form or part values. GET branches target apiInfo.url and POST branches target the url
     * argument. For example, method 1 with no jsonObject, no file, non-null apiInfo.params and
     * non-null params ends in postFieldMapRequest with those fields.
     */
    @JvmStatic
    fun enQueue(url: String, params: MutableMap<String, String>?, apiSender: ApiSender) {

        // 헤더 내부 장착
        var requestHeader = mutableMapOf<String, String>()

        // The custom header map itself is used, not a copy, so the timeout entries below are
        // written into apiInfo.customHeaders.
        if (apiSender.apiInfo.customHeaders != null) {
            // 커스텀 헤더
            requestHeader = apiSender.apiInfo.customHeaders
        }

        // Read, Write Timeout
        if (apiSender.apiInfo.timeout > 0) {
            // Both headers take the same value, so a timeout of 30 gives x-#readTimeout=30 and
            // x-#writeTimeout=30. A timeout of 0 or less adds neither header.
            requestHeader["x-#readTimeout"] = apiSender.apiInfo.timeout.toString()
            requestHeader["x-#writeTimeout"] = apiSender.apiInfo.timeout.toString()
        }

        // 메소드 구분
        if (apiSender.apiInfo.method == 0) {
            // A null apiInfo.params selects the overload with no query map, so the params argument
            // is not used here.
            if (apiSender.apiInfo.params == null) {
                try {
                    getLegacy().getRequest(requestHeader, apiSender.apiInfo.url)
                            .runOnUiThread(true)
                            .legacyEnqueue(apiSender.context, apiSender)
                } catch (t: Throwable) {
                    // The status is set before sendIApiResponseError, so it is already on
                    // apiSender when the error is reported. Each branch repeats this with its own
                    // LegacyApi number, which shows in the trace which call failed.
                    apiSender.apiInfo.status = -200
                    ApiWizard.sendIApiResponseError(apiSender)
                    TraceLogger.logException(Throwable("LegacyApi[1]"))
                    Logger.e(TAG, "Exception: ${t.message}")
                }
            } else if(apiSender.apiInfo.isUrlEncoding) {

                try {
                    // parameterIntegration removes from params any key already in the URL's query,
                    // and this also changes the caller's map. It also skips null values.
                    // getRequestEncoded then sends the values without encoding them again.
                    val _params = RequestUtils.parameterIntegration(apiSender.apiInfo.url, params)
                    getLegacy().getRequestEncoded(requestHeader, apiSender.apiInfo.url, _params)
                            .runOnUiThread(true)
                            .legacyEnqueue(apiSender.context, apiSender)
                } catch (t: Throwable) {
                    apiSender.apiInfo.status = -200
                    ApiWizard.sendIApiResponseError(apiSender)
                    TraceLogger.logException(Throwable("LegacyApi[2]"))
                    Logger.e(TAG, "Exception: ${t.message}")
                }

            } else {
                try {
                    // This is the same merge as above, but here Retrofit URL-encodes the query
                    // values itself.
                    val _params = RequestUtils.parameterIntegration(apiSender.apiInfo.url, params)
                    getLegacy().getRequest(requestHeader, apiSender.apiInfo.url, _params)
                            .runOnUiThread(true)
                            .legacyEnqueue(apiSender.context, apiSender)
                } catch (t: Throwable) {
                    apiSender.apiInfo.status = -200
                    ApiWizard.sendIApiResponseError(apiSender)
                    // Branches 3, 6 and 9 put params into the trace message. By this point params
                    // has already lost any keys that parameterIntegration removed.
                    TraceLogger.logException(Throwable("LegacyApi[3] $params"))
                    Logger.e(TAG, "Exception: ${t.message}")
                }
            }
        } else {

            // 메소드 타입
            var method = apiSender.apiInfo.methodForHeader
            // Because of this default, a non-zero method with no methodForHeader still goes out as
            // an HTTP POST carrying x-#wmpMethod: GET.
            if (method.isNullOrEmpty()) {
                method = "GET"
            }
            // A JSON body wins over a file and over form fields. It is sent as application/json
            // with UTF-8.
            if (apiSender.apiInfo.jsonObject != null) {
                try {
                    val jsonObject = apiSender.apiInfo.jsonObject
                    val requestBody = RequestUtils.createRequestBody(jsonObject)
                    getLegacy().postBodyRequest(requestHeader, method, url, requestBody)
                            .runOnUiThread(true)
                            .legacyEnqueue(apiSender.context, apiSender)
                } catch (t: Throwable) {
                    apiSender.apiInfo.status = -200
                    ApiWizard.sendIApiResponseError(apiSender)
                    TraceLogger.logException(Throwable("LegacyApi[4]"))
                    Logger.e(TAG, "Exception: ${t.message}")
                }
            } else if (apiSender.apiInfo.fileUploadInfo.file != null) {

                if (params == null) {
                    try {
                        val fileRequest = RequestUtils.createMultiPart(apiSender.apiInfo.fileUploadInfo.paramName, apiSender.apiInfo.fileUploadInfo.file)

                        getLegacy().postMultipartRequest(requestHeader, method, url, fileRequest)
                                .runOnUiThread(true)
                                .legacyEnqueue(apiSender.context, apiSender)
                    } catch (t: Throwable) {
                        apiSender.apiInfo.status = -200
                        ApiWizard.sendIApiResponseError(apiSender)
                        TraceLogger.logException(Throwable("LegacyApi[5]"))
                        Logger.e(TAG, "Exception: ${t.message}")
                    }

                } else {
                    try {
                        // Each extra param becomes its own part, keyed by its name and given no
                        // media type, and is sent alongside the file part.
                        val multiPartMap = params.map {
                            it.key to RequestBody.create(null, it.value ?: "")
                        }.toMap()

                        val fileRequest = RequestUtils.createMultiPart(apiSender.apiInfo.fileUploadInfo.paramName, apiSender.apiInfo.fileUploadInfo.file)

                        getLegacy().postMultipartRequest(requestHeader, method, url, fileRequest, multiPartMap)
                                .runOnUiThread(true)
                                .legacyEnqueue(apiSender.context, apiSender)
                    } catch (t: Throwable) {
                        apiSender.apiInfo.status = -200
                        ApiWizard.sendIApiResponseError(apiSender)
                        TraceLogger.logException(Throwable("LegacyApi[6] $params"))
                        Logger.e(TAG, "Exception: ${t.message}")
                    }
                }
            } else {
                // If apiInfo.params is null, a bare POST with no form fields is sent. Otherwise
                // form encoding is used, and params decides which overload is called.
                if (apiSender.apiInfo.params == null) {
                    try {
                        getLegacy().postRequest(requestHeader, method, url)
                                .runOnUiThread(true)
                                .legacyEnqueue(apiSender.context, apiSender)
                    } catch (t: Throwable) {
                        apiSender.apiInfo.status = -200
                        ApiWizard.sendIApiResponseError(apiSender)
                        TraceLogger.logException(Throwable("LegacyApi[7]"))
                        Logger.e(TAG, "Exception: ${t.message}")
                    }
                } else {
                    if (params == null) {
                        try {
                            getLegacy().postFieldMapRequest(requestHeader, method, url)
                                    .runOnUiThread(true)
                                    .legacyEnqueue(apiSender.context, apiSender)
                        } catch (t: Throwable) {
                            apiSender.apiInfo.status = -200
                            ApiWizard.sendIApiResponseError(apiSender)
                            TraceLogger.logException(Throwable("LegacyApi[8]"))
                            Logger.e(TAG, "Exception: ${t.message}")
                        }

                    } else {
                        try {
                            getLegacy().postFieldMapRequest(requestHeader, method, url, params)
                                    .runOnUiThread(true)
                                    .legacyEnqueue(apiSender.context, apiSender)
                        } catch (t: Throwable) {
                            apiSender.apiInfo.status = -200
                            ApiWizard.sendIApiResponseError(apiSender)
                            TraceLogger.logException(Throwable("LegacyApi[9] $params"))
                            Logger.e(TAG, "Exception: ${t.message}")
                        }
                    }
                }
            }
        }
    }
}
