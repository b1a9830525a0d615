/*
 * Fetches style scheme data for a type and uri by posting to the product API on a worker thread.
 * On the main thread it reports to a callback whether the data loaded. Parsing runs only on status
 * 200 with a non-empty body. onPostExecute calls the callback unless the task was stopped, then
 * clears the callback and the data.
 */
package app.task

import app.network.http.HttpPostClient
import app.scheme.SchemeUrls
import app.util2.GsonProvider
import error.logger.LogHelper
import webpage.bridge.BiCallback
import renrito.com.wondershoplib.data.StyleSchemeData

class StyleSchemeTask(private val type: Int,
                      private val uri: String,
                      private val authToken: String,
                      private var callback: BiCallback<Boolean, StyleSchemeData?>?): BaseTask() {

    private var loaded: Boolean = false
    private var styleData: StyleSchemeData? = null

    override fun doInBackground(vararg params: Void?): Void? {
        if (!isStopped()) {
            val statusCode = IntArray(1)
            val headers = HashMap<String, String>().also { it["X-W-Client"] = "i=YOUR_CLIENT_ID;v=1.0;" }

            if (authToken.isNotEmpty()) {
                headers["Authorization"] = String.format("Bearer %s", authToken)
            }

            val client = HttpPostClient()

            val body = client.postUrl(SchemeUrls.PRODUCT_API, HashMap<String, String>().also {
                it["type"] = type.toString()
                it["uri"] = uri
            }, headers, statusCode)

            // Any other status or an empty body leaves loaded false and styleData null.
            if (statusCode[0] == 200 && !body.isNullOrEmpty()) {
                try {
                    val data = GsonProvider.objectMapping(body, StyleSchemeData::class.java)
                    // loaded becomes true only if parseToObject does not throw. A null mapping
                    // result still counts as loaded, with null data.
                    data?.parseToObject()
                    styleData = data
                    loaded = true
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
            }
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        try {
            if (!isStopped()) {
                callback?.run(loaded, styleData)
            }
        } finally {
            stopped = true
            callback = null
            styleData = null
        }
    }
}
