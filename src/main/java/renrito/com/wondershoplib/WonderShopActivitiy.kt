/*
 * Opens a shop web screen inside this activity, choosing it from either a URL extra or an incoming
 * deep link URI. onCreate reads the intent and builds a SchemeData or StyleSchemeData. It then
 * either places a fragment into R.id.fragment through showSchemeFragment or showStyleFragment, or
 * starts NewPrireDorActivity or PrireDorActivity and finishes. handleSchemeUrl reads a view-type
 * query parameter to pick the fragment and decide whether the title bar shows. The companion stack
 * gLiveActivityList gets one entry per onCreate and loses one per onDestroy, which lets a tour
 * shortcut see whether a tour page is already open.
 */
package renrito.com.wondershoplib

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import com.google.gson.Gson
import com.renrito.network.api.data.category.Link
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function2
import link.json.LinkJsonParser
import app.scheme.SchemeUrls
import app.priredor.ShopWebFragment as StyleShopFragment
import toast.IconToastUtil
import app.util2.GsonProvider
import app.util2.PreferenceStore
import app.util2.ShortcutHelper
import hb.WebAppInfo
import hb.WebLinkHandler
import renrito.com.data.Event
import renrito.com.wondershoplib.activities.BaseActivity
import renrito.com.wondershoplib.data.SchemeData
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.fragments.BaseWebFragment
import renrito.com.wondershoplib.fragments.ShopWebFragment
import renrito.com.wondershoplib.newstylepart.NewPrireDorActivity
import renrito.com.wondershoplib.stylepart.PrireDorActivity

/**
 * URL extra 또는 딥링크로 원더샵 웹 화면을 띄우는 액티비티
 */
class WonderShopActivitiy : BaseActivity() {
    /**
     * Replaces whatever is in R.id.fragment with a ShopWebFragment. commitAllowingStateLoss lets
     * this run even after state is saved, and executePendingTransactions applies it at once, so
     * findFragmentById in onBackPressed and onRequestPermissionsResult sees the new fragment.
     */
    private fun showSchemeFragment(data: SchemeData) = ShopWebFragment.newInstance(data).let {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment, it)
        }.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Same replace-then-flush sequence as showSchemeFragment, but it shows the style shop fragment
     * built from StyleSchemeData.
     */
    private fun showStyleFragment(data: StyleSchemeData) = StyleShopFragment.newInstance(data).let {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment, it)
        }.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Returns true only after it has shown a fragment or started another activity. False tells
     * callers to fall back to the default SchemeData screen. Any exception is swallowed and yields
     * false, including a non-numeric view type that makes toInt() throw.
     */
    private fun handleSchemeUrl(data: SchemeData): Boolean {
        try {
            val uri = Uri.parse(data.url)
            // Family-site hosts honor every listed view type; any other host honors only
            // TITLEBAR_LESS.
            if (SchemeUrls.isFamilySite(uri.host)) {
                uri.getQueryParameter(SchemeUrls.URL_QUERY_WSPVIEW_TYPE)?.let {
                    // Example: a family-site URL whose view-type parameter equals TITLEBAR_LESS's
                    // value lands in the TITLEBAR_LESS branch, and the page opens with its title
                    // bar hidden.
                    when (StyleSchemeData.SchemeType.fromValue(it.toInt())) {
                        StyleSchemeData.SchemeType.OLD -> {
                            data.showTitleBar = true
                            showSchemeFragment(data)
                            return true
                        }
                        StyleSchemeData.SchemeType.TITLEBAR_LESS -> {
                            data.showTitleBar = false
                            showSchemeFragment(data)
                            return true
                        }
                        // SHOOPPING needs both title and url; if either is null the branch falls
                        // through and the method returns false.
                        StyleSchemeData.SchemeType.SHOOPPING -> {
                            val title = data.title
                            val url = data.url
                            if (title != null && url != null) {
                                showStyleFragment(StyleSchemeData.newInstance(title, url))
                                return true
                            }
                        }
                        StyleSchemeData.SchemeType.NEW_STYLE -> {
                            // The V2 JSON parameter wins; the older JSON parameter is read only
                            // when V2 is missing or empty.
                            var styleData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2)
                            if (TextUtils.isEmpty(styleData)) styleData = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON)
                            if (!styleData.isNullOrEmpty()) {
                                val newStyleData = GsonProvider.getGson().fromJson(styleData, StyleSchemeData::class.java)
                                val intent = Intent(this, NewPrireDorActivity::class.java)
                                intent.putExtra("style_scheme_data", newStyleData)
                                startActivity(intent)
                                // Finishing after the launch keeps this activity from staying
                                // beneath the new-style screen.
                                finish()
                                return true
                            }
                        }
                        else -> {
                        }
                    }
                }
            } else {
                uri.getQueryParameter(SchemeUrls.URL_QUERY_WSPVIEW_TYPE)?.let {
                    // Only the TITLEBAR_LESS value is acted on here; any other number falls
                    // through to false.
                    when (StyleSchemeData.SchemeType.TITLEBAR_LESS.value == it.toInt()) {
                        true -> {
                            data.showTitleBar = false
                            showSchemeFragment(data)
                            return true
                        }
                        else -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override
    /**
     * When the web fragment's onBackPressed returns true, the press is consumed and nothing else
     * happens. Otherwise the default handling runs, and it also runs when the fragment is not a
     * BaseWebFragment.
     */
    fun onBackPressed() = when {
        (supportFragmentManager.findFragmentById(R.id.fragment) as? BaseWebFragment)?.onBackPressed() == true -> {
        }
        else -> super.onBackPressed()
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wondershop)
        // The app version is stored in WebAppInfo before any fragment is created.
        WebAppInfo.appVersion = WebLinkHandler.getVersion(this)
        var data: SchemeData? = null

        // The finally block below pushes exactly one entry per onCreate, even after an early
        // return@run or an exception. That keeps the stack in step with the single pop in
        // onDestroy.
        try {
            // 화면을 띄우지 않고 끝나는 경우 return@run 으로 빠져나간다
            run {
                intent?.let { it ->
                    when {
                        // The extras path, used by the companion startActivity, takes priority
                        // over intent.data.
                        it.hasExtra(KEY_LOAD_URL) -> {
                            var url = intent.getStringExtra(KEY_LOAD_URL)
                            var title = intent.getStringExtra(KEY_TITLE_NAME)
                            var type = intent.getStringExtra(KEY_EXECUTE_TYPE)
                            // shortcut 으로 들어온 경우
                            title?.takeIf {
                                // A title starting with the shortcut prefix marks a launch from a
                                // home-screen shortcut; in that case the title is cleared to ""
                                // further down.
                                it.trim().startsWith(ShortcutHelper.SHORTCUT_NAME_PREFIX)
                            }?.let {
                                if (it.trim().contains(ShortcutHelper.TOUR_SHORTCUT_NAME)) {
                                    // For a tour shortcut, if any live instance already holds a
                                    // tour URL, this instance finishes without showing anything.
                                    // data is still null then, so the finally block pushes "".
                                    for (url in gLiveActivityList) {
                                        if (url.contains("mtour.shop.example") ||
                                                url.contains("mtour.app.example")) {
                                            finish()
                                            return@run
                                        }
                                    }
                                }
                                title = ""
                            }
                            // Missing extras become empty strings. An empty url then fails
                            // URLUtil.isValidUrl, which leads to the toast and finish.
                            if (url == null) url = ""
                            if (title == null) title = ""
                            if (type == null) type = ""
                            data = SchemeData().also {
                                it.title = title
                                it.url = url
                                it.type = type
                                // For the tour type, the title bar shows only when a title exists.
                                // A shortcut title, cleared to "" above, therefore gives
                                // showTitleBar = false.
                                if (type == SchemeUrls.KEYWORD_TOUR) {
                                    it.showTitleBar = !it.title.isNullOrEmpty()
                                }
                            }
                            if (!URLUtil.isValidUrl(url)) {
                                IconToastUtil.showToast(this, "올바른 url이 아닙니다.")
                                finish()
                                return@run
                            } else if (url.isNotEmpty()) {
                                // If handleSchemeUrl shows nothing, data stays set and the default
                                // fragment is shown at the end of run.
                                if (data?.let { handleSchemeUrl(it) } == true) {
                                    return@run
                                }
                            }
                        }
                        intent.data != null -> {
                            try {
                                val origUri = intent.data
                                val url = origUri?.toString() ?: ""
                                // Same V2-then-older JSON parameter precedence as in
                                // handleSchemeUrl.
                                var styleJson = origUri?.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2)
                                if (TextUtils.isEmpty(styleJson)) styleJson = origUri?.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON)
                                // 스타일 스킴 JSON 이 있으면 타입별 화면으로 보낸다
                                if (!styleJson.isNullOrEmpty()) {
                                    try {
                                        val styleData = GsonProvider.getGson().fromJson(styleJson, StyleSchemeData::class.java)
                                        if (styleData != null) {
                                            // parseToObject is called before type is compared, so
                                            // it runs for every decoded style payload.
                                            styleData.parseToObject()
                                            if (styleData.type == StyleSchemeData.SchemeType.NEW_STYLE.value) {
                                                val intent = Intent(this, NewPrireDorActivity::class.java)
                                                intent.putExtra("style_scheme_data", styleData)
                                                startActivity(intent)
                                                finish()
                                                return@run
                                            }
                                            // STYLE opens PrireDorActivity and SHOOPPING shows the
                                            // style fragment in place. Any other type, after
                                            // NEW_STYLE was handled above, falls to the plain
                                            // scheme fragment.
                                            if (styleData.type == StyleSchemeData.SchemeType.STYLE.value) {
                                                val intent = Intent(this, PrireDorActivity::class.java)
                                                intent.putExtra("style_scheme_data", styleData)
                                                startActivity(intent)
                                                finish()
                                                return@run
                                            } else if (styleData.type == StyleSchemeData.SchemeType.SHOOPPING.value) {
                                                showStyleFragment(styleData)
                                                return@run
                                            } else {
                                                // Fallback for other types: copies title and url
                                                // into a fresh SchemeData and shows it with the
                                                // title bar.
                                                data = SchemeData()
                                                try {
                                                    data?.title = styleData.title
                                                    data?.url = styleData.url
                                                    data?.showTitleBar = true
                                                    data?.let { showSchemeFragment(it) }
                                                    return@run
                                                } catch (e: Exception) {
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // Plain http or https links open directly with the wondershopping
                                // string as title; the fragment is shown by the data?.let at the
                                // end of run.
                                if (url.startsWith("http://") || url.startsWith("https://")) {
                                    data = SchemeData()
                                    data?.url = url
                                    data?.title = getString(R.string.wondershopping)
                                } else {
                                    try {
                                        // 원더샵 딥링크 처리
                                        origUri?.getQueryParameter(WebAppInfo.RENRITO_JSON_ACTION)?.takeUnless { it.isNullOrEmpty() }?.let {
                                            LinkJsonParser.doParseJson(it, 0)?.let {
                                                val event = Event(it)
                                                if (event.link_type == Event.EVENT_TYPE_WONDER_SHOP) {
                                                    data = SchemeData()
                                                    data?.url = event.getLink()
                                                    data?.title = event.name
                                                    data?.let {
                                                        if (handleSchemeUrl(it)) {
                                                            return@run
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // WebLinkHandler may set this flag. When it returns a
                                        // non-null result and the flag is set, this activity
                                        // finishes without showing anything.
                                        val finishOnError = AtomicBoolean(false)
                                        val uri = WebLinkHandler.getWebLinkEvent(this, url, false, finishOnError)

                                        if (uri != null && finishOnError.get()) {
                                            finish()
                                            return@run
                                        }
                                    } catch (e: Exception) {
                                    }

                                    // The same JSON action parameter is then deserialized directly
                                    // as SchemeData. On success it replaces any data set by the
                                    // event block above; on a parse failure the earlier data is
                                    // kept.
                                    try {
                                        origUri?.getQueryParameter(WebAppInfo.RENRITO_JSON_ACTION)?.let {
                                            if (!it.isNullOrEmpty()) {
                                                data = GsonProvider.getGson().fromJson(it, SchemeData::class.java)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                // Reached when no branch returned early. A null data, such as an intent with
                // neither extras nor a URI, leaves the container empty.
                data?.let {
                    showSchemeFragment(it)
                }
            }
        } finally {
            // When no screen data was built, an empty string is pushed so the stack still gains
            // one entry.
            gLiveActivityList.push(data?.url ?: "")
        }
        // Runs after run finishes, including when it ended early through return@run.
        PreferenceStore.createInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pops the most recent entry rather than this instance's own URL. The size check keeps pop
        // from throwing on an empty stack.
        if (gLiveActivityList.size > 0) gLiveActivityList.pop()
    }

    override
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.findFragmentById(R.id.fragment) as? ShopWebFragment)?.let {
            // Permission results are forwarded only when the current fragment is a
            // ShopWebFragment.
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        // 어플을 실행한 딥링크 저장
        var gLiveActivityList = Stack<String>()

        /**
         * Set from outside this class; startWeb23Type treats a false result as not handled and
         * then retries with a wrapped link.
         */
        @JvmField
        var startAppDeeLinkFrom : Function2<Context, String?, Boolean>? = null

        /**
         * Puts url and title as extras so onCreate takes the extras path. No type extra is set, so
         * type becomes "" there.
         */
        @JvmStatic
        fun startActivity(context: Context, url: String?, title: String?) {
            val i = Intent(context, WonderShopActivitiy::class.java)
            i.putExtra(KEY_LOAD_URL, url)
            i.putExtra(KEY_TITLE_NAME, title)
            context.startActivity(i)
        }

        // 23type webview
        @JvmStatic
        fun startWeb23Type(context: Context, url: String, title: String? = null) {
            // If startAppDeeLinkFrom is null or returns true, nothing more happens. Only a false
            // result goes on to build the wrapped link.
            startAppDeeLinkFrom?.invoke(context, url)?.takeIf {
                 !it
            }?.let {
                val link = Link()
                link.type = Event.EVENT_TYPE_WONDER_SHOP
                link.value = url
                if (null != title) {
                    link.name = title
                }
                var deepLink: String? = null
                try {
                    // The link JSON is URI-encoded so it can sit in a query value. A serialization
                    // failure leaves deepLink null, and the second call is then skipped.
                    deepLink = Uri.encode(Gson().toJson(link))
                } catch (e: Exception) {
                }
                deepLink?.let {
                    // The second call receives a shopapp URI whose query value carries the encoded
                    // link.
                    startAppDeeLinkFrom?.invoke(context, "shopapp://?renrito_json_action=$deepLink")
                }
            }
        }

        /**
         * These keys are shared by the companion startActivity, which writes them, and onCreate,
         * which reads them.
         */
        const val KEY_TITLE_NAME = "title"
        const val KEY_LOAD_URL = "url_string"
        const val KEY_EXECUTE_TYPE = "type"
    }
}
