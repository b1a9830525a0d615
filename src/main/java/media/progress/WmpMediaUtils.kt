/*
 * Builds names and paths for cache media files in the app's external Pictures, Movies and Music
 * dirs, inserts and deletes MediaStore rows, resolves content Uris to file paths, and reads
 * orientation, duration and size metadata. It also turns aspect ratios into layout sizes. Every
 * generated cache name carries the "wmp_media_" prefix from createTimestampFileName, which
 * clearWmpMediaCacheFiles later matches to delete those files. The only shared state is the single
 * date formatter. Most metadata readers turn failures into 0, -1, null or ORIENTATION_UNDEFINED
 * instead of throwing.
 */
package media.progress

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import com.renrito.media.picker.entity.LocalMedia
import app.util5.ifNotNull
import app.util5.isNotNullEmpty
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger
import media.mime.MediaMimeUtils
import app.util4.getScreenWidth

object WmpMediaUtils {
    @SuppressLint("SimpleDateFormat")
    private val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmssSS")
    private fun createTimestampFileName(): String {
        // The value formatted is SystemClock.elapsedRealtime(), which counts milliseconds since
        // boot and is read through the date pattern. Calls that land in the same millisecond
        // produce the same name.
        val now = SystemClock.elapsedRealtime()
        // The "wmp_media_" prefix is the key that clearWmpMediaCacheFiles later matches by
        // substring.
        return "wmp_media_" + fileNameFormat.format(now)
    }

    /**
     * 앞뒤 공백을 제거하고 소수점 이하를 버린 정수 값 (실패 시 0)
     */
    private fun parseIntOrZero(src: String?): Int {
        // A null input returns 0 before any parsing.
        src ?: return 0
        try {
            // The loop trims characters at or below ' ' (spaces, tabs, control characters) from
            // both ends. It advances start to the first visible character, then flips validIndex
            // and walks end back to the last one.
            var start = 0
            var end = src.length - 1
            var validIndex = false
            while (start <= end) {
                val index = if (validIndex) end else start
                val ishasSpace = src[index] <= ' '
                if (!validIndex) {
                    if (!ishasSpace) {
                        validIndex = true
                    } else {
                        start++
                    }
                } else {
                    if (!ishasSpace) {
                        break
                    }
                    end--
                }
            }
            // "  90.0 " trims to "90.0", is cut at the dot to "90" and gives 90. "-3.7" gives -3,
            // so the fraction is truncated toward zero.
            val result = src.subSequence(start, end + 1).toString()
            return if (result.contains(".")) {
                result.substring(0, result.indexOf(".")).toInt()
            } else {
                result.toInt()
            }
        } catch (e: Exception) {
        }
        // Blank input leaves an empty string, and ".5" is cut to an empty string. toInt throws on
        // both, and the empty catch turns that into 0, just as it does for "abc" or for an
        // out-of-range value such as "3000000000".
        return 0
    }

    /**
     * 앞뒤 공백을 제거하고 소수점 이하를 버린 Long 값 (실패 시 0)
     */
    private fun parseLongOrZero(src: String?): Long {
        // Uses the same trimming and truncation as parseIntOrZero but parses to Long, so
        // "3000000000" gives 3000000000 here. Failures return 0L from the catch.
        src ?: return 0L
        return try {
            var start = 0
            var end = src.length - 1
            var validIndex = false
            while (start <= end) {
                val index = if (validIndex) end else start
                val ishasSpace = src[index] <= ' '
                if (!validIndex) {
                    if (!ishasSpace) {
                        validIndex = true
                    } else {
                        start++
                    }
                } else {
                    if (!ishasSpace) {
                        break
                    }
                    end--
                }
            }
            val result = src.subSequence(start, end + 1).toString()
            if (result.contains(".")) {
                result.substring(0, result.indexOf(".")).toLong()
            } else {
                result.toLong()
            }
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 파일명에 wmp_media_가 포함된 캐시 파일 삭제
     */
    @JvmStatic
    fun clearWmpMediaCacheFiles(context: Context) {
        // The delete runs on a new IO-dispatcher scope that is neither kept nor cancelled. The
        // call returns at once, so the files may still exist when it returns.
        CoroutineScope(Dispatchers.IO).launch {
            // Matching is by substring, so any file whose name contains "wmp_media_" in the
            // Pictures, Movies or Music external files dirs is removed.
            deleteAllCacheDirFile(context, "wmp_media_")
        }
    }

    /**
     * 파일명 생성 (Timestamp방식)
     * @param extension 확장자명 (ex. .jpg or jpg)
     */
    fun createFileName(extension: String): String {
        val fileName = createTimestampFileName()
        // The dot test looks anywhere in the extension. "jpg" gives "wmp_media_<stamp>.jpg", and
        // ".jpg" is appended as is, giving the same result.
        val hasDot = (extension.contains("."))
        return "$fileName${if (hasDot) "" else "."}$extension"
    }

    /**
     * 파일명 생성 (Timestamp방식)
     */
    fun createFileNameFromMimeType(mimeType: String, extraValue: String = ""): String {
        // An empty mime type throws IllegalArgumentException.
        require(mimeType.isNotEmpty())
        // The suffix is the mime type with "image/" swapped for a dot when MediaMimeUtils treats
        // it as an image, otherwise with "video/" swapped. "image/png" gives ".png" and
        // "video/mp4" gives ".mp4".
        val subffix = if (MediaMimeUtils.isHasImage(mimeType)) mimeType.replace("image/", ".") else mimeType.replace("video/", ".")
        val fileName = createTimestampFileName()
        // extraValue sits between the stamp and the suffix: "_1" with "image/png" gives
        // "wmp_media_<stamp>_1.png".
        return "$fileName$extraValue$subffix"
    }

    /**
     * 파일 생성
     */
    fun createFileFromMimeType(context: Context, mimeType: String, extraValue: String = ""): File {
        // The file goes in the external Pictures dir whatever the mime type.
        val directoryPath = getDiskCacheDir(context)
        val formatName = createFileNameFromMimeType(mimeType, extraValue)
        // Only a File path is built; nothing is created on disk, so the caller must create or
        // write the file.
        return File(directoryPath, formatName)
    }

    /**
     * 파일 생성 Uri
     */
    fun createFileUriFromMimeType(context: Context, mimeType: String, extraValue: String = ""): Uri {
        // An empty type fails here with IllegalArgumentException, before
        // createFileNameFromMimeType repeats the same check.
        require(mimeType.isNotEmpty())
        return Uri.fromFile(createFileFromMimeType(context, mimeType, extraValue))
    }

    /**
     * 파일 생성 Uri
     */
    fun createFileUriInCache(context: Context, extension: String): Uri {
        // The extension goes verbatim through createFileName, so "jpg" and ".jpg" both yield names
        // ending in ".jpg".
        require(extension.isNotEmpty())
        val directoryPath = getDiskCacheDir(context)
        return Uri.fromFile(File(directoryPath, createFileName(extension)))
    }

    /**
     * 미디어 타입별 캐시 파일 경로 생성
     */
    fun createFilePath(context: Context?, md5: String, mimeType: String?, fileName: String?): String? {
        // A null context, a null mime type or an empty mime type all give null instead of a path.
        context ?: return null
        mimeType ?: return null
        if (mimeType.isEmpty()) return null
        val suffix = MediaMimeUtils.getLastImgSuffix(mimeType)
        // Video types go to Movies, audio types to Music, and everything else, images included, to
        // Pictures. The checks run in that order, so a type that MediaMimeUtils sees as both video
        // and audio lands in Movies.
        var folderPath = when {
            MediaMimeUtils.isHasVideo(mimeType) -> getVideoDiskCacheDir(context)
            MediaMimeUtils.isHasAudio(mimeType) -> getAudioDiskCacheDir(context)
            else -> getDiskCacheDir(context)
        }
        // Ending folderPath with a separator lets the name be joined by plain concatenation.
        folderPath += File.separator
        // With an md5, a supplied fileName still wins. Only a null or empty one is replaced by a
        // name built from the upper-cased md5: "ab12" gives "wmp_media_AB12" plus the suffix from
        // MediaMimeUtils.getLastImgSuffix.
        return if (md5.isNotEmpty()) {
            var targetFileName = fileName
            if (targetFileName.isNullOrEmpty()) {
                targetFileName = "wmp_media_".plus(md5.uppercase(Locale.getDefault())).plus(suffix)
            }
            folderPath.plus(targetFileName)
        } else {
            // Without an md5, the fallback is a fresh timestamp name plus the suffix. A supplied
            // fileName is used as is and gets no suffix.
            folderPath.plus(if (fileName.isNullOrEmpty()) createTimestampFileName().plus(suffix) else fileName)
        }
    }

    /**
     * 비디오 파일 경로 생성
     */
    fun createVideoFile(context: Context, extension: String): String {
        // A timestamp file name is passed in, so no mime-derived suffix is added, and the
        // extension is appended after its own dot. It is therefore expected without one: "mp4"
        // gives "<folder>/wmp_media_<stamp>.mp4". The folder follows what MediaMimeUtils makes of
        // the bare type "video".
        val path = createFilePath(context, "", "video", createTimestampFileName()).plus(".").plus(extension)
        return path
    }

    fun getPathFromUri(context: Context, uri: Uri): String? {
        // A null projection asks the provider for every column, of which only "_data" is read.
        val projection = null
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        return if (cursor != null) {
            // A row that is gone (a deleted media item) gives an empty cursor and so no path.
            val path = if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndex("_data")) else null
            cursor.close()
            path
        } else {
            // A null cursor also gives null.
            null
        }
    }

    /**
     * Every failure handled in the catch leaves the result as "" rather than null.
     */
    fun getAudioFilePathFromUri(context: Context, uri: Uri?): String {
        var path = ""
        var cursor: Cursor? = null
        try {
            val contentResolver = context.applicationContext.contentResolver
            // A null uri throws at the !! and is caught like any other failure, giving "".
            cursor = contentResolver.query(uri!!, null, null, null, null)
            if (cursor != null) {
                // The moveToFirst result is not checked. On an empty cursor the getString below
                // throws, and the catch leaves path as "".
                cursor.moveToFirst()
                val index = cursor.getColumnIndex("_data")
                path = cursor.getString(index)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            // Closing in finally covers both the success path and the exception path.
            cursor?.close()
        }
        return path
    }

    /**
     * 캐시 저장 디렉터리 가져오기
     */
    fun getDiskCacheDir(ctx: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable. Callers then get ""
        // and build paths on top of it.
        val cacheDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return ""
        return cacheDir.path
    }

    /**
     * Follows the same contract as getDiskCacheDir for the external Music dir. createFilePath uses
     * it for audio types.
     */
    fun getAudioDiskCacheDir(ctx: Context): String {
        val cacheDir = ctx.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: return ""
        return cacheDir.path
    }

    /**
     * Follows the same contract for the external Movies dir. createFilePath uses it for video
     * types.
     */
    fun getVideoDiskCacheDir(ctx: Context): String {
        val cacheDir = ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: return ""
        return cacheDir.path
    }

    /**
     * 미디어 데이터 생성 Uri
     */
    fun createImageUri(context: Context, mimeType: String? = null): Uri? {
        // The storage state picks the volume: external when mounted, internal otherwise.
        val state = Environment.getExternalStorageState()
        // DATE_TAKEN is stored as the current wall-clock milliseconds, put in as a string.
        val timestamp = System.currentTimeMillis().toString()
        val contentValues = ContentValues(3)
        val format = createTimestampFileName()
        // The display name is the timestamp name, with no extension.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, format)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, if (TextUtils.isEmpty(mimeType)) "image/jpeg" else mimeType)
        val imageUri: Uri?
        if (state == Environment.MEDIA_MOUNTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 the row is placed under DCIM/Camera; older versions get no
                // relative path.
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera")
            }
            // insert returns null when the provider refuses the row, and that null is passed
            // straight back. On success the Uri names the new row.
            imageUri = context.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues)
        } else {
            imageUri = context.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_INTERNAL), contentValues)
        }
        return imageUri
    }


    /**
     * Mirrors createImageUri for video. The mime type defaults to "video/mp4" and, from Android
     * 10, the relative path is the Movies dir.
     */
    fun createVideoUri(context: Context, mimeType: String? = null): Uri? {
        val state = Environment.getExternalStorageState()
        val timestamp = System.currentTimeMillis().toString()
        val contentValues = ContentValues(3)
        val createFileName = createTimestampFileName()
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, createFileName)
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, if (TextUtils.isEmpty(mimeType)) "video/mp4" else mimeType)
        val mediaUri: Uri?
        if (state == Environment.MEDIA_MOUNTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
            mediaUri = context.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues)
        } else {
            mediaUri = context.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_INTERNAL), contentValues)
        }
        return mediaUri
    }

    private fun deleteFileIfMatches(file: File, nameKey: String) {
        // Only regular files are deleted; subdirectories are neither removed nor entered.
        if (file.isFile) {
            // An empty nameKey deletes every file; otherwise the name must contain the key
            // somewhere. The boolean from delete() is ignored, so failures pass silently.
            if (nameKey.isNotEmpty()) {
                if (file.name.contains(nameKey)) {
                    file.delete()
                }
            } else {
                file.delete()
            }
        }
    }

    /**
     * The default empty key makes this delete every top-level file in the three app-specific
     * external media dirs.
     */
    fun deleteAllCacheDirFile(context: Context, nameKey: String = "") {
        // A null dir or a null listing skips that dir and moves on to the next.
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles()?.forEach { file ->
            deleteFileIfMatches(file, nameKey)
        }
        context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.listFiles()?.forEach { file ->
            deleteFileIfMatches(file, nameKey)
        }
        context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.listFiles()?.forEach { file ->
            deleteFileIfMatches(file, nameKey)
        }
    }


    /**
     * The image type selects Pictures and any other value selects Movies. The Music dir is not
     * touched, and no name filter applies.
     */
    fun deleteCacheDirFile(mContext: Context, mediaType: Int) {
        val cacheDir = mContext.getExternalFilesDir(if (mediaType == MediaMimeUtils.ofImage()) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES)
        if (cacheDir != null) {
            val files = cacheDir.listFiles()
            if (files != null) {
                for (childFile in files) {
                    if (childFile.isFile) {
                        childFile.delete()
                    }
                }
            }
        }
    }

    /**
     * 미디어 경로의 실제 파일 존재 여부
     */
    fun existsMediaContents(context: Context, mediaData: LocalMedia): Boolean {
        val mimeType = mediaData.mimeType
        var exists = false
        // Both a mime type and a path are required; otherwise the answer is false, with no lookup.
        if (!mimeType.isNullOrEmpty() && !mediaData.path.isNullOrEmpty()) {
            // From Android 10 the stored path is treated as a content Uri string and resolved
            // through getPathFromUri to its "_data" file path. Before that it is used directly as
            // a file path.
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getPathFromUri(context, Uri.parse(mediaData.path))
            } else {
                mediaData.path
            }
            // A deleted row resolves to null here, which reads as not existing.
            if (path.isNotNullEmpty()) {
                exists = File(path).exists()
            }
        }
        return exists
    }

    /**
     * Close errors are swallowed, so this can run in finally blocks without masking an earlier
     * exception. A null argument is a no-op.
     */
    fun close(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getImageOrientationForUrl(context: Context, url: String?): Int {
        // UNDEFINED is what any failure returns. A readable image with no orientation tag returns
        // NORMAL instead, so callers can tell the two apart.
        var orientation = ExifInterface.ORIENTATION_UNDEFINED
        var inputStream: InputStream? = null
        try {
            // On Android 10 and later, a content Uri string is read through the content resolver
            // stream. Everything else, including file paths on any version, goes to the path
            // constructor.
            val exifInterface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaMimeUtils.isContent(url)) {
                // A null stream returns UNDEFINED early; the finally still runs, with a null
                // stream.
                inputStream = context.contentResolver.openInputStream(Uri.parse(url)) ?: return orientation
                ExifInterface(inputStream)
            } else {
                // A null url throws here and is caught, giving UNDEFINED.
                ExifInterface(url!!)
            }
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            // Only the stream opened for the content case needs closing here.
            close(inputStream)
        }
        return orientation
    }

    /**
     * 비디오 회전 각도를 Exif orientation 값으로 변환 (90, 270도만 처리)
     */
    fun getVideoOrientationForUri(context: Context?, uri: Uri?): Int {
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
            val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // The rotation arrives as a string such as "90". A missing value is null, parses to 0
            // and so falls to UNDEFINED, just like 0 and 180.
            val orientationInt = parseIntOrZero(orientation)
            when (orientationInt) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_UNDEFINED
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            ExifInterface.ORIENTATION_UNDEFINED
        }
    }

    fun getVideoOrientationForUrl(url: String?): Int {
        return try {
            val retriever = MediaMetadataRetriever()
            // Uses the same mapping as getVideoOrientationForUri, but hands a path or URL string
            // straight to the retriever. Any exception from setDataSource or extraction is caught.
            retriever.setDataSource(url)
            val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            val orientationInt = parseIntOrZero(orientation)
            when (orientationInt) {
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_UNDEFINED
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            ExifInterface.ORIENTATION_UNDEFINED
        }
    }

    /**
     * Returns the duration metadata in milliseconds, or 0 for a null context, a null path or any
     * failure.
     */
    fun extractDuration(context: Context?, isUri: Boolean, path: String?): Long {
        context ?: return 0
        path ?: return 0
        var duration: Long = 0
        // isUri decides how path is read: either parsed into a Uri and opened through the context,
        // or given to the retriever as a plain path.
        if (isUri) {
            val myUri = Uri.parse(path)
            try {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(context, myUri)
                val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing duration makes durationStr null and the !! throw, and a value such as
                // "1234.5" also throws in toLong. Both end in the catch with 0, whereas
                // parseLongOrZero would have truncated the decimal.
                duration = durationStr!!.toLong()
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                duration = 0
            }
        } else {
            try {
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(path)
                val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Follows the same null and parse rules as the Uri branch, for a plain path.
                duration = durationStr!!.toLong()
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                duration = 0
            }
        }
        return duration
    }

    /**
     * 현재 시각(초)과의 차이
     */
    fun dateDiffer(date: Long): Int {
        return try {
            val now = System.currentTimeMillis().toString() // 밀리초(13자리) 중 앞 10자리 = 초
            val today = now.substring(0, 10)

            // date is expected in seconds, as MediaStore's DATE_ADDED is. The difference is
            // absolute, so with a current count of N seconds, both N - 1 and N + 1 give 1.
            val todayTimestamp = parseLongOrZero(today)
            abs(todayTimestamp - date).toInt()
        } catch (e: Exception) {
            // Any exception yields -1, which is below every real difference.
            Logger.printStackTrace(e)
            -1
        }
    }

    fun getDCIMCameraPath(): String {
        try {
            // The leading "%" is a LIKE wildcard, so the pattern matches the DCIM/Camera path
            // anywhere in the column value. Callers add a trailing "%" to take in the files under
            // it.
            return "%" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera"
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        // On failure this returns "", and the callers' pattern becomes "%", which matches any row.
        return ""
    }


    /**
     * 이미지를 관리하는 가장 최신의 bucket id를 반환한다.(Bucket id may change...)
     */
    @SuppressLint("Range")
    fun getCameraFirstBucketId(context: Context): Long {
        var cursor: Cursor? = null
        try {
            val args = arrayOf(getDCIMCameraPath() + "%")
            // "limit 1 offset 0" appended to the sort order keeps only the matching row with the
            // highest _ID, the most recently inserted one.
            cursor = context.applicationContext.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null, MediaStore.Images.Media.DATA + " like ?", args, MediaStore.Images.Media._ID + " DESC limit 1 offset 0"
            )
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    // Returning from inside try still runs the finally, so the cursor is closed.
                    return cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        // -1 means no match or a failed query.
        return -1
    }

    /**
     * 이미지를 관리하는 가장 최신 한장을 반환한다.(Bucket id may change...)
     */
    @SuppressLint("Range")
    fun getDCIMLastImageId(context: Context): Int {
        // The result stays -1 unless the newest Camera image was added within about a second of
        // now.
        var imageId = -1
        var cursor: Cursor? = null
        try {
            val args = arrayOf(getDCIMCameraPath() + "%")
            cursor = context.applicationContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + " like ?", args, MediaStore.Images.Media._ID + " DESC limit 1 offset 0"
            )
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))

                    val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                    val differ = dateDiffer(date)
                    // differ <= 1 accepts only an image added within one second of the current
                    // time, such as one saved just after a capture. An older newest image leaves
                    // -1.
                    if (differ <= 1) {
                        imageId = id
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            cursor?.close()
        }
        return imageId
    }

    /**
     * 미디어 데이터 삭제
     */
    fun removeMedia(context: Context, isImage: Boolean, id: Long): Boolean {
        // Stays null if delete throws.
        var deleteCount: Int? = null
        try {
            val url = if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // Deletes by _ID from the external Images or Video table. Any Throwable, such as a
            // permission refusal, is swallowed.
            deleteCount = context.applicationContext.contentResolver.delete(url, MediaStore.MediaColumns._ID + "=?", arrayOf(id.toString()))
        } catch (ignored: Throwable) {
        }
        // True only when at least one row was deleted; a missing id and a failure both give false.
        return (deleteCount ?: 0) > 0
    }


    fun getImageSizeForUri(context: Context, uri: Uri?): Size? {
        var fis: ParcelFileDescriptor? = null
        return try {
            try {
                // A null uri throws at the !! and is caught by the outer catch, giving null.
                fis = context.contentResolver.openFileDescriptor(uri!!, "r")
                if (fis != null) {
                    val optBounds: BitmapFactory.Options = BitmapFactory.Options()
                    // inJustDecodeBounds reads only the header and fills outWidth and outHeight
                    // without allocating pixels. BitmapFactory sets both to -1 when decoding
                    // fails, so an unreadable image yields Size(-1, -1) rather than null.
                    optBounds.inJustDecodeBounds = true
                    BitmapFactory.decodeFileDescriptor(fis.fileDescriptor, null, optBounds)
                    optBounds.run {
                        Size(outWidth, outHeight)
                    }
                } else {
                    null
                }
            } finally {
                // The inner finally closes the descriptor before the outer catch turns any error
                // into null.
                fis?.also {
                    close(it)
                }
            }
        } catch (_: Throwable) {
            null
        }
    }

    fun getImageSizeForUrlToAndroidQ(context: Context, url: String?): Size? {
        return try {
            // The query overload that takes a Bundle exists only from API 26, hence the Android O
            // check; older versions get null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null cursor makes ?.run skip its block, so null is returned.
                context.applicationContext.contentResolver.query(Uri.parse(url), null, null, null)?.run {
                    // The moveToFirst result is not checked. On an empty cursor getInt throws, and
                    // a missing WIDTH or HEIGHT column throws from getColumnIndexOrThrow; both end
                    // as null in the catch.
                    moveToFirst()
                    val width = getInt(getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                    val height = getInt(getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
                    Size(width, height)
                }
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
    }

    fun getImageSizeForUrl(url: String?): Size? {
        return try {
            val exifInterface = ExifInterface(url!!)
            // Absent tags default to 1, so an image without them gives Size(1, 1). Only
            // exceptions, such as a null url or an unreadable file, give null.
            val imgWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
            val imgHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
            Size(imgWidth, imgHeight)
        } catch (_: Throwable) {
            null
        }
    }

    fun getVideoSizeForUri(context: Context?, uri: Uri?): Size? {
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
            // The two metadata values are read as the width and height strings. When they are
            // missing, parseIntOrZero turns null into 0, giving Size(0, 0) rather than null; null
            // comes only from exceptions such as a bad data source.
            val videoWidth = retriever.extractMetadata(18)
            val videoHeight = retriever.extractMetadata(19)
            val imgWidth = parseIntOrZero(videoWidth)
            val imgHeight = parseIntOrZero(videoHeight)
            Size(imgWidth, imgHeight)
        } catch (_: Throwable) {
            null
        }
    }

    fun getVideoSizeForUrl(url: String?): Size? {
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(url)
            // Works like getVideoSizeForUri, but with a path or URL string as the source.
            val videoWidth = retriever.extractMetadata(18)
            val videoHeight = retriever.extractMetadata(19)
            val imgWidth = parseIntOrZero(videoWidth)
            val imgHeight = parseIntOrZero(videoHeight)
            Size(imgWidth, imgHeight)
        } catch (_: Throwable) {
            null
        }
    }

    fun getLayoutSizeByHeight(context: Context, ratio: Float, height: Int? = null, screenMarginSum: Int? = null): Size {
        // Starts from the screen width, reduced by screenMarginSum when one is given.
        var calculateWidth = getScreenWidth(context)
        screenMarginSum?.also {
            it.ifNotNull {
                calculateWidth -= it
            }
        }

        var finalWidth = calculateWidth
        // Without a height, the box starts square on the available width.
        var finalHeight = height ?: calculateWidth

        // ratio is width over height. Below 1 the height is kept and the width shrinks; at 1 or
        // above the width is kept and the height shrinks. With a screen of 1080, a margin of 40
        // and no height, ratio 0.75 gives Size(780, 1040), and ratio 1.5 gives Size(1040, 693)
        // after truncation.
        if (ratio < 1f) {
            finalWidth = (finalHeight * ratio).toInt()
        } else {
            finalHeight = (finalWidth / ratio).toInt()
        }

        return Size(finalWidth, finalHeight)
    }

    /**
     * 가로 또는 세로 사이즈 중 하나는 null이 될 수 없음
     */
    fun getLayoutSizeFromRatio(ratio: Float, width: Int? = null, height: Int? = null): Size {

        // Both null throws IllegalArgumentException. In every branch a given width takes
        // precedence over the height.
        if (width == null && height == null) {
            throw IllegalArgumentException("둘중 하나는 null이 아니여야 합니다.")
        }
        // ratio is compared by exact Float equality with 1f, 4/3f, 3/4f and 9/16f. Any other
        // value, 16/9f included, gets a square of the given side.
        return when (ratio) {
            1f -> {
                if (width != null) {
                    Size(width, width)
                } else {
                    Size(height!!, height)
                }
            }
            // With the width fixed, width 300 at 3/4f gives Size(300, 400). With only the height
            // given, height 1600 at 9/16f gives Size(900, 1600).
            4 / 3f,
            3 / 4f,
            9 / 16f
            -> {
                if (width != null) {
                    Size(width, (width / ratio).toInt())
                } else {
                    Size((height!! * ratio).toInt(), height)
                }
            }
            else -> {
                if (width != null) {
                    Size(width, width)
                } else {
                    Size(height!!, height)
                }
            }
        }
    }

    /**
     * The given height is used as the width, and the second value is height / ratio: height 300 at
     * 0.75 gives Size(300, 400). Ratio 1f short-circuits to a square. A ratio of 0f divides to
     * infinity, which toInt turns into Int.MAX_VALUE.
     */
    fun getLayoutSizeRelativeByHeight(ratio: Float, height: Int): Size {
        return when (ratio) {
            1f -> {
                Size(height, height)
            }
            else -> Size(height, (height / ratio).toInt())
        }
    }
}
