/*
 * Logs the SDK's package prefix and version once, when Android creates the provider at app
 * start-up. It keeps no state and serves no data. The four data methods and getType all throw
 * UnsupportedOperationException, so only the log line has any effect. The version text is written
 * into the log call itself and is read from nowhere else.
 */
package cloud.ixmerio.sdk.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log

import androidx.annotation.Keep


@Keep
class IxmeRioSDKVersionProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Keeps the first three segments: "cloud.ixmerio.sdk.common" becomes
        // "cloud.ixmerio.sdk".
        val packageName = "cloud.ixmerio.sdk.common".split(".").take(3).joinToString(".")
        // Logs at debug level under the tag IxmeRioSDK. The version text is fixed in this string,
        // so it must be edited here when the version changes.
        Log.d("IxmeRioSDK","package = $packageName version = 1.5.7")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Serves no data; every data operation throws.
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }
}
