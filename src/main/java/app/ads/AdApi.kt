package app.ads

import okhttp3.ResponseBody as F_2
import com.renrito.net.ApiCall
import retrofit2.http.GET as f
import retrofit2.http.Header as i_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2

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
