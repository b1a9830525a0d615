/*
 * Reads photos and videos from the external MediaStore file table and turns cursor rows into
 * LocalMedia items: pages of all media, pages of one bucket, a single newest item, or a bucket
 * list for the picker. Each row goes through createLocalMedia, which applies the config's size and
 * GIF filters and builds a content URI on Android Q and above or a file path below it. Bucket
 * lists are built by bucket id from one query on Q and above, and by display name from separate
 * image and video queries below it. Both bucket lists put a synthetic all-media bucket first. The
 * config field must be set before any method that reads it runs.
 */
package app.media.dialog

import android.annotation.TargetApi
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import com.renrito.media.picker.entity.LocalMedia
import compat.queryWithArgs
import log.Logger
import media.mime.MediaMimeUtils
import media.progress.MediaMode as PickMediaType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Keeps no cursor or result between calls, so each public method queries MediaStore again and
 * reflects the current media set.
 */
class LocalMediaLoader(private val contentResolver: ContentResolver) : LocalMediaModule {

    companion object {
        /**
         * Bytes per megabyte; createLocalMedia multiplies config.maxFileSize by it, so a
         * maxFileSize of 10 becomes a 10485760-byte ceiling.
         */
        const val FILE_SIZE_UNIT = 1024L * 1024L

        /**
         * Parsed once, on first use, and shared by every query and by the content URIs built for
         * Android Q and above.
         */
        val QUERY_URI: Uri by lazy {
            Uri.parse("content://media/external/file")
        }

        /**
         * Used only below Android Q, where paging has to ride inside the sort-order string; limit
         * 20 and offset 40 give "datetaken DESC LIMIT 20 OFFSET 40", which selects rows 41 to 60.
         */
        fun getOrderByQuery(
            limit: Int,
            offset: Int
        ): String = "datetaken DESC LIMIT $limit OFFSET $offset"

        // Bucket at the top of the list that stands for all media
        private fun createAllMediaBucket(copyBucketList: List<WmpMediaBucketData>): WmpMediaBucketData {
            // Called with the real bucket list before the synthetic bucket is inserted, so index 0
            // is the first real bucket and its newest item becomes the cover, with only the id and
            // folder name replaced.
            return if (copyBucketList.isNotEmpty()) {
                WmpMediaBucketData(
                    copyBucketList[0].defaultMedia.copy(
                        id = -99L,
                        parentFolderName = "갤러리"
                    )
                )
            } else {
                // With no real buckets, the synthetic bucket still appears, holding a LocalMedia
                // that sets only the id and folder name.
                WmpMediaBucketData(
                    LocalMedia(
                        id = -99L,
                        parentFolderName = "갤러리"
                    )
                )
            }
        }

        /**
         * Passes an empty bucket name, the same value getAllMediaItemList passes to
         * queryMediaCursor for its all-media query.
         */
        private fun getDefaultSelection(loader: LocalMediaLoader): String {
            return loader.getSelectionArgsForAllMediaCondition(
                loader.config.isIncludeGif,
                loader.config.pickMediaType,
                ""
            )
        }
    }

    /**
     * Collects distinct, non-null image bucket names in the order they first appear when sorted by
     * BUCKET_ID descending; a null cursor or an empty table yields an empty list.
     */
    private fun getBucketNameListImageUnderQ(): List<String> {
        val bucketNameList = ArrayList<String>()
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null,
            null,
            "${MediaStore.Images.Media.BUCKET_ID} DESC"
        )
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            do {
                val bucketName = cursor.getString(columnIndex)
                // The contains check scans the whole list for each row, so duplicates from many
                // images in one folder are dropped while the first-seen order is kept.
                if (bucketName != null && !bucketNameList.contains(bucketName)) {
                    bucketNameList.add(bucketName)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return bucketNameList
    }

    /**
     * Video counterpart of getBucketNameListImageUnderQ with the same ordering, null handling and
     * duplicate removal.
     */
    private fun getBucketNameListVideoUnderQ(): List<String> {
        val bucketNameList = ArrayList<String>()
        val cursor = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.BUCKET_DISPLAY_NAME),
            null,
            null,
            "${MediaStore.Video.Media.BUCKET_ID} DESC"
        )
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            do {
                val bucketName = cursor.getString(columnIndex)
                if (bucketName != null && !bucketNameList.contains(bucketName)) {
                    bucketNameList.add(bucketName)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return bucketNameList
    }

    // Newest media item of the given bucket
    private fun getMediaFromBucket(bucketName: String): LocalMedia? {
        // Limit 1 at offset 0 with datetaken DESC asks for the newest matching row; any exception
        // from the query turns into null.
        val mediaCursor = runCatching {
            queryMediaCursor(0, 1, bucketName)
        }.getOrNull()
        var media: LocalMedia? = null
        mediaCursor?.let { cursor ->
            cursor.moveToFirst()
            // Null when the row is over the size limit or is a GIF while GIFs are excluded, and
            // also when reading the row throws.
            media = runCatching {
                createLocalMedia(cursor)
            }.getOrNull()
            cursor.close()
        }
        return media
    }

    /**
     * Null MIME types are rejected. MIX accepts images, videos and, only when isIncludeGif is set,
     * GIFs. PHOTO_ONLY drops videos, VIDEO_ONLY accepts only videos, and any other mode accepts
     * nothing.
     */
    private fun isCheckMimeType(mimeType: String?): Boolean {
        if (mimeType == null) {
            return false
        }
        return when (config.pickMediaType) {
            PickMediaType.MIX -> MediaMimeUtils.isHasImage(mimeType) ||
                (config.isIncludeGif && MediaMimeUtils.isGif(mimeType)) ||
                MediaMimeUtils.isHasVideo(mimeType)
            PickMediaType.PHOTO_ONLY -> MediaMimeUtils.isHasImage(mimeType) ||
                (config.isIncludeGif && MediaMimeUtils.isGif(mimeType))
            PickMediaType.VIDEO_ONLY -> MediaMimeUtils.isHasVideo(mimeType)
            else -> false
        }
    }

    /**
     * Returns null to mean "skip this row". Columns are looked up with getColumnIndexOrThrow, so a
     * projection lacking one of them throws IllegalArgumentException rather than returning null.
     */
    private fun createLocalMedia(cursor: Cursor): LocalMedia? {
        val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))

        // A maxFileSize of zero or below disables the limit; with a limit of 5, a 6000000-byte
        // file exceeds 5242880 and is dropped.
        if (config.maxFileSize > 0 && fileSize > (config.maxFileSize * FILE_SIZE_UNIT)) {
            return null
        }

        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))

        // On Q and above the item's path is the content URI built from its id, while realPath
        // below always keeps the raw DATA column.
        val mediaPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            QUERY_URI.buildUpon().appendPath(id.toString()).build()
                .toString() // content://media/external/file/1277228
        } else {
            path
        }

        var mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
        // A missing or empty MIME type is treated as JPEG, so such rows count as images in the GIF
        // check that follows.
        if (mimeType.isNullOrEmpty()) {
            mimeType = MediaMimeUtils.ofJPEG()
        }

        // A wildcard image type is replaced by the type MediaMimeUtils derives from the path or
        // URI.
        if (mimeType.startsWith("image/*")) {
            mimeType = if (MediaMimeUtils.isContent(mediaPath)) {
                MediaMimeUtils.getImageMimeType(mediaPath)
            } else {
                MediaMimeUtils.getImageMimeType(mediaPath)
            }
        }

        // Checked after the MIME type is resolved, so a GIF behind a wildcard type is also
        // excluded.
        if (!config.isIncludeGif && MediaMimeUtils.isGif(mimeType)) {
            return null
        }

        val width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
        val height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))

        val parentFolderName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor.getString(
                cursor.getColumnIndexOrThrow(
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
                )
            )
        } else {
            cursor.getString(
                cursor.getColumnIndexOrThrow(
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
                )
            )
        }
        val folderId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
        } else {
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
        }

        val localMedia = LocalMedia(
            id = id,
            path = mediaPath,
            realPath = path,
            mimeType = mimeType,
            size = fileSize,
            fileName = name,
            bucketId = folderId,
            parentFolderName = parentFolderName
        ).also {
            // Width and height are not constructor parameters here, so they are assigned on the
            // new object before it is returned.
            it.width = width
            it.height = height
        }

        return localMedia
    }

    /**
     * Builds the selection from the config's GIF flag and pick mode plus bucketName, then pages
     * the results by datetaken descending so that consecutive offsets do not overlap.
     */
    private fun queryMediaCursor(offset: Int, limit: Int, bucketName: String): Cursor? {
        val selectionArgs = getSelectionArgsForAllMediaCondition(
            config.isIncludeGif,
            config.pickMediaType,
            bucketName
        )
        // On Q and above, paging goes through the Bundle query arguments instead of text appended
        // to the sort order.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentResolver.queryWithArgs(
                uri = QUERY_URI,
                projection = getMediaProjection(),
                queryArgs = Bundle().also {
                    it.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionArgs)
                    it.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken DESC")
                    it.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    it.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }
            )

        } else {
            contentResolver.query(
                QUERY_URI,
                getMediaProjection(),
                selectionArgs,
                null,
                getOrderByQuery(limit, offset)
            )
        }
    }

    /**
     * Rows skipped by createLocalMedia are not replaced, so a page can hold fewer than limit items
     * even when more media exist.
     */
    fun getAllMediaItemList(offset: Int, limit: Int): List<LocalMedia> {
        val localMediaList = mutableListOf<LocalMedia>()
        val mediaCursor = kotlin.runCatching {
            queryMediaCursor(offset, limit, "")
        }.getOrNull()
        mediaCursor?.let { cursor ->
            cursor.moveToFirst()
            // If a row throws partway through, the error is logged and the items gathered before
            // it are still returned.
            kotlin.runCatching {
                do {
                    createLocalMedia(cursor)?.let { localMedia ->
                        localMediaList.add(localMedia)
                    }
                } while (cursor.moveToNext())
            }.onFailure {
                Logger.printStackTrace(it)
            }
        }
        mediaCursor?.close()
        return localMediaList
    }

    /**
     * Selects media_type 1 and 3, MediaStore's image and video types, without the config's
     * selection. The config's size and GIF filters still apply, so the result can be null even
     * when media exist.
     */
    fun getLastMediaItem(): LocalMedia? {
        val mediaCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentResolver.queryWithArgs(
                uri = QUERY_URI,
                projection = getMediaProjection(),
                queryArgs = Bundle().also {
                    it.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "(media_type=1 OR media_type=3)")
                    // On Q and above this orders by date_added, while the branch below orders by
                    // datetaken through getOrderByQuery.
                    it.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_added DESC")
                    it.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    it.putInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                }
            )

        } else {
            contentResolver.query(
                QUERY_URI,
                getMediaProjection(),
                "(media_type=1 OR media_type=3)",
                null,
                getOrderByQuery(1, 0)
            )
        }
        var mediaItem: LocalMedia? = null
        mediaCursor?.let { cursor ->
            cursor.moveToFirst()
            kotlin.runCatching {
                createLocalMedia(cursor)?.let { localMedia ->
                    mediaItem = localMedia
                }
            }.onFailure {
                Logger.printStackTrace(it)
            }
        }
        mediaCursor?.close()
        return mediaItem
    }

    @TargetApi(Build.VERSION_CODES.Q)
    suspend fun getMediaBucketListOver(): List<WmpMediaBucketData> {
        val cursor = coroutineScope {
            async {
                contentResolver.query(
                    QUERY_URI,
                    getMediaProjection(),
                    getDefaultSelection(this@LocalMediaLoader),
                    null,
                    "datetaken DESC"
                )
            }
        }.await()

        // Newest media item of each bucket, keyed by bucket id
        val copyBuckets = coroutineScope {
            async {
                val bucketMap = linkedMapOf<Long, LocalMedia>()
                cursor?.use {
                    // The cursor starts before its first row, so moveToNext visits every row, and
                    // use closes it afterwards.
                    while (it.moveToNext()) {
                        val mimeType = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                        // Rows rejected by MIME type are skipped before they can claim a bucket.
                        if (!isCheckMimeType(mimeType)) {
                            continue
                        }
                        val bucketId = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                        // Rows arrive newest first, so the first accepted row per bucket id is its
                        // newest item. If createLocalMedia returns null, the bucket stays
                        // unclaimed and a later row can fill it.
                        if (!bucketMap.containsKey(bucketId)) {
                            createLocalMedia(it)?.let { media ->
                                bucketMap[bucketId] = media
                            }
                        }
                    }
                }
                // The linked map keeps insertion order, so buckets come out ordered by their
                // newest item.
                bucketMap
            }
        }.await()

        return buildList {
            copyBuckets.forEach {
                add(WmpMediaBucketData(it.value))
            }
        }.toMutableList().apply {
            // The synthetic all-media bucket is built from the real list before insertion, then
            // placed at index 0.
            add(0, createAllMediaBucket(this))
        }.toList()
    }

    /**
     * Buckets are keyed by display name here, so separate folders sharing a name fold into one
     * entry.
     */
    suspend fun getMediaBucketListUnderQ(): List<WmpMediaBucketData> {
        val copyBuckets = coroutineScope {
            // Image and video name lists are fetched as sibling coroutines and both awaited before
            // the union.
            val bucketImageNameList = async {
                getBucketNameListImageUnderQ()
            }

            val bucketVideoNameList = async {
                getBucketNameListVideoUnderQ()
            }

            // The union keeps the image names first, in order, then any video names not already
            // present.
            bucketImageNameList.await().union(bucketVideoNameList.await())
        }.let { copyBucketList ->
            val bucketLatestGetDeferredList = mutableListOf<Deferred<LocalMedia?>>()
            // The scope returns only after every per-bucket lookup ends; awaitAll then yields the
            // results in name order.
            coroutineScope {
                copyBucketList.forEach { bucketName ->
                    bucketLatestGetDeferredList.add(async { getMediaFromBucket(bucketName) })
                }
            }
            // Buckets whose newest-item lookup returned null are dropped, so the list can be
            // shorter than the name list.
            bucketLatestGetDeferredList.awaitAll().filterNotNull().let { listLatestMedia ->
                buildList {
                    listLatestMedia.forEach {
                        add(WmpMediaBucketData(it))
                    }
                }
            }
        }

        val mutableWmpMediaBucketDataList = copyBuckets.toMutableList()

        val mutableBucketMediaList = mutableWmpMediaBucketDataList.apply {
            // The synthetic all-media bucket is placed ahead of the per-name buckets.
            add(0, createAllMediaBucket(this))
        }

        return mutableBucketMediaList.toList()
    }

    /**
     * Same paging and skipping rules as getAllMediaItemList, limited to one bucket name; a failed
     * query gives an empty list.
     */
    suspend fun getMediaListFromBucket(bucketName: String, offset: Int, limit: Int): List<LocalMedia> {
        val mediaCursor = runCatching {
            queryMediaCursor(offset, limit, bucketName)
        }.getOrNull()
        val mediaList = mutableListOf<LocalMedia>()
        mediaCursor?.let {
            it.moveToFirst()
            // A row that throws ends the loop; the error is logged and the earlier items are kept.
            runCatching {
                do {
                    createLocalMedia(it)?.let { localMedia ->
                        mediaList.add(localMedia)
                    }
                } while (it.moveToNext())
            }.onFailure {
                Logger.printStackTrace(it)
            }
        }
        mediaCursor?.close()
        return mediaList
    }

    /**
     * Must be assigned before any method that reads it. Reading it first throws
     * UninitializedPropertyAccessException, which the runCatching wrappers in several callers turn
     * into empty or null results.
     */
    lateinit var config: WmpMediaConfig
}
