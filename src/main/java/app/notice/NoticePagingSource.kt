/*
 * Loads notices of one kind, page by page, from the my-page notice endpoint for Paging. Keys are
 * 1-based page numbers, and each load asks the service for params.loadSize items. Loading only
 * moves forward: prevKey is always null, and nextKey is set only when the response carries a
 * non-empty next URL.
 */
package app.notice

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renrito.mypage.notice.Notice
import com.renrito.network.ApiWizard
import app.service.ServiceProvider
import log.Logger
class NoticePagingSource(
  val kind: String? = null
) : PagingSource<Int, Notice>() {

  /**
   * This value is read once when the source is built, and a missing notice entry leaves an empty
   * URL that is still passed to the service.
   */
  private val noticeUrl: String = ApiWizard.getInstance().appInitInfo.mypage.notice?.url ?: ""

  /**
   * A refresh restarts at the page nearest the anchor. Since prevKey is null, a page whose nextKey
   * is 4 yields 3.
   */
  override fun getRefreshKey(state: PagingState<Int, Notice>): Int? {
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
        anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
      }
    }
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notice> {
    val page = params.key ?: 1
    val result = runCatching {
      ServiceProvider.myPage.getNotice(noticeUrl, kind, page, params.loadSize)
    }
    return if (result.isSuccess) {
      val noticeData = result.getOrThrow()
      Logger.d(
        "kind > $kind, notice data size > ${noticeData.data?.list?.size}, " +
            "notice start no > ${noticeData.data?.list?.firstOrNull()?.num}, " +
            "notice end no > ${noticeData.data?.list?.lastOrNull()?.num}"
      )
      LoadResult.Page(
        data = noticeData.data?.list?.toList() ?: emptyList(),
        prevKey = null,
        nextKey = if (!noticeData.data?.paging?.nextUrl.isNullOrEmpty()) page + 1 else null
      )
    } else {
      // Any exception thrown by the service call becomes LoadResult.Error, so Paging reports it
      // instead of crashing.
      result.exceptionOrNull()?.let { LoadResult.Error(it) }
        ?: LoadResult.Error(Throwable("NoticeDataSource error!"))
    }
  }
}
