/*
 * Loads the home pick list and the best list through ApiWizard, starts follow-up requests for
 * timers, trend keywords, banners, reviews, wish stores and personal deals, and runs stickers over
 * the collected deals before signalling the caller. In loadWpick the path is list response, then
 * side requests, then checkPersonalCall on an IO coroutine, then callStickerApi type 20, then
 * successCallback. In loadBest the path is reorderCategory, an optional AI product request, then
 * callStickerApi type 23, then onSuccess. Shared state lives in WPickStateHolder and in the
 * private personalDeals map, which checkPersonalCall fills and mergePersonalList reads and clears;
 * both methods are @Synchronized on this object. Wish data is cached in EncryptedPrefs with a save
 * time in epoch seconds, and callWPickWishStore reads the user wish data that callUserWishStore
 * writes.
 */
package app.home.listener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.renrito.data.Deal
import com.renrito.list.manager.home.TabCountDownTimer
import com.renrito.manager.PrefsStore
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import com.renrito.network.api.data.bestlist.BestAiProducts
import com.renrito.network.api.data.bestlist.NpBestMain
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.PersonalDeal
import com.renrito.network.api.data.wpick.PersonalDealData
import com.renrito.network.api.data.wpick.PersonalDealDataList
import com.renrito.network.api.data.wpick.ThemeBannerRequest
import com.renrito.network.api.data.wpick.UserWishStore
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.network.api.data.wpick.WPickListWishStore
import com.renrito.network.api.data.wpick.WPickThemeBanner
import com.renrito.network.api.data.wpick.WPickTrendKeyword
import com.renrito.network.api.data.wpick.WPickYoutube
import com.renrito.network.api.data.wpick.WmpPickTabInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger
import app.securestore.EncryptedPrefs
import app.util3.AppUtils2
import api.call.withIoSchedulers
import sticker.StickerManager
import app.ad.id.AppUtils
import io.reactivex.rxjava3.schedulers.Schedulers

object WPickRepository {

    /** Best 로드 콜백 인터페이스 */
    interface BestCallback {
        /**
         * Called on the main thread from loadBest when the best list request reports an error; the
         * sender may be null.
         */
        fun onFail(sender: ApiSender?)
        /**
         * loadBest always passes null here, after the sticker step for the best list has finished.
         */
        fun onSuccess(sender: ApiSender?)
    }

    /**
     * successCallback fires only at the end of the personal deal and sticker chain, with the
     * list's own sender. errorCallback fires on an API error or when the payload is not WPickData.
     * locId also serves as the cancel tag that callStickerApi uses to look up stored WPickData; if
     * nothing is stored under it, no deals are collected but the chain still completes.
     */
    fun loadWpick(
        context: Context,
        salesPartNo: Int,
        url: String,
        locId: String,
        addListCache: Boolean,
        tabType: Int,
        successCallback: (ApiSender) -> Unit,
        errorCallback: (ApiSender) -> Unit,
    ) {
        val api = ApiWizard.getInstance().apiWpickList
        api.getWPickList(
            context,
            salesPartNo,
            url,
            "" + locId,
            addListCache,
            object : ApiWizard.IApiResponse {
                override fun onError(sender: ApiSender) {
                    errorCallback(sender)
                }

                override fun onSuccess(sender: ApiSender) {
                    val data = sender.dataInfo.data as? WPickData
                    if (data == null) {
                        // Sends a missing or wrongly typed payload down the same error path, so
                        // errorCallback runs and none of the follow-up requests start.
                        onError(sender)
                        return
                    }

                    // Only tab type 1 resets the tab timers and requests trend keywords, the
                    // time-special banner and reviews; every other tab type skips these.
                    if (tabType == 1) {
                        // 탭 카운트 타이머 초기화
                        data.wmpPickTabInfo?.let {
                            TabCountDownTimer.setInitTimes(it.tabList)
                        }

                        // 트렌드 키워드 API 호출
                        checkCallTrendKeyword(data)

                        // 시간 특가 딜 API 호출
                        callTimeSpecialBanner(data)

                        // 리뷰 데이터 호출
                        callReview(context)
                    }

                    // 유저 wish 스토어 호출 (유효기간이 지난 경우에만 API 호출)
                    callUserWishStore(context, true, { isSuccess ->
                        // 위시스토어 호출
                        if (isSuccess) {
                            // Runs only when callUserWishStore reports true, meaning fresh or
                            // still-valid user wish data is stored. A logged-out user gets no
                            // callback, so this never runs for them.
                            callWPickWishStore(context)
                        }
                    })

                    // 테마 추천 배너 API 호출
                    checkCallThemeBanner(context, data)

                    // The personal deal step runs in a new IO scope that no lifecycle owns; its
                    // result reaches successCallback only through the callback chain below.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 퍼스널 추천딜 API 호출
                        checkPersonalCall(context, data, locId) { ctx, tag ->
                            callStickerApi(ctx, tag, 20) {
                                // Runs after checkPersonalCall and the sticker pass for tab type
                                // 20 have both completed, and passes on the original list sender.
                                successCallback(sender)
                            }
                        }
                    }
                }
            })
    }

    fun loadBest(
        context: Context,
        gnbId: String,
        url: String,
        callBack: BestCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val api = ApiWizard.getInstance().apiNpBestList
            // This is set only from onError. The check below therefore sees an error only if it
            // was reported before getBestMainList returned.
            var isError = false
            api.getBestMainList(context, gnbId, url, object : ApiWizard.IApiResponse {
                override fun onError(sender: ApiSender?) {
                    isError = true
                    // Here launch uses the enclosing IO coroutine's scope, so onFail is posted to
                    // the main thread as a child of that coroutine.
                    launch(Dispatchers.Main) {
                        callBack.onFail(sender)
                    }
                }

                override fun onSuccess(sender: ApiSender?) {
                    val data = sender?.dataInfo?.data as? NpBestMain
                    if (data != null) {
                        // Reorders the categories in place and rebuilds categories in the new
                        // order before any later step reads the list.
                        reorderCategory(data)
                    }
                }
            })
            if (isError) {
                return@launch
            }

            // The AI product request happens only when init info supplies a URL; its result is
            // handled asynchronously and does not delay the sticker step.
            val bestAiProductUrl = ApiWizard.getInstance().appInitInfo.search.bestAiProduct?.apiUrl
            if (bestAiProductUrl != null) {
                val aiProductUrl = getAiProductParameter(gnbId, bestAiProductUrl)
                api.getBestAiProducts(aiProductUrl, object : ApiWizard.IApiResponse {
                    override fun onError(sender: ApiSender?) {
                    }

                    override fun onSuccess(apiSender: ApiSender) {
                        // The payload is cast without a type check and handed on for stickers and
                        // the aiProductsMap.
                        val res = apiSender.dataInfo.data as BestAiProducts
                        callAiProductSticker(context, res)
                    }
                })
            }

            // Stickers for the best list are requested whether or not the AI product request was
            // made, and onSuccess waits for that sticker pass.
            launch(Dispatchers.Main) {
                callStickerApi(context, gnbId, 23) {
                    callBack.onSuccess(null)
                }
            }
        }
    }

    /**
     * Does nothing for a logged-out user, and the callback is not invoked then. checkExpiration
     * set to false forces a refresh even when cached data exists. The callback receives true for
     * valid cached data or a successful refresh, and false on an API error.
     */
    fun callUserWishStore(
        context: Context,
        checkExpiration: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        if (PrefsStore.getPref_IsLogin(context)) {
            var isExpire = false
            val storeWishData = EncryptedPrefs.getInstance().getJson(
                "WPICK_STORE_USER_WISH_LIST_DATA",
                UserWishStore::class.java) as UserWishStore?
            if (storeWishData == null || !checkExpiration) {
                isExpire = true
            } else {
                // A missing save time defaults to 0, so the elapsed time below becomes the full
                // current epoch seconds.
                val storeWishDataPrevTime = EncryptedPrefs.getInstance().getLong(
                    "WPICK_STORE_USER_WISH_LIST_SAVETIME", 0)
                // 시간적으로 유효하지 않은 경우
                val compotime = System.currentTimeMillis() / 1000 - storeWishDataPrevTime
                // Elapsed and expires are both in seconds. For example, saved at 1000 with expires
                // 600: at 1700 the elapsed time is 700, which is more than 600, so the data is
                // refreshed; at 1600 it is exactly 600, so the cache is kept.
                if (compotime > storeWishData.expires) {
                    isExpire = true
                }
            }

            if (isExpire) {
                ApiWizard.getInstance().apiWpickList.getUserWishStore(
                    context,
                    object : ApiWizard.IApiResponse {
                        // Removing both keys means the next call finds no data and fetches again;
                        // callWPickWishStore also skips its request while the user wish data is
                        // absent.
                        override fun onError(sender: ApiSender?) {
                            // 에러 시 저장된 위시 스토어 정보 삭제
                            EncryptedPrefs.getInstance().remove("WPICK_STORE_USER_WISH_LIST_DATA")
                                .apply()
                            EncryptedPrefs.getInstance().remove("WPICK_STORE_USER_WISH_LIST_SAVETIME")
                                .apply()
                            callback?.invoke(false)
                        }

                        override fun onSuccess(sender: ApiSender?) {
                            val data = sender?.dataInfo?.data
                            if (data is UserWishStore) {
                                // 새로 데이터를 받았으므로 시간도 저장
                                EncryptedPrefs.getInstance().setJson(
                                    "WPICK_STORE_USER_WISH_LIST_DATA", data
                                )
                                EncryptedPrefs.getInstance().setLong(
                                    "WPICK_STORE_USER_WISH_LIST_SAVETIME",
                                    System.currentTimeMillis() / 1000
                                )
                                // true is reported only for a UserWishStore payload; any other
                                // payload stores nothing and invokes no callback.
                                callback?.invoke(true)
                            }
                        }
                    })
            } else {
                callback?.invoke(true)
            }
        }
    }

    /**
     * reviewData is cleared first, so it stays null for a logged-out user, for any A/B variant
     * other than "B", or when no writable URL is configured.
     */
    private fun callReview(context: Context) {
        WPickStateHolder.reviewData = null

        if (PrefsStore.getPref_IsLogin(context)) {
            val abTestVelleDex =
                ApiManager.getInstance().getABTestValue("166", "A")
            if (abTestVelleDex == "B") {
                val mypage = ApiWizard.getInstance().appInitInfo.mypage.reviewV4
                val writable = mypage?.home?.writable
                if (writable != null) {
                    val api = ApiWizard.getInstance().apiWpickList.wpickApi
                    // limit=1 is added to the writable review URL through AppUtils.getUrlParam;
                    // the result goes to ReviewDataConsumer on the IO schedulers.
                    val url = AppUtils.getUrlParam(writable, "limit=1")
                    api.getWPickReview(url).withIoSchedulers().subscribe(ReviewDataConsumer)
                }
            }
        }
    }

    /**
     * Flattens each AI product group's items into one list for the sticker pass. aiProductsMap is
     * filled only after stickers complete, so readers see items that have already been stickered.
     */
    private fun callAiProductSticker(context: Context, res: BestAiProducts) {
        // 비동기 스티커 호출
        val targetItems = ArrayList<Any>()
        for (data in res.data) {
            targetItems.addAll(data.data)
        }
        StickerManager.doStickSticker(targetItems, context as? Activity) { _, _ ->
            setAiItems(res)
        }
    }

    /**
     * apiType 20 collects deals from stored WPickData and 23 from stored NpBestMain, both looked
     * up by cancelTag. Any other value, or a missing entry, sends an empty list, but onComplete is
     * still wired to the sticker callback.
     */
    private fun callStickerApi(context: Context,
                               cancelTag: String?,
                               apiType: Int,
                               onComplete: () -> Unit) {

        val targetItems = ArrayList<Any>()

        // 비동기 스티커 호출
        if (apiType == 20) {
            // WPICK 의 경우
            val data = ApiWizard.getInstance().dataStorageManager.mainStorage
                .getData(cancelTag) as? WPickData

            if (data != null) {
                // Related deal items are added once when the response has a top personal deal.
                if (data.personalDeal != null) {
                    WPickStateHolder.relatedDealData?.data?.let {
                        targetItems.addAll(it.data)
                    }
                }
                // Only pagedData is scanned, and only plain deals, the deal inside a YouTube item,
                // and personal deal items are collected.
                data.wmpPickTabInfo?.let { tabInfo ->
                    val dataList: List<Any> = tabInfo.pagedData
                    for (obj in dataList) {
                        // 딜 추가
                        if (obj is Deal) {
                            targetItems.add(obj)
                        }
                        // 유튜브 딜 추가
                        else if (obj is WPickYoutube) {
                            obj.deal?.let { targetItems.add(it) }
                        }
                        // 퍼스널 딜 추가
                        else if (obj is PersonalDeal) {
                            var personalDealData : PersonalDealData? = null
                            // For the entry at position 100001 the items come from
                            // WPickStateHolder.relatedDealData, which checkPersonalCall prepared
                            // for that position. They do not come from the entry's own data.
                            if (obj.position == 100001) {
                                personalDealData = WPickStateHolder.relatedDealData?.data
                            } else {
                                personalDealData = obj.personalDealData
                            }
                            if (personalDealData != null) {
                                personalDealData.data?.let {
                                    targetItems.addAll(it)
                                }
                            }
                        }
                    }
                }
            }
        } else if (apiType == 23) {
            // BEST 의 경우
            val data = ApiWizard.getInstance().dataStorageManager.mainStorage
                .getData(cancelTag) as? NpBestMain
            if (data != null) {
                // Only BestCategoryData entries contribute deals; any other entry type in the list
                // is skipped.
                for (i in data.data.indices) {
                    if (data.data[i] is NpBestMain.BestCategoryData) {
                        val category = data.data[i] as NpBestMain.BestCategoryData
                        targetItems.addAll(category.deals)
                    }
                }
            }
        }

        // A non-Activity context is passed as null. Both callback arguments are ignored and only
        // completion is signalled.
        StickerManager.doStickSticker(targetItems, context as? Activity) { _, _ -> onComplete() }
    }

    private fun callTimeSpecialBanner(response: WPickData) {
        // Nothing is requested when the response has no time-special banner.
        val timeSpecialBanner = response.timeSpecialBanner
        if (timeSpecialBanner != null) {
            val api = ApiWizard.getInstance().apiWpickList.wpickApi
            val url = timeSpecialBanner.url ?: ""
            val params = HashMap<String, String>()
            // Default params are added before the request. TimeSpecialDealsConsumer receives the
            // banner object so the response can be applied to it.
            ApiCommon.setDefaultParams(params)
            val observable = api.getTimeSpecialBanner(url, params)
            observable.withIoSchedulers().subscribe(
                TimeSpecialDealsConsumer(
                    timeSpecialBanner
                )
            )
        }
    }

    /**
     * The map is rebuilt from scratch and keyed by groupId; if two groups share an id, the later
     * one wins.
     */
    private fun setAiItems(res: BestAiProducts) {
        WPickStateHolder.aiProductsMap.clear()
        for (product in res.data) {
            WPickStateHolder.aiProductsMap[product.groupId] = product
        }
    }

    /**
     * Category ids are joined with commas and appended straight to the end of bestAiProductUrl,
     * with no separator added. For example, categories with ids "10", null and "20" give the URL
     * followed by 10,-1,20. If the stored data under dispFrSn is not NpBestMain, the URL is
     * returned unchanged.
     */
    private fun getAiProductParameter(dispFrSn: String, bestAiProductUrl: String): String {
        var url = bestAiProductUrl
        // AI 추천 딜 호출용 카테고리 파라미터 추가
        val data =
            ApiWizard.getInstance().dataStorageManager.mainStorage.getData(
                dispFrSn
            )
        if (data is NpBestMain) {
            val categoryIds: MutableList<String> = ArrayList()
            // Iterates over a copy of the category list.
            val list: MutableList<Any> = ArrayList(data.data)
            for (i in list.indices) {
                if (list[i] is NpBestMain.BestCategoryData) {
                    val category = list[i] as NpBestMain.BestCategoryData
                    var categoryId = category.categoryInfo.id
                    if (categoryId == null) {
                        categoryId = "-1"
                    }
                    categoryIds.add(categoryId)
                }
            }
            url += TextUtils.join(",", categoryIds)
        }
        return url
    }

    /**
     * For a logged-out user the flag stays false and nothing is requested. Otherwise a request is
     * made when there is no cached list data or its expiry has passed.
     */
    private fun callWPickWishStore(context: Context) {
        // 추천 스토어 호출 여부
        var isStoreAPICall = false

        if (PrefsStore.getPref_IsLogin(context)) {
            val listWishData = EncryptedPrefs.getInstance().getJson(
                "WPICK_LIST_WISH_STORE_DATA", WPickListWishStore::class.java
            ) as WPickListWishStore?

            // 결과데이터 있음
            isStoreAPICall = if (listWishData != null) {
                val wishPrevTime: Long = EncryptedPrefs.getInstance().getLong(
                    "WPICK_LIST_WISH_STORE_SAVETIME", 0
                )

                // Expiry is compared in seconds. For example, saved at 5000 with expirySeconds
                // 300: at 5301 the elapsed time is 301, which is more than 300, so the store API
                // is called; at 5300 it is not.
                val expirePeriod = listWishData.expirySeconds
                val currentSec = System.currentTimeMillis() / 1000
                // 시간적으로 유효하지 않은 경우
                (currentSec - wishPrevTime) > expirePeriod
            } else {
                true
            }
        }

        if (isStoreAPICall) {
            val specialPriceProduts =
                ApiWizard.getInstance().appInitInfo.store?.specialPriceProducts
            if (specialPriceProduts != null) {
                // The request also needs the user wish data that callUserWishStore stores; without
                // it, or without a specialPriceProducts config, nothing is sent and
                // WishStoreResponse never runs.
                val myWishData = EncryptedPrefs.getInstance().getJson(
                    "WPICK_STORE_USER_WISH_LIST_DATA", UserWishStore::class.java
                ) as UserWishStore?
                if (myWishData != null) {
                    ApiWizard.getInstance().apiWpickList.getWPickWishStore(
                        context,
                        specialPriceProduts,
                        myWishData,
                        WishStoreResponse(context)
                    )
                }
            }
        }
    }

    /**
     * Maps positions to PersonalDeal items still waiting for personal data. checkPersonalCall
     * fills it, and mergePersonalList writes the fetched data into these items and then empties
     * it.
     */
    private val personalDeals = HashMap<Int, PersonalDeal>()

    /**
     * Collects the positions of personal deals that have no data yet and requests them all in one
     * call. It waits for relatedDealData, which prepareRelatedDeal sets when the top deal or the
     * entry at 100001 needs data. With no pending positions or no relatedDealData, onComplete runs
     * at once.
     */
    @Synchronized
    private fun checkPersonalCall(
        context: Context,
        response: WPickData,
        cancelTag: String,
        onComplete: (Context, String) -> Unit
    ) {
        // request personal
        val personalIds = ArrayList<String>()
        // The map is reset on every call, so only positions from this response can be matched by
        // mergePersonalList.
        personalDeals.clear()

        // 상단 추천 딜
        response.personalDeal?.let { deal ->
            if (deal.personalDealData == null) {
                personalIds.add("" + deal.position)
                personalDeals[deal.position] = deal
                // The top deal always prepares relatedDealData for its position, which also
                // satisfies the request condition below.
                prepareRelatedDeal(deal.position)
            }
        }
        // 탭 목록 퍼스널 딜
        response.wmpPickTabInfo?.pagedData?.forEach { obj ->
            if (obj is PersonalDeal) {
                if (obj.personalDealData == null) {
                    personalIds.add("" + obj.position)
                    personalDeals[obj.position] = obj
                    // In the tab list, only the entry at 100001 prepares relatedDealData. A later
                    // call replaces the one made for the top deal, so the related data follows the
                    // last prepared position.
                    if (obj.position == 100001) {
                        prepareRelatedDeal(obj.position)
                    }
                }
            }
        }

        // 퍼스널 딜 목록 요청
        val relatedData = WPickStateHolder.relatedDealData
        if (personalIds.size > 0 && relatedData != null) {
            // Joins positions with commas and no trailing comma; for example 3, 100001 and 7
            // become "3,100001,7".
            val pids = StringBuilder()
            for (i in personalIds.indices) {
                pids.append(personalIds[i])
                if (i < personalIds.size - 1) pids.append(",")
            }
            // The url and timeout come from relatedDealData, which prepareRelatedDeal filled from
            // the advertising init info. The recent deal id and type from AppUtils2 are sent with
            // the positions.
            ApiWizard.getInstance().apiWpickList.getPersonalDealList(
                context,
                relatedData.url!!,
                relatedData.timeout,
                pids.toString(),
                AppUtils2.getRecentDealId(),
                AppUtils2.getRecentDealType(),
                ContextStringCallback(onComplete, context, cancelTag)
            )
        } else {
            // 개인화 추천 정보가 존재하지 않으니 다음으로 바로 이동함
            onComplete(context, cancelTag)
        }
    }

    /**
     * Replaces relatedDealData with a fresh object that holds no data. idx records the position
     * that mergePersonalList matches when it fills the data.
     */
    private fun prepareRelatedDeal(position: Int) {
        val relatedDeal = WPickStateHolder.RelatedDealData()
        relatedDeal.idx = position
        relatedDeal.url = ApiWizard.getInstance().appInitInfo.advertising.getPersonalAppHomeApiUrl()
        relatedDeal.timeout = ApiWizard.getInstance().appInitInfo.advertising.getPersonalAppHomeTimeout()
        WPickStateHolder.relatedDealData = relatedDeal
    }

    /**
     * An "H" entry attaches its whole PersonalDealData to the pending deal at its idx, and also to
     * relatedDealData when the idx matches. A "V" entry is split up: each item goes to the pending
     * deal whose position equals the item's idx. Items with no pending position are dropped, and
     * other scroll types are ignored.
     */
    @Synchronized
    fun mergePersonalList(data: Any?) {
        if (data is PersonalDealDataList) {
            for (i in 0 until data.personalDealData.size) {
                val personalData = data.personalDealData[i]
                if (personalData.scrollType == "H") {
                    val deal: PersonalDeal? = personalDeals[personalData.idx]
                    deal?.run {
                        this.personalDealData = personalData
                    }

                    // 관련 상품 데이터 갱신
                    if (WPickStateHolder.relatedDealData?.idx == personalData.idx) {
                        WPickStateHolder.relatedDealData!!.data = personalData
                    }
                } else if (personalData.scrollType == "V") {
                    for (deal in personalData.data) {
                        val answer: PersonalDeal? = personalDeals[deal.idx]
                        if (answer != null) {
                            // For example, a V block with items at idx 5 and 9 gives the deals at
                            // 5 and 9 one new single-item PersonalDealData each, with the block's
                            // ad log URL and timeout copied over.
                            val vData = PersonalDealData()
                            vData.scrollType = "V"
                            vData.adBaseLogUrl = personalData.adBaseLogUrl
                            vData.adLogTimeOut = personalData.adLogTimeOut
                            vData.data.add(deal)
                            answer.personalDealData = vData
                        }
                    }
                }
            }
        }
        // The map is cleared even when data is not a PersonalDealDataList, so a repeated merge
        // finds nothing until checkPersonalCall fills the map again.
        personalDeals.clear()
    }

    /**
     * Categories whose id appears in the stored code list move to the front in the order of that
     * list; the rest follow in their original order. For example, data A,B,C with codes C,A
     * becomes C,A,B.
     */
    private fun reorderCategory(data: NpBestMain) {
        val reverseOrderCategoryCode: List<String> =
            EncryptedPrefs.getInstance().getStringList("BEST_LIST_CATEGORY_ORDER")
        val orderList: MutableList<NpBestMain.BestCategoryData> = ArrayList()
        for (code in reverseOrderCategoryCode) {
            // Scanning backward keeps the indices valid while items are removed. If two categories
            // share an id, the later one is moved first.
            for (i in data.data.indices.reversed()) {
                // Every entry is cast without a type check, so this path expects data.data to hold
                // only BestCategoryData.
                val category = data.data[i] as NpBestMain.BestCategoryData
                if (code == category.categoryInfo.id) {
                    orderList.add(data.data[i] as NpBestMain.BestCategoryData)
                    data.data.removeAt(i)
                }
            }
        }

        orderList.addAll(data.data.map { it as NpBestMain.BestCategoryData })
        data.data.clear()
        data.data.addAll(orderList)

        for (i in data.data.indices) {
            // categories is appended to in the final order; nothing here clears it beforehand.
            data.categories.add((data.data[i] as NpBestMain.BestCategoryData).categoryInfo)
        }
    }

    /**
     * Unlike the banner checks, this scans tabInfo.data rather than pagedData for a keyword item,
     * and it needs both the trend keyword URL and the AI plus URL.
     */
    private fun checkCallTrendKeyword(response: WPickData) {
        val tabInfo = response.wmpPickTabInfo ?: return
        var hasKeywordItem = false
        for (data in tabInfo.data) {
            if (data is WPickTrendKeyword) {
                hasKeywordItem = true
                break
            }
        }
        if (hasKeywordItem &&
            ApiWizard.getInstance().appInitInfo.delivery.urls?.trendKeyword != null &&
            ApiWizard.getInstance().appInitInfo.delivery.urls?.trendAiPlus != null
        ) {
            try {
                val params = HashMap<String, String>()
                ApiCommon.setDefaultParams(params)

                val api = ApiWizard.getInstance().apiWpickList.wpickApi
                val apiSingle = api.getTrendKeyword(ApiWizard.getInstance().appInitInfo.delivery.urls?.trendKeyword!!, params)
                    .subscribeOn(Schedulers.io())
                val aiSingle = api.getTrendAiPlus(ApiWizard.getInstance().appInitInfo.delivery.urls?.trendAiPlus!!, params)
                    .subscribeOn(Schedulers.io())
                // Both requests run on the IO scheduler and are combined by TrendCombiner, so any
                // result handling happens there; the success handler is empty. If either request
                // fails, the whole zip fails and the error is logged.
                Single.zip(apiSingle, aiSingle, TrendCombiner)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { Logger.printStackTrace(Exception(it)) })
            } catch (e: Exception) {
                // Catches exceptions raised while the requests are being built or subscribed, not
                // errors delivered later through the Single.
                Logger.printStackTrace(e)
            }
        }
    }

    private fun checkCallThemeBanner(context: Context, response: WPickData) {
        val tabInfo = response.wmpPickTabInfo ?: return
        var hasThemeItem = false
        for (data in tabInfo.pagedData) {
            if (data is WPickThemeBanner) {
                hasThemeItem = true
                break
            }
        }
        // A theme item in pagedData and a configured themeRecommend URL are both required.
        if (hasThemeItem && ApiWizard.getInstance().appInitInfo.advertising.themeRecommend?.apiUrl != null) {
            try {
                val themeData = generateThemeBannerRequest(tabInfo)
                if (themeData.data.size > 0) {
                    // 테마 추천 배너 정보는 로그인과 무관하게 항상 호출함
                    val api = ApiWizard.getInstance().apiWpickList
                    // ThemeBannerResponse is given the tab info and RefreshCellAction, so it can
                    // apply the response to those cells.
                    api.getThemeBanner(
                        context,
                        ApiWizard.getInstance().appInitInfo.advertising.themeRecommend!!.apiUrl!!,
                        themeData,
                        ThemeBannerResponse(tabInfo, RefreshCellAction)
                    )
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /** 테마 배너 위치별로 카테고리 코드를 ',' 로 이어 요청 데이터 생성 */
    private fun generateThemeBannerRequest(info: WmpPickTabInfo): ThemeBannerRequest {
        // Adds one entry per WPickThemeBanner in pagedData order; for example, a banner at
        // position 4 with categories A and B gives position 4, its type, and categories "A,B".
        val request = ThemeBannerRequest()
        for (obj in info.pagedData) {
            if (obj is WPickThemeBanner) {
                val categoryRequest = ThemeBannerRequest.CategoryRequest()
                categoryRequest.position = obj.position
                categoryRequest.templateType = obj.type
                val ids = StringBuilder()
                obj.categoryList?.forEachIndexed { index, category ->
                    if (index != 0) {
                        ids.append(',')
                    }
                    ids.append(category.categoryCd)
                }
                categoryRequest.categories = ids.toString()
                request.data.add(categoryRequest)
            }
        }
        return request
    }
}
