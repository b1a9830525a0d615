/*
 * Declares Retrofit GET endpoints whose full URL always comes from the caller. The suspend calls
 * return the wrapped HTTP response for the initial category list, later pages and two
 * recommendation lists. The search call is the only one that does not suspend: it returns an
 * ApiCall of the raw response body for the caller to parse.
 */
package category.api

import okhttp3.ResponseBody
import com.renrito.category.npcategorylist.data.CategoryListDataDealDataInfo
import com.renrito.category.npcategorylist.data.NpCategoryListDatas
import com.renrito.category.npcategorylist.data.NpCategoryRecommendResData
import com.renrito.net.ApiCall
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 카테고리 Service
 */
interface NpCategoryService {

    @GET
    suspend fun getCategoryListInit(@Url url: String,
                                    @QueryMap params: MutableMap<String, String>): Response<NpCategoryListDatas>


    /**
     * Takes the same kind of query map as the initial load, but parses only the deal data of one
     * page instead of the full list data.
     */
    @GET
    suspend fun getCategoryListPaging(@Url url: String,
                                      @QueryMap params: MutableMap<String, String>): Response<CategoryListDataDealDataInfo>


    /**
     * A null timeout leaves out the x-#timeout header, because Retrofit skips null header values.
     */
    @GET
    suspend fun getRecentlyRecommendDeals(@Url url: String, @Header("x-#timeout") timeOut: Long?): Response<NpCategoryRecommendResData>

    @GET
    suspend fun getWithViewRecommRecommendDeals(@Url url: String, @Header("x-#timeout") timeOut: Long?): Response<NpCategoryRecommendResData>

    /**
     * Fixed query parameters are merged with the paramMap entries, and a null keyword or os is
     * left out of the URL.
     */
    @GET
    fun getSearchResultInfo(@Url url: String,
                            @Query("keyword") keyword: String?,
                            @Query("page") page: Int,
                            @Query("perPage") perPage: Int,
                            @QueryMap paramMap: Map<String, String>,
                            @Query("os") os: String?): ApiCall<ResponseBody>
}
