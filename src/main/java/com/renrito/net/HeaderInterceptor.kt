/*
 * Rewrites every outgoing OkHttp request: it adds query parameters chosen by the Retrofit method's
 * CallFlags annotation, merges default headers under the request's own, optionally adds
 * method-override headers, and applies per-request timeouts read from internal pseudo-headers that
 * are stripped before sending. After the call it stores the A/B test header in ApiManager and
 * notifies ApiManager's listeners of 401 responses.
 */
package com.renrito.net

import api.CallFlags
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

internal class HeaderInterceptor(private val headers: Map<String, String>?, private val methodOverride: Boolean) :
    Interceptor {

    companion object {
        const val HTTP_STATUS_UNAUTHORIZED = 401
        const val TIMEOUT = "x-#timeout"
        const val TIMEOUT_CONNECT = "x-#connetTimeout"
        const val TIMEOUT_READ = "x-#readTimeout"
        const val TIMEOUT_WRITE = "x-#writeTimeout"
        const val WMP_METHOD = "x-#wmpMethod"
        const val LEGACY_CUSTOM_HEADER = "x-http-method-override"
        const val DELIVERY_CUSTOM_HEADER = "wmp-http-method-override"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()

        val orgUrl: HttpUrl = original.url
        val newUrlBuilder: HttpUrl.Builder = orgUrl.newBuilder()
        val allHeadersBuilder = Headers.Builder()

        // 쿼리 플래그 설정
        val type: Invocation? = original.tag(Invocation::class.java)
        // Retrofit tags each request with an Invocation, so the annotation on the interface method
        // that made the call can be read here; requests without the tag or the annotation get no
        // extra query parameters.
        val anno: Annotation? = type?.method()?.annotations?.firstOrNull { anno: Annotation -> anno is CallFlags }
        if (anno != null) {
            // Bit flags: 1 adds os and version, 2 adds os_type, device_type and app_version, and 4
            // adds a current-time '_' parameter; for example, the value 5 adds os, version and
            // '_'.
            val flags = (anno as CallFlags).value
            if ((flags and 1) > 0) {
                newUrlBuilder.addQueryParameter("os", "android")
                newUrlBuilder.addQueryParameter("version", ApiManager.instance.appVersion)
            }
            if ((flags and 2) > 0) {
                newUrlBuilder.addQueryParameter("os_type", "2")
                newUrlBuilder.addQueryParameter("device_type", "android")
                newUrlBuilder.addQueryParameter("app_version", ApiManager.instance.appVersion)
            }
            if ((flags and 4) > 0) newUrlBuilder.addQueryParameter("_", System.currentTimeMillis().toString());
        }

        requestBuilder.url(newUrlBuilder.build())

        // 공통 헤더
        headers?.forEach {
            // A default header is skipped when its key is empty or the request already sets that
            // name, so per-call headers win; addUnsafeNonAscii lets default values contain
            // non-ASCII characters.
            if (it.key.isNotEmpty() && headers[it.key] != null && original.header(it.key) == null) {
                allHeadersBuilder.addUnsafeNonAscii(it.key, headers[it.key]!!)
            }
        }

        // 개별 헤더
        allHeadersBuilder.addAll(original.headers)

        // 모두 적용
        requestBuilder.headers(allHeadersBuilder.build())

        // HTTP 메서드 오버라이드 헤더
        if (methodOverride) {
            // The pseudo-header lets a call name a method other than the real HTTP one; either way
            // that method is copied into both override headers, and the pseudo-header is removed
            // before the request is sent.
            var method: String? = original.header(WMP_METHOD)
            if (method.isNullOrEmpty()) {
                method = original.method
            }
            requestBuilder.header(LEGACY_CUSTOM_HEADER, method)
            requestBuilder.header(DELIVERY_CUSTOM_HEADER, method)
            requestBuilder.removeHeader(WMP_METHOD)
        }

        // timeout
        var connectTimeout: Int = chain.connectTimeoutMillis()
        var readTimeout: Int = chain.readTimeoutMillis()
        var writeTimeout: Int = chain.writeTimeoutMillis()
        val timeout: String? = original.header(TIMEOUT)
        // Values are milliseconds, and a non-numeric value throws NumberFormatException from
        // toInt. The shared timeout is applied first so the specific headers below override it:
        // x-#timeout 5000 plus x-#readTimeout 10000 gives connect and write 5000 and read 10000.
        timeout?.let {
            connectTimeout = it.toInt()
            readTimeout = it.toInt()
            writeTimeout = it.toInt()
            requestBuilder.removeHeader(TIMEOUT)
        }

        original.header(TIMEOUT_CONNECT)?.let {
            connectTimeout = it.toInt()
            requestBuilder.removeHeader(TIMEOUT_CONNECT)
        }

        original.header(TIMEOUT_READ)?.let {
            readTimeout = it.toInt()
            requestBuilder.removeHeader(TIMEOUT_READ)
        }

        original.header(TIMEOUT_WRITE)?.let {
            writeTimeout = it.toInt()
            requestBuilder.removeHeader(TIMEOUT_WRITE)
        }

        val newRequest = requestBuilder.build()
        val response = chain.withReadTimeout(
            readTimeout,
            TimeUnit.MILLISECONDS
        ).withWriteTimeout(
            writeTimeout,
            TimeUnit.MILLISECONDS
        ).withConnectTimeout(
            connectTimeout,
            TimeUnit.MILLISECONDS
        ).proceed(newRequest)

        // Response customization
        ApiManager.instance.aBTestMap = response.header("x-wmp-abtest")
        // aBTestMap is overwritten on every response and becomes null when the header is absent.
        // On a 401 each listener gets header names mapped to their last value, so repeated headers
        // collapse to one entry.
        if (response.code == HTTP_STATUS_UNAUTHORIZED) {
            val listeners = ApiManager.instance.responseListener
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onUnauthorized(response.headers.names().asSequence().associateWith { response.headers[it] ?: "" })
                }
            }
        }

        return response
    }

}
