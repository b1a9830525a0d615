/*
 * Reads video files through MediaMetadataRetriever to get preview frames, rotation, display
 * resolution and debug info, and formats durations and byte counts as text. Each reader makes its
 * own retriever, catches and logs any failure, and releases the retriever in a finally block, so
 * callers get fallback values instead of exceptions. Preview frames are produced in the background
 * and handed one at a time to a FrameCallback.
 */
package app.video.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size

import log.Logger
import app.video.rotation.VideoRotation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.TimeUnit

object VideoUtils {

    /**
     * Returns the launched Job at once; frames arrive later on an IO thread, so callers must
     * switch threads before touching views.
     */
    fun getPreviewThumbnail(
        context: Context?, uri: Uri?, count: Int, startPos: Long, endPos: Long,
        callback: FrameCallback<Bitmap?, Int, Int>
    ) =
        CoroutineScope(Dispatchers.IO).launch {
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(context, uri)
                // Positions are in milliseconds: start 0, end 10000 and count 5 give an interval
                // of 2000 and frames at 0, 2000, 4000, 6000 and 8000 ms. A count of 0 throws
                // ArithmeticException, which the outer catch logs, so no callback runs.
                val interval = (endPos - startPos) / count
                for (i in 0 until count) {
                    // getFrameAtTime takes microseconds, hence the multiplication by 1000; the
                    // nearest sync frame is used, so the frame may differ from the exact position.
                    var srcBitmap = mediaMetadataRetriever.getFrameAtTime((startPos + (i * interval)) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    // A null frame is skipped without a callback, so the indices received can have
                    // gaps.
                    if (srcBitmap != null) {
                        try {
                            // Scales to a quarter in each dimension; if scaling throws, the
                            // full-size frame is still passed on.
                            srcBitmap = Bitmap.createScaledBitmap(srcBitmap, srcBitmap.width / 4, srcBitmap.height / 4, false)
                        } catch (e: Throwable) {
                            Logger.printStackTrace(e)
                        }
                        // Checking isActive stops delivery once the Job is cancelled, although
                        // decoding of the remaining frames continues.
                        if (isActive) callback.onSingleCallback(srcBitmap, interval.toInt(), i)
                    }
                }
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            } finally {
                try {
                    mediaMetadataRetriever?.release()
                } catch (e: RuntimeException) {
                    Logger.printStackTrace(e)
                }
            }
        }

    /**
     * Splits the duration into whole hours, minutes within the hour and seconds within the minute,
     * e.g. 3725000 ms gives 1, 2 and 5, printed as "1:2:05"; minutes are not zero-padded.
     */
    fun getDurationText(durationMilliSeconds: Long): String {
        val hrs = TimeUnit.MILLISECONDS.toHours(durationMilliSeconds)
        val min = TimeUnit.MILLISECONDS.toMinutes(durationMilliSeconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(durationMilliSeconds)
        )
        val sec = TimeUnit.MILLISECONDS.toSeconds(durationMilliSeconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(durationMilliSeconds)
        )
        return if (hrs > 0) {
            String.format("%d:%01d:%02d", hrs, min, sec)
        } else if (min > 0) {
            String.format("%01d:%02d", min, sec)
        } else {
            String.format("%01d:%02d", min, sec)
        }
    }

    /**
     * Returns the rotation in degrees as stored in the file's metadata, or 0 when the file can't
     * be read or the value isn't a number.
     */
    fun getVideoRotation(filePath: String?): Int {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var degree = 0
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(filePath)
            val metaRotation: String =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: "0"
            degree = Integer.valueOf(metaRotation)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            try {
                mediaMetadataRetriever?.release()
            } catch (e: RuntimeException) {
                Logger.printStackTrace(e)
            }
        }
        return degree
    }

    /**
     * Returns the size as displayed, with width and height already swapped for rotated videos, or
     * Size(0, 0) on any failure.
     */
    fun getVideoResolution(context: Context,uri: Uri?): Size {
        var retriever: MediaMetadataRetriever? = null
        var width = 0
        var height = 0
        var o = 0
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
            // Unlike getVideoRotation, a missing rotation entry here throws, which makes the
            // method fall back to Size(0, 0).
            o = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?: throw NumberFormatException("METADATA_KEY_VIDEO_ROTATION is null")).toInt()
            Logger.d("#GPUPlayerView", "getVideoResolution() w = $width h = $height o = $o")
            // Rotated by 90 or 270 degrees: width and height are swapped
            if (o == VideoRotation.ROTATION_90.rotation || o == VideoRotation.ROTATION_270.rotation) {
                // For example, a stored 1920x1080 stream with rotation 90 is returned as
                // Size(1080, 1920).
                height = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_WIDTH is null")).toInt()
                width = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_HEIGHT is null")).toInt()
            } else {
                width = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_WIDTH is null")).toInt()
                height = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_HEIGHT is null")).toInt()
            }
            // Returning from inside try still runs the finally block, so the retriever is released
            // on this path too.
            return Size(width, height)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            try {
                retriever?.release()
            } catch (e: RuntimeException) {
                Logger.printStackTrace(e)
            }
        }
        return Size(width, height)
    }

    /**
     * Same as the Uri variant but reads from a file path; the log line is written only after all
     * three values are parsed.
     */
    fun getVideoResolution(filePath: String?): Size {
        var retriever: MediaMetadataRetriever? = null
        var width = 0
        var height = 0
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            val rotation = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?: throw NumberFormatException("METADATA_KEY_VIDEO_ROTATION is null")).toInt()
            // Rotated by 90 or 270 degrees: width and height are swapped
            if (rotation == VideoRotation.ROTATION_90.rotation || rotation == VideoRotation.ROTATION_270.rotation) {
                height = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_WIDTH is null")).toInt()
                width = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_HEIGHT is null")).toInt()
            } else {
                width = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_WIDTH is null")).toInt()
                height = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_HEIGHT is null")).toInt()
            }
            Logger.d("#GPUPlayerView", "getVideoResolution() w = $width h = $height o = $rotation")
            return Size(width, height)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            try {
                retriever?.release()
            } catch (e: RuntimeException) {
                Logger.printStackTrace(e)
            }
        }
        return Size(width, height)
    }

    /**
     * Formats a byte count with binary units and one decimal place, e.g. 500 gives "500 B", and
     * any negative count gives "N/A".
     */
    fun humanReadableByteCountBin(bytes: Long): String {
        return if (bytes == Long.MIN_VALUE || bytes < 0) {
            "N/A"
        } else if (bytes < 1024) {
            "$bytes B"
        } else if (bytes <= 0xfffccccccccccccL shr 40) {
            String.format("%.1f KiB", bytes.toDouble() / 1024)
        } else if (bytes <= 0xfffccccccccccccL shr 30) {
            String.format("%.1f MiB", bytes.toDouble() / (0x100000))
        } else if (bytes <= 0xfffccccccccccccL shr 20) {
            String.format("%.1f GiB", bytes.toDouble() / (0x40000000L))
        } else if (bytes <= 0xfffccccccccccccL shr 10) {
            String.format("%.1f TiB", bytes.toDouble() / (0x10000000000L))
        } else if (bytes <= 0xfffccccccccccccL) {
            // Shifting the count right by 10 or 20 bits before dividing keeps the divisor at 2^40
            // for the two largest units.
            String.format("%.1f PiB", (bytes shr 10).toDouble() / 0x10000000000L)
        } else {
            String.format("%.1f EiB", (bytes shr 20).toDouble() / 0x10000000000L)
        }
    }

    /**
     * Logs width, height, rotation, bitrate, frame count, MIME type and formatted file size in one
     * line. A missing width, height, bitrate or rotation aborts the whole log line.
     */
    fun printVideoInfo(filePath: String?) {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(filePath)
            val width = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?: throw NumberFormatException("METADATA_KEY_VIDEO_WIDTH is null")).toInt()
            val height = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?: throw NumberFormatException("METADATA_KEY_VIDEO_HEIGHT is null")).toInt()
            val bitrate = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?: throw NumberFormatException("METADATA_KEY_BITRATE is null")).toInt()
            val mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            var frameCount: Any? = Unit
            // Frame count has its own try, so when it is missing the log line is still written
            // with the default value.
            try {
                frameCount = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
                    ?: throw NumberFormatException("METADATA_KEY_VIDEO_FRAME_COUNT is null")).toInt()
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
            val o = (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?: throw NumberFormatException("METADATA_KEY_VIDEO_ROTATION is null")).toInt()
            // The file size is formatted only when a path is given, so a null path logs the
            // default 0.
            var fileSize: Any? = 0L
            if (filePath != null) {
                fileSize = humanReadableByteCountBin(File(filePath).length())
            }
            Logger.d("VideoComposeDlg", "VideoInfo size(" + width + "x" + height + ") o=" + o + " fileSize=" + fileSize + " bitrate=" + bitrate + " frameCount=" + frameCount + " mimeType=" + mimeType)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        } finally {
            try {
                mediaMetadataRetriever?.release()
            } catch (e: RuntimeException) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * Receives one preview frame with the spacing between frames and the frame's index in the
     * loop; getPreviewThumbnail uses it with Bitmap?, Int and Int.
     */
    interface FrameCallback<T, V, T1> {
        fun onSingleCallback(currentFrameBitmap: T?, interval: V, index: T1)
    }

}
