/*
 * Holds the notice screen state: the selected tab index, one cached paging flow per tab, and the
 * result of a notice request. Tab selections arrive through setPageChange, and addPage builds each
 * tab's Pager only once.
 */
package com.renrito.mypage.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import log.Logger
import app.notice.NoticePagingSource
import app.notice.Tab as NoticeTab
import app.service.ServiceProvider
import com.renrito.network.ApiWizard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NoticeViewModel : ViewModel() {
    companion object {
        const val TAG = "NoticeViewModel"
    }

    /**
     * Empty when the init info has no notice URL.
     */
    private val baseUrl: String = ApiWizard.getInstance().appInitInfo.mypage.notice?.url ?: ""

    private val mutableSelectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex = mutableSelectedTabIndex

    /**
     * Keyed by tab.value; an entry marks that the tab's flow already exists.
     */
    private val pagesByTab = mutableMapOf<Int?, Flow<PagingData<Notice>>?>()

    // Returns null when a flow for this tab was already created.
    fun addPage(tab: NoticeTab): Flow<PagingData<Notice>>? {
        if (pagesByTab[tab.value] != null) {
            return null
        }

        // A tab without a query string pages with an empty one.
        val queryString = tab.queryString ?: ""
        // Pages hold 20 items and the first load is also 20; cachedIn keeps loaded data for as
        // long as viewModelScope lives.
        pagesByTab[tab.value] =
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20
                ),
                pagingSourceFactory = { NoticePagingSource(queryString) }
            ).flow
                .cachedIn(viewModelScope)
        return pagesByTab[tab.value]
    }

    /**
     * Starts as Loading until requestNotice finishes.
     */
    val noticeTabData: MutableStateFlow<NoticeResult<NoticeData>> =
        MutableStateFlow(NoticeResult.Loading)

    fun requestNotice() {
        viewModelScope.launch {
            runCatching {
                ServiceProvider.myPage.getNotice(baseUrl, "")
            }
                .onSuccess {
                    noticeTabData.value = NoticeResult.Success(it)
                }
                .onFailure {
                    Logger.printStackTrace(it)
                    // Failures are logged and stored instead of thrown.
                    noticeTabData.value = NoticeResult.Failure(it)
                }
        }
    }


    fun setPageChange(position: Int) {
        viewModelScope.launch {
            // A StateFlow drops a value equal to its current one, so reselecting the same index
            // emits nothing.
            mutableSelectedTabIndex.emit(position)
        }
    }

}
