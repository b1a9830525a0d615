package network.api

import app.analytics.customlog.CustomLogQueueHelper
import cb.t_2
import com.google.gson.JsonObject
import gb.a_2
import gb.i_2
import gb.j_2
import gb.o_2
import gb.y_2

interface RequestLogService {

    /**
     * Callers supply url, timeout, headers and body on every call; nothing here is fixed.
     */
    @o_2
    suspend fun requestLog(
        @y_2 url: String,
        @i_2("x-#timeout") timeout: Int,
        @j_2 headerMap: Map<String, String>,
        @a_2 json: JsonObject
    ): t_2<CustomLogQueueHelper.ResponseData>
}
