/*
 * Turns Retrofit responses wrapped in Review3CommonResponse into network2 Result values, giving
 * each failure path a fixed code and a message looked up through ApiErrorDispatcher.
 * getOnSyncResponse runs the supplied network call on the url and returns the data on success. On
 * a non-2xx status it hands the response to parseReviewError, which decodes the error body into
 * Review3Errors and passes the server's own code through. The public error builders all pair one
 * code constant with one of the private message getters.
 */
package com.renrito.review3.common

import api.call.ApiErrorDispatcher
import api.call.ApiErrorDispatcher.ErrorInfo
import api.call.ApiErrorDispatcher.ErrorType
import app.util3.AppUtils
import app.util5.StringUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network2.Result
import retrofit2.Response

/**
 * Implementers inherit getOnSyncResponse, parseReviewError and the error builders as default
 * methods, and the private message getters are reachable only from those default bodies.
 */
interface ReviewRepositoryProt {

    /**
     * Codes built locally fall between 9991 and 10000; codes taken from a server error body, such
     * as 6212, are returned unchanged by parseReviewError.
     */
    companion object {
        // 네트워크 접속 실패
        const val ERROR_CODE_NETWORK_FAIL = 9996
        // 해당 후기 데이터가 존재하지 않음
        const val ERROR_CODE_NOT_EXISTS_REVIEW = 9995
        // 네트워크 접속 해제
        const val ERROR_CODE_NETWORK_DISCONNECTED = 9994
        // api 호출 에러
        const val ERROR_CODE_API_CALL_ERROR = 9993
        // 후기 에러 데이터 parse 실패
        const val ERROR_CODE_REVIEW_ERROR_PARSE_ERROR = 9992
        // 후기 에러 encoding 실패
        const val ERROR_CODE_REVIEW_ERROR_ENCODING_ERROR = 9991
        // 데이터를 찾을 수 없음
        const val ERROR_CODE_NOT_FOUND_RESPONSE_DATA = 9997
        // 발송할 url 없음
        const val ERROR_CODE_NOT_FOUND_URL = 9998
        // 알수 없는 정의되지 않은 에러(응답 데이터가 없음 등)
        const val ERROR_CODE_UNDEFINED_ERROR = 9999
        // 네트워크 접속 TimeOut
        const val ERROR_CODE_NETWORK_TIME_OUT = 10000

        const val REVIEW_SERVER_ERROR_CODE_NOT_ANY_MORE_ADD_FOLLOWER = 6212


        //주소에 치환되어 들어갈 변수들
        const val VALUE_TEXT_REVIEW_SEQ = "{reviewSeq}"
        const val VALUE_TEXT_LIST_TYPE = "{listType}"
        const val VALUE_TEXT_STORE_ID = "{storeId}"
        const val VALUE_TEXT_STORE_TYPE = "{storeType}"
        const val VALUE_TEXT_REPLY_SEQ = "{replySeq}"
        const val VALUE_TEXT_BRAND_STORE_ID = "{brandStoreSeq}"
        const val VALUE_TEXT_CATEGORY_CODE = "{categoryCode}"
        const val VALUE_TEXT_KEYWORD = "{keyword}"
        const val VALUE_TEXT_M_ID = "{mId}"
        const val VALUE_TEXT_NICK_NAME = "{nickname}"
        const val VALUE_TEXT_PARTNER_ID = "{partnerIdEnc}"
    }

    /**
     * Each getter looks the message up again through ApiErrorDispatcher with AppUtils.appContext
     * on every call, so nothing here caches the text.
     */
    private fun getINTERNAL_SERVER_ERROR_MSG(): String {
        val errorInfo = ErrorInfo(500)
        return ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, errorInfo)
    }

    private fun getNETWORK_TIME_OUT_ERROR_MSG(): String {
        val errorInfo = ErrorInfo(ErrorType.TIMEOUT)
        return ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, errorInfo)
    }

    private fun getNOT_RESPONSE_ERROR_MSG(): String {
        val errorInfo = ErrorInfo(ErrorType.NOT_RESPONSE)
        return ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, errorInfo)
    }

    private fun getNOT_FOUND_ERROR_MSG(): String{
        val errorInfo = ErrorInfo(404)
        return ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, errorInfo)
    }


    /**
     * Outcomes in order: a null or empty url gives 9998, a throwing netCall gives 9993, a null
     * response gives 9999, a successful response with a null body or null data gives 9997, and a
     * non-2xx status goes to parseReviewError.
     */
    suspend fun <DATA, RESPONSE_TYPE : Response<Review3CommonResponse<DATA>>> getOnSyncResponse(
        url: String? = null,
        tag: String = "",
        transform: ((DATA) -> Result<DATA>?)? = null,
        netCall: suspend (String) -> RESPONSE_TYPE?,
    ): Result<DATA> {

        // Both a null url and an empty url skip this block and end at getNotFoundUrlError below.
        url?.also {
            if(url.isNotEmpty()) {
                var netCallResponse: Response<Review3CommonResponse<DATA>>? = null

                // Any Throwable raised by netCall becomes error 9993, and the throwable is kept on
                // the Result.
                try {
                    netCallResponse = netCall.invoke(url)
                } catch (e: Throwable) {
                    return getApiCallError(e, tag)
                }


                // isSuccessful is true only for HTTP status codes from 200 to 299.
                netCallResponse?.also { realCallResponse ->
                    if(realCallResponse.isSuccessful) {
                        realCallResponse.body()?.data?.also { successData ->

                            transform?.also {
                                // Any non-null Result that transform returns is passed back as it
                                // is, so transform may replace a Success with a different Result.
                                val res = it.invoke(successData)
                                // A null return from transform falls back to Success carrying
                                // the unmodified data.
                                return res ?: Result.Success(successData, tag)
                            }

                            return Result.Success(successData, tag)
                        } ?: run {
                            return getNotFoundDataError(tag = tag)
                        }
                    } else {
                        // A status such as 400 or 500 lands here whether or not the error body can
                        // be read.
                        return parseReviewError(realCallResponse, tag)
                    }
                } ?: run {
                    // netCall may return null without throwing; that case gets the 500 message,
                    // not the 404 one.
                    return getResponseDataError(tag = tag)
                }
            }
        }

        return getNotFoundUrlError()

    }

    //api call
    fun getApiCallError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        // Every builder except getResponseDataError uses the 404 message; getResponseDataError
        // uses the 500 message.
        return Result.Error(throwable=throwable, code= ERROR_CODE_API_CALL_ERROR, message = getNOT_FOUND_ERROR_MSG(), tag = tag)
    }
    //not found response data
    fun getNotFoundDataError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        return Result.Error(throwable=throwable, code= ERROR_CODE_NOT_FOUND_RESPONSE_DATA, message = getNOT_FOUND_ERROR_MSG(), tag = tag)
    }
    //not found network call url
    fun getNotFoundUrlError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        return Result.Error(throwable=throwable, code= ERROR_CODE_NOT_FOUND_URL, message = getNOT_FOUND_ERROR_MSG(), tag = tag)
    }
    //undefined
    fun getResponseDataError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        return Result.Error(throwable=throwable, code= ERROR_CODE_UNDEFINED_ERROR, message = getINTERNAL_SERVER_ERROR_MSG(), tag = tag)
    }
    //후기 errorbody 읽었을 떄 decode 실패
    fun getReviewErrorEncodingError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        return Result.Error(throwable=throwable, code= ERROR_CODE_REVIEW_ERROR_ENCODING_ERROR, message = getNOT_FOUND_ERROR_MSG(), tag = tag)
    }
    //후기 errorbody 를 읽지 못함
    fun getReviewErrorParseError(throwable: Throwable? = null, tag: String = ""): Result.Error {
        return Result.Error(throwable=throwable, code= ERROR_CODE_REVIEW_ERROR_PARSE_ERROR, message = getNOT_FOUND_ERROR_MSG(), tag = tag)
    }

    /**
     * A body that cannot be read gives 9992; a body that fails to decode, or one from which
     * getError returns null, gives 9991. Otherwise the result carries the server's code and
     * detail, with a null detail becoming an empty string.
     */
    fun<DATA, RESPONSE_TYPE: Response<Review3CommonResponse<DATA>>> parseReviewError(response : RESPONSE_TYPE, tag: String =""): Result.Error{

        var errorString: String? = null
        try {
            // string() reads the whole body and closes it, so the error body can be consumed only
            // once. Any exception here is swallowed and leaves errorString null.
            errorString = response.errorBody()?.string()
        } catch (e: Throwable) { }

        if(StringUtils.isNotNullEmpty(errorString)) {
            var errors: Review3Errors? = null
            try {
                // A new Json instance is built on each call. It ignores unknown fields, accepts
                // non-strict JSON, and lets coerceInputValues turn a null or unknown enum value
                // into the property's default.
                errors = Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                }.decodeFromString<Review3Errors>(errorString!!)
            } catch (e: Throwable) {
                return getReviewErrorEncodingError(tag = tag)
            }

            return errors?.getError()?.let {
                Result.Error(
                    code = it.code,
                    message = it.detail ?: "",
                    tag = tag
                )
            } ?: getReviewErrorEncodingError(tag = tag)

        } else {
            return getReviewErrorParseError(tag = tag)
        }
    }



}
