package app.ads

import Ja.F_2
import com.renrito.net.ApiCall
import gb.f
import gb.i_2
import gb.u_2
import gb.y_2

/**
 * Callers pass the url, timeout and query map on each call instead of fixing them on the
 * interface.
 */
interface AdApi {
    @f
    fun sendAdLog(
        @y_2 url: String,
        @i_2("x-#timeout") timeout: Int,
        @u_2 queryMap: Map<String, String>
    ): ApiCall<F_2>
}
