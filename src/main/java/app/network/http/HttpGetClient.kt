/*
 * Performs a blocking HTTP GET and returns the response body as a UTF-8 string, whatever the
 * status. getUrl appends the encoded query to the URL and opens a connection wrapped by Firebase
 * Performance instrumentation. It then applies timeouts and headers, connects, and drains the
 * success or error stream into memory. The status is reported through an optional one-slot array.
 * Any exception is logged and turned into an empty string, so only that array tells a failed
 * request from an empty body.
 */
package app.network.http

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import error.logger.LogHelper
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

class HttpGetClient {
    companion object {
        /**
         * 30 * 1000 ms is 30 seconds, applied separately to connecting and to each read.
         */
        internal val READ_TIMEOUT = 30 * 1000
        internal val CONNECT_TIMEOUT = 30 * 1000

        /**
         * Joins pairs as key=value with & between them, both parts URL-encoded as UTF-8, in the
         * map's iteration order; a null or empty map gives an empty string.
         */
        private fun buildQuery(params: Map<String, String>?): String {
            val result = StringBuilder()
            var first = true
            params?.let {
                for ((key, value) in it) {
                    if (first) first = false else result.append("&")
                    result.append(URLEncoder.encode(key, "UTF-8"))
                    result.append("=")
                    result.append(URLEncoder.encode(value, "UTF-8"))
                }
            }

            return result.toString()
        }
    }

    /**
     * Blocks the calling thread until the body is read or a timeout fires, so on Android it must
     * not run on the main thread.
     */
    fun getUrl(requestURL: String, params: Map<String, String>?, headers: Map<String,String>?, statusCode: IntArray?): String {
        var conn: HttpURLConnection? = null
        var reqURL = requestURL
        try {
            params?.let {
                reqURL += buildQuery(it)
            }
            val url = URL(reqURL)
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            // HTTP GET
            conn.readTimeout = READ_TIMEOUT // millis
            conn.connectTimeout = CONNECT_TIMEOUT // millis
            headers?.let {
                for ((k,v) in it) {
                    conn.setRequestProperty(k,v)
                }
            }
            conn.requestMethod = "GET"
            conn.connect()

            // read response
            val responseCode=conn.responseCode
            statusCode?.let {
                // Only index 0 is written, and before the body is read, so a later read failure
                // still leaves the status set; an empty array throws here and ends in the catch.
                it[0] = responseCode
            }
            // Any code outside 2xx reads the error stream, and that body is returned the same way.
            val inStream =
                if (responseCode in 200..299) {
                    conn.inputStream
                } else {
                    // errorStream can be null when the server sent no body; read then throws and
                    // the method returns an empty string.
                    conn.errorStream
                }

            var total = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (true) {
                val i=inStream.read(buf)
                if (i==-1) break
                total.write(buf, 0, i)
            }

            // The whole body is buffered before decoding, so multi-byte characters split across
            // reads decode intact.
            return total.toByteArray().toString(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            LogHelper.except(e)
            return ""
        } finally {
            // Runs after the return value is built, releasing the connection on success and on
            // failure.
            conn?.disconnect()
        }
    }
}
