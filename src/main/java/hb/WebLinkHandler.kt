/*
 * Turns a web link into an Event and, when the running app passes the link's version rules, hands
 * the Event to EventHandler.doEvent. getWebLinkEvent reads either a JSON action, plain or Base64,
 * through LinkJsonParser, or cmd_link_type/cmd_link parameters through getUrlMap. It can add
 * app-version and OS parameters with addVersionOs, then checks the minimum and excluded versions
 * with checkEventVersion against getVersion and getVersionCode. didProcEvent carries doEvent's
 * result back to the caller. The remaining functions launch installed apps, fall back to the Play
 * Store, and open links in a viewer or through the launcher scheme.
 */
package hb

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.webkit.URLUtil
import app.scheme.SchemeUrls
import app.util4.AppUtil
import api.params.ApiParams
import error.logger.LogHelper
import kb.EventHandler
import link.json.LinkJsonParser
import log.Logger
import renrito.com.data.Event
import renrito.com.network.api.data.category.EventExceptionVersion
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

object WebLinkHandler {

    private val tag         = WebLinkHandler::class.java.simpleName

    /**
     * event link 오픈을 위한 handler
     */
    @JvmStatic
    fun getWebLinkEvent(context: Context,
                        url: String,
                        addVersionCheck: Boolean,
                        didProcEvent: AtomicBoolean): Event? {
        // Java-facing overload that fixes eventFlag to false. The returned Event can be non-null
        // even when the version check stops doEvent, so callers should read didProcEvent to learn
        // whether doEvent ran.
        return getWebLinkEvent(context, url, addVersionCheck, false, didProcEvent)
    }

    /**
     * event link 오픈을 위한 handler
     */
    fun getWebLinkEvent(context: Context,
                        url: String,
                        addVersionCheck: Boolean,
                        eventFlag: Boolean, 
                        didProcEvent: AtomicBoolean): Event? {

        Logger.i(tag, ">> getWebLinkEvent url  = $url")

        var event: Event? = null
        var exceptionVer: EventExceptionVersion? = null

        // Query values come back already percent-decoded by Uri, so the JSON value needs no
        // further decoding.
        val uriParams = getUriParams(url)

        if (uriParams.containsKey(WebAppInfo.RENRITO_JSON_ACTION) || uriParams.containsKey(WebAppInfo.RENRITO_JSON_ACTION_BE)) {

            try {
                // The Base64 value is read only when the URL text contains "doEvent" and the _BE
                // key is present. Otherwise the plain key is used, so a link carrying only the _BE
                // key without "doEvent" gives a null string and no event.
                val jsonString =
                    if (url.contains(WebAppInfo.AUTH_DO_EVENT)) {
                        if(uriParams.containsKey(WebAppInfo.RENRITO_JSON_ACTION_BE)) {
                            val base64Str = uriParams[WebAppInfo.RENRITO_JSON_ACTION_BE]
                            // Invalid Base64 makes decode throw IllegalArgumentException, which
                            // the catch below turns into a null event.
                            val decoded = Base64.decode(base64Str, Base64.DEFAULT)

                            decoded.toString(charset = Charsets.UTF_8)
                        }else {
                            uriParams[WebAppInfo.RENRITO_JSON_ACTION]
                        }
                    } else {
                        uriParams[WebAppInfo.RENRITO_JSON_ACTION]

                    }

                Logger.i(tag, ">> getWebLinkEvent jsonString  = $jsonString")

                // An empty or missing JSON string skips parsing. A null parse result leaves both
                // event and exceptionVer null.
                val link = if (jsonString?.isNotEmpty() == true) LinkJsonParser.doParseJson(jsonString, 0) else null
                if (link != null) {
                    event = Event(link)
                    exceptionVer = link.eventExceptionVersion
                }

            } catch (e: Exception) {
                LogHelper.except(e)
                event = null
            }

        } else if (url.contains("cmd_link_type=") && url.contains("cmd_link=")) {

            val urlMap = getUrlMap(url)
            val cmdType = urlMap[WebAppInfo.CMD_LINK_TYPE]
            val cmdLink = urlMap[WebAppInfo.CMD_LINK]
            val cmdLinkSub = urlMap[WebAppInfo.CMD_LINK_SUB]

            Logger.i(tag, ">> cmd_link_type  = $cmdType")
            Logger.i(tag, ">> cmd_link       = $cmdLink")

            val exceptionStr = urlMap["exception"]

            // The exception rules for this form come from a separate "exception" parameter and are
            // parsed only when one is present.
            if (url.contains("exception=") && exceptionStr != null) {
                exceptionVer = LinkJsonParser.parsingExceptionVersion(exceptionStr)
            }

            if (cmdType != null && cmdLink != null && cmdType.isNotEmpty() && cmdLink.isNotEmpty()) {

                try {

                    event = Event()

                    // A non-numeric type such as "abc" throws NumberFormatException here, and the
                    // catch returns a null event.
                    event.link_type = cmdType.toInt()
                    event.setLink(URLDecoder.decode(cmdLink, "UTF-8"))

                    // The comparison is on the raw text, so "07" does not match a type whose
                    // number is 7 even though toInt treats them as equal. For this type only, the
                    // decoded sub link is stored with setComment.
                    if (cmdLinkSub != null && cmdType == Event.EVENT_TYPE_PROMOTION_DETAIL.toString()) {
                        val subLink = URLDecoder.decode(cmdLinkSub, "UTF-8")
                        event.setComment(subLink)
                    }

                } catch (e: Exception) {

                    LogHelper.except(e)
                    event = null
                }
            }
        }

        if (event != null) {

            Logger.i(tag, ">> getWebLinkEvent addVersionCheck  = $addVersionCheck")

            // Version and OS parameters are added only when the caller asks, the URL contains
            // "doEvent", and the type is promotion detail or web list.
            if (addVersionCheck && url.contains(WebAppInfo.AUTH_DO_EVENT)) {

                Logger.i(tag, ">> getWebLinkEvent event.getLink_type()  = " + event.link_type)

                if (Event.EVENT_TYPE_PROMOTION_DETAIL == event.link_type
                    || Event.EVENT_TYPE_EVENT_WEB_LIST == event.link_type
                ) {
                    Logger.i(tag, ">> getWebLinkEvent LinkUrl before  = " + event.getLink())

                    // A null link stays null; any other link goes through addVersionOs, which
                    // leaves existing parameters untouched.
                    event.setLink(event.getLink()?.let {
                        addVersionOs(it)
                    } ?: run {
                        null
                    })

                    Logger.i(tag, ">> getWebLinkEvent LinkUrl after  = " + event.getLink())
                }
            }

            // Defaults to true, so an event without exception data always goes on to doEvent.
            var ver_start_is = true

            if (exceptionVer != null) {
                val appCode = getVersionCode(context)
                val appVer = getVersion(context)
                val minVer = exceptionVer.minVer

                Logger.d(tag, "EventException App Code = $appCode")
                Logger.d(tag, "EventException App Name = $appVer")
                Logger.d(tag, "EventException Min Code = $minVer")

                // A missing minimum becomes "", which checkEventVersion treats as passing.
                ver_start_is = checkEventVersion(appCode, minVer ?: "", appVer, false)
                Logger.d(tag, "EventException is Min Version Start = $ver_start_is")

                // Each excluded version is checked in turn, and the loop stops at the first one
                // equal to the app's version.
                if (ver_start_is) {
                    val vers = exceptionVer.verList
                    for (ver in vers) {
                        ver_start_is = checkEventVersion(appCode, ver, appVer, true)
                        Logger.d(tag, "EventException is exclusion Version Start = $ver_start_is")
                        if (!ver_start_is) {
                            break
                        }
                    }
                }
            }

            Logger.e(tag, "EventException Event start = $ver_start_is")
            if (ver_start_is) {
                // didProcEvent is written only here; when the version check fails it keeps
                // whatever value the caller put in it.
                didProcEvent.set(EventHandler.doEvent(context, event, url, eventFlag))
            }
        }
        return event
    }

    private fun intToString(versioncode: Int): String {

        var versionCodeMutable = versioncode
        versionCodeMutable += 3000000

        val numString = versionCodeMutable.toString()
        val count = numString.toCharArray().size
        val strBuffer = StringBuffer()


        val chars = numString.toCharArray()

        if (count >= 1) {
            strBuffer.append(chars[0])
            strBuffer.append('.')
        }
        if (count >= 2) {
            strBuffer.append(chars[1])
            strBuffer.append('.')
        }

        var zeroIdx = 2
        for (idx in 2 until count) {
            strBuffer.append(chars[idx])
            if (!zeroIdx.equals(0) && chars[idx].equals('0')) {
                zeroIdx++
            } else {
                zeroIdx = 0
            }
        }

        val resultVer = strBuffer.removeRange((strBuffer.length - zeroIdx) until strBuffer.length)

        return resultVer.toString()
    }

    /**
     * Returns true when the event may start. With exclusion false, ver is a minimum compared part
     * by part as integers from the left. The first part where the minimum is larger gives false,
     * and the first part where it is smaller gives true. For example, min "2.10.0" against app
     * "2.9.5": 2 equals 2, then 10 > 9, so the result is false. With exclusion true, the result is
     * false only if the trimmed strings are equal. An empty ver or app version gives true.
     */
    private fun checkEventVersion(
        versionCode: Int,
        ver: String,
        appVerInput: String,
        exclusion: Boolean
    ): Boolean {
        var verStart = true
        var appVer = appVerInput

        if (!ver.isEmpty() && !appVer.isEmpty()) {
            // dropLastWhile removes the empty piece a trailing dot leaves, so "2.1." splits into
            // two parts.
            val vers = ver.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (vers.size == 1) {
                // A minimum given as a single number is checked against the version code, not
                // against the version name.
                appVer = versionCode.toString()
            }
            val appVers =
                appVer.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


            Logger.d(tag, "EventException ver length = " + vers.size)
            Logger.d(tag, "EventException verName length = " + appVers.size)

            // Different part counts, such as "2.1" against "2.1.0", skip every comparison and
            // return true. The same applies in exclusion mode, so such a version is never
            // excluded.
            if (vers.size == appVers.size) {
                var value = 0

                if (exclusion) {
                    Logger.i(tag, "EventException exclusion Ver = $ver // appVer = $appVer")

                    // trim with it <= ' ' strips spaces and control characters from both ends,
                    // like Java's String.trim.
                    verStart = (ver.trim { it <= ' ' } != appVer.trim { it <= ' ' })
                } else {
                    for (idx in vers.indices) {
                        try {
                            val subVer = vers[idx]
                            val subAppVer = appVers[idx]

                            if (!subVer.isEmpty() && !subAppVer.isEmpty()) {

                                Logger.i(
                                    tag,
                                    "EventException min Ver = $subVer // appVer = $subAppVer"
                                )

                                // A single-number minimum is compared with the version code. For
                                // example, min "120" against code 118 gives value 1, so the result
                                // is false.
                                value = subVer.trim { it <= ' ' }
                                    .toInt().compareTo(subAppVer.trim { it <= ' ' }
                                    .toInt())

                                Logger.i(tag, "EventException value = $value")

                                if (value > 0) {
                                    verStart = false
                                    break
                                } else if (value != 0) {
                                    break
                                }
                            }
                        } catch (e: NumberFormatException) {
                            LogHelper.except(e)
                        }
                    }
                }
            }
        }

        return verStart
    }

    @JvmStatic
    fun getUriParams(url: String): HashMap<String, String> {
        val paramMap = HashMap<String, String>()

        try {
            val myUri = Uri.parse(url)
            val names = myUri.queryParameterNames
            var value: String
            for (key in names) {
                value = myUri.getQueryParameter(key) ?: ""
                paramMap[key] = value
            }

        } catch (e: Throwable) {
            LogHelper.except(e)
        }

        return paramMap
    }

    @JvmStatic
    fun getVersion(context: Context): String {

        var verName: String? = ""

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                verName = packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.except(e)
        }

        return verName!!
    }

    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int {

        var versionCode = 0

        try {

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                versionCode = packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.except(e)
        }

        return versionCode
    }

    /**
     * Opens the package's launch intent when existPackageName finds a launcher activity for it;
     * otherwise opens its store page.
     */
    fun startApp(context: Context, packageName: String) {

        if (existPackageName(context, packageName)) {
            val intent = context.packageManager
                .getLaunchIntentForPackage(packageName)
            context.startActivity(intent)
        } else {
            googlePlay(context, packageName)
        }
    }

    /**
     * Scans every activity that answers MAIN/LAUNCHER and matches on its application's package
     * name, so an installed package with no launcher activity counts as absent.
     */
    fun existPackageName(context: Context, packageName: String): Boolean {
        val pm = context.packageManager

        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        val pList = pm.queryIntentActivities(mainIntent, 0)
        val pListCount = pList.size

        for (i in 0 until pListCount) {
            val info = pList[i]
            if (info.activityInfo.applicationInfo.packageName == packageName) {
                return true
            }
        }

        return false
    }

    /**
     * Tries the market: scheme first. If no app handles it, the https store page is tried instead,
     * and a failure of that is logged too.
     */
    fun googlePlay(context: Context, packageName: String) {
        val googlePlayIntent = Intent(Intent.ACTION_VIEW)
        googlePlayIntent.data = Uri.parse(
            "market://details?id=$packageName"
        )
        try {

            context.startActivity(googlePlayIntent)

        } catch (exc: android.content.ActivityNotFoundException) {
            try {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                context.startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
                LogHelper.except(e)
            }
            LogHelper.except(exc)
        }
    }

    /**
     * Splits the text after the first '?' on '&' and '=' without decoding. Without a '?', indexOf
     * returns -1 and the whole URL is parsed. Extra '=' signs are dropped, so "a=b=c" gives
     * a→"bc". A repeated key keeps its last value, and a trailing '&' adds an entry with "" as
     * both key and value. For example, "x?cmd_link_type=3&cmd_link=a%2Fb" gives cmd_link_type→"3"
     * and cmd_link→"a%2Fb".
     */
    fun getUrlMap(url: String): Map<String, String> {
        val s = url
        val startIdx = s.indexOf("?")
        val endIdx = s.length
        val sub = s.substring(startIdx + 1, endIdx)
        val key = StringBuilder()
        val value = StringBuilder()
        val result: MutableMap<String, String> = HashMap()
        var container = key
        for (c in sub.toCharArray()) {
            if (c == '&') {
                result[key.toString()] = value.toString()
                key.delete(0, key.length)
                value.delete(0, value.length)
                container = key
                continue
            } else if (c == '=') {
                container = value
                continue
            }
            container.append(c)
        }
        result[key.toString()] = value.toString()
        return result
    }

    /**
     * Link 처리를 위한 handler
     */
    @JvmStatic
    fun startWeb(context: Context, url: String) {

        // A URL that URLUtil rejects is ignored with no error.
        if (URLUtil.isValidUrl(url)) {
            try {

                val uri = Uri.parse(url)

                try {
                    // A "url" parameter that starts with the launcher scheme is reopened through
                    // that scheme, but only when the matching app is installed. Every other case
                    // falls through to the default view.
                    val launchUrl = uri.getQueryParameter("url")

                    if (launchUrl.isNullOrEmpty()
                        ||
                        !launchUrl.startsWith(SchemeUrls.SCHEME_WONDERPLAY_LAUNCHER)
                        || !AppUtil.isAppInstalled(context, SchemeUrls.WONDER_PLAY_PKG)
                    ) {
                        //	continue..
                    } else {
                        // The +1 skips the single character right after the scheme. For example,
                        // scheme+"?a b" becomes "a b", which is encoded as "a+b" and opened as
                        // scheme+"?a+b".
                        val launch =
                            launchUrl.substring(SchemeUrls.SCHEME_WONDERPLAY_LAUNCHER.length + 1)

                        val encodedUrl: String =
                            launch.let { URLEncoder.encode(it, "utf-8") }

                        val launchWonderPlayUrl = String.format(
                            "%s?%s",
                            SchemeUrls.SCHEME_WONDERPLAY_LAUNCHER,
                            encodedUrl
                        )

                        val wonderPlayIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(launchWonderPlayUrl)
                        )

                        context.startActivity(wonderPlayIntent)
                        return
                    }
                } catch (e: Exception) {
                    // Any failure in the launcher path, including ActivityNotFoundException, is
                    // logged, and the URL is then opened normally.
                    LogHelper.except(e)
                }

                // default
                Logger.i(tag, "++ startWeb()")

                // The outer catch handles only ActivityNotFoundException, when no app can view the
                // URI.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                LogHelper.except(e)
            }
        }
    }


    /**
     * Adds the app-version and OS query parameters only when each is missing. Opaque URIs such as
     * "mailto:x" have no query to edit and are returned unchanged, and any exception also returns
     * the original string.
     */
    fun addVersionOs(urlParam: String): String {

        var url: String = urlParam

        val uri: Uri? = Uri.parse(urlParam)
        if (uri != null) {
            if (!uri.isOpaque) {
                val builder = uri.buildUpon()

                try {

                    // The elvis expression calls appendQueryParameter only when the key is absent.
                    // Its return value is not used because the builder is changed in place.
                    uri.getQueryParameter(ApiParams.API_PARAM_NAME_APP_VERSION)
                        ?: builder.appendQueryParameter(
                            ApiParams.API_PARAM_NAME_APP_VERSION,
                            WebAppInfo.appVersion
                        )

                    uri.getQueryParameter(ApiParams.API_PARAM_NAME_OS)
                        ?: builder.appendQueryParameter(
                            ApiParams.API_PARAM_NAME_OS,
                            ApiParams.API_PARAM_VALUE_ANDROID
                        )

                    url = builder.toString()

                } catch (e: Exception){
                    LogHelper.except(e)
                }
            }
        }

        return url
    }
}
