/*
 * Attaches stickers to the deal entries of an arbitrary list through one of three entry paths:
 * callback-based, blocking, or suspending. Each path reads the sticker URL and timeout from
 * StickerManager and builds a StickerV2Request with buildRequestAndDeals. It then calls the
 * sticker service and hands the response to syncResponseDataCallbackFromApiCall, which applies it
 * to the filtered deals. A missing URL, empty request, failed call or empty sticker list all end
 * with no stickers applied. The caller's list object is always the one passed back or returned.
 */
package sticker

import android.app.Activity
import android.os.SystemClock
import api.call.withIoSchedulers
import app.login.UserInfo
import app.service.ServiceProvider
import app.util5.StringUtils
import com.renrito.common.deal.sticker.data.StickerRequestLink
import com.renrito.common.deal.sticker.data.StickerV2Request
import com.renrito.data.DealObject
import com.renrito.data.DealStickerV2ResponseData
import com.renrito.data.Errors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger as Logger2
import network2.Result

/**
 * 스티커 처리가 필요한 클래스는 이 인터페이스의 추가만으로 해결할수 있습니다.
 * 인터페이스 상속후 doStickSticker, doSyncStickSticker, doSyncStickStickerInCoroutine 함수만 호출해 주시면 됩니다.
 * getStickerLinkValue(), getStickerLinkType() 함수만 오버라이드 해 DealObject용 LinkType, LinkValue만 넣어주면 되고요.
 */
interface StickerSync {

    /**
     * Posts the callback to the UI thread when an activity is given. runOnUiThread returns Unit,
     * never null, so the elvis branch runs only when activity is null, and the callback then fires
     * on whatever thread delivered the response.
     */
    fun <ITEM_TYPE> doStickSticker(dealList: List<ITEM_TYPE>,
                                   activity: Activity? = null,
                                   callBack: (networkState: Result<*>, dealList: List<ITEM_TYPE>) -> Unit) {
        requestStickers(dealList) { networkState, _ ->
            activity?.runOnUiThread {
                callBack(networkState, dealList)
            } ?: callBack(networkState, dealList)
        }
    }

    /**
     * Same flow as the lambda overload, but reports through a StickerCallback instead.
     */
    fun <ITEM_TYPE> doStickSticker(dealList: List<ITEM_TYPE>,
                                   activity: Activity? = null,
                                   listener: StickerCallback<ITEM_TYPE>) {

        requestStickers(dealList) { networkState, _ ->
            activity?.runOnUiThread {
                listener.onCallback(networkState, dealList)
            } ?: listener.onCallback(networkState, dealList)
        }
    }

    /**
     * Blocks the calling thread in blockingGet until the call succeeds, fails or hits
     * stickerApiTimeout, and returns the same list it was given in every case.
     */
    fun <ITEM_TYPE> doSyncStickSticker(dealList: List<ITEM_TYPE>): List<ITEM_TYPE> {
        val stickerUrl = StickerManager.stickerUrl
        // Unlike requestStickers, a missing URL here returns at once without running any handler.
        if (!StringUtils.isNotNullEmpty(stickerUrl)) {
            Logger2.wlogw("[StickerV2] Sticker Url이 존재하지 않습니다.")
            return dealList
        }

        val (request, relatedDealList) = buildRequestAndDeals(dealList)
        val timeoutSec = StickerManager.stickerApiTimeout
        // No callback is passed, so this handler only applies stickers and reports nothing.
        val responseHandler: (DealStickerV2ResponseData?) -> Unit = { data ->
            syncResponseDataCallbackFromApiCall(data, dealList, relatedDealList)
        }

        if (StringUtils.isNotNullEmpty(request?.links)) {
            try {
                // Errors reach NullResponseHandler through doOnError and are then rethrown by
                // blockingGet into the catch below.
                ServiceProvider.sticker
                    .reqStickersRx(stickerUrl, request!!, timeoutSec)
                    .withIoSchedulers()
                    .doOnError(NullResponseHandler(responseHandler))
                    .blockingGet()
                    ?.let { response ->
                        doProcResponse(response.data, responseHandler)
                    }
            } catch (e: Throwable) {
                // Catching Throwable covers timeouts and every other failure; a null response
                // leaves the deals unchanged.
                Logger2.wlogw("[StickerV2] 스티커 호출시 TimeOut을 포함한 Network call exception이 발생되었습니다.")
                responseHandler(null)
            }

        } else {
            Logger2.wlogw("[StickerV2] Request Param 생성시 에러가 발생되거나 딜 리스트가 존재 하지 않습니다.(from sync call)")
            responseHandler(null)
        }
        return dealList
    }

    /**
     * Suspending variant limited to DealObject lists; the network work runs on Dispatchers.IO
     * inside callSyncStickerApiInCoroutine.
     */
    suspend fun <ITEM_TYPE : DealObject> doSyncStickStickerInCoroutine(dealList: List<ITEM_TYPE>): List<ITEM_TYPE> {
        val stickerUrl = StickerManager.stickerUrl
        if (!StringUtils.isNotNullEmpty(stickerUrl)) {
            Logger2.wlogw("[StickerV2] Sticker Url이 존재하지 않습니다.")
            return dealList
        }

        val (request, relatedDealList) = buildRequestAndDeals(dealList)
        val timeoutSec = StickerManager.stickerApiTimeout
        callSyncStickerApiInCoroutine(stickerUrl, timeoutSec, request).let { data ->
            syncResponseDataCallbackFromApiCall(data, dealList, relatedDealList)
        }

        return dealList
    }

    /**
     * Returns data only when the call succeeds with a non-empty sticker list. Empty links, any
     * failure, a null result or an empty list all give null.
     */
    private suspend fun callSyncStickerApiInCoroutine(stickerUrl: String?, timeoutSec: Long, request: StickerV2Request?): DealStickerV2ResponseData? {
        if (!StringUtils.isNotNullEmpty(request?.links)) {
            Logger2.wlogw("[StickerV2] Request Param 생성시 에러가 발생되거나 딜 리스트가 존재 하지 않습니다.(from sync call)")
            return null
        }

        // runCatching would also catch CancellationException, so onFailure rethrows it to keep
        // coroutine cancellation working.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                // The !! relies on the caller having already returned when the URL was null or
                // empty.
                dealsWithSticker(stickerUrl!!, request, timeoutSec)
            }
        }.onFailure { if (it is CancellationException) throw it }

        if (result.isSuccess && result.getOrNull() != null) {
            if (result.getOrNull()?.data?.list.isNullOrEmpty()) {
                Logger2.wlogw("[StickerV2] 응답 받은 스티커 리스트가 존재 하지 않습니다.")
                return null
            }
            return result.getOrNull()!!.data
        }

        Logger2.wlogw("[StickerV2] 스티커 호출시 TimeOut을 포함한 Network call exception이 발생되었습니다.")
        return null
    }

    /**
     * 스티커 적용할 DealObject 리스트를 생성하고 그에 해당하는 StickerRequest 객체를 생성한다.
     *
     * @param dealList 적용대상이 별도 ViewModel 에 포함되었을 경우 동일 대상을 루프를 돌며 비교하기 위한 용도, 호출자가 구성하여 제공
     */
    private fun <ITEM_TYPE> buildRequestAndDeals(dealList: List<ITEM_TYPE>): Pair<StickerV2Request?, List<DealObject>> {
        /***
         * Object List를 순회 하면서 DealObject 아닌것과
         * isNeedCheckIfExistStickerV2 변수가 false인것 제외
         * LinkType(쿼리 필드) 또는 LinkValue(쿼리 값)이 없는것 제외
         * 담당자 요청건과 Deal리스트 생성
         */
        val isAdultMember = UserInfo.getInstance().adultCertificate
        // Keeps only DealObject items that pass isValidate. Adult-limited deals pass only for
        // adult-certified users: adultLimitYn "Y" needs isAdultMember true, while null or "N"
        // always passes.
        val relatedDealList = dealList.asSequence()
            .filterIsInstance<DealObject>()
            .filter { isValidate(it) }
            .filter { if ("Y" == (it.adultLimitYn ?: "")) isAdultMember else true }
            .toList()

        val links = relatedDealList.map {
            // A non-numeric link value becomes 0L, so "123" sends 123 and "abc" sends 0. Links are
            // built in the same order as relatedDealList.
            StickerRequestLink(it.getStickerLinkType(), it.getStickerLinkValue().toLongOrNull() ?: 0L)
        }

        // Never returns a null request here; when no deal qualifies, links is empty and callers
        // treat that as nothing to send.
        return StickerV2Request(links) to relatedDealList
    }

    /**
     * All three checks must hold; any empty link type or value drops the deal from the request.
     */
    private fun isValidate(dealObject: DealObject): Boolean {
        return dealObject.isNeedCheckIfExistStickerV2()
                && StringUtils.isNotNullEmpty(dealObject.getStickerLinkValue())
                && StringUtils.isNotNullEmpty(dealObject.getStickerLinkType())
    }

    /**
     * Uses only the first error. An empty list yields ("N/A", 0), and a null detail yields "".
     */
    fun getErrorMessage(errorList: ArrayList<Errors>): Pair<String, Int> {
        val errors = if (StringUtils.isNotNullEmpty(errorList)) {
            errorList.first()
        } else {
            Errors().apply {
                code = 0
                detail = "N/A"
            }
        }
        return Pair(errors.detail ?: "", errors.code)
    }

    /***
     * 스티커 DATA로 각 리스트에 데이터 주입.
     * 호출하는 부분에서 main thread에서 해야 할 경우 본 메소드를 호출한 후, runOnUiThread에서 데이터 업트레이트 하면 된다.
     */
    private fun <ITEM_TYPE> syncResponseDataCallbackFromApiCall(data: DealStickerV2ResponseData?,
                                                               dealList: List<ITEM_TYPE>,
                                                               relatedDealList: List<DealObject>,
                                                               callBack: ((networkState: Result<*>, list: List<ITEM_TYPE>) -> Unit)? = null) {
        // Checked before the data, so a list with no eligible deals reports Success even when data
        // is null.
        if (relatedDealList.isEmpty()) {
            callBack?.invoke(Result.Success(""), dealList)
            return
        }

        // Null data reports an Error through the callback and skips the sticker step below.
        val stickerData = if (data == null) {
            callBack?.invoke(Result.Error(null, 0, "[StickerV2] Sticker 정보를 받아오지 못했습니다."), dealList)
            null
        } else {
            data
        }

        // The time is read once so every deal in this batch shares the same base for its timer
        // label.
        stickerData?.let { stickyData ->
            // 각 스티커 VIEWHOLDER 의 TIMER COUNT SYNC 맞추기 위한 값
            val now = SystemClock.uptimeMillis()

            // The sequence is lazy, so toList is what actually runs both mapping steps; the
            // resulting list itself is not kept.
            relatedDealList.asSequence()
                .map(StickerLinkMatcher(stickyData, this))
                .map(TimerLabelApplier(now, stickyData, this))
                .toList()

            callBack?.invoke(Result.Success(""), dealList)
        }
    }

    /**
     * Delegates to getLinkType with this deal as its argument.
     */
    fun DealObject.getStickerLinkType(): String {
        return getLinkType(this)
    }

    fun DealObject.getStickerLinkValue(): String {
        return getLinkValue(this)
    }

    /***
     * 스티커 호출 및 적용 메소드 - Object List를 받아서 DealObject만 갖고 온다.
     * @param dealList 해당 객체가 갖고 있는 deal list
     * @param callBack 스티커 api 응답시 callback
     */
    private fun <ITEM_TYPE> requestStickers(dealList: List<ITEM_TYPE>, callBack: (networkState: Result<*>, dealList: List<ITEM_TYPE>) -> Unit) {
        // This async path reports a missing URL to the callback as an Error, unlike the sync
        // paths.
        val stickerUrl = StickerManager.stickerUrl
        if (!StringUtils.isNotNullEmpty(stickerUrl)) {
            Logger2.wlogw("[StickerV2] Sticker Url이 존재하지 않습니다.")
            callBack(Result.Error(null, 0, "[StickerV2] Sticker Url이 존재하지 않습니다.(Url is Null)"), dealList)
            return
        }

        val (request, relatedDealList) = buildRequestAndDeals(dealList)
        val timeoutSec = StickerManager.stickerApiTimeout
        val responseHandler: (DealStickerV2ResponseData?) -> Unit = { data ->
            syncResponseDataCallbackFromApiCall(data, dealList, relatedDealList, callBack)
        }

        if (StringUtils.isNotNullEmpty(request?.links)) {
            // Does not block: success goes to StickerResponseHandler and errors to
            // NetworkErrorHandler, and both share responseHandler.
            ServiceProvider.sticker
                .reqStickersRx(stickerUrl, request!!, timeoutSec)
                .withIoSchedulers()
                .subscribe(StickerResponseHandler(this, responseHandler),
                    NetworkErrorHandler(responseHandler))
        } else {
            Logger2.wlogw("[StickerV2] Request Param 생성시 에러가 발생되거나 딜 리스트가 존재 하지 않습니다.")
            responseHandler(null)
        }
    }

    /**
     * Passes the data on only when it is non-null and its list is non-empty; otherwise it logs and
     * passes null.
     */
    fun doProcResponse(data: DealStickerV2ResponseData?, callback: (DealStickerV2ResponseData?) -> Unit) {
        when {
            data == null -> {
                Logger2.wlogw("[StickerV2] 응답 받은 데이터가 NULL 입니다.")
                callback(null)
            }

            data.list.isNullOrEmpty() -> {
                Logger2.wlogw("[StickerV2] 응답 받은 스티커 리스트가 존재 하지 않습니다.")
                callback(null)
            }

            else -> {
                callback(data)
            }
        }
    }
}
