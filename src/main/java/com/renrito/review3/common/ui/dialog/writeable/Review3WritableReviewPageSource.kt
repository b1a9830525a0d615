/*
 * Loads pages of writable-review products. Each load reads the start and end date parameters from
 * the shared view model and asks the repository for 20 items, keyed by an order option number. It
 * then passes the server timestamp back to the view model, which sets its default three-month
 * range when its stored timestamp is still zero.
 */
package com.renrito.review3.common.ui.dialog.writeable

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.common.Review3WritableReviewData
import com.renrito.review3.common.ReviewRepository

import network2.Result

/**
 * 작성가능한 상품평 리스트 api 데이터
 */
class Review3WritableReviewPageSource(
	private val repository: ReviewRepository,
	private val viewModel: Review3WritableReviewBottomDialogViewModel
) : PagingSource<String, Review3UserWritableProduct>() {

	// 새로고침
	override fun getRefreshKey(state: PagingState<String, Review3UserWritableProduct>): String? {
		return null
	}

	/**
	 * A refresh always starts from key "-1", and an append or prepend with a null key ends at once
	 * with an empty page.
	 */
	override suspend fun load(params: LoadParams<String>): LoadResult<String, Review3UserWritableProduct> {
		// 주문프로세스 번호. 페이징 키
		val key = (if (params is LoadParams.Refresh) "-1" else params.key) ?: return LoadResult.Page(
			emptyList(),
			null,
			null
		)

		// 시작, 종료 날짜.
		val dateParams = viewModel.getParams()
		val sDate = dateParams.first
		val eDate = dateParams.second

		// 서버에서 데이터 가져오기
		when (val result = repository.reqSyncWritableReviews(sDate, eDate, key, 20)) {
			is Result.Success -> {
				// 타임스탬프 업데이트
				val writableReviewData = result.resultData.apply {
					// The timestamp is multiplied by 1000, read as seconds and turned into the
					// milliseconds Date expects.
					viewModel.setTimeStamp(this.timestamp * 1000L)
				}

				return LoadResult.Page(
					data = writableReviewData.writableReviews.userWritableProducts,
					prevKey = if (params is LoadParams.Refresh || key == "-1") null else key,
					nextKey = getNextKey(writableReviewData.writableReviews.userWritableProducts),
				)
			}
			is Result.Error -> {
				return LoadResult.Error(Throwable(result.message))
			}
			else -> {
				return LoadResult.Error(java.lang.Exception("에측하지 못한 에러"))
			}
		}
	}

	/**
	 * 다음 키를 조회 (빈값은 다음 페이지가 없다는 의미임) 다음페이지 20개중 20개를 채웠을시 다음페이지 있다는 전제 - null 일때 다음 페이지 없음
	 */
	private fun getNextKey(userWritableProducts: List<Review3UserWritableProduct> = emptyList()): String? {
		var retVal: String? = null

		// Only a full page of 20 gives a next key, the last item's orderOptionNo, so a page of 19
		// ends paging.
		if (userWritableProducts.isNotEmpty() && userWritableProducts.size >= 20) retVal =
			userWritableProducts.last().orderOptionNo

		return retVal
	}
}
