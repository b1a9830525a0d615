package com.renrito.media

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import org.robolectric.Robolectric

/** The device's media store for tests: one files table that photos and videos are put into. */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, width INTEGER, height INTEGER," +
                " _size INTEGER, _display_name TEXT, bucket_display_name TEXT, bucket_id INTEGER, datetaken INTEGER," +
                " date_added INTEGER, media_type INTEGER, duration INTEGER, relative_path TEXT)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.rawQuery(
            "SELECT ${projection?.joinToString() ?: "*"} FROM files" + ((itemId(uri)?.let { "_id = $it" } ?: selection)?.let { " WHERE $it" } ?: "") +
                (sortOrder?.let { " ORDER BY $it" } ?: ""), selectionArgs
        )

    /** The row id of an item URI (…/media/42), else null. */
    private fun itemId(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    /** The picker's paged query (Android 10+): selection and order with LIMIT and OFFSET. */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        val limit = args?.getInt(ContentResolver.QUERY_ARG_LIMIT, -1) ?: -1
        val offset = args?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
        return db.query(
            "files", projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), null, null, null,
            args?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), if (limit >= 0) "$offset,$limit" else null
        )
    }

    /**
     * As the media store inserts a row that an app makes for a new capture (name, type and relative path only): the file
     * goes under the app's cache, the row counts as added now; observers hear of each change.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        if (!row.containsKey("_data")) {
            val folder = row.getAsString("relative_path") ?: "DCIM/Camera"
            row.put("_data", java.io.File(context!!.cacheDir, folder + "/" + row.getAsString("_display_name")).path)
            row.put("bucket_display_name", folder.substringAfterLast('/'))
            row.put("bucket_id", folder.substringAfterLast('/').hashCode())
            row.put("media_type", if (uri.toString().contains("/video/")) 3 else 1)
            row.put("date_added", System.currentTimeMillis() / 1000)
        }
        return ContentUris(uri, db.insert("files", null, row)).also { context!!.contentResolver.notifyChange(it, null) }
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete("files", selection, selectionArgs)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update("files", values, itemId(uri)?.let { "_id = $it" } ?: selection, selectionArgs).also { context!!.contentResolver.notifyChange(uri, null) }

    private fun ContentUris(uri: Uri, id: Long): Uri = uri.buildUpon().appendPath(id.toString()).build()

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

        /** Puts a photo (media type 1) or a video (3) into the store; returns its id. */
        fun put(resolver: ContentResolver, name: String, bucket: String, mime: String, size: Long, taken: Long): Long {
            val video = mime.startsWith("video/")
            val values = ContentValues().apply {
                put("_data", "/sdcard/DCIM/$bucket/$name")
                put("mime_type", mime)
                put("width", 640)
                put("height", 480)
                put("_size", size)
                put("_display_name", name)
                put("bucket_display_name", bucket)
                put("bucket_id", bucket.hashCode())
                put("datetaken", taken)
                put("date_added", taken / 1000)
                put("media_type", if (video) 3 else 1)
                put("duration", if (video) 3000 else 0)
            }
            return resolver.insert(MediaStore.Files.getContentUri("external"), values)!!.lastPathSegment!!.toLong()
        }

        /** As a camera app does with the row it was handed: writes the photo into the row's file and records its size. */
        fun takePicture(resolver: ContentResolver, output: Uri) {
            val path = resolver.query(output, arrayOf("_data"), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
            val photo = java.io.File(path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4_096) { it.toByte() }) }
            resolver.update(output, ContentValues().apply {
                put("_size", photo.length())
                put("width", 640)
                put("height", 480)
            }, null, null)
        }
    }
}
