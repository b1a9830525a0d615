/*
 * Sends the wpick screen's requests through a lazily created WPickApi and reports results to
 * ApiWizard's success or error callbacks through an ApiSender. Each public request method fills
 * default query params and an ApiSender. subscribeWithError then runs the Rx Single and routes the
 * raw body to onApiSuccess with an integer apiType from the companion object, or any failure to
 * onApiError. onApiSuccess parses the JSON once and picks a model by apiType. The list types also
 * read and write the shared main data storage under the caller's key, so later pages merge into
 * the stored WPickData. getBrandBanner5List is the one coroutine path and calls the listener
 * directly.
 */
package com.renrito.network.api.wpick

import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single
import android.content.Context
import io.reactivex.rxjava3.functions.Consumer
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.net.ApiCallException
import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import com.renrito.network.api.data.ad.AdTargetView
import com.renrito.network.api.data.ad.Landing
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.AdLink
import com.renrito.network.api.data.wpick.BrandMallId
import com.renrito.network.api.data.wpick.PartnerMallId
import com.renrito.network.api.data.wpick.PersonalDeal
import com.renrito.network.api.data.wpick.PersonalDealData
import com.renrito.network.api.data.wpick.PersonalDealDataList
import com.renrito.network.api.data.wpick.StoreCoupon
import com.renrito.network.api.data.wpick.ThemeBannerRequest
import com.renrito.network.api.data.wpick.UserWishStore
import com.renrito.network.api.data.wpick.WPickBrandBanner
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.network.api.data.wpick.WPickListWishStore
import com.renrito.network.api.data.wpick.WPickReviewIndicator
import com.renrito.network.api.data.wpick.WPickStoreIndicator
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickThemeData
import com.renrito.network.api.data.wpick.WPickTrendKeyword
import com.renrito.network.api.data.wpick.WPickWideBanner
import com.renrito.network.api.data.wpick.WPickYoutube
import com.renrito.network.api.data.wpick.WmpPickTabInfo
import com.renrito.network.common.utils.GsonUtils
import com.renrito.network.exception.GnbNeedUpdateException
import gnb.GnbManager
import rxutils.withIoSchedulers
import java.util.concurrent.CancellationException

/**
 * Opens the named file from the app's assets and returns all of its content as text; use closes
 * the reader even when reading throws.
 */
fun Context.readTextFromAsset(fileName: String) =
    this.assets.open(fileName).bufferedReader().use { it.readText() }

/**
 * Reads the same asset text and parses it into a Gson JsonObject with GsonUtils.parseJson.
 */
fun Context.readJsonObjectFromAsset(fileName: String): JsonObject =
    GsonUtils.parseJson(readTextFromAsset(fileName))

/**
 * Parses the asset text to a JsonObject first and then maps that object onto clazz with
 * GsonUtils.fromJson.
 */
fun <T> Context.readClassFromAsset(fileName: String, clazz: Class<T>): T =
    GsonUtils.fromJson(GsonUtils.parseJson(readTextFromAsset(fileName)), clazz)

/**
 * W픽 화면에서 사용하는 API 통신 클래스
 */
@Suppress("unused", "NON_EXHAUSTIVE_WHEN", "PropertyName", "FunctionName")
class ApiWpickList {
    // Built by RetrofitFactory on first access and reused for every later call on this instance.
    val wpickApi: WPickApi by lazy { RetrofitFactory.create(WPickApi::class.java) }

    /**
     * 피증후군 개인화개발을 위한 추천 딜/ 상품 타입
     */
    enum class PersonalDealType {
        /**
         * Each constant's name is the same string getPersonalDealListType returns for its case,
         * e.g. TICKET for mType 5.
         */
        LIVE_DEAL,      // 실시간라이브
        DEAL,           // 딜
        PROD,           // 상품
        TICKET,         // 티켓
        TOUR;           // 투어
    }

    // Marks the request failed with status -200 and an error message that ApiCallException builds
    // from the throwable and context, then sends the error callback; dataInfo.data is left as it
    // was.
    private fun onApiError(context: Context, e: Throwable, iApiSender: ApiSender) {
        iApiSender.apiInfo.status = -200
        iApiSender.apiInfo.errorMessage = ApiCallException(e).getErrorMessage(context)
        ApiWizard.sendIApiResponseError(iApiSender)
    }

    private fun onApiSuccess(apiType: Int, response: ResponseBody, iApiSender: ApiSender) {
        // Everything below, up to each branch's success callback, sits inside runCatching, so a
        // throw at any step becomes one error callback after the block instead of escaping the Rx
        // consumer.
        val th = runCatching {
            // string() reads the whole body at once and an OkHttp body can be read only once, so
            // this parsed object is the single source every branch uses.
            val jsonObject = GsonUtils.parseJson(response.string())

            // reset 옵션인 경우 기존 데이터를 삭제한다.
            if (iApiSender.dataInfo.isReset && iApiSender.dataInfo.dataStorage != null) {
                // With isReset the entry under key is dropped before parsing, so the WPickList
                // branch finds no stored data and takes its first-page path, including the GNB
                // check and a fresh WPickData.
                iApiSender.dataInfo.dataStorage.remove(iApiSender.dataInfo.key)
            }

            // An apiType that matches no branch sends neither callback.
            when (apiType) {
                PersonalDealList -> {
                    // Builds a new list from the top-level data array; the storage set by
                    // getPersonalDealList is not written here.
                    iApiSender.dataInfo.data = PersonalDealDataList().apply {
                        val jarr = GsonUtils.getJsonArray(jsonObject, "data")
                        this.personalDealData.addAll(GsonUtils.fromJsonArrayList(jarr, PersonalDealData::class.java))
                    }

                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                WPickList, WPickListTabChange -> {
                    // The GNB check runs only for a first page, when nothing is stored under key
                    // yet; if GnbManager.checkUpdateGnb returns true, parsing stops with
                    // GnbNeedUpdateException, which becomes status -401 below.
                    if (iApiSender.dataInfo.dataStorage.getData(iApiSender.dataInfo.key) == null) {
                        if (GnbManager.checkUpdateGnb(jsonObject)) {
                            throw GnbNeedUpdateException()
                        }
                    }

                    // jsonObj is the response's data object; both paths below and the helper
                    // parsers read from it.
                    val jsonObj = GsonUtils.getJsonObject(jsonObject, "data")
                    val data = iApiSender.dataInfo.dataStorage.getData(iApiSender.dataInfo.key)
                    val wPickData: WPickData?
                    // pagenation data의 경우 기존 데이터에 추가해 준다.
                    if (data != null && data is WPickData) {
                        // Paging path: this response's items are parsed into a separate header
                        // WmpPickTabInfo and then merged into the WPickData already stored under
                        // key.
                        wPickData = data
                        // When fromJson yields no header the let is skipped and the stored data is
                        // saved back unchanged.
                        GsonUtils.fromJson(
                            GsonUtils.getJsonObject(jsonObj, "wmpPickTabInfo"),
                            WmpPickTabInfo::class.java
                        )?.let { header ->
                            this.parseWpickList(header, jsonObj)

                            // A tab change first takes the tab fields from the header and empties
                            // the accumulated list, so the result holds only the new tab's first
                            // page.
                            if (apiType == WPickListTabChange) {
                                wPickData.wmpPickTabInfo?.let { it.copyTabInfo(header) }
                                wPickData.wmpPickTabInfo!!.data.clear()
                            }

                            if (wPickData.wmpPickTabInfo != null) {
                                // Appends this page to the accumulated data and replaces pagedData
                                // with only this page; e.g. 20 stored items plus a page of 10 give
                                // data 30 and pagedData 10, while a tab change gives data 10.
                                wPickData.wmpPickTabInfo!!.data.addAll(header.data)
                                wPickData.wmpPickTabInfo!!.pagedData.clear()
                                wPickData.wmpPickTabInfo!!.pagedData.addAll(header.pagedData)
                            }

                            // Paging state is refreshed from the header through the stored
                            // paging's copy; without a stored paging this step is skipped.
                            wPickData.wmpPickTabInfo!!.paging?.copy(header.paging)
                        }
                    } else {
                        // First page: the whole data object is mapped, then the array-based video
                        // and promotion banners and the pickBanner items are parsed into it.
                        wPickData = GsonUtils.fromJson(jsonObj, WPickData::class.java)?.also { dataObj ->
                            this.setPromotionBanner(dataObj, jsonObj)
                            this.parseWpickList(dataObj.wmpPickTabInfo, jsonObj)
                        }
                    }

                    // Stored under key so that the next response for the same key takes the paging
                    // path and merges into this object.
                    iApiSender.dataInfo.dataStorage.addData(iApiSender.dataInfo.key, wPickData)
                    iApiSender.dataInfo.data = wPickData

                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                UserWishStoreType -> {
                    // Maps the data object with a new plain Gson instance by converting it to a
                    // string and back, not through GsonUtils.
                    iApiSender.dataInfo.data = GsonBuilder().create().fromJson(
                        GsonUtils.getJsonObject(jsonObject, "data").toString(),
                        UserWishStore::class.java
                    )
                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                WPickWishStoreType -> {
                    iApiSender.dataInfo.data = GsonBuilder().create().fromJson(
                        GsonUtils.getJsonObject(jsonObject, "data").toString(),
                        WPickListWishStore::class.java
                    )
                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                // A wish update only has to reach the server; no data is parsed and dataInfo.data
                // stays unset.
                SetWishStoreType -> {
                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                StoreCouponType -> {
                    iApiSender.dataInfo.data = GsonBuilder().create().fromJson(
                        GsonUtils.getJsonObject(jsonObject, "data").toString(),
                        StoreCoupon::class.java
                    )
                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
                ThemeBanner -> {
                    // Maps the whole response object, not its data member, onto WPickThemeData.
                    iApiSender.dataInfo.data = GsonUtils.fromJson(jsonObject, WPickThemeData::class.java)
                    ApiWizard.sendIApiResponseSuccess(iApiSender)
                }
            }
        }.exceptionOrNull()

        // Both failures go through the error callback: -401 tells the listener a GNB update is
        // needed, and any other throwable gives -200; unlike onApiError, no error message is set
        // here.
        if (th != null) {
            if (th is GnbNeedUpdateException) {
                iApiSender.apiInfo.status = -401
                ApiWizard.sendIApiResponseError(iApiSender)
            } else {
                iApiSender.apiInfo.status = -200
                ApiWizard.sendIApiResponseError(iApiSender)
            }
        }
    }

    /**
     * wpick will be made with wpick list and wpick banner
     */
    private fun parseWpickList(wmpPickTabInfo: WmpPickTabInfo?, jsonObj: JsonObject) {
        // Does nothing when the tab info is null. pagedData is cleared so it ends up holding only
        // this response's items, while data only grows.
        wmpPickTabInfo?.let {
            it.pagedData.clear()

            // The banners come from jsonObj's own wmpPickTabInfo object, not from the argument, so
            // the caller has to pass the data object of the same response.
            val bannerDataArr = GsonUtils.getJsonArray(
                GsonUtils.getJsonObject(jsonObj, "wmpPickTabInfo"),
                "pickBanner"
            )

            // Each array element is an object whose keys name item types; every key is handled in
            // key-set order and unknown keys are skipped, e.g. an element with a deal and a link
            // key adds a Deal and then an NPLink.
            bannerDataArr?.forEach { j ->
                val bannerData = j.asJsonObject

                bannerData.keySet().let { keySet ->
                    if (keySet.isNotEmpty()) {
                        keySet.toList().forEach { nameKey ->
                            var item: Any? = null
                            when (nameKey) {
                                WPICK_TYPE_AD_LINK -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(bannerData, nameKey),
                                        AdLink::class.java
                                    )
                                }
                                WPICK_TYPE_TREND_RECOMMEND -> {
                                    // Placeholder item: nothing is read from the JSON for it.
                                    item = WPickTrendKeyword()
                                }
                                WPIKC_TYPE_BRAND_BANNER -> {
                                    val jsonObject = GsonUtils.getJsonObject(bannerData, nameKey)
                                    // Brand banner: btnText comes from link.option.buttonNm,
                                    // defaulting to empty, and only when a link was mapped; its
                                    // itemList is then flattened into brandBanner.data by
                                    // setBannerData.
                                    item = GsonUtils.fromJson(jsonObject, WPickBrandBanner::class.java).also { brandBanner ->
                                        if (brandBanner.link != null) {
                                            val option = GsonUtils.getJsonObject(
                                                GsonUtils.getJsonObject(jsonObject, "link"),
                                                "option"
                                            )
                                            option?.let { json -> brandBanner.btnText = GsonUtils.getAsString(json, "buttonNm", "") }
                                        }

                                        setBannerData(jsonObject, brandBanner.data)
                                    }
                                }
                                WPICK_TYPE_AD_VIDEO -> {
                                    // Ad video: landing.value takes the android entry of
                                    // valueVariation, or null when there is none, and the raw JSON
                                    // of this entry is kept in json.
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(bannerData, nameKey),
                                        AdTargetView::class.java
                                    ).also { adTargetView ->
                                        adTargetView.landing?.let { landing: Landing ->
                                            landing.value = landing.valueVariation?.android
                                        }

                                        adTargetView.json = GsonUtils.getJsonObject(bannerData, nameKey).toString()
                                    }
                                }
                                WPICK_TYPE_THEME_BANNER -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(bannerData, nameKey),
                                        WPickThemeBanner::class.java
                                    )
                                }
                                WPICK_TYPE_YOUTUBE, WPICK_TYPE_APP_REVIEW -> {
                                    // An app review is a placeholder with no payload, while a
                                    // youtube entry is mapped from its object.
                                    if (nameKey == WPICK_TYPE_APP_REVIEW) item = WPickReviewIndicator()
                                    else {
                                        item = GsonUtils.fromJson(
                                            GsonUtils.getJsonObject(bannerData, nameKey),
                                            WPickYoutube::class.java
                                        )
                                    }
                                }
                                WPICK_TYPE_STORE_RECOMMEND -> {
                                    // Store recommendation placeholder; nothing is read from the
                                    // JSON.
                                    item = WPickStoreIndicator()
                                }
                                WPICK_TYPE_PERSONAL_DEAL -> {
                                    // Skipped when the key's value is not an object; missing
                                    // fields fall back to position -1 and to empty section and
                                    // tmpl.
                                    GsonUtils.getJsonObject(bannerData, nameKey)?.let { json ->
                                        item = PersonalDeal().also { personDeal ->
                                            personDeal.position = GsonUtils.getAsInt(json, "position", -1)
                                            personDeal.section = GsonUtils.getAsString(json, "section", "")
                                            personDeal.tmpl = GsonUtils.getAsString(json, "tmpl", "")
                                        }
                                    }
                                }
                                WPICK_TYPE_DEAL -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(bannerData, nameKey),
                                        Deal::class.java
                                    )
                                }
                                WPICK_TYPE_LINK -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(bannerData, nameKey),
                                        NPLink::class.java
                                    )
                                }
                                WPICK_TYPE_WIDE_BANNER -> {
                                    val jsonObject = GsonUtils.getJsonObject(bannerData, nameKey)
                                    // Wide banner: for type IMG, in any letter case, a Background
                                    // is attached even without a link, with link option fields
                                    // defaulting to empty; other types get no background. itemList
                                    // entries go into wideBanner.data either way.
                                    item = GsonUtils.fromJson(jsonObject, WPickWideBanner::class.java).also { wideBanner ->
                                        if (wideBanner.type.equals("IMG", true)) {
                                            val background = WPickWideBanner.Background()
                                            GsonUtils.getJsonObject(jsonObject, "link")?.let { link ->
                                                // 링크 기본 필드 처리
                                                background.link = GsonUtils.fromJson(link, NPLink::class.java)

                                                // 배너 추가 옵션들 처리
                                                GsonUtils.getJsonObject(link, "option")?.let { option ->
                                                    background.arrowImg = GsonUtils.getAsString(option, "arrowIconUrl", "")
                                                    background.btnColor = GsonUtils.getAsString(option, "buttonBgColor", "")
                                                    background.btnText = GsonUtils.getAsString(option, "buttonNm", "")
                                                    background.bgColor = GsonUtils.getAsString(option, "imgBgColor", "")
                                                }
                                            }

                                            // 이미지형 배너일 경우 백그라운드 데이터를 저장한다.
                                            wideBanner.background = background
                                        }

                                        // 배너 내부 데이터 처리
                                        setBannerData(jsonObject, wideBanner.data)
                                    }
                                }
                                else -> {}
                            }
                            // Null items, such as a personalDeal without an object, are dropped;
                            // the rest go into both the full list and the current-page list.
                            item?.let { bannerItem ->
                                it.data.add(bannerItem)
                                it.pagedData.add(bannerItem)
                            }
                        }
                    }
                }
            }
        }
    }

    // Appends one item per itemList element and never clears the list. Only the first key of each
    // element counts: link gives an NPLink and deal gives a Deal, while other keys or null
    // mappings add nothing. E.g. elements keyed link, x and deal add two items.
    private fun setBannerData(jsonObj: JsonObject, data: ArrayList<Any>) {
        val itemList = GsonUtils.getJsonArray(jsonObj, "itemList")
        itemList?.forEach { jitem ->
            val jsob = jitem.asJsonObject
            val keyArr = jsob.keySet()
            if (keyArr.size > 0) {
                val key = keyArr.toTypedArray()[0]
                if (key == "link") {
                    GsonUtils.fromJson(
                        GsonUtils.getJsonObject(jsob, "link"),
                        NPLink::class.java
                    )?.let { link ->
                        data.add(link)
                    }
                } else if (key == "deal") {
                    GsonUtils.fromJson(
                        GsonUtils.getJsonObject(jsob, "deal"),
                        Deal::class.java
                    )?.let { deal ->
                        data.add(deal)
                    }
                }
            }
        }
    }

    /**
     * Video 영역 및 프로모션 영역이 배열이라 별도로 파싱한다.
     */
    private fun setPromotionBanner(data: WPickData, jsonObj: JsonObject) {
        // Names and target lists are paired by index: videoBanner fills videoBannerData and
        // promotionBanner fills promotionBannerData.
        val dataTypeList = listOf("videoBanner", "promotionBanner")
        val results = listOf<ArrayList<Any>>(data.videoBannerData, data.promotionBannerData)
        dataTypeList.forEachIndexed { index, typename ->
            run {
                // Reads top-level arrays of the data object; a missing array leaves its list
                // untouched.
                GsonUtils.getJsonArray(jsonObj, typename)?.forEach { j ->
                    run {
                        // This jsonObj shadows the parameter and holds the current array element.
                        val jsonObj = j.asJsonObject
                        val keyArr = jsonObj.keySet()
                        if (keyArr.isNotEmpty()) {
                            // Unlike parseWpickList, only the first key of each element is read,
                            // and only wideBanner, youtube and adVideo produce items.
                            val key = keyArr.toList()[0]
                            var item: Any? = null
                            when (key) {
                                // Same wide-banner handling as in parseWpickList: a Background
                                // only for type IMG, then itemList into wideBanner.data.
                                WPICK_TYPE_WIDE_BANNER -> {
                                    val jsonObject = GsonUtils.getJsonObject(jsonObj, key)
                                    item = GsonUtils.fromJson(jsonObject, WPickWideBanner::class.java).also { wideBanner ->
                                        if (wideBanner.type.equals("IMG", true)) {
                                            val background = WPickWideBanner.Background()
                                            GsonUtils.getJsonObject(jsonObject, "link")?.let { link ->
                                                // 링크 기본 필드 처리
                                                background.link = GsonUtils.fromJson(link, NPLink::class.java)

                                                GsonUtils.getJsonObject(link, "option")?.let { option ->
                                                    background.arrowImg = GsonUtils.getAsString(option, "arrowIconUrl", "")
                                                    background.btnColor = GsonUtils.getAsString(option, "buttonBgColor", "")
                                                    background.btnText = GsonUtils.getAsString(option, "buttonNm", "")
                                                    background.bgColor = GsonUtils.getAsString(option, "imgBgColor", "")
                                                }
                                            }

                                            // 이미지형 배너일 경우 백그라운드 데이터를 저장한다.
                                            wideBanner.background = background
                                        }

                                        // 배너 내부 데이터 처리
                                        this.setBannerData(jsonObject, wideBanner.data)
                                    }
                                }
                                WPICK_TYPE_YOUTUBE -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(jsonObj, key),
                                        WPickYoutube::class.java
                                    )
                                }
                                WPICK_TYPE_AD_VIDEO -> {
                                    item = GsonUtils.fromJson(
                                        GsonUtils.getJsonObject(jsonObj, key),
                                        AdTargetView::class.java
                                    ).also { adTargetView ->
                                        adTargetView.landing?.let { landing: Landing ->
                                            landing.value = landing.valueVariation?.android
                                        }

                                        adTargetView.json = GsonUtils.getJsonObject(jsonObj, key).toString()
                                    }
                                }
                            }

                            if (item != null) {
                                results[index].add(item)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun subscribeWithError(
        single: Single<ResponseBody>,
        apiType: Int,
        aContext: Context,
        iApiSender: ApiSender
    ) {
        // A Single signals exactly one of success or error, so each request calls onApiSuccess or
        // onApiError once.
        single.withIoSchedulers().subscribe(
            Consumer { response: ResponseBody ->
                this.onApiSuccess(
                    apiType, response, iApiSender
                )
            },
            Consumer { throwable: Throwable -> this.onApiError(aContext, throwable, iApiSender) }
        )
    }

    /**
     * wmpick 중 브랜드관 관련 데이터를 가져온다.
     */
    suspend fun getBrandBanner5List(context: Context, url: String, apiResponse: ApiWizard.IApiResponse) {

        // Only default params are sent, and the sender gets no storage or key, so nothing is
        // cached for this request.
        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val apiSender = ApiSender()
        apiSender.context = context
        apiSender.listenerInfo.apiResponce = apiResponse
        // This suspend call bypasses ApiSender status handling. A non-successful HTTP response and
        // any other Exception thrown by the call both reach onError with no data set; a
        // cancellation is rethrown.
        try {
            val result = wpickApi.getBrandBanner5List(url, params)
            if (result.isSuccessful) {
                apiSender.dataInfo.data = result.body()
                apiResponse.onSuccess(apiSender)
            } else {
                apiResponse.onError(apiSender)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            apiResponse.onError(apiSender)
        }
    }

    /**
     * 개별 테마의 링크 데이터를 가져온다.
     */
    fun getThemeBanner(context: Context, url: String, body: ThemeBannerRequest, response: ApiWizard.IApiResponse?) {

        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        iApiSender.listenerInfo.apiResponce = response

        // The ThemeBanner branch of onApiSuccess handles the answer and maps the whole body rather
        // than its data member.
        subscribeWithError(wpickApi.getThemeBanner(url, body, params), ThemeBanner, context, iApiSender)
    }

    /**
     * 피증후군 개인화개발을 위한 추천 딜/ 상품 리스트
     *
     * @param dealType --- 응답으로 받을 dealType
     * @param response --- 응답을 처리할 콜백
     */
    fun getPersonalDealList(
        context: Context, url: String,
        depth: Int,
        idx: String,
        dealId: String,
        dealType: String,
        response: ApiWizard.IApiResponse?
    ) {
        // Request-specific params are set before the defaults, so on a shared name the outcome
        // depends on ApiCommon.setDefaultParams.
        val params = HashMap<String, String>()
        params["idx"] = idx
        params["dealId"] = dealId
        params["dealType"] = dealType

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        // Storage is set, but the PersonalDealList branch only fills dataInfo.data.
        iApiSender.dataInfo.dataStorage = ApiWizard.getInstance().dataStorageManager.mainStorage
        iApiSender.listenerInfo.apiResponce = response
        // depth is passed as the timeout header argument of WPickApi.getPersonalDealList.
        subscribeWithError(wpickApi.getPersonalDealList(url, params, depth), PersonalDealList, context, iApiSender)
    }

    /**
     * 피증후군 개인화개발을 위한 추천 딜/ 상품 타입
     */
    fun getPersonalDealListType(mType: Int, depth: Int): String {
        // mType 0 gives LIVE_DEAL, 4 gives DEAL at depth 0 and PROD at depth 1, 5 gives TICKET and
        // 6 gives TOUR; e.g. mType 4 with depth 2, or mType 3, gives an empty string.
        return when (mType) {
            0 -> "LIVE_DEAL"
            4 -> {
                when (depth) {
                    0 -> "DEAL"
                    1 -> "PROD"
                    else -> ""
                }
            }
            5 -> "TICKET"
            6 -> "TOUR"
            else -> ""
        }
    }

    /**
     * Coupon 다운로드
     */
    fun getStoreCoupon(context: Context, body: PartnerMallId, response: ApiWizard.IApiResponse?) {
        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        iApiSender.listenerInfo.apiResponce = response

        // The URL is appInitInfo.store.partnerMallCoupon; if the store or that URL is null, !!
        // throws here on the caller's thread and no callback is sent.
        subscribeWithError(
            wpickApi
                .partnerMallStoreCouponDownload(ApiWizard.getInstance().appInitInfo.store?.partnerMallCoupon!!, body, params), StoreCouponType, context, iApiSender
        )
    }

    fun getUserWishStore(context: Context, response: ApiWizard.IApiResponse?) {
        // Without a store or aggrWishInfo the method returns quietly and the listener is never
        // called.
        val pointsStore = ApiWizard.getInstance().appInitInfo.store ?: return
        val wishInfo = pointsStore.aggrWishInfo ?: return
        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        iApiSender.listenerInfo.apiResponce = response

        // aggrWishInfo serves as the request URL.
        subscribeWithError(wpickApi.getUserWishStoreList(wishInfo, params), UserWishStoreType, context, iApiSender)
    }

    /**
     * 딜 리스트 요청
     */
    fun getWPickList(
        context: Context,
        apiType: Int,
        url: String,
        key: String,
        isReset: Boolean,
        response: ApiWizard.IApiResponse?
    ) {
        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        // key names the storage entry in which pages of this list accumulate; isReset drops that
        // entry first so the response starts a new list.
        iApiSender.dataInfo.key = key
        iApiSender.dataInfo.isReset = isReset
        iApiSender.dataInfo.dataStorage = ApiWizard.getInstance().dataStorageManager.mainStorage
        iApiSender.listenerInfo.apiResponce = response
        // apiType is passed through unchanged; only WPickList and WPickListTabChange reach the
        // paging branch, and a tab change replaces the accumulated items instead of appending to
        // them.
        subscribeWithError(wpickApi.getWPickList(url, params), apiType, context, iApiSender)
    }

    fun getWPickWishStore(context: Context, url: String, wishedStores: UserWishStore, response: ApiWizard.IApiResponse?) {

        val params = HashMap<String, String>()

        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        iApiSender.listenerInfo.apiResponce = response
        // The wished stores are posted as the body, and the answer is mapped to
        // WPickListWishStore.
        subscribeWithError(wpickApi.getWishStoreList(url, wishedStores, params), WPickWishStoreType, context, iApiSender)
    }

    /**
     * 스토어 위시 설정 요청
     */
    fun setWishStore(context: Context, url: String, obj: Any?, response: ApiWizard.IApiResponse?) {
        val params = HashMap<String, String>()
        ApiCommon.setDefaultParams(params)

        val iApiSender = ApiSender()
        iApiSender.context = context
        iApiSender.listenerInfo.apiResponce = response

        // Chooses the endpoint by the body's type; any other obj, including null, sends no request
        // and no callback.
        if (obj is PartnerMallId) {
            subscribeWithError(wpickApi.setPartnerMallStoreWish(url, obj, params), SetWishStoreType, context, iApiSender)
        } else if (obj is BrandMallId) {
            subscribeWithError(wpickApi.setBrandMallStoreWish(url, obj, params), SetWishStoreType, context, iApiSender)
        }
    }

    companion object {
        /**
         * apiType codes: onApiSuccess picks its branch by these values, and subscribeWithError
         * carries them from the request to the parser.
         */
        const val WPickList = 4
        const val WPickListTabChange = 5
        const val SetWishStoreType = 9
        const val PersonalDealList = 3
        const val WPickWishStoreType = 7
        const val UserWishStoreType = 6
        const val ThemeBanner = 12
        const val StoreCouponType = 10
        /**
         * Keys of response JSON objects; parseWpickList and setPromotionBanner choose the model to
         * build by comparing each key with these strings.
         */
        const val WPICK_TYPE_WPICK_LIST = "wmpPickTabInfo"
        const val WPICK_TYPE_AD_LINK = "adLink"
        const val WPICK_TYPE_TREND_RECOMMEND = "trendRecommend"
        const val WPICK_TYPE_AD_VIDEO = "adVideo"
        const val WPICK_TYPE_THEME_BANNER = "themeBanner"
        const val WPICK_TYPE_YOUTUBE = "youtube"
        const val WPICK_TYPE_APP_REVIEW = "appReview"
        const val WPICK_TYPE_STORE_RECOMMEND = "storeWishRecommend"
        const val WPICK_TYPE_PERSONAL_DEAL = "personalDeal"
        const val WPICK_TYPE_DEAL = "deal"
        const val WPICK_TYPE_LINK = "link"
        const val WPICK_TYPE_WIDE_BANNER = "wideBanner"
        const val WPICK_TYPE_QUICK_BANNER = "quickBanner"
        const val WPICK_TYPE_BIG_BANNER = "bigBanner"
        const val WPICK_TYPE_VIDEO_BANNER = "videoBanner"
        const val WPICK_TYPE_PROMOTION_BANNER = "promotionBanner"
        const val WPICK_TYPE_TOP_BANNER = "topBanner"
        const val WPIKC_TYPE_BRAND_BANNER = "brandBanner"
        const val WPIKC_TYPE_TIME_SPECIAL_BANNER = "timeSpecialBanner"
    }
}
