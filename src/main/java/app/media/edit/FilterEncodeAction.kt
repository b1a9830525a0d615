/*
 * Encodes an edited media item off the main thread. onTask switches to the IO dispatcher. Images
 * are redrawn with brightness and contrast into a new bitmap, topped with any sticker, saved, and
 * their new path is recorded. Videos go to VideoEncodeTask. Results return through the progress
 * and result callbacks. A success result, or an image with no edits, carries a callback that
 * recycles the state's bitmaps.
 */
package app.media.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.TextView
import app.imagecrop.ImageCropper
import app.media.dialog.LocalMediaModule
import com.renrito.media.common.WmpMediaConfig
import imagefilter.BrightnessContrastFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.edit.ImageEditState
import media.mime.MediaMimeUtils
import media.progress.ProgressTask
import media.progress.TaskResult
import media.progress.WmpMediaUtils

/**
 * [FilterEncodeAction]
 * - encodes the edited (filter, brightness/contrast, sticker) media of [param]
 *
 * */
class FilterEncodeAction(
    val context: Context,
    val param : ImageEditState,
    val config: WmpMediaConfig,
    val ratio: Float = 1f
) : ProgressTask<ImageEditState>(param), BrightnessContrastFilter, ImageCropper, LocalMediaModule {

    /**
     * The media size, as a Double, is this task's total data size.
     */
    override val taskTotalDataSize: Double
        get() = param.media.size.toDouble()

    // encoding image process
    private fun doTaskImage(id: Int): TaskResult {
        // With no dirty flag set, nothing is drawn or saved, and the media comes back unchanged
        // with only the release callback.
        return if ((!param.isDirtySticker && !param.isDirtyBrightnessAndContrast && !param.isDirtyFilter && !param.isDirtySticker)) {
            // conditions - no edit item
            with(param) {
                // release for memory and then out of scope data
                TaskResult.ReleaseResult(media) {
                    release(param)
                }
            }
        } else {
            val brightness = param.media.getBrightnessValue()
            val contrast = param.media.getContrastValue()
            // copy bitmap
            val modifiedBitmap = Bitmap.createBitmap(param.filteredImageBitmap!!.width, param.filteredImageBitmap!!.height, Bitmap.Config.ARGB_8888)
            // Brightness and contrast become one color filter, so the base image is redrawn in a
            // single pass.
            val colorFilter = getColorFilterBrightAndContrast(brightness, contrast)
            val canvas = Canvas(modifiedBitmap)
            val paint= Paint()
            paint.colorFilter = colorFilter
            canvas.drawBitmap(param.filteredImageBitmap!!, 0f, 0f, paint)

            // The sticker is drawn after the base image, so it sits on top, stretched to the full
            // bitmap bounds. Its null paint means brightness and contrast never affect it.
            if (param.stickerBitmap != null) {
                canvas.drawBitmap(param.stickerBitmap!!, null, RectF(0f,0f,param.filteredImageBitmap!!.width.toFloat(),param.filteredImageBitmap!!.height.toFloat()), null)
            }

            // The task id goes into the file name, so each action instance writes to its own
            // output URI.
            val encodeUri = WmpMediaUtils.createFileUriFromMimeType(context, param.media.mimeType!!, id.toString())
            // save the edited image
            if (saveImage(context, modifiedBitmap, encodeUri, config)) {
                // should release original images
                param.media.isCompressed = true
                // compressPath points at the new file only after saveImage succeeds. A failed save
                // leaves isCompressed false.
                param.media.compressPath = encodeUri.encodedPath

                with(param) {
                    // release for memory and then out of scope data
                    TaskResult.ReleaseResult(media) {
                        release(param)
                    }
                }

            } else {
                // fail to save image file
                param.media.isCompressed = false
                // On failure the bitmaps are not recycled, and the error message includes the
                // media's output path.
                TaskResult.ErrorResult(Exception("사진 이미지 인코딩시 문제 = ${param.media.getOutputPath()}"), param.media)
            }
        }
    }

    // encoding video process
    private suspend fun doTaskVideo(progress: (percent: Double) -> Unit, result: (result: TaskResult) -> Unit) {
        withContext(Dispatchers.IO) {
            // The coroutine scope, this action and both callbacks are passed on, so the video task
            // does its own progress and result reporting.
            VideoEncodeTask(this, this@FilterEncodeAction, progress, result).run()
        }
    }

    override suspend fun onTask(progress: (percent: Double) -> Unit, result: (result: TaskResult) -> Unit) {
        withContext(Dispatchers.IO) {
            if (param.media.isImageMedia()) {
                // Images report 0 progress once, then a single result, with no steps in between.
                progress.invoke(0.0)
                result.invoke(doTaskImage(hashCode()))
            } else {
                doTaskVideo(progress, result)
            }

        }
    }

    override suspend fun preTask(textView: TextView) {
        // A null mime type falls back to JPEG, so the label shows the image text.
        textView.text = if (MediaMimeUtils.isHasImage(param.media.mimeType ?: MediaMimeUtils.ofJPEG())) {
            "사진 변환중"
        } else {
            "동영상 변환중"
        }
    }

    override suspend fun postTask(textView: TextView, resultList: List<Any>, errorList: List<Any>) {

    }

    /**
     * [release]
     * Release bitmap data after finished all processing callback
     * */
    fun release(data: ImageEditState) {
        // release all of bitmap caches
        data.stickerBitmap?.recycle()
        // Once recycled, these bitmaps cannot be drawn again. Call this only after the result has
        // been consumed.
        data.filteredImageBitmap?.recycle()
        data.originImageBitmap?.recycle()
    }

}
