/*
 * Performs a blocking HTTP POST that sends parameters as a URL-encoded form body and returns the
 * response body as a UTF-8 string. postUrl opens an instrumented connection, applies timeouts and
 * headers, and writes the encoded pairs. It then reads the status and drains the success or error
 * stream into memory. The status goes into an optional one-slot array. Any exception is logged and
 * yields an empty string, so callers must check that array to tell a failure from an empty reply.
 */
package app.network.http

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import error.logger.LogHelper
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

class HttpPostClient {
    companion object {
        /**
         * 30 * 1000 ms is 30 seconds, for connecting and for each read.
         */
        internal val READ_TIMEOUT = 30 * 1000
        internal val CONNECT_TIMEOUT = 30 * 1000

        /**
         * Produces key=value pairs joined by &, each part URL-encoded as UTF-8; an empty map sends
         * an empty body.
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
     * Blocks the calling thread for the whole exchange, up to the timeouts above.
     */
    fun postUrl(requestURL: String, paramMap: Map<String, String>, headers: Map<String,String>?, statusCode: IntArray?): String {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(requestURL)
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.readTimeout = READ_TIMEOUT // millis
            conn.connectTimeout = CONNECT_TIMEOUT // millis
            // A null or empty header map adds nothing beyond the connection's defaults.
            if (headers != null && headers.size > 0) {
                for ((k, v) in headers) {
                    conn.setRequestProperty(k,v)
                }
            }
            conn.requestMethod = "POST"
            conn.doInput = true
            // doOutput must be set before outputStream is requested, or the body cannot be
            // written.
            conn.doOutput = true

            // open and output
            val os = conn.outputStream
            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
            writer.write(buildQuery(paramMap))
            writer.flush()
            // The body is flushed and closed before responseCode is read, because asking for the
            // code sends the request and waits for the reply.
            writer.close()
            os.close()

            // read response
            val responseCode = conn.responseCode
            statusCode?.let {
                // Written before the body is read, so the status survives a later read failure; an
                // empty array throws and ends in the catch.
                it[0] = responseCode
            }
            var inStream = if (responseCode in 200..299) {
                conn.inputStream
            } else {
                // A null errorStream makes read throw, and the method then returns an empty
                // string.
                conn.errorStream
            }

            var total = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (true) {
                val i= inStream.read(buf)
                if (i == -1) break;
                total.write(buf, 0, i)
            }

            return total.toByteArray().toString(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            LogHelper.except(e)
            return ""
        } finally {
            // Runs after the return value is built, on success and failure alike.
            conn?.disconnect()
        }
    }
}
