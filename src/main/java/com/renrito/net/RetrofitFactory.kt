/*
 * Builds Retrofit instances for the app's API interfaces, all sharing one client setup: 30-second
 * timeouts, no HTTP cache, ApiManager's cookie jar and a HeaderInterceptor with ApiManager's
 * default headers. defaultRetrofitBuilder pairs that setup with Gson, and create() uses it
 * directly, while serializationRetrofitBuilder uses kotlinx JSON configured by JsonSettings. Both
 * builders register the Rx, ApiCallAdapterFactory and ChoiceListAdapter call adapters in that
 * order. getErrorMessage separately turns a failure into a user-facing string and logs it.
 */
package com.renrito.net

import android.content.Context
import androidx.annotation.NonNull
import com.renrito.network.R
import app.util3.WmpDomains
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import log.Logger
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.util4.AppInfoUtil
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

internal object RetrofitFactory {
    /**
     * Client-wide default in seconds for connect, read and write; HeaderInterceptor can replace
     * any of them per request through its timeout pseudo-headers.
     */
    const val TIMEOUT_SEC = 30L

    /**
     * A null or empty baseUrl falls back to WmpDomains.getWmpInitUrl(). This throws unless ApiManager
     * is initialized, since the client reads its cookie jar, headers and app version.
     */
    fun defaultRetrofitBuilder(
        baseUrl: String? = null,
        methodOverride: Boolean = true,
        converterFactory: GsonConverterFactory? = null,
    ): Retrofit.Builder {

        val initialized: Boolean = ApiManager.instance.initialized
        if (initialized) {
            val retrofitBuilder = Retrofit.Builder()

            // ContentType setup
            if (converterFactory == null) retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            else retrofitBuilder.addConverterFactory(converterFactory)

            // CallAdapter setup
            retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())

            // Retrofit tries call adapter factories in registration order, so the Rx one gets the first
            // chance at each return type.
            retrofitBuilder.addCallAdapterFactory(ApiCallAdapterFactory.create())

            retrofitBuilder.addCallAdapterFactory(ChoiceListAdapter.create())

            // OkHttp customization
            retrofitBuilder.client(buildHttpClient(methodOverride))

            // baseUrl setup
            retrofitBuilder.baseUrl(
                if (baseUrl.isNullOrEmpty()) WmpDomains.getWmpInitUrl() else baseUrl,
            )

            return retrofitBuilder
        }
        throw RuntimeException("ApiManager is not initialized.")
    }

    private fun buildHttpClient(methodOverride: Boolean): OkHttpClient {
        // Each call builds a fresh client and Dispatcher, so separate Retrofit builders do not
        // share request queues. The cookie jar is force-unwrapped, so a null ApiManager cookie
        // throws NullPointerException here.
        val builder = OkHttpClient.Builder()
        val dispatcher = Dispatcher()

        // Connection settings
        builder.connectTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
        builder.readTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)
        builder.writeTimeout(TIMEOUT_SEC, TimeUnit.SECONDS)

        // OkHttp dispatcher
        builder.dispatcher(dispatcher)

        // Disable HTTP cache
        builder.cache(null)

        // Cookie customization
        builder.cookieJar(ApiManager.instance.cookie!!)

        // Header setup
        builder.addInterceptor(HeaderInterceptor(ApiManager.instance.defaultHeader, methodOverride))
        return builder.build()
    }

    fun <T> create(@NonNull service: Class<T>, methodOverride: Boolean = true, baseUrl: String? = null): T {
        // Builds a Gson-based service for the interface and throws, like defaultRetrofitBuilder,
        // when ApiManager is not initialized.
        return defaultRetrofitBuilder(baseUrl, methodOverride, converterFactory = null).build().create(service)
    }

    /**
     * @param context Context
     * @return String
     */
    fun getErrorMessage(context: Context, errorCode: Int? = null): String {
        // A non-null errorCode is an HTTP status: codes 400-499 and 500-599 each pick their own
        // message, and any other code keeps the unknown one. For example, 404 gives the 4xx text
        // and logs 'Error[404]: Not Found!', 418 logs 'Error[418]!', and 302 keeps the unknown
        // text and logs 'Unexpected response!'.
        var reason: String = context.getString(R.string.net_error_unknown)
        val log: String
        if (errorCode != null) {
            when (errorCode) {
                in 400..499 -> reason = context.getString(R.string.net_error_4xx)
                in 500..599 -> reason = context.getString(R.string.net_error_5xx)
            }
            log = when (errorCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> "Error[$errorCode]: Unauthorized!"
                HttpURLConnection.HTTP_FORBIDDEN -> "Error[$errorCode]: Forbidden!"
                HttpURLConnection.HTTP_NOT_FOUND -> "Error[$errorCode]: Not Found!"
                HttpURLConnection.HTTP_INTERNAL_ERROR -> "Error[$errorCode]: Internal Server Error!"
                HttpURLConnection.HTTP_NOT_IMPLEMENTED -> "Error[$errorCode]: Not Implemented!"
                HttpURLConnection.HTTP_BAD_GATEWAY -> "Error[$errorCode]: Bad Gateway!"
                HttpURLConnection.HTTP_UNAVAILABLE -> "Error[$errorCode]: Service Unavailable!"
                HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> "Error[$errorCode]: Gateway Timeout!"
                else -> when (errorCode) {
                    in 400..599 -> "Error[$errorCode]!"
                    else -> "Error[$errorCode]: Unexpected response!"
                }
            }
        } else {
            // Without a status code, the failure is blamed on connectivity when the device reports
            // no network and is otherwise treated as a timeout.
            log = if (!AppInfoUtil.isNetworkConnected(context)) {
                reason = context.getString(R.string.net_error_no_connection)
                "Failed connection!"
            } else {
                reason = context.getString(R.string.net_error_timeout)
                "socketTimeout!"
            }
        }

        // Both branches end here, so every call logs the internal description next to the returned
        // user text.
        Logger.e("#ApiCall", "getErrorMessage [$log] - $reason")

        return reason
    }

    /**
     * JSON 포멧인 경우 사용할 수 있는 Retrofit 빌더
     */
    fun serializationRetrofitBuilder(baseUrl: String? = null, methodOverride: Boolean = true): Retrofit.Builder {
        val initialized: Boolean = ApiManager.instance.initialized
        if (initialized) {
            // Same as defaultRetrofitBuilder except for the converter, which uses kotlinx JSON
            // with application/json bodies instead of Gson and cannot be replaced by the caller.
            val retrofitBuilder = Retrofit.Builder()

            // ContentType setup
            retrofitBuilder.addConverterFactory(Json { JsonSettings.invoke(this) }.asConverterFactory("application/json".toMediaType()))

            // CallAdapter setup
            retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())

            retrofitBuilder.addCallAdapterFactory(ApiCallAdapterFactory.create())

            retrofitBuilder.addCallAdapterFactory(ChoiceListAdapter.create())

            // OkHttp customization
            retrofitBuilder.client(buildHttpClient(methodOverride))

            // baseUrl setup
            retrofitBuilder.baseUrl(
                if (baseUrl.isNullOrEmpty()) WmpDomains.getWmpInitUrl() else baseUrl,
            )

            return retrofitBuilder
        }
        throw RuntimeException("ApiManager is not initialized.")
    }
}
