/*
 * Sends links for the Plus shop hosts out of the app as browsable VIEW intents. When the login
 * cookies are present, the link is first wrapped in a login gate URL that carries those cookies.
 * Both redirect methods read cookies through getCookie2 and require all three login cookies to be
 * non-empty. They then either build a gate URI with buildWorldLoginUri or pass the original URL
 * unchanged. dispatchWmpPlusDomain acts only after the isDispatchWmpPlusDomain flag has been set
 * to true. The remaining helpers check whether a package is installed, open a store page and hash
 * the app signature.
 */
package app.util4

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.webkit.CookieManager
import log.Logger
import app.util5.StringUtils
import java.net.HttpCookie
import java.security.MessageDigest

object AppUtil {
    /**
     * Plus 도메인 유도 여부
     */
    var isDispatchWmpPlusDomain = false

    @JvmStatic
    @JvmOverloads
    fun dispatchWmpPlusDomain(context: Context?, url: String?, dispatchToAppInsteadBrowser: Boolean = true): Boolean {
        Logger.d("AppUtil", "isDispatchWmpPlusDomain: $isDispatchWmpPlusDomain, dispatchWmpPlusDomain() - url: $url")

        // Returns false early when the context or url is missing or the flag is still at its
        // default of false, so nothing is launched until a caller enables the flag.
        if (context == null || url.isNullOrEmpty() || !isDispatchWmpPlusDomain) return false

        // Any exception inside, such as from URI parsing, cookie reading or startActivity, is
        // logged and turned into false.
        return runCatching {
            val plusWwwHost = Uri.parse(url).host
            val isDispatchWmpPlusDomain = plusWwwHost == "plus.shop.example" ||
                    plusWwwHost == "staging-plus.shop.example"

            if (!isDispatchWmpPlusDomain) return false

            val isValidCookieForWmpPlusLogin =
                listOf("setGM", "world_login", "setAP").all { StringUtils.isNotNullEmpty(getCookie2(it)) }

            // 로그인 데이터 유효 시에만 변경된 URI 사용
            val dispatchUri = if (isValidCookieForWmpPlusLogin)
                // The gate URI uses the same host as the incoming URL, so a staging link stays on
                // staging, and the original url becomes ReturnUrl.
                buildWorldLoginUri(plusWwwHost, url, dispatchToAppInsteadBrowser)
            else
                Uri.parse(url)
            // 쿠키 값이 담긴 query 는 로그에 남기지 않는다
            Logger.d("AppUtil", "isValidCookieForWmpPlusLogin: $isValidCookieForWmpPlusLogin, uri: ${dispatchUri.buildUpon().clearQuery().build()}")

            val intent = Intent(Intent.ACTION_VIEW, dispatchUri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // A null result means no activity can handle the intent, so the method returns false
            // instead of letting startActivity throw.
            when (intent.resolveActivity(context.packageManager)) {
                null -> false
                else -> {
                    context.startActivity(intent)
                    true
                }
            }
        }.onFailure {
            Logger.d("AppUtil", "Error: ${it.message}")
        }.getOrNull() ?: false
    }

    @JvmStatic
    fun doEventWmpPlusLoginRedirect(
        activity: Context?,
        url: String?,
        scheme: String?,
    ): Boolean {
        Logger.d("AppUtil", "doEventWmpPlusLoginRedirect url: $activity $url, scheme: $scheme")
        if (activity == null) return false

        // Unlike dispatchWmpPlusDomain, there is no flag or host check here. With valid cookies
        // the gate is always the production host, and the from parameter is never added.
        return runCatching {
            val isValidCookieForWmpPlusLogin = isValidCookieForWmpPlusLogin()
            Logger.d("AppUtil", "isValidCookieForWmpPlusLogin: $isValidCookieForWmpPlusLogin")

            // The cookie check runs first, but an empty or null url still ends in false. Failures
            // after this point return false without being logged.
            if (!StringUtils.isNotNullEmpty(url)) return false

            // 로그인 데이터 유효 시에만 변경된 URI 사용
            val dispatchUri = if (isValidCookieForWmpPlusLogin)
                buildWorldLoginUri("plus.shop.example", url, false)
            else
                Uri.parse(url)
            // 쿠키 값이 담긴 query 는 로그에 남기지 않는다
            Logger.d("AppUtil", "isValidCookieForWmpPlusLogin: $isValidCookieForWmpPlusLogin, uri: ${dispatchUri.buildUpon().clearQuery().build()}")

            val intent = Intent(Intent.ACTION_VIEW, dispatchUri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            when (intent.resolveActivity(activity.packageManager)) {
                null -> false
                else -> {
                    activity.startActivity(intent)
                    true
                }
            }
        }.getOrNull() ?: false
    }

    /**
     * 동일 Cookie Domain 내에서 Cookie value 조회를 위한 메소드
     */
    @JvmStatic
    private fun getCookie2(name: String): String? {
        // Cookie 값을 얻기 위해 접근하는 Url값으로 .shop.example 사용
        val cookies = CookieManager.getInstance().getCookie(".shop.example") ?: return null

        // CookieManager returns one string such as "a=1; b=2". Each piece is parsed separately,
        // pieces that fail to parse are dropped, and the first cookie whose name matches exactly
        // wins. The result is null when no cookie matches.
        return cookies
            .split(";")
            .asSequence()
            .mapNotNull { cookie ->
                runCatching {
                    HttpCookie.parse(cookie)?.iterator()?.asSequence()?.toList()
                }.getOrNull()
            }
            .flatten()
            .firstOrNull { it.name == name }?.value
    }

    /**
     * 로그인 쿠키 값을 전달하는 로그인 게이트 Uri 를 생성한다.
     */
    @JvmStatic
    private fun buildWorldLoginUri(host: String?, returnUrl: String?, from: Boolean): Uri {
        val gm = getCookie2("setGM")
        val ap = getCookie2("setAP")
        val plus = getCookie2("world_login")

        // appendQueryParameter encodes each value, so cookie values and the return URL pass
        // through as single query parameters.
        val uriBuilder = Uri.parse("https://$host/shop.inc/Mobile/Member/WorldLoginGate.aspx").buildUpon()
        uriBuilder.appendQueryParameter("p_wmp", gm)
        uriBuilder.appendQueryParameter("p_ap", ap)
        uriBuilder.appendQueryParameter("p_plus", plus)
        uriBuilder.appendQueryParameter("ReturnUrl", returnUrl)
        // With from true the gate URL also gets from=wm. dispatchWmpPlusDomain passes
        // dispatchToAppInsteadBrowser here.
        if (from) uriBuilder.appendQueryParameter("from", "wm")
        return uriBuilder.build()
    }

    @JvmStatic
    fun isAppInstalled(context: Context, pkgName: String): Boolean {
        val packageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // runCatching turns that into false.
        return runCatching {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES) != null
        }.getOrNull() ?: false
    }

    /**
     * Plus 로그인을 위한 쿠키가 유효한 상태인지 여부를 반환한다.
     */
    @JvmStatic
    fun isValidCookieForWmpPlusLogin(): Boolean {
        return listOf("setGM", "world_login", "setAP").all { StringUtils.isNotNullEmpty(getCookie2(it)) }
    }

    @JvmStatic
    fun openAppInPlayStore(context: Context, pkgName: String) {
        try {
            // Tries the market scheme first. If no store app handles it, the web URL is tried, and
            // if that also fails the error is only logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Logger.printStackTrace(activityNotFoundException)
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$pkgName")))
            } catch (activityNotFoundException2: ActivityNotFoundException) {
                Logger.printStackTrace(activityNotFoundException2)
            }
        }
    }

    /**
     * 앱 서명을 SHA-256 Hashing 한 KeyHash 를 생성하는 메소드
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getKeyHash(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

            val signatureArr = packageInfo.signatures
            // Only the first signature is hashed. Its 32-byte SHA-256 digest encodes to a
            // 44-character Base64 string without line breaks.
            if (signatureArr.isNotEmpty()) {
                val signature = signatureArr[0]
                val md = MessageDigest.getInstance("SHA-256")
                md.update(signature.toByteArray())
                val keyHash = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
                Logger.d("getKeyHashDeprecated: $keyHash")
                return keyHash
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        // Null is returned when there is no signature or any exception was caught.
        return null
    }
}
