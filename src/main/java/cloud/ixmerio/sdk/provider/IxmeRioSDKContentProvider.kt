/*
 * A content provider that starts the IxmeRio SDK from onCreate. It runs IxmeRio.init and then
 * IxmeRio.registerActivityListener. Every data operation throws UnsupportedOperationException, so
 * the provider exposes no data.
 */
package cloud.ixmerio.sdk.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import cloud.ixmerio.sdk.IxmeRio


internal class IxmeRioSDKContentProvider: ContentProvider() {
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun onCreate(): Boolean {
        // The context is cast to Application before init, and the listener is registered only
        // after init has returned. A context that is not an Application throws here, and onCreate
        // does not reach its return.
        IxmeRio.init(context as Application)
        IxmeRio.registerActivityListener()
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException()
    }
}
