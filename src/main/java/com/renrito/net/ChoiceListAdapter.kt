package com.renrito.net

import api.call.ApiResult
import api.call.ResultCallAdapter
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter factory for service methods that return ApiResult<S, E> (a suspend fun's return is
 * seen here as Call<ApiResult<S, E>>). The error body is converted to E with the next converter.
 */
class ChoiceListAdapter : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val errorBodyConverter = retrofit.responseBodyConverter<Any?>(getParameterUpperBound(1, resultType), annotations)
        return ResultCallAdapter<Any, Any>(getParameterUpperBound(0, resultType), errorBodyConverter)
    }

    companion object { fun create(): ChoiceListAdapter { return ChoiceListAdapter() } }
}
