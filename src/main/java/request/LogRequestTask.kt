package request

import android.content.Context
import android.net.Uri
import com.renrito.common.CommonUtils

/**
 * One ad log request: the url (which ends in '?' or '&') with the parameters appended as its
 * query, sent on CommonUtils' log executor.
 */
class LogRequestTask(private val url: String, private val params: Map<String, String>, private val context: Context?) {

    fun startTask() {
        val query = params.entries.joinToString("&") { Uri.encode(it.key) + "=" + Uri.encode(it.value) }
        CommonUtils.requestLogUrl(context, url + query)
    }
}
