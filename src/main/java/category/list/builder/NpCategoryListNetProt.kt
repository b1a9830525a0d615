package category.list.builder

import app.category.list2.DealType
import app.category.list2.ListItem2 as ListItem
import category.list.CategoryListFragment.CategoryLinkType
import app.util5.StringUtils
import app.service.ServiceProvider
import app.util3.AppUtils
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import com.renrito.category.npcategorylist.data.CategoryListDataDealDataInfo
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import com.renrito.category.npcategorylist.data.NpCategoryListDatas
import com.renrito.category.npcategorylist.data.NpCategoryRecommendResData
import com.renrito.category.npcategorylist.ui.common.CategoryDealType
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.ViewEvent
import network2.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Default methods here put the parse, request and tracking contracts together into one init and
 * paging flow.
 */
interface NpCategoryListNetProt : NpCategoryListNetResponseParseProt, NpCategoryListNetRequest, CategoryTrackingLogger {
    //Init API 요청 프로세싱
    suspend fun reqNpCategoryListInit(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Pair<List<ListItem>, Result<CategoryStateInfo>> {
        //그룹 타입이면 그룹 요청, 그 외는 분류 요청
        return when (baseInfo.type) {
            // Only GROUP goes to the group request. Every other link type, including any new one,
            // takes the division path.
            CategoryLinkType.GROUP -> reqSyncInitRequestGroup(baseInfo, stateInfo)
            else -> reqSyncInitRequestDivision(baseInfo, stateInfo)
        }
    }
    //Init API 요청 프로세싱
    suspend fun reqSyncInitRequestDivision(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Pair<List<ListItem>, Result<CategoryStateInfo>> {
        //URL 파라미터 가져오기
        val url = getInitRequestUrl(baseInfo) ?: return Pair(emptyList(), Result.Error(message = "Init Category url is Null, viewType = ${baseInfo.type}"))
        //URL의 param을 정립
        val param = getInitRequestParam(baseInfo, stateInfo)
        // 복수의 서버 API 요청
        val responseApis = reqCategoryDivisionListInitApis(baseInfo, url, param)
        //Api 결과 data 추출
        val presentData = responseApis["CATEGORY_INIT"] as? NpCategoryListDatas
        //Api 결과값 널검사
        if (presentData == null || presentData.data == null) {
            // If the init result is missing or its data is null, nothing partial is returned: the
            // list is empty and the result is an error.
            return Pair(emptyList(), Result.Error(message = "[Paging Request] Net Error Object Parse error"))
        }
        //Request정보를 서버에서 규정한 데이터구조로 변환후 ListItem 형태로 변환
        var presentResDataList = mappingToInitResponseData(presentData, baseInfo, stateInfo).toMutableList()
        //nextUrl정보를 가져온다.
        val nextUrl = presentData.isExistNextUrl()
        //nextUrl이 없을 경우
        if (nextUrl.not()) {
            //엔딩걸기
            mappingToDealListEnding(presentData, presentResDataList)
            //딜 개수에 따라 footer삽입
            val dealCount = presentResDataList.filterIsInstance<ListItem.DealItem>().size
            // The footer is sized from the deal count taken after the ending is mapped, so it
            // always comes before any LoadingItem.
            getNoticeFooterItem(dealCount)?.let { presentResDataList.add(it) }
            // Five or fewer deals, including zero, also append a LoadingItem after the footer.
            if (dealCount <= 5) {
                presentResDataList.add(ListItem.LoadingItem)
            }
        } else {
            //nextUrl이 있을 경우 retry 활성화
            presentResDataList.add(ListItem.RetryItem)
        }
        //노말딜까지 체크함
        presentResDataList.find { it is ListItem.DealInfoItem && it.dealType == DealType.NORMAL_DEAL }
        //추출된 데이터의 정보를 바탕으로 상태정보 반환
        return Pair(presentResDataList, Result.Success(resultData = getCategoryState(presentData, presentResDataList, baseInfo, stateInfo, false)))
    }

    //Init API 요청 프로세싱
    suspend fun reqSyncInitRequestGroup(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Pair<List<ListItem>, Result<CategoryStateInfo>> {
        //더보기 버튼 클릭된 그룹은 이전의 캐쉬된 데이터를 리턴
        if (stateInfo.bestMoreButtonState == ViewEvent.ON_CLICK) {
            // Marking the click as DIRTY consumes it, so only the next init call reuses the cached
            // list. That call makes no request and returns the same stateInfo object.
            stateInfo.bestMoreButtonState = ViewEvent.DIRTY
            return Pair(stateInfo.cacheInitData, Result.Success(resultData = stateInfo))
        }
        //URL 파라미터 가져오기
        val url = getInitRequestUrl(baseInfo) ?: return Pair(emptyList(), Result.Error(message = "CATEGORY_LIST Init Category url is Null, viewType = ${baseInfo.type}"))
        //URL의 param을 정립
        val param = getInitRequestParam(baseInfo, stateInfo)
        //로그인여부
        val isUserLogin = AppUtils.isUserLogin()
        // 복수의 서버 API 요청
        val responseApis = reqCategoryGroupListInitApis(baseInfo, stateInfo, url, param, isUserLogin)
        //Api 결과 data 추출
        val presentResponse = responseApis["CATEGORY_INIT"]
        //Api 결과값 널검사
        if (presentResponse !is NpCategoryListDatas || presentResponse.data == null) {
            return Pair(emptyList(), Result.Error(message = "[Init Request][Not Loaded] Net Error Object Parse error"))
        }
        val presentData = presentResponse
            ?: return Pair(emptyList(), Result.Error(message = "[Init Group Request] Net Error Object Parse error"))
        //Request정보를 서버에서 규정한 데이터구조로 변환후 ListItem 형태로 변환
        val presentResDataList = mappingToInitResponseData(presentData, baseInfo, stateInfo).toMutableList()
        //그룹 타이틀이 시작하는 포지션, 없으면 - 0으로 대응.
        val titleIndex = presentResDataList.indexOfFirst { it is ListItem.GroupTitleItem }.coerceAtLeast(0)
        //함께 본 추천데이터 추출
        val withViewRecommendData = responseApis["WITH_VIEW_RECOMMEND_DATA"] as? NpCategoryRecommendResData
        // titleIndex is taken once, before any insert. Both recommend blocks are placed at that
        // same index. With no group title it is 0, so they go at the top.
        if (withViewRecommendData?.resultSet != null) {
            //어댑터 형태로 변환
            val withViewRecommendDataList = getWithViewRecommendData(withViewRecommendData)
            //어뎁터 등록
            if (StringUtils.isNotNullEmpty(withViewRecommendDataList)) {
                presentResDataList.addAll(titleIndex, withViewRecommendDataList)
            }
        }

        //최근 본 상품 데이터 추출
        val recentRecommendData = responseApis["RECENTLY_RECOMMEND_DATA"] as? NpCategoryRecommendResData
        if (recentRecommendData?.resultSet != null) {
            //어댑터 형태로 변환
            val recentRecommendDataList = getRecentlyRecommendData(recentRecommendData)
            //어뎁터 등록
            if (StringUtils.isNotNullEmpty(recentRecommendDataList)) {
                // Inserting at the same index as the with-view items puts the recent items above
                // them. For example, with the title at 3 and two with-view items at 3 and 4, two
                // recent items land at 3 and 4 and push the with-view items to 5 and 6.
                presentResDataList.addAll(titleIndex, recentRecommendDataList)
            }
        }

        //더보기버튼 노출 상태가 아닌 경우
        if (stateInfo.bestMoreButtonState != ViewEvent.SHOW) {
            // Without the more-button, the footer is added only when there is no next URL.
            if (presentData.isExistNextUrl().not()) {
                //엔딩걸기
                mappingToDealListEnding(presentData, presentResDataList)
                //딜 개수에 따라 footer삽입
                val dealCount = presentResDataList.filterIsInstance<ListItem.DealItem>().size
                getNoticeFooterItem(dealCount)?.let { presentResDataList.add(it) }
            }
            //추출된 데이터의 이전 데이터와의 연관 관계를 추출
            val presentCategoryStateInfo = getCategoryState(presentData, presentResDataList, baseInfo, stateInfo, false)
            //결과 반환
            return Pair(presentResDataList, Result.Success(resultData = presentCategoryStateInfo))
        } else {
            //더보기버튼 노출 상태
            if (presentData.isExistNextUrl().not()) {
                //nextUrl이 없을 경우 엔딩걸기
                mappingToDealListEnding(presentData, presentResDataList)
            }
            // 매핑된 딜 데이터
            val presentDealList = presentResDataList.filterIsInstance<ListItem.DealItem>()
            //딜 개수에 따라 footer삽입
            getNoticeFooterItem(presentDealList.size)?.let { presentResDataList.add(it) }
            //딜이 12개 이하라면 더보기 버튼을 사용자가 누를필요가 없음
            if (presentDealList.size <= 12) {
                //추출된 데이터의 이전 데이터와의 연관 관계를 추출
                val presentCategoryStateInfo = getCategoryState(presentData, presentResDataList, baseInfo, stateInfo, false)
                //결과 반환
                return Pair(presentResDataList, Result.Success(resultData = presentCategoryStateInfo))
            }
            // 딜이 12개를 초과하는 경우
            else {
                // 딜을 제외한 나머지 데이터들
                val listExceptDealList = presentResDataList.filterNot { it is ListItem.DealItem }.toMutableList()
                //딜이 시작하는 포지션
                val startAdDealIndex = presentResDataList.indexOfFirst { it is ListItem.DealItem }

                //12개 까지만 노출 -> 더보기 버튼은 아래로
                if (startAdDealIndex >= 0) {
                    // Only deals were removed from listExceptDealList, and none of them came
                    // before the first deal. So startAdDealIndex is still the right place to
                    // insert. For example, with 20 deals, the first 12 plus BestMoreButtonItem go
                    // there and the other 8 are left out of the returned list. The footer stays
                    // after them. The state below is still built from the full list, with the flag
                    // set to true.
                    val startLastIndex: MutableList<ListItem> = presentDealList.take(12).toMutableList()
                    //더보기 아이템 삽입

                    startLastIndex.apply {
                        add(ListItem.BestMoreButtonItem)
                    }

                    // 첫 딜 위치에 12개 딜과 더보기 아이템 삽입
                    listExceptDealList.addAll(startAdDealIndex, startLastIndex)
                }

                // 스페이서 제거
                val notHasSpacerItemList = listExceptDealList.filterNot { it is ListItem.SpacerItem }.toList()

                //상태 전이
                val state = getCategoryState(presentData, presentResDataList, baseInfo, stateInfo, true)
                //12개 까지만 노출 -> 더보기 버튼은 밑에 -> 스페이서 없음
                return Pair(notHasSpacerItemList, Result.Success(resultData = state))
            }
        }
    }

    //Next API 요청 프로세싱
    suspend fun reqSyncNpCategoryListPaging(categoryId: String, baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Pair<Result<NpCategoryDealDisplayPagination>, List<ListItem>> {
        // While a best-deal list still shows the more-button, no paging request is made. The
        // result is a default pagination and no items.
        if (stateInfo.dealListType == CategoryDealType.BEST_DEAL && stateInfo.bestMoreButtonState == ViewEvent.SHOW) {
            return Pair(Result.Success(resultData = NpCategoryDealDisplayPagination()), emptyList())
        }
        //서버로부터 다음 정보의 데이터를 담고 있는 객체를 수신
        val responseObj: CategoryListDataDealDataInfo? = try {
            // A throwable from getting the service or from the call is returned as an error
            // with no items. Cancellation is passed on to the caller.
            val category = ServiceProvider.category
            //다음 페이지를 호출하기 위한 params를 생성하고
            val param = getPagingRequestParam(baseInfo, stateInfo)
            //페이징 api 호출
            category.getCategoryListPaging(categoryId, param.toMutableMap()).body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Pair(Result.Error(throwable = e, message = "[Paging Request] Net Error: ${e.message}"), emptyList())
        }
        // 딜리스트 파싱.
        val response = responseObj?.data?.dealList
        // 데이터 상태 전검사
        if (response.isNullOrEmpty()) {
            // A null deal list and an empty one both give error 1002 with no items.
            // stateInfo.pagenation is left as it was, because it is updated only after this check.
            return Pair(
                Result.Error(
                    throwable = Exception("데이터 내에 DealList가 Null 입니다."),
                    code = 1002,
                    message = "데이터 내에 DealList가 Null 입니다."
                ), emptyList()
            )
        }
        //페이지네이션 정보 갱신
        stateInfo.pagenation = responseObj!!.data!!.pagination
        //스티커 부착
        doSyncStickStickerInCoroutine(response)
        //반환될 데이터 리스트
        val dataList: List<ListItem>
        //시작 인덱스 계산
        val startIndex = stateInfo.pagenation.perPage * stateInfo.pagenation.page - (stateInfo.pagenation.perPage)
        //데이터 파싱
        dataList = getParsedPagingData(
            //계산시작 포지션
            startIndex,
            response,
            //다음 리스트 URL의 부재 여부
            stateInfo.pagenation.nextUrl.isNullOrEmpty(),
            stateInfo.dealListType == CategoryDealType.BEST_DEAL,
        )
        //박싱 및 리턴
        return Pair(Result.Success(resultData = responseObj.data!!.pagination), dataList)
    }
}
