/*
 * Handles a failed postback. Only HTTP 4xx responses delete the package's stored install record
 * and log the server's error message. Network failures, 5xx responses and other exceptions leave
 * the record in place.
 */
package co.vellezo.offerwall.receivers

import io.reactivex.functions.Consumer
import android.content.Context
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.local.InstallPackages
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.IOException
import log.Logger
import retrofit2.HttpException

class PostbackErrorConsumer(
    private val context: Context,
    private val packageName: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t is HttpException) {
            // Integer division keeps the hundreds digit, e.g. 404 / 100 = 4, while 503 / 100 = 5
            // is ignored.
            if (t.code() / 100 == 4) {
                val response = t.response()
                val gson = GsonBuilder().create()
                try {
                    // Deletion happens before the body is read, so an unreadable or malformed body
                    // still removes the record; those two exceptions are swallowed.
                    InstallPackages.deletePackageInfo(
                        context,
                        packageName
                    )
                    Logger.i(
                        gson.fromJson(
                            response?.errorBody()?.string(),
                            VellezoError::class.java
                        )?.message ?: ""
                    )
                } catch (ignored: IOException) {
                    // Do Nothing :)
                } catch (ignored: JsonParseException) {
                    // Do Nothing :)
                }

            }
        }
    }
}
