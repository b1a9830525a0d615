/*
 * Supplies shared helpers for media-picker fragments that implement this interface. They build
 * MediaStore projections and selection strings, resolve source and destination URIs for a picked
 * item, extract a reduced video frame, and hand the picked list back to the caller. Results go
 * either to the launching Activity as an intent extra or to the navigation entry just below the
 * media host graph, both under the key "RETURN_KEY_PICKED_MEDIA_ARRAY". getBaseBackStack locates
 * that entry, and clearModulePrevBackStackEntry and saveAndFinishMedialModule write to it. The
 * grouped selection refers to columns by their position in getMediaProjection, so the two must
 * agree on column order.
 */
package app.media.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.resources4.ViewIds
import app.util5.isNotNullEmpty
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.launch
import java.io.File
import media.progress.MediaMode
import media.progress.MediaSettingsViewModel
import media.progress.WmpMediaUtils

/**
 * Every member has a default body, so an implementing class only needs to declare the interface;
 * the Fragment and Context extensions can be called only from inside such a class.
 */
interface LocalMediaModule {

    /**
     * 미디어 모듈 이전 backStack 에 전달한 선택 미디어 결과를 비운다.
     */
    fun Fragment.clearModulePrevBackStackEntry() {
        // Writes an empty list rather than removing the key, so whoever observes that entry reads
        // an empty result; nothing happens when no media host is on the back stack.
        val prevBackStackEntry = getBaseBackStack()
        prevBackStackEntry?.savedStateHandle?.set("RETURN_KEY_PICKED_MEDIA_ARRAY", emptyList<LocalMedia>())
    }

    /**
     * 미디어 모듈 이전의 backStack 을 가져간다.
     * - 미디어 선택 이후 assign 할 대상 ViewModel 의 데이터를 전달하기 위함
     */
    @SuppressLint("RestrictedApi")
    fun Fragment.getBaseBackStack(): NavBackStackEntry? {
        // Scans the back stack from the bottom and takes the first entry whose destination is the
        // media host graph; the entry returned is the one directly below it, the screen that
        // opened the picker.
        val mediaHostIdx = findNavController().currentBackStack.value.indexOfFirst {
            it.destination.id == ViewIds.navigation_graph_wmp_media_host
        }
        // An index of -1 means the host graph is not on the stack, so there is no caller entry and
        // null is returned.
        return if (mediaHostIdx != -1) {
            findNavController().currentBackStack.value[mediaHostIdx - 1]
        } else {
            null
        }
    }

    /**
     * 비디오의 썸네일 가져오기
     */
    suspend fun Context?.getCoverImageFromVideo(videoUri: Uri?, viewTime: Long? = null): Bitmap? {
        // The retriever is released in the also block after both success and failure, before the
        // result is unwrapped.
        val mmr = MediaMetadataRetriever()
        // A video that cannot be opened fails inside runCatching too, so it gives a null cover.
        return runCatching {
            mmr.setDataSource(this, videoUri)
            // viewTime(ms) 을 마이크로초로 변환
            val bitmap = mmr.getFrameAtTime((viewTime ?: 0L) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            // Halves each side with integer division, so a 1920x1080 frame becomes 960x540, with
            // filtering off (last argument false); a null frame gives a null cover.
            bitmap?.let {
                Bitmap.createScaledBitmap(
                    it,
                    (it.width / 2), // width half reduction
                    (it.height / 2), // height half reduction
                    false
                )
            }
        }.onFailure {
            it.printStackTrace()
        }.also {
            mmr.release()
        }.getOrNull()
    }

    /**
     * 미디어의 기간 조건 반환
     * @param videoMax - Maximum video duration
     * @param videoMin - Minimum video duration
     * @return String - The duration condition
     */
    fun getDurationCondition(videoMax: Long, videoMin: Long): String {
        // A maximum of 0 means no upper limit and becomes Long.MAX_VALUE. Both bounds are compared
        // directly with the DURATION column, so callers must pass values in that column's unit.
        val maxS: Long = videoMax
        val max: Long = when (maxS) {
            0L -> Long.MAX_VALUE // infinitely
            else -> maxS
        }

        val min = videoMin

        // With min 0 the lower bound is strict, which excludes zero-length videos; any other min
        // is inclusive. Example: max 60000, min 3000 gives "3000 <= duration AND duration <=
        // 60000", and max 0, min 0 gives "0 < duration AND duration <= 9223372036854775807".
        val e: String = when {
            min == 0L -> "" // infinitely (Don't need to use equal sign)
            else -> "=" // at least
        }

        return "$min <$e ${MediaStore.Video.Media.DURATION} AND ${MediaStore.Video.Media.DURATION} <= $max"
    }

    /**
     * 입력 URI 및 대상 URI 를 가져 옵니다.
     */
    fun Context.getInputUriAndOutputUri(mediaData: LocalMedia, fixedTargetUri: Uri? = null): Pair<Uri, Uri>? {
        var inUri: Uri?
        val mimeType = mediaData.mimeType
        val mediaDataPath = mediaData.path

        // Returns null unless both the mime type and the path are non-empty.
        if (mimeType?.isNotEmpty() == true && mediaDataPath?.isNotEmpty() == true) {
            // destination 이 미리 정해져 있으면 그대로 사용
            var targetUri = fixedTargetUri

            // From Q on, the stored path is parsed as a URI string; before Q it is treated as a
            // filesystem path and wrapped as a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inUri = Uri.parse(mediaDataPath)
            } else {
                val file = File(mediaDataPath)
                inUri = Uri.fromFile(file)
            }

            // Without a fixed destination, a new one is created from the mime type. If that fails,
            // inUri is cleared so the method returns null rather than a pair with only one side.
            if (targetUri == null) {
                val createUri = getUriFromMediaMimeType(mimeType)
                if (createUri != null) {
                    targetUri = createUri
                } else {
                    inUri = null
                }
            }

            if (inUri != null && targetUri != null) {
                return Pair(inUri, targetUri)
            }
        }
        return null
    }

    /**
     * mime type 에 따라 생성할 대상 file 에 대한 uri 를 생성하여 반환
     */
    fun Context.getUriFromMediaMimeType(mimeType: String?, idx: Int = -1): Uri? {
        return if (mimeType.isNullOrEmpty()) {
            null
        } else {
            // An idx of -1 means no suffix; any other index is passed as its decimal string, so 3
            // becomes "3".
            val ts = if (idx == -1) "" else idx.toString()
            WmpMediaUtils.createFileUriFromMimeType(
                this,
                mimeType,
                ts
            )
        }
    }

    /**
     * return media content provider projection
     */
    fun getMediaProjection(): Array<String> {
        // Column order matters: getSelectionArgsForGroupBy names the bucket columns by their
        // 1-based position in this array.
        val projection = mutableListOf<String>()
        projection.addAll(
            listOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME
            )
        )
        // Both branches append the bucket display name, bucket id and date taken in the same
        // order, so on every API level they sit at 1-based positions 8, 9 and 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection.add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            projection.add(MediaStore.Audio.AudioColumns.BUCKET_ID)
            projection.add(MediaStore.Images.ImageColumns.DATE_TAKEN)
        } else {
            projection.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            projection.add(MediaStore.Audio.Media.BUCKET_ID)
            projection.add(MediaStore.Audio.Media.DATE_TAKEN)
        }
        return projection.toTypedArray()
    }

    /**
     * return media content query parameters (with optional GROUP BY)
     */
    fun getSelectionArgsForGroupBy(
        includeGif: Boolean,
        pickMediaType: MediaMode,
        bucketName: String = "",
        groupby: Boolean = false
    ): String {
        // Each branch keeps only files with size above zero, and GIFs are dropped unless
        // includeGif is set. In the mixed branch the GIF filter binds to the image term only,
        // because AND is evaluated before OR inside the parentheses.
        var selectionArgs = when (pickMediaType) {
            MediaMode.PHOTO_ONLY -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}" +
                (if (!includeGif) " AND ${MediaStore.Files.FileColumns.MIME_TYPE}!='image/gif'" else "") +
                ") AND ${MediaStore.Files.FileColumns.SIZE}>0"

            MediaMode.VIDEO_ONLY -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} ) AND ${MediaStore.Files.FileColumns.SIZE}>0"
            else -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}" +
                (if (!includeGif) " AND ${MediaStore.Files.FileColumns.MIME_TYPE}!='image/gif'" else "") +
                " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} ) AND ${MediaStore.Files.FileColumns.SIZE}>0"
        }

        // An empty bucketName means all buckets; any other value limits the result to rows whose
        // bucket display name equals it.
        if (bucketName.isNotEmpty()) {
            // SQL 문자열 리터럴 안의 작은따옴표 escape
            val escapedBucketName = bucketName.replace("'", "''")
            selectionArgs += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                " AND ${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}='${escapedBucketName}'"
            } else {
                " AND ${MediaStore.Audio.Media.BUCKET_DISPLAY_NAME}='${escapedBucketName}'"
            }
        }
        // Names the group columns by 1-based position in the projection. The bucket id sits at
        // index 8 and the bucket display name at index 7, so the appended text is " GROUP BY
        // 9,(8)".
        if (groupby) {
            val mediaProjection = getMediaProjection()
            selectionArgs +=
                " GROUP BY " + ((
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        mediaProjection.indexOf(MediaStore.Audio.AudioColumns.BUCKET_ID)
                    else
                        mediaProjection.indexOf(MediaStore.Audio.Media.BUCKET_ID)
                    ) + 1) + ",(" + ((
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    mediaProjection.indexOf(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                else
                    mediaProjection.indexOf(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                ) + 1) + ")"
        }

        return selectionArgs
    }

    /**
     * return media content query parameters
     */
    fun getSelectionArgsForAllMediaCondition(
        includeGif: Boolean,
        pickMediaType: MediaMode,
        bucketName: String = ""
    ): String {
        // Repeats the media-type, GIF and bucket rules of getSelectionArgsForGroupBy without the
        // GROUP BY clause, so a change to one of these rules has to be made in both methods.
        var selectionArgs = when (pickMediaType) {
            MediaMode.PHOTO_ONLY -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}" +
                (if (!includeGif) " AND ${MediaStore.Files.FileColumns.MIME_TYPE}!='image/gif'" else "") +
                ") AND ${MediaStore.Files.FileColumns.SIZE}>0"

            MediaMode.VIDEO_ONLY -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} ) AND ${MediaStore.Files.FileColumns.SIZE}>0"
            else -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}" +
                (if (!includeGif) " AND ${MediaStore.Files.FileColumns.MIME_TYPE}!='image/gif'" else "") +
                " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} ) AND ${MediaStore.Files.FileColumns.SIZE}>0"
        }

        if (bucketName.isNotEmpty()) {
            // SQL 문자열 리터럴 안의 작은따옴표 escape
            val escapedBucketName = bucketName.replace("'", "''")
            selectionArgs += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                " AND ${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}='${escapedBucketName}'"
            } else {
                " AND ${MediaStore.Audio.Media.BUCKET_DISPLAY_NAME}='${escapedBucketName}'"
            }
        }

        return selectionArgs
    }

    /**
     * 미디어 id 로 이미지 content uri 문자열을 만들어 반환
     */
    fun getRealPathAndroidForQ(mediaId: Long): String {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(mediaId.toString()).build().toString()
    }

    /**
     * Finish media module
     * 1. started from activity: return result to the activity
     * 2. otherwise: return result to the previous back stack entry
     */
    fun Fragment.saveAndFinishMedialModule(navViewModel: MediaSettingsViewModel, pickedMedia: List<LocalMedia>? = null) {
        // When the picker was launched from an Activity, the result goes into that Activity's
        // result intent; otherwise it goes into the saved state of the entry below the media host.
        val fromActivityStart = navViewModel.isFromActivityStart
        if (fromActivityStart) {
            // A null or empty list finishes the Activity with RESULT_CANCELED and no data; only a
            // non-empty list returns RESULT_OK with the array extra.
            if (pickedMedia.isNotNullEmpty()) {
                val intent = Intent().apply {
                    putExtra(
                        "RETURN_KEY_PICKED_MEDIA_ARRAY",
                        pickedMedia?.toTypedArray()
                    )
                }
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, intent)
                }.finish()
            } else {
                requireActivity().apply {
                    setResult(Activity.RESULT_CANCELED)
                }.finish()
            }
        } else {
            // A null list leaves the caller entry's stored value untouched, while an empty list
            // overwrites it; the pop below happens in either case.
            if (pickedMedia != null) {
                val prevBackStackEntry = getBaseBackStack()
                prevBackStackEntry?.savedStateHandle?.set("RETURN_KEY_PICKED_MEDIA_ARRAY", pickedMedia)
            }
            // The pop waits inside whenResumed until the fragment's lifecycle is at least RESUMED,
            // so it is not performed while the fragment is paused or stopped; inclusive true
            // removes the media host graph itself as well.
            navViewModel.viewModelScope.launch {
                whenResumed {
                    findNavController().popBackStack(ViewIds.navigation_graph_wmp_media_host, true)
                }
            }
        }
    }

}
