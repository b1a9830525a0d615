/*
 * Turns the app's init JSON into an AppInitInfo, falling back through looser strategies. doParse
 * first checks critical keys with getCheckExistsCriticalKeyAndDataJsonElement, then tries one
 * whole-object decode, then per-section decoding in parseIndividual, then AppInitParser through
 * doParseOldCover, logging each failure to TraceLogger before the next attempt. Every path ends in
 * an InitResult of info and error, and in the critical-key case the info is kept only when the
 * repair or update status allows it. doParseOld is a separate entry that also registers its parser
 * with ApiWizard.
 */
package com.renrito.data

import app.init.AppInitParser
import app.init.InitResult
import trace.TraceLogger
import app.util4.JsonSafeUtils
import com.renrito.data.init.Advertising
import com.renrito.data.init.Affiliate
import com.renrito.data.init.AppConfiguration
import com.renrito.data.init.AppFavorites
import com.renrito.data.init.BottomTab
import com.renrito.data.init.Cart
import com.renrito.data.init.Category
import com.renrito.data.init.CommonLink
import com.renrito.data.init.CultureTicket
import com.renrito.data.init.Delivery
import com.renrito.data.init.Domains
import com.renrito.data.init.InitAppInfoNecessaryException
import com.renrito.data.init.LatestView
import com.renrito.data.init.Mypage
import com.renrito.data.init.Notification
import com.renrito.data.init.Search
import com.renrito.data.init.StickerInfo
import com.renrito.data.init.Store
import com.renrito.data.init.User
import com.renrito.data.init.WonderAirTel
import com.renrito.gnb.GnbItem
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
open class AppInitInfo {

    /**
     * Non-null sections start as empty default instances, so a key absent in the whole-object
     * decode, or a section skipped after a failed per-section parse, leaves an empty object rather
     * than null.
     */
    var appConfiguration: AppConfiguration = AppConfiguration()
        internal set
    var notification: Notification = Notification()
        internal set
    var user: User = User()
        internal set
    var search: Search = Search()
        internal set
    var delivery: Delivery = Delivery()
        internal set
    var wonderAirtel: WonderAirTel = WonderAirTel()
        internal set
    var cultureTicket: CultureTicket = CultureTicket()
        internal set
    var mypage: Mypage = Mypage()
        internal set
    var commonLink: CommonLink = CommonLink()
        internal set
    var domains: Domains = Domains()
        internal set
    var advertising: Advertising = Advertising()
        internal set
    var affiliate: Affiliate = Affiliate()
        internal set
    /**
     * Nullable sections stay null when their key is absent from the JSON.
     */
    var category: Category? = null
        internal set
    /**
     * Unlike the other sections, this property has a public setter.
     */
    var appShortcuts: ArrayList<Link>? = null
    var latestView: LatestView? = null
        internal set
    /**
     * The JSON key differs from the property name, and parseIndividual reads the same
     * "stickerInfo" key by hand, so both must change together.
     */
    @SerialName("stickerInfo")
    var sticker: StickerInfo? = null
        internal set
    var store: Store? = null
        internal set
    var appFavorites: AppFavorites? = null
        internal set
    var cart: Cart? = null
        internal set
    var gnb: GnbItem? = null
        internal set
    var bottomTab: BottomTab? = null
        internal set

    /**
     * Decodes each section from its own key in a separate async child, each writing a different
     * property. A failure in any section fails the whole call, but sections already assigned keep
     * their values.
     */
    private suspend fun parseIndividual(it: JsonElement) {
        // coroutineScope returns only after every child finishes, and if one throws it cancels the
        // rest and rethrows, so the list it yields holds finished jobs.
        val deferred = coroutineScope {
            val json = JsonSafeUtils.getDefaultJsonInstance()
            //병렬로 실행시킬 함수들
            listOf(
                async {
                    // Sections read with getValue are required here, because a missing key throws
                    // NoSuchElementException and fails the whole scope.
                    appConfiguration = json.decodeFromJsonElement<AppConfiguration>(
                        it.jsonObject.getValue("appConfiguration")
                    )
                },
                async {
                    notification = json.decodeFromJsonElement<Notification>(
                        it.jsonObject.getValue("notification")
                    )
                },
                async {
                    user = json.decodeFromJsonElement<User>(
                        it.jsonObject.getValue("user")
                    )
                },
                async {
                    search = json.decodeFromJsonElement<Search>(
                        it.jsonObject.getValue("search")
                    )
                },
                async {
                    delivery = json.decodeFromJsonElement<Delivery>(
                        it.jsonObject.getValue("delivery")
                    )
                },
                async {
                    wonderAirtel = json.decodeFromJsonElement<WonderAirTel>(
                        it.jsonObject.getValue("wonderAirtel")
                    )
                },
                async {
                    cultureTicket = json.decodeFromJsonElement<CultureTicket>(
                        it.jsonObject.getValue("cultureTicket")
                    )
                },
                async {
                    mypage = json.decodeFromJsonElement<Mypage>(
                        it.jsonObject.getValue("mypage")
                    )
                },
                async {
                    commonLink = json.decodeFromJsonElement<CommonLink>(
                        it.jsonObject.getValue("commonLink")
                    )
                },
                async {
                    domains = json.decodeFromJsonElement<Domains>(
                        it.jsonObject.getValue("domains")
                    )
                },
                async {
                    advertising = json.decodeFromJsonElement<Advertising>(
                        it.jsonObject.getValue("advertising")
                    )
                },
                async {
                    affiliate = json.decodeFromJsonElement<Affiliate>(
                        it.jsonObject.getValue("affiliate")
                    )
                },
                async {
                    // Sections read with the nullable get are optional, so a missing key yields
                    // null without error, though a present but malformed value still throws.
                    category = it.jsonObject["category"]?.let { element ->
                        json.decodeFromJsonElement<Category?>(element)
                    }
                },
                async {
                    appShortcuts = it.jsonObject["appShortcuts"]?.let { element ->
                        json.decodeFromJsonElement<ArrayList<Link>?>(element)
                    }
                },
                async {
                    latestView = it.jsonObject["latestView"]?.let { element ->
                        json.decodeFromJsonElement<LatestView?>(element)
                    }
                },
                async {
                    sticker = it.jsonObject["stickerInfo"]?.let { element ->
                        json.decodeFromJsonElement<StickerInfo?>(element)
                    }
                },
                async {
                    store = it.jsonObject["store"]?.let { element ->
                        json.decodeFromJsonElement<Store?>(element)
                    }
                },
                async {
                    appFavorites = it.jsonObject["appFavorites"]?.let { element ->
                        json.decodeFromJsonElement<AppFavorites?>(element)
                    }
                },
                async {
                    cart = it.jsonObject["cart"]?.let { element ->
                        json.decodeFromJsonElement<Cart?>(element)
                    }
                },
                async {
                    gnb = it.jsonObject["gnb"]?.let { element ->
                        json.decodeFromJsonElement<GnbItem?>(element)
                    }
                },
                async {
                    bottomTab = it.jsonObject["bottomTab"]?.let { element ->
                        json.decodeFromJsonElement<BottomTab?>(element)
                    }
                }
            )
        }
        // The jobs have already completed, so this only rethrows a stored failure if one exists.
        deferred.awaitAll()
    }

    companion object: AppInitInfoProt {
        /**
         * The instance is returned even on failure, so it may be only partly filled, and callers
         * must check the Throwable before trusting it.
         */
        private suspend fun doParseIndividual(it: JsonElement): Pair<AppInitInfo, Throwable?> {
            val appInitInfo = AppInitInfo()
            val tempTh = kotlin.runCatching {
                appInitInfo.parseIndividual(it)
            }.exceptionOrNull()

            return Pair(appInitInfo, tempTh)
        }

        /**
         * Falls back to the AppInitParser path when per-section parsing fails. The old parser's
         * result, and its error or null, replaces the partial one entirely.
         */
        private suspend fun doParseIndividualAndOldCover(it: JsonElement, jsonStr: String): Pair<AppInitInfo, Throwable?> {
            var initResult = doParseIndividual(it)

            if (initResult.second != null) {
                initResult.second?.apply {
                    TraceLogger.logException(this)
                }?:run{
                    TraceLogger.logException(IllegalStateException("AppInitInfo 파싱시 알 수 없는 에러가 발생 되었습니다."))
                }

                initResult = doParseOldCover(jsonStr)
            }

            return initResult
        }

        /**
         * The critical keys are appConfiguration.underRepair, notification, search, mypage and
         * gnb. With no critical-key error, it decodes fully and falls back to per-section and old
         * parsing on failure. With error code 1215 it keeps the parsed info only under a
         * qualifying repair or update status; any other error is returned with no info.
         */
        suspend fun doParse(jsonStr: String): InitResult {
            val critialKeys = listOf(
                underRepairPath(),
                listOf("notification"),
                listOf("search"),
                listOf("mypage"),
                listOf("gnb")
            )
            // first is the parsed JSON element or null, and second is the error found, which is
            // used as an InitAppInfoNecessaryException only when it has that type.
            val criticalCheckResult = getCheckExistsCriticalKeyAndDataJsonElement(jsonStr, critialKeys)
            val jsonElement = criticalCheckResult.first
            val initAppInfoNecessaryException = criticalCheckResult.second as? InitAppInfoNecessaryException
            // Without an element nothing can be parsed, so the check's own error is returned, or a
            // generic InitAppInfoNecessaryException when it gave none.
            if (jsonElement == null) {
                return InitResult(null, (criticalCheckResult.second as? Throwable) ?: InitAppInfoNecessaryException("AppInitInfo 파싱시 알 수 없는 에러가 발생 되었습니다."))
            }

            //필수 키 예외가 없으면 전체 파싱을 시도하고, 실패하면 개별 파싱 후 Old 파싱으로 대체
            if (initAppInfoNecessaryException == null || jsonElement == null) {
                jsonElement!!
                // The whole object is decoded in one pass with the generated serializer; sections
                // with defaults may be absent, but one malformed section fails the lot.
                val result = runCatching {
                    JsonSafeUtils.getDefaultJsonInstance().decodeFromJsonElement<AppInitInfo>(serializer(), jsonElement)
                }

                if (result.isSuccess) {
                    return InitResult(result.getOrNull(), null)
                }else {
                    result.exceptionOrNull()?.apply {
                        TraceLogger.logException(this)
                    }?:run{
                        TraceLogger.logException(IllegalStateException("AppInitInfo 파싱시 알 수 없는 에러가 발생 되었습니다."))
                    }

                    // Both fallbacks reuse the same element and raw string, and whichever result
                    // they reach, with its error, is passed through.
                    val initResult = doParseIndividualAndOldCover(jsonElement, jsonStr)
                    return InitResult(initResult.first, initResult.second)
                }
            }

            // 점검 케이스
            if (initAppInfoNecessaryException.code == 1215) {
                // In the case the comment marks as maintenance, the full decode is skipped and
                // only the fallback chain runs, so that the repair and update statuses can be
                // read.
                val initResult = doParseIndividualAndOldCover(jsonElement, jsonStr)
                if (initResult.second != null) {
                    return InitResult(null, initResult.second)
                }

                // Both values may be null, in which case the comparisons below are false.
                val ud = initResult.first.appConfiguration.underRepair
                val su = initResult.first.appConfiguration.updateInfo

                // For example, updateInfo.status 2 with any underRepair keeps the info;
                // underRepair.status "0" with updateInfo null returns the critical-key error and
                // no info.
                if (!(su?.status == 2 || ud?.status == "1")) {
                    return InitResult(null, initAppInfoNecessaryException)
                }

                return InitResult(initResult.first, null)
            }

            // Any other critical-key error code returns no info.
            return InitResult(null, initAppInfoNecessaryException)
        }

        /**
         * The parser is handed to ApiWizard before the outcome is checked, so even a parser that
         * failed midway is registered, and only then is the failure rethrown.
         */
        @Throws(InitAppInfoNecessaryException::class)
        fun doParseOld(jsonStr: String) {
            val appInitParser = AppInitParser()
            val initResult = runCatching {
                appInitParser.parseInit(jsonStr)
            }

            ApiWizard.getInstance().setAppInitInfo(appInitParser)
            if (initResult.isFailure) {
                // The original exception is preferred and the generic one is only a fallback.
                throw initResult.exceptionOrNull() ?: InitAppInfoNecessaryException("Old 파싱시 알 수 없는 에러가 발생되었습니다.")
            }
        }

        /**
         * Works like doParseOld but neither registers the parser with ApiWizard nor throws,
         * returning the parser as the AppInitInfo along with any error.
         */
        fun doParseOldCover(jsonStr: String): Pair<AppInitInfo, Throwable?> {
            val appInitParser = AppInitParser()
            val initResult = runCatching {
                appInitParser.parseInit(jsonStr)
            }.exceptionOrNull()

            return Pair(appInitParser, initResult)
        }

        /**
         * Supplies the nested path that doParse checks first among its critical keys.
         */
        override fun underRepairPath(): List<String> = listOf("appConfiguration", "underRepair")
    }
}
