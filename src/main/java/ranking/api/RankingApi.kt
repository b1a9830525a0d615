/*
 * Declares a Retrofit GET call whose full URL and query parameters are supplied by the caller at
 * call time.
 */
package ranking.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RankingApi {
    @GET
    fun getRankingGnbData(@Url url: String, @QueryMap queryMap: Map<String, String>): Single<Any>

}
