/*
 * Turns video encoder events into progress updates and task results for one filter-encode action.
 * Progress arrives as a fraction and is scaled to a percent. On completion, an IO coroutine checks
 * the output path, saves a cover frame for media not yet compressed, marks the media as compressed
 * and reports a release result whose callback releases the action's param. Cancellation, failure,
 * an inactive scope or an empty output path each report an error result for the same media.
 */
package app.media.edit

import android.graphics.Bitmap
import android.net.Uri
import app.media.encoder.VideoEncoder
import app.media.encoder.VideoEncoder.VideoEncoderListener
import app.util5.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import media.progress.TaskResult
import toast.toastInfoIcon

internal class VideoEncodeListener(
    private val scope: CoroutineScope,
    private val progressCallback: (Double) -> Unit,
    private val resultCallback: (TaskResult) -> Unit,
    private val process: FilterEncodeAction,
    private val encoder: VideoEncoder
) : VideoEncoderListener {
    override fun onProgress(progress: Double) {
        if (scope.isActive) {
            // A progress of 0.42 becomes 42.0, and updates are dropped once the given scope is no
            // longer active.
            val percent = progress * 100
            progressCallback(percent)
        }
    }

    override fun onCompleted() {
        if (scope.isActive) {
            // This work runs in a new scope on the IO dispatcher rather than in the given scope,
            // so cancelling that scope later does not stop it, and the result callback is invoked
            // on an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                val destination = encoder.getDestPath()
                if (!StringUtils.isNotNullEmpty(destination)) {
                    resultCallback.invoke(TaskResult.ErrorResult(Exception(
                        "동영상 인코딩 에러 | file = ${process.param.media.fileName}"
                    ), process.param.media))
                    return@launch
                }

                // 이미 압축된 미디어는 커버 이미지 처리를 건너뜀
                if (!process.param.media.isCompressed) {
                    val uri = Uri.parse(destination)
                    // The cover frame is read from the encoded output at the media's trim start
                    // position.
                    val bitmap: Bitmap? = with(process) { context.getCoverImageFromVideo(uri, param.media.videoStartTrimMs) }
                    val coverPath = process.param.media.coverPath
                    if (StringUtils.isNotNullEmpty(coverPath) && bitmap != null) {
                        process.saveImage(process.context, bitmap, coverPath!!, process.config)
                    } else {
                        process.context.toastInfoIcon("커버 이미지나 커버 경로를 가져 올 수 없습니다. ")
                    }
                }

                // Setting these flags makes a later completion for the same media skip the
                // cover-image step.
                process.param.media.compressPath = destination
                process.param.media.isCompressed = true
                resultCallback.invoke(TaskResult.ReleaseResult(process.param.media) { process.release(process.param) })
            }
        } else {
            resultCallback.invoke(TaskResult.ErrorResult(Exception(
                "동영상 인코딩 에러 | file = ${process.param.media.fileName}"
            ), process.param.media))
        }
    }

    override fun onCanceled() {
        resultCallback.invoke(TaskResult.ErrorResult(Exception(
            "동영상 인코딩 에러 | file = ${process.param.media.fileName}"
        ), process.param.media))
    }

    override fun onFailed(exception: Exception) {
        resultCallback.invoke(TaskResult.ErrorResult(Exception(
            "동영상 인코딩 에러 | file = ${process.param.media.fileName}"
        ), process.param.media))
    }
}
