/*
 * Builds the query parameters and URLs for loading a category list, then runs its network calls on
 * the IO dispatcher. getInitRequestParam feeds reqCategoryDivisionListInitApis or
 * reqCategoryGroupListInitApis, which return results keyed by fixed strings such as
 * "CATEGORY_INIT". For groups, up to two recommendation requests run alongside the init request
 * when asked for. Every request helper turns an exception or a null body into a response object
 * that carries an error, so callers get a value instead of an exception.
 */
package category.list.builder

import app.service.ServiceProvider
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import app.vo.NpCategoryResponse
import category.api.NpCategoryService
import category.list.CategoryListFragment.CategoryLinkType
import com.renrito.category.npcategorylist.data.NpCategoryListDatas
import com.renrito.category.npcategorylist.data.NpCategoryListError
import com.renrito.category.npcategorylist.data.NpCategoryRecommendResData
import com.renrito.network.ApiWizard
import com.renrito.network.api.ApiCommon
import log.Logger as Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

interface NpCategoryListNetRequest {
    /**
     * The linked map keeps insertion order: os, the category id, the selected filters, then sort.
     * A GROUP link sends its id under "gcateCd" and any other type under "cateCd". If two selected
     * filters share a type, the later put overwrites the earlier one.
     */
    fun getInitRequestParam(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            val cateKey = if (baseInfo.type == CategoryLinkType.GROUP) {
                "gcateCd"
            } else {
                "cateCd"
            }

            put("os", "android")
            put(cateKey, baseInfo.id)
            // Selected check filters: the configured value for the filter, "Y" otherwise
            stateInfo.checkFilterSelectData.filter { it.isSelected }.forEach { checkFilterParam ->
                put(
                    checkFilterParam.type,
                    stateInfo.checkFilter?.firstOrNull { checkFilterParam.idx == it.idx }?.value ?: "Y"
                )
            }

            // Sort is sent only when it is non-null and non-empty.
            val sortType = stateInfo.sortInfo.type
            if (!sortType.isNullOrEmpty()) {
                put("sort", sortType)
            }
        }
    }

    /**
     * Returns null when the init info has no category section, or when the matching group or
     * classification entry or its url is missing.
     */
    fun getInitRequestUrl(baseInfo: CategoryLogInfo): String? {
        val category = ApiWizard.getInstance().appInitInfo.category
        return if (baseInfo.type == CategoryLinkType.GROUP) {
            category?.group?.url
        } else {
            category?.classification?.url
        }
    }

    /**
     * Every paging map holds "version" plus whatever ApiCommon.setTimeStamp adds. Filters and sort
     * are added only for GROUP links, so other link types page with just those base entries.
     */
    fun getPagingRequestParam(baseInfo: CategoryLogInfo, stateInfo: CategoryStateInfo): Map<String, String> {
        val paramMap = HashMap<String, String>()
        val appVersion = ApiWizard.getInstance().appVersion
        paramMap["version"] = appVersion
        ApiCommon.setTimeStamp(paramMap)
        if (baseInfo.type == CategoryLinkType.GROUP) {
            // Selected check filters: the configured value for the filter, "Y" otherwise
            stateInfo.checkFilterSelectData.filter { it.isSelected }.forEach { checkFilterParam ->
                paramMap[checkFilterParam.type] =
                    stateInfo.checkFilter?.firstOrNull { checkFilterParam.idx == it.idx }?.value ?: "Y"
            }

            val sortType = stateInfo.sortInfo.type
            if (!sortType.isNullOrEmpty()) {
                paramMap["sort"] = sortType
            }
        }
        return paramMap
    }

    suspend fun reqCategoryDivisionListInitApis(
        baseInfo: CategoryLogInfo,
        cateCd: String,
        params: Map<String, String>
    ): Map<String, NpCategoryResponse> {
        // The single request is started and awaited at once, so it runs sequentially within the IO
        // context.
        return withContext(Dispatchers.IO) {
            val initResponseBody = async {
                reqNpCategoryListInitApi(ServiceProvider.category, cateCd, params)
            }

            linkedMapOf<String, NpCategoryResponse>().apply {
                put("CATEGORY_INIT", initResponseBody.await())
            }.toMap()
        }
    }

    suspend fun reqCategoryGroupListInitApis(
        baseInfo: CategoryLogInfo,
        stateInfo: CategoryStateInfo,
        cateCd: String,
        params: Map<String, String>,
        withRecommend: Boolean
    ): Map<String, NpCategoryResponse> {
        // The group id is resolved on the caller's context before switching to IO.
        val groupId = stateInfo.getCategoryGroupIdFromBasic(baseInfo)
        return withContext(Dispatchers.IO) {
            // All requests are started before any await, so they overlap. With withRecommend false
            // the map holds only CATEGORY_INIT.
            val categoryInit = async { reqNpCategoryListInitApi(ServiceProvider.category, cateCd, params) }
            val recentlyRecomm = if(withRecommend) {
                async {
                    reqRecentlyRecommendApi(ServiceProvider.category, groupId)
                }
            } else {
                null
            }
            val withViewRecomm = if(withRecommend) {
                async {
                    reqWithViewRecommendApi(ServiceProvider.category, groupId)
                }
            } else {
                null
            }

            linkedMapOf<String, NpCategoryResponse>().apply {
                put("CATEGORY_INIT", categoryInit.await())
                // Each helper folds its own exceptions into a result value, so these awaits yield
                // values for request failures. Keys are inserted in a fixed order.
                recentlyRecomm?.let { put("RECENTLY_RECOMMEND_DATA", it.await()) }
                withViewRecomm?.let { put("WITH_VIEW_RECOMMEND_DATA", it.await()) }
            }.toMap()
        }
    }

    /**
     * Returns a result with exactly one error entry. With a throwable, the entry is its message,
     * or empty if the message is null, and a warning is logged. Without one, the entry is a fixed
     * message and nothing is logged.
     */
    private fun getResponseInitError(e: Throwable? = null): NpCategoryListDatas {
        val tempErrorList = arrayListOf<NpCategoryListError>()
        return if (e != null) {
            Logger2.wlogw("CATEGORY_LIST Init 데이터 API 호출시 에러가 발생되었습니다. ${e.message}")
            tempErrorList.add(NpCategoryListError(code = e.message ?: ""))
            NpCategoryListDatas(
                errors = tempErrorList
            )
        } else {
            tempErrorList.add(NpCategoryListError(code = "카테고리 Init 호출시 알 수 없는 에러가 발생되었습니다.."))
            NpCategoryListDatas(
                errors = tempErrorList
            )
        }
    }

    /**
     * The params are copied into a mutable map for the service call. A null body maps to the
     * fixed-message error, and an exception maps to the error carrying its message.
     */
    suspend fun reqNpCategoryListInitApi(
        categoryService: NpCategoryService,
        cateCd: String,
        params: Map<String, String>
    ): NpCategoryListDatas {
        return runCatching {
            categoryService.getCategoryListInit(cateCd, params.toMutableMap()).body()
        }.fold(
            onSuccess = { it?: getResponseInitError() },
            onFailure = { getResponseInitError(it) }
        )
    }

    private suspend fun reqRecentlyRecommendApi(categoryService: NpCategoryService, cateCd: String): NpCategoryRecommendResData {
        val category = ApiWizard.getInstance().appInitInfo.category
        val recentlyRecomm = category?.recentlyRecomm
        // The configured template has "{categoryId}" replaced by the group id, so
        // "a/{categoryId}/b" with "123" becomes "a/123/b". Missing config gives an empty url, and
        // the timeout then defaults to 3000.
        val url = (recentlyRecomm?.url?:"").replace("{categoryId}", cateCd)
        val timeout = recentlyRecomm?.timeout?: 3000L
        // A null body gives code -1 with a fixed message, and an exception gives code -1 with its
        // message or an empty string.
        return runCatching {
            categoryService.getRecentlyRecommendDeals(url, timeout).body()
        }.fold(
            onSuccess = {
                it?: NpCategoryRecommendResData(-1, null, errorMsg = "당신을 위한 취향저격 아이템 호출 API 호출시 에러가 발생되었습니다.")
            },
            onFailure = {
                NpCategoryRecommendResData(-1, null, errorMsg = it.message?:"")
            }
        )
    }

    /**
     * Follows the same url, timeout and fallback rules as the recently-recommend request, using
     * the withViewRecomm config.
     */
    private suspend fun reqWithViewRecommendApi(categoryService: NpCategoryService, cateCd: String): NpCategoryRecommendResData {
        val category = ApiWizard.getInstance().appInitInfo.category
        val withViewRecomm = category?.withViewRecomm
        val url = (withViewRecomm?.url?: "").replace("{categoryId}", cateCd)
        val timeout = withViewRecomm?.timeout?: 3000L
        return runCatching {
            categoryService.getWithViewRecommRecommendDeals(url, timeout).body()
        }.fold(
            onSuccess = {
                it?: NpCategoryRecommendResData(-1, null, errorMsg = "나도 보고 싶어지는 상품 호출 API 호출시 에러가 발생되었습니다.")
            },
            onFailure = {
                NpCategoryRecommendResData(-1, null, errorMsg = it.message?:"")
            }
        )
    }
}
