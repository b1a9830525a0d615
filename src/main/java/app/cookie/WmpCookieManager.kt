/*
 * Copies two named cookies between CookieHelper's cookie store and PreferenceHelper's preferences,
 * so they can be set again later. updateWmpCookie saves them only when upgrading from a version
 * code below the target. saveWmpCookie saves them unconditionally. restoreWmpCookie writes each
 * saved value back as "key=value". Saving has to run before a restore can have anything to set.
 */
package app.cookie

import android.content.Context
import androidx.core.content.edit
import preference.PreferenceHelper
import log.Logger
/**
 * 사용자 신분 쿠키 관리를 위해 사용한다.
 */
object WmpCookieManager {

    private val tag = WmpCookieManager::class.java.simpleName


    /**
     * Only versionCode is read, as the threshold in updateWmpCookie.
     */
    enum class AppVersion(val versionCode: Int, versionName: String) {

        CODE_284(285, "5.86.0")
    }

    // 저장 할 Cookie 키값 Enum, Local Preference 스토어에서 사용한다.
    enum class CookieKey(val key: String) {

        WMP_PCSTAMP("wmp_pcstamp"),
        WMP_AUK("wmp-auk")
    }

    /**
     * When the cookie has no value, the preference is left as is, so a previously saved value
     * survives.
     */
    private fun putCookieIntoPref(context: Context, key: CookieKey) {
        Logger.i(tag, "putStoreIntoPref : $key")

        CookieHelper.getCookieValue(key.key)?.let {
            Logger.d(tag, "putStoreIntoPref : ${key.key}, value : $it")

            // The core-ktx edit block applies its change asynchronously by default, not with
            // commit.
            PreferenceHelper.getPrefer(context).edit {
                putString(key.key, it)
            }
        }
    }

    @JvmStatic
    fun updateWmpCookie(context: Context, preVerCode: Int, targetCode: WmpCookieManager.AppVersion) {
        Logger.d(tag, "updateWmpCookie preVerCode : $preVerCode, targetCode : $targetCode")

        // For example, preVerCode 284 against the target 285 saves both cookies, while 285 or
        // higher saves nothing.
        if (preVerCode < targetCode.versionCode) {
            Logger.d(tag, "updateWmpCookie")

            // 쿠키 값을 저장소에 저장한다.
            putCookieIntoPref(context, CookieKey.WMP_PCSTAMP)
            // The keys are named here one by one, whereas saveWmpCookie iterates CookieKey, so a
            // new enum entry must also be added here to be saved on upgrade.
            putCookieIntoPref(context, CookieKey.WMP_AUK)
        }
    }

    /**
     * 저장소에 저장된 값을 다시 쿠키로 설정한다.
     */
    @JvmStatic
    fun restoreWmpCookie(context: Context) {
        Logger.i(tag, "restoreWmpCookie")

        CookieKey.values().forEach { item ->
            Logger.i(tag, "putPrefIntoStore : $item")

            // A key with no saved value is skipped, so restoring never clears an existing cookie.
            val prefValue = PreferenceHelper.getPrefer(context).getString(item.key, null)
            prefValue?.let { value ->
                val cookie = "${item.key}=$value"
                Logger.d(tag, "putPrefIntoStore Cookie($cookie)")
                CookieHelper.setCookie(cookie)
            }
        }
    }

    /**
     * 현재 쿠키 값을 저장소에 저장한다.
     */
    @JvmStatic
    fun saveWmpCookie(context: Context) {
        Logger.i(tag, "saveWmpCookie")

        CookieKey.values().forEach { item ->
            putCookieIntoPref(context, item)
        }
    }
}
