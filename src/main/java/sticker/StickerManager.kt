package sticker

import android.app.Activity

import com.renrito.data.DealObject
import com.renrito.network.ApiWizard

import network2.Result

/**
 * 스티커 호출 및 스티커 사용 로직 관리하는 매니저
 * @see sticker.StickerSync
 */
object StickerManager : StickerSync {

    /**
     * A compile-time constant, so it can also be used inside other const declarations.
     */
    const val STICKER_V2_TAG = "[StickerV2]"

    /**
     * [DealObject]에서 StickerV2를 사용하기 위한 부분
     */
    override fun <ITEM_TYPE> doStickSticker(
        /**
         * 상품정보 key
         */
        list: List<ITEM_TYPE>,
        /**
         * 컨텍스트 객체
         */
        activity: Activity?,
        /**
         * 콜백값
         */
        callback: StickerCallback<ITEM_TYPE>,
    ) = super.doStickSticker(list, activity, callback)

    /**
     * [DealObject]에서 StickerV2를 사용하기 위한 부분
     */
    override fun <ITEM_TYPE> doStickSticker(
        /**
         * 상품정보 key
         */
        list: List<ITEM_TYPE>,
        /**
         * 컨텍스트 객체
         */
        activity: Activity?,
        /**
         * 콜백값
         */
        p: (isSuccess: Result<*>, list: List<ITEM_TYPE>) -> Unit,
    ) = super.doStickSticker(list, activity, p)


    /**
     * v2 sticker api에서 반환된 [DealObject] 리스트를 고객이 선언한 [DealObject]형의 리스트로 변환하는 함수
     *
     * @param list 상품 리스트
     * @return API 응답꺠서 반환된 상품 데이터 리스트로 변환
     */
    override fun <ITEM_TYPE> doSyncStickSticker(
        /**
         * 상품정보 key
         */
        list: List<ITEM_TYPE>,
    ): List<ITEM_TYPE> {
        // Delegates to the StickerSync default; this override only exposes it through the
        // singleton.
        return super.doSyncStickSticker(list)
    }

    /**
     * v2 sticker api에서 반환된 [DealObject] 리스트를 고객이 선언한 [DealObject]형의 리스트로 변환하는 함수
     *
     * @param list 상품 리스트
     * @return API 응답꺠서 반환된 상품 데이터 리스트로 변환
     */
    override suspend fun <ITEM_TYPE : DealObject> doSyncStickStickerInCoroutine(
        /**
         * 상품정보 key
         */
        list: List<ITEM_TYPE>
    ): List<ITEM_TYPE> {
        // Unlike the blocking variant, items here must be DealObject subtypes, and this must run
        // inside a coroutine.
        return super.doSyncStickStickerInCoroutine(list)
    }

    /**
     * 스티커API의 URL
     */
    internal val stickerUrl: String?
        get() = ApiWizard.getInstance().appInitInfo.sticker?.apiUrl

    /**
     * 스티커 API 호출 타임아웃 시간을 구하기 위해 [ApiWizard]에 있는
     * [AppInitInfo]의 내용을 확인하여 반환한다.
     *
     * @return 스티커 API 타임아웃 시간 (millisec)
     */
    internal val stickerApiTimeout: Long
        get() = ApiWizard.getInstance().appInitInfo.sticker?.timeout ?: 5_000L

    /**
     * Link type and link value both come from the StickerSync defaults for the same deal.
     */
    override fun DealObject.getStickerLinkType(): String =
        getLinkType(this)

    override fun DealObject.getStickerLinkValue(): String =
        getLinkValue(this)
}
