/*
 * Builds and launches web-view screens. Each public entry point picks a WebType, then
 * buildWebSetup writes that type's title, swipe-refresh, title-bar buttons, flags and target
 * activity class into a WebIntentBuilder and WebUiBuilder pair and into the given Intent.
 * startDeepLinkUnionWeb maps an Option's webType string through AffiliateWebType and falls back to
 * UnionWeb; SystemWeb goes to the session's web command callback instead of an activity. The
 * updateInfo and updateUnionWebInfo functions only fill an existing Intent and start nothing.
 * WebType constants carry mutable fields, so a loadingProgressType written on a constant is shared
 * by every caller until the next buildWebSetup for that type consumes it.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.login.AppLoginManager
import app.login.AppSession
import app.dialog2.ErrorDialogFragment.ErrorButtonType
import app.scheme.SchemeUrls
import app.titlebar.TitleButtonType
import app.web.command.DomainUrlChecker
import com.google.gson.Gson
import com.renrito.android.data.WebUIData
import com.renrito.data.Event
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.category.Option
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.WebFragmentActivity
import com.renrito.webview.WebFragmentActivity.WebIntentBuilder
import com.renrito.webview.WebFragmentActivity.WebUiBuilder
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import log.Logger
import res.StringRes2
import ixmerio.IxmeRioManager
import webdialog.WebBottomSheetDialogFragment
import renrito.com.wondershoplib.data.StyleSchemeData.SchemeType

object UnionWebLauncher {
    /**
     * 딥링크 등에서 제휴 URL 파싱시 허락 하는 WebType
     */
    enum class AffiliateWebType {
        /**
         * AffiliateWebType.valueOf matches these names exactly and is case-sensitive, so any other
         * webType string throws; startDeepLinkUnionWeb catches that and ends up with UnionWeb.
         */
        renritoWeb,
        externalWeb,
        systemWeb
    }

    /**
     * WebType : [startUnionWeb] 의 WebType
     */
    enum class WebType(
        var active: Boolean = true,
        var loadingProgressType: WebActivityViewModel.LoadingProgressType? = null,
    ) {
        /**
         * Every constant takes the constructor defaults, and because the fields are var on enum
         * singletons, a value written through one launch stays visible to all later uses of the
         * same constant.
         */
        SystemWeb,
        UnionWeb,
        HomeWeb,
        WmpLegacyWeb,
        WmpLegacyHistroyWeb,
        WmpUnionWeb,
        WmpUnionExternalWeb,
        WonderWeb,
        WonderWebDetail,
        WonderWebExternalWeb,
        EventWeb,
        AuthenticationWeb,
        AdultWeb,
        LoginWeb,
        MemberJoinWeb,
        MemberModifyWeb,
        DetailWeb, CartWeb, PaymentWeb, MyPageWeb,
        DirectCS, DirectCSTalk,
    }

    /**
     * @param context Activity Context
     * @param webType     WebType
     * @param intent  WebIntent
     * @param title        목적지의 화면 명
     * @param url          웹 view url
     * @param bundle     PostData
     */
    private fun buildWebSetup(
        webType: WebType,
        context: Context,
        intent: Intent,
        title: String? = null,
        url: String? = null,
        bundle: Bundle? = null,
        webFormReSubmission: Boolean? = null,
        swipeRefresh: Boolean? = null,
        leftButtonList: MutableList<TitleButtonType>? = null,
        rightButtonList: MutableList<TitleButtonType>? = null,
        closeOnRight: Boolean = false,
    ): WebIntentBuilder {

        val webBuilder = WebIntentBuilder()
        val type = webType

        Logger.d("UnionWebFragmentActivity", "WebSetupBuilder WebType : " + type.name)
        // The launched screen reads the type name back from this extra; the SHOOPPING case below
        // overwrites it with WonderWebExternalWeb while keeping the Wonder activity class.
        intent.putExtra("INTENT_NAME_WEB_TYPE", type.name)
        // Copies the caller's KEY_MODE int into the web-mode extra, defaulting to 0 when the
        // intent has no KEY_MODE.
        intent.putExtra("INTENT_NAME_WEB_MODE", intent.getIntExtra("KEY_MODE", 0))
        // Default target; a branch below replaces it only for its own type, so MemberJoinWeb,
        // MemberModifyWeb, WmpUnionWeb, the legacy types and every type in the else branch open
        // UnionWebFragmentActivity.
        var webClass: Class<out WebFragmentActivity> = UnionWebFragmentActivity::class.java
        val webUiBuilder = WebUiBuilder()
        webUiBuilder.titleName = title
        webUiBuilder.swipeRefreshInfo = swipeRefresh
        webUiBuilder.leftButtonList = leftButtonList
        webUiBuilder.rightButtonList = rightButtonList

        // True only when the URL's wspview-type query parameter equals TITLEBAR_LESS's value as a
        // string; a null or unparsable url lands in the catch and counts as false.
        val isTitleBarLess = try {
            val parseUri = Uri.parse(url)
            parseUri?.getQueryParameter(SchemeUrls.URL_QUERY_WSPVIEW_TYPE)?.let {
                SchemeType.TITLEBAR_LESS.value.toString() == it
            } ?: false
        } catch (ex: Exception) {
            false
        }

        if (isTitleBarLess) {
            webUiBuilder.titleName = null
        }

        // Writes the caller's title and buttons into the intent first; update runs again after
        // build so the per-type changes made below are written too.
        webUiBuilder.update(intent) // 기본 타이틀 설정

        webBuilder.webFormReSubMission = webFormReSubmission
        webBuilder.webPostData = bundle

        // Per-type UI rules. The caller's non-null swipeRefresh is applied again after this when,
        // so it wins over any branch: MyPageWeb sets true here, but swipeRefresh = false from the
        // caller ends as false.
        when (type) {
            WebType.WonderWebDetail, WebType.WonderWeb -> {
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.leftButtonList = replaceButtons(webUiBuilder.leftButtonList, TitleButtonType.Back)
                webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Close)
                try {
                    val parseUri = Uri.parse(url)
                    if (!SchemeUrls.isFamilySite(parseUri.host)) {
                        if (webUiBuilder.titleName.isNullOrEmpty()) {
                            webUiBuilder.titleName = context.resources.getString(StringRes2.wondershopping)
                        }
                    }
                    val wsptype = parseUri.getQueryParameter(SchemeUrls.URL_QUERY_WSPVIEW_TYPE)
                    wsptype?.let {
                        // toInt throws on a non-numeric parameter; the catch then skips the
                        // remaining scheme handling, but the WonderWebDetail class choice below
                        // still runs because it sits outside the try.
                        val schemeType = SchemeType.fromValue(it.toInt())
                        when (schemeType) {
                            SchemeType.SHOOPPING -> {
                                // SHOOPPING switches the reported type, shows the bottom-bar
                                // loading indicator, empties the title, turns on navigation and
                                // makes the error dialog's left button Close.
                                intent.putExtra("INTENT_NAME_WEB_TYPE", WebType.WonderWebExternalWeb.name)
                                webUiBuilder.loadingProgressType = WebActivityViewModel.LoadingProgressType.BottomBar
                                webUiBuilder.titleName = ""
                                webUiBuilder.navigationInfo = true
                                intent.putExtra("KeyErrorDialogLeftButtonType", ErrorButtonType.Close.name)
                            }
                            SchemeType.TITLEBAR_LESS -> { webUiBuilder.titleName = "" }
                            else -> { /* NOP */
                            }
                        }
                    }
                } catch (e: Exception) { /* NOP */
                }

                if (type == WebType.WonderWebDetail) {
                    webClass = UnionDetailWonderWebFragmentActivity::class.java
                }
            }

            WebType.WmpUnionWeb -> {
                webUiBuilder.swipeRefreshInfo = false
                // setupToolbarButtons puts Cart plus Close on the right when closeOnRight is true,
                // otherwise Back on the left and Cart on the right.
                setupToolbarButtons(webUiBuilder, closeOnRight, withCart = true)
            }

            WebType.WmpLegacyWeb, WebType.WmpLegacyHistroyWeb -> {
                webUiBuilder.swipeRefreshInfo = false
                // Both legacy types share the setup and differ only here: history back is on only
                // for WmpLegacyHistroyWeb.
                webBuilder.enableHistoryBack = type == WebType.WmpLegacyHistroyWeb
                webBuilder.enableTobButton = true
                setupToolbarButtons(webUiBuilder, closeOnRight, withCart = true)
            }

            WebType.EventWeb -> {
                webBuilder.enableHistoryBack = false
                setupToolbarButtons(webUiBuilder, closeOnRight, withCart = false)
                webClass = UnionEventWebFragmentActivity::class.java
            }

            WebType.AdultWeb -> {
                webBuilder.webFormReSubMission = false
                webBuilder.enableHistoryBack = false
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Close)
                webClass = UnionAdultWebFragmentActivity::class.java
            }

            WebType.AuthenticationWeb -> {
                webBuilder.webFormReSubMission = false
                webBuilder.enableHistoryBack = false
                webUiBuilder.swipeRefreshInfo = false
                webClass = UnionAuthenticationWebViewActivity::class.java
            }

            WebType.LoginWeb -> {
                webBuilder.webFormReSubMission = false
                webUiBuilder.titleName = "로그인"
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Close)
                webClass = UnionLoginWebFragmentActivity::class.java
            }

            WebType.DetailWeb -> {
                // Only turns an unset value into false; a caller's explicit value is reapplied
                // after the when anyway.
                if (webUiBuilder.swipeRefreshInfo == null) {
                    webUiBuilder.swipeRefreshInfo = false
                }
                webClass = UnionDetailWebFragmentActivity::class.java
            }

            WebType.CartWeb -> {
                webBuilder.enableHistoryBack = false
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.leftButtonList = replaceButtons(webUiBuilder.leftButtonList, TitleButtonType.Back)
                webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Search)
                webClass = UnionCartWebFragmentActivity::class.java
            }

            WebType.PaymentWeb -> {
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Close)
                webClass = UnionPaymentWebFragmentActivity::class.java
            }

            WebType.MyPageWeb -> {
                webBuilder.enableTobButton = true
                webBuilder.enableHistoryBack = false
                webUiBuilder.swipeRefreshInfo = true
                // MyPageWeb shows a single button: Close on the right, or Back on the left when
                // closeOnRight is false.
                if (closeOnRight) {
                    webUiBuilder.rightButtonList = replaceButtons(webUiBuilder.rightButtonList, TitleButtonType.Close)
                } else {
                    webUiBuilder.leftButtonList = replaceButtons(webUiBuilder.leftButtonList, TitleButtonType.Back)
                }
                webClass = UnionMyPageWebFragmentActivity::class.java
            }

            // Unlike MemberModifyWeb, this branch leaves enableHistoryBack at the builder's value.
            WebType.MemberJoinWeb -> {
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.leftButtonList = replaceButtons(webUiBuilder.leftButtonList, TitleButtonType.Back)
            }

            WebType.MemberModifyWeb -> {
                webBuilder.enableHistoryBack = false
                webUiBuilder.swipeRefreshInfo = false
                webUiBuilder.leftButtonList = replaceButtons(webUiBuilder.leftButtonList, TitleButtonType.Back)
            }

            WebType.DirectCS -> {
                webUiBuilder.titleName = ""
                webUiBuilder.swipeRefreshInfo = false
                webClass = UnionDirectCsFragmentActivity::class.java
            }
            WebType.DirectCSTalk -> {
                webUiBuilder.titleName = ""
                webUiBuilder.swipeRefreshInfo = false
                webClass = UnionDirectCsTalkFragmentActivity::class.java
            }
            else -> {}
        }

        //  IxmeRio 예외처리
        if (ixmerio.IxmeRioManager.isIxmeRioContext(context)) {
            // IxmeRio continue 처리
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }


        // While a user activity is open, Cart is taken out of both lists in place; remove(element)
        // drops only the first Cart entry.
        if (AppLoginManager.getInstance().hasOpenUserActivity()) {
            webUiBuilder.leftButtonList?.let {
                if (it.contains(TitleButtonType.Cart)) {
                    it.remove(TitleButtonType.Cart)
                }
            }

            webUiBuilder.rightButtonList?.let {
                if (it.contains(TitleButtonType.Cart)) {
                    it.remove(TitleButtonType.Cart)
                }
            }
        }


        webBuilder.webClass = webClass

        // 한 번만 적용되는 로딩 표시 타입
        webType.loadingProgressType?.let {
            // One-shot override: it is copied and then cleared, so it applies to exactly one
            // build. A deep link that sets BottomBar on WmpUnionExternalWeb affects only that
            // launch; a later startUnionWeb with the same type sees null. When set, it also
            // replaces the BottomBar chosen by the SHOOPPING case.
            webUiBuilder.loadingProgressType = webType.loadingProgressType!!
            webType.loadingProgressType = null
        }

        // Gives the caller's non-null swipeRefresh the last word over every per-type rule above.
        swipeRefresh?.let {
            webUiBuilder.swipeRefreshInfo = it
        }
        // The URL is set just before build so build writes it into the intent along with the other
        // builder fields.
        webBuilder.webUrl = url

        webBuilder.build(context, intent)
        webUiBuilder.update(intent)

        // start callers launch from this builder; the updateInfo callers discard it and rely only
        // on what was written into the intent.
        return webBuilder
    }

    /**
     * Reuses the list passed in, clears it and refills it, so a list handed in by a caller is
     * changed for that caller too; null yields a new list. Example: a right list [Cart, Search]
     * passed for CartWeb becomes the same list holding only [Search].
     */
    private fun replaceButtons(buttons: MutableList<TitleButtonType>?, vararg newButtons: TitleButtonType): MutableList<TitleButtonType> {
        val resultList = if (buttons == null) mutableListOf() else buttons

        resultList.clear()
        resultList.addAll(newButtons)

        return resultList
    }

    /**
     * With closeOnRight the right list becomes [Cart, Close], or [Close] without cart, and the
     * left list is untouched. Otherwise the left list becomes [Back], and the right list becomes
     * [Cart] only when withCart is set. A null builder changes nothing.
     */
    private fun setupToolbarButtons(builder: WebUiBuilder?, closeOnRight: Boolean, withCart: Boolean) {
        if (closeOnRight) {
            val dstList = mutableListOf<TitleButtonType>().apply {
                if (withCart) {
                    add(TitleButtonType.Cart)
                }
                add(TitleButtonType.Close)
            }
            builder?.rightButtonList = replaceButtons(builder?.rightButtonList, *dstList.toTypedArray())
        } else {
            builder?.leftButtonList = replaceButtons(builder?.leftButtonList, TitleButtonType.Back)
            if (withCart) {
                builder?.rightButtonList = replaceButtons(builder?.rightButtonList, TitleButtonType.Cart)
            }
        }
    }

    /**
     * 딥링크 등에서 들어오는 통합 URL
     */
    @JvmStatic
    fun startDeepLinkUnionWeb(context: Context, fragment: Fragment? = null, url: String? = null, weburlInfo: Option? = null, requestCode: Int? = null): Boolean {
        // Round-trips the Option through Gson into WebUIData just to read navigationInfo.active; a
        // null Option serializes to null JSON, parses back to null and gives false.
        val isIxmeRioBottomBar = try {
            Gson().fromJson<WebUIData>(Gson().toJson(weburlInfo), WebUIData::class.java)?.navigationInfo?.active ?: false
        } catch (ex: Exception) {
            false
        }
        var webType = if (weburlInfo == null) {
            null
        } else {
            try {
                val type = weburlInfo.webType?.let {
                    when (AffiliateWebType.valueOf(it)) {
                        AffiliateWebType.renritoWeb -> WebType.UnionWeb
                        AffiliateWebType.externalWeb -> WebType.WmpUnionExternalWeb
                        AffiliateWebType.systemWeb -> WebType.SystemWeb
                    }
                }

                // With no webType, a link flagged for the bottom bar opens as WmpUnionExternalWeb
                // unless its host is in the wonderWeb block domain list; every other null outcome,
                // including exceptions, falls to UnionWeb below.
                if (type == null) {
                    if (isIxmeRioBottomBar) {
                        val parsedUri = Uri.parse(url)
                        val block = ApiWizard.getInstance().appInitInfo.affiliate.wonderWeb?.block
                        // 차단 도메인이 아니면 외부 웹으로 연다
                        if (!(block != null && DomainUrlChecker.hasDomain(parsedUri, block.domain))) {
                            WebType.WmpUnionExternalWeb
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    type
                }
            } catch (ex: Exception) {
                null
            }
        }

        // Guarantees a non-null type, so the when below and buildWebSetup always get a WebType.
        webType = webType ?: WebType.UnionWeb// defaults

        Logger.d("UnionWebFragmentActivity", "startDeepLinkUnionWeb WebType : " + webType)
        when (webType) {
            // SystemWeb never opens an activity: it sends a Link of type 2 carrying the url to the
            // web command callback and then reaches return false.
            WebType.SystemWeb -> {
                val link = Link().apply {
                    type = 2
                    value = url
                }
                AppSession.getInstance().webCommandCallback.onEvent(context, Event(link))
            }
            else -> {
                val intent = Intent().apply {
                    weburlInfo?.let {
                        try {
                            // The whole Option is passed as JSON so the launched screen can read
                            // its UI settings.
                            putExtra("IntentNameWebUiInfo", Gson().toJson(weburlInfo))
                        } catch (ex: Exception) {/* NOP */
                        }
                    }
                    // Reset before the IxmeRio check, so a value left on the shared enum constant
                    // by an earlier launch is never reused.
                    webType.loadingProgressType = null
                    if (isIxmeRioBottomBar) {
                        // This one-shot value is consumed by the buildWebSetup call directly
                        // below.
                        webType.loadingProgressType = WebActivityViewModel.LoadingProgressType.BottomBar
                    }
                }
                buildWebSetup(
                    webType,
                    context,
                    intent,
                    url = url
                ).start(intent, context, fragment, requestCode)

                // true means an activity start was requested; only the SystemWeb path returns
                // false.
                return true
            }
        }

        return false
    }

    /**
     * 간략 버전 함수
     */
    @JvmStatic
    fun startUnionWeb(webType: WebType, context: Context, title: String? = null, url: String? = null): Boolean {
        // Starts with no fragment, request code or button overrides, so the screen gets only the
        // per-type defaults.
        return startUnionWeb(webType, context, null, title, url = url)
    }

    @JvmStatic
    fun startUnionWeb(
        webType: WebType,
        context: Context,
        fragment: Fragment? = null,
        title: String? = null,
        url: String? = null,
        webFormReSubmission: Boolean? = null,
        swipeRefresh: Boolean? = null,
        leftButtonList: MutableList<TitleButtonType>? = null,
        rightButtonList: MutableList<TitleButtonType>? = null,
        requestCode: Int? = null,
        closeOnRight: Boolean = false,
    ): Boolean {
        val intent = Intent()
        // A fresh Intent is filled by buildWebSetup and then passed to start, together with the
        // optional fragment and request code.
        buildWebSetup(webType, context, intent, title, url, null, webFormReSubmission, swipeRefresh, leftButtonList, rightButtonList, closeOnRight)
            .start(intent, context, fragment, requestCode)

        return true
    }

    @JvmStatic
    fun updateInfo(webType: WebType, context: Context, intent: Intent, title: String? = null, url: String? = null) {
        // Fills the given intent for the type without starting anything, with no post data and no
        // button overrides.
        buildWebSetup(webType, context, intent, title, url, null, null, null, null, null, false)
    }

    @JvmStatic
    fun updateInfo(webType: WebType, context: Context, intent: Intent, title: String? = null, url: String? = null, bundle: Bundle? = null) {
        // Same as the shorter overload but passes bundle through as the builder's post data.
        buildWebSetup(webType, context, intent, title, url, bundle, null, null, null, null, false)
    }

    @JvmStatic
    fun updateInfo(
        webType: WebType,
        context: Context,
        intent: Intent,
        title: String? = null,
        url: String? = null,
        swipeRefresh: Boolean? = null,
        closeOnRight: Boolean = false,
    ) {
        // Lets the caller's swipeRefresh override every type's rule and chooses Close-on-right for
        // the types that read closeOnRight.
        buildWebSetup(webType, context, intent, title, url, null, null, swipeRefresh, null, null, closeOnRight)
    }

    /**
     * category / signCategory / flag 에 따라 WebType 을 정해 intent 정보를 갱신
     */
    @JvmStatic
    fun updateUnionWebInfo(context: Context, intent: Intent, category: Int, signCategory: Int, title: String?, flag: Int, url: String?, rightOnClose: Boolean = false) {
        // Traces: category 5 with signCategory 2 gives null and so WmpUnionWeb; 17 with flag 0
        // gives WmpLegacyHistroyWeb whatever signCategory is; 17 with flag 1 and signCategory 2
        // gives PaymentWeb; 21 with signCategory 1 gives DirectCSTalk; any unlisted category gives
        // WmpUnionWeb.
        val type = when (category) {
            5 -> {
                when {
                    signCategory == 0 || signCategory == 1 -> WebType.DetailWeb
                    else -> null
                }
            }
            9 -> WebType.WmpLegacyWeb
            17 -> if (flag == 0) WebType.WmpLegacyHistroyWeb else {
                when (signCategory) {
                    2 -> WebType.PaymentWeb
                    else -> null
                }
            }
            21 -> if (signCategory == 1) WebType.DirectCSTalk else WebType.DirectCS
            3 -> WebType.WmpLegacyWeb
            else -> WebType.WmpUnionWeb
        } ?: WebType.WmpUnionWeb

        buildWebSetup(
            type, context,
            intent,
            title = if (flag == 0) {
                // Only flag 0 passes a title, using "이벤트" when the given one is null or empty;
                // other flags pass null, and DirectCS types empty the title anyway.
                if (TextUtils.isEmpty(title)) "이벤트" else title
            } else {
                null
            },
            url = url,
            closeOnRight = rightOnClose,
        )
    }

    /**
     * 한줄리뷰_상품 리뷰 URL 지정
     *
     * @param fragmentManager FragmentManager
     * @param type            PropertyType ( PROD : 상품 리뷰 / DEAL : 딜 리뷰 )
     * @param webUrlKey       인자값 키
     */
    fun showOneLineReviewDialog(fragmentManager: FragmentManager, type: String?, webUrlKey: String?) {
        // Nothing is shown when reviewV4, the template for the type or webUrlKey is null, or when
        // type is neither DEAL nor PROD. Example: type PROD, key 123 and template
        // review?id={productId} give review?id=123.
        ApiWizard.getInstance().appInitInfo.mypage.reviewV4?.let { reviewV4 ->
            (if (type == "DEAL") {
                webUrlKey?.let {
                    reviewV4.bestReviewDealV2?.replace("{dealId}", webUrlKey)
                }
            } else if (type == "PROD") {
                webUrlKey?.let {
                    reviewV4.bestReviewProductV2?.replace("{productId}", webUrlKey)
                }
            } else {
                null
            })?.let { reviewWebURL ->
                WebBottomSheetDialogFragment().showWebDialog(fragmentManager, reviewWebURL)
            }
        }
    }
}
