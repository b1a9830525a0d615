/*
 * Lets Retrofit serve interface methods declared to return ApiCall<X>. For any other return type
 * it returns null so Retrofit tries other factories; otherwise it builds an ApiCallAdapter for the
 * type argument X.
 */
package com.renrito.net

import api.call.ApiCallAdapter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        return if (getRawType(returnType) != ApiCall::class.java || returnType !is ParameterizedType) {
            null
        } else {
            val responseType: Type = getParameterUpperBound(0, returnType)
            ApiCallAdapter<Any>(responseType)
        }
    }

    companion object { fun create(): ApiCallAdapterFactory { return ApiCallAdapterFactory() } }
}
