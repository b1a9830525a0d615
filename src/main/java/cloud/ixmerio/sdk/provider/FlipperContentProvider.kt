/*
 * A content provider that runs FlipperInitializer.init with the provider's context when the
 * provider is created. All five data operations (delete, getType, insert, query, update) throw, so
 * the provider serves no data.
 */
package cloud.ixmerio.sdk.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.google.android.exoplayer2.extractor.d_2

import flipper.FlipperInitializer

class FlipperContentProvider: ContentProvider() {
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // The thrown exception is whatever d_2.unsupportedOperation builds from the uri and the
        // "uri" label. query, update, insert and getType throw it the same way.
        throw d_2.unsupportedOperation(uri, "uri")
    }

    override fun getType(uri: Uri): String? {
        throw d_2.unsupportedOperation(uri, "uri")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw d_2.unsupportedOperation(uri, "uri")
    }

    override fun onCreate(): Boolean {
        // If context is null, onCreate returns true at once and skips FlipperInitializer.init.
        FlipperInitializer.init(context?:return true)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        throw d_2.unsupportedOperation(uri, "uri")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw d_2.unsupportedOperation(uri, "uri")
    }

}
