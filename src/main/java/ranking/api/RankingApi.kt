package ranking.api

import X7.M_2
import gb.f
import gb.u_2
import gb.y_2

interface RankingApi {
    /**
     * The payload is typed Any, so callers must cast the result.
     */
    @f
    fun getRankingGnbData(@y_2 url: String, @u_2 queryMap: Map<String, String>): M_2<Any>

}
