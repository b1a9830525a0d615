package app.login

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebSettings
import app.cookie.BaseWebCallback
import app.review.bridge.AnalyticsBridge
import app.review.bridge.ReviewWebBridge
import com.renrito.RenritoApplication
import com.renrito.data.init.User

/**
 * The app's session: the configuration the Application installs (user agents, the web command
 * callback, the app action executor, the log executor) and the signed-in user's init data (the
 * member URLs of the init response and the deal/event URLs), which the intro sets.
 */
class AppSession private constructor() {

    var user: User = User()
        private set
    var initUrlData: DealInfo2? = null

    lateinit var webCommandCallback: BaseWebCallback
        private set
    lateinit var appActionExecute: ReviewWebBridge
        private set
    lateinit var wmpLogExecute: AnalyticsBridge
        private set
    private var config: AppConfig? = null

    fun setUser(user: User): AppSession {
        this.user = user
        return this
    }

    /** The system user agent with the app's API suffix and version, e.g. "... ExampleMall Android App/6.1.1". */
    val fullUserAgentApi: String
        get() = (System.getProperty("http.agent") ?: "") + (config?.apiUserAgent ?: "") + (config?.appVersion ?: "")

    /** The web view's user agent with the app's web suffix and version. */
    fun getFullUserAgentWeb(settings: WebSettings): String =
        settings.userAgentString + (config?.webUserAgent ?: "") + (config?.appVersion ?: "")

    fun getCheckCookieName(): String? = config?.checkCookieName

    fun getProtectCookies(): ArrayList<String>? = config?.protectCookies

    fun isOnlyMemberTypeApp(): Boolean = config?.isOnlyMemberTypeApp ?: false

    fun getWebViewDefaultBackgroundColor(): String? = config?.webViewDefaultBackgroundColor

    /** What the Application hands the session; its callback getters build new objects, so create() reads each once. */
    abstract class AppConfig {
        abstract val apiUserAgent: String
        abstract val webUserAgent: String
        abstract val webCommandCallback: BaseWebCallback
        abstract val appActionExecute: ReviewWebBridge
        abstract val appVersion: String
        abstract val wmpLogExecute: AnalyticsBridge
        /** The login cookie (the one the login gate hands on first, AppUtil.buildWorldLoginUri). */
        open val checkCookieName: String? = "setGM"
        /** Cookies a clear that is no logout keeps (CookieHelper.clearCookie): the login cookie, so an auto-login survives the intro. */
        open val protectCookies: ArrayList<String>? get() = checkCookieName?.let { arrayListOf(it) }
        open val isOnlyMemberTypeApp: Boolean = false
        open val webViewDefaultBackgroundColor: String? = null

        fun create() {
            instance.config = this
            instance.webCommandCallback = webCommandCallback
            instance.appActionExecute = appActionExecute
            instance.wmpLogExecute = wmpLogExecute
        }
    }

    /** The init response's data for the session. */
    abstract class Source {
        abstract val initUrldata: DealInfo2
        abstract val user: User

        fun create() {
            instance.setUser(user).initUrlData = initUrldata
        }
    }

    companion object {
        @JvmStatic
        val instance: AppSession = AppSession()
            @JvmName("instance") get

        @JvmStatic
        fun getInstance(): AppSession = instance

        /** The signed-in member's id, "" when nobody is signed in. */
        @JvmStatic
        val myMid: String
            get() = AppLoginManager.getInstance().getMemberId(RenritoApplication.getContext()) ?: ""

        /** The file path of a media content uri, or null when the provider has none. */
        @JvmStatic
        fun getPath(context: Context, uri: Uri): String? {
            val column = MediaStore.MediaColumns.DATA
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0) return cursor.getString(index)
                }
            }
            return null
        }
    }
}
