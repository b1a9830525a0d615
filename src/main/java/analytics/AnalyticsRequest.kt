/*
 * A queue subclass builds this request, and the queue then sets url, timeout and isErrorAction.
 */
package analytics

import com.google.gson.JsonObject

class AnalyticsRequest {
    var timeout = 0
    var isErrorAction = false
    var url: String = ""
    var params = HashMap<String, String>()
    var jsonObject = JsonObject()
    var headers = HashMap<String, String>()
}
