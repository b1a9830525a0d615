/*
 * Shares cookies between OkHttp and the WebView CookieManager singleton, so cookies stored by
 * either side are sent by the other.
 */
package api.call

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.IOException

class WebCookieJar : CookieJar {
    private val cookieManager: CookieManager = CookieManager.getInstance()

    @Throws(IOException::class)
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        val urlString = url.toString()
        // getCookie returns one "name=value; name=value" string or null. Each piece is trimmed and
        // parsed against the request URL, and pieces that fail to parse are dropped.
        val cookiesString = cookieManager.getCookie(urlString)
        if (cookiesString != null) {
            val splitCookies = cookiesString.split(";")
            for (cookieString in splitCookies) {
                val cookie = Cookie.parse(url, cookieString.trim { it <= ' ' })
                if (cookie != null) {
                    cookie.name
                    cookies.add(cookie)
                }
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        url.host
        val urlString = url.toString()
        for (cookie in cookies) {
            // Each cookie is stored under the full response URL in its Set-Cookie form.
            cookieManager.setCookie(urlString, cookie.toString())
        }
    }

    companion object
}
