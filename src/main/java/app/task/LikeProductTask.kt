/*
 * Posts a like request to the wish's own API address on a worker thread and parses the JSON reply.
 * On the main thread it then hands the reply and the wish to a callback. doInBackground fills
 * response and the status code. onPostExecute updates the wish's flag only on success, calls the
 * callback and then drops it, so the callback runs at most once.
 */
package app.task

import app.network.http.HttpPostClient
import app.util2.GsonProvider
import error.logger.LogHelper
import webpage.bridge.BiCallback
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK

class LikeProductTask(private val authToken: String,
                      private var wish: StyleSchemeData.Wish,
                      private var callback: BiCallback<DO_LIKE_PRODUCT_ACK?, StyleSchemeData.Wish>?): BaseTask() {

    private var response: DO_LIKE_PRODUCT_ACK? = null

    override fun doInBackground(vararg params: Void?): Void? {
        if (!isStopped()) {
            // The one-element array lets postUrl write back the HTTP status code.
            val statusCode = IntArray(1)
            val headers = HashMap<String, String>().also { it["X-W-Client"] = "i=YOUR_CLIENT_ID;v=1.0;" }

            if (authToken.isNotEmpty()) {
                headers["Authorization"] = String.format("Bearer %s", authToken)
            }

            val client = HttpPostClient()

            // With no apiUri nothing is posted, so the status stays 0 and an empty ack carrying
            // that 0 is reported.
            wish.apiUri?.let {
                val body = client.postUrl(it, wish.apiParamMap, headers, statusCode)

                if (!body.isNullOrEmpty()) {
                    try {
                        response = GsonProvider.gson.fromJson(body, DO_LIKE_PRODUCT_ACK::class.java)
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            }

            if (!isStopped()) {
                // A failed or unparsable reply still yields an ack holding the status code, so the
                // callback gets a non-null response whenever it runs.
                if (response == null) {
                    response = DO_LIKE_PRODUCT_ACK()
                }

                response?.setHttpCode(statusCode[0])
            }
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        try {
            if (!isStopped()) {
                if (response?.isSuccess() == true) {
                    wish.isWish = response?.isWish ?: false
                }

                callback?.run(response, wish)
            }
        } finally {
            stopped = true
            callback = null
        }
    }
}
