/*
 * Loads pages of store search results for a keyword from ReviewRepository and maps them to
 * Review3AddStoreUiModel items. The keyword is read through getSearchKeyword on each load instead
 * of being fixed at construction. Since getRefreshKey returns null, every refresh starts again at
 * page 1.
 */
package app.review.storepaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel
import network2.Result

class ReviewAddStorePagingSource(
    private val repo: ReviewRepository,
    private val getSearchKeyword: () -> String
) : PagingSource<Int, Review3AddStoreUiModel>() {

    override fun getRefreshKey(state: PagingState<Int, Review3AddStoreUiModel>): Int? {
        // 새로고침 시(리스트 변경 시) 첫 번째 페이지부터 다시 로드하도록 설정
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review3AddStoreUiModel> {
        // 새로고침이거나 키가 없으면 첫 페이지부터 로드
        val page = (if (params is LoadParams.Refresh) null else params.key) ?: 1
        // An empty keyword returns an empty page with no keys, so paging stops without calling the
        // repository.
        if(getSearchKeyword.invoke().isEmpty()){
            return LoadResult.Page<Int, Review3AddStoreUiModel>(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
        // getSearchKeyword is invoked again here, so whatever it returns at this moment is
        // searched.
        val result = repo.reqSyncSearchStore(getSearchKeyword.invoke(),page)
        // Only Success produces data; every other result becomes LoadResult.Error with a
        // fixed message.
        return when(result){
            is Result.Success -> {
                val result = result.resultData
                val items :List<Review3AddStoreUiModel> = result.stores.map { i-> Review3AddStoreUiModel(i) }

                // The page number comes from the response's paging data, not from the requested
                // key.
                val currentPage = result.paging.page
                val prevKey = if (currentPage != 1) currentPage else null
                // For a response with page 2 and hasNext true, nextKey is 3; hasNext false leaves
                // nextKey null and ends appending.
                val nextKey = if (result.paging.hasNext) currentPage + 1 else null

                LoadResult.Page<Int, Review3AddStoreUiModel>(
                    data = items,
                    prevKey = prevKey, // 이전 페이지가 있는 경우 현재 페이지 번호 사용
                    nextKey = nextKey
                )
            }
            is Result.Error -> {
                LoadResult.Error(Throwable("에측하지 못한 에러가 발생했습니다.."))
            }
            else -> {
                LoadResult.Error(Throwable("에측하지 못한 에러가 발생했습니다."))
            }
        }
    }
}
