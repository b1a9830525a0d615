/*
 * Builds a fresh video encoder on each run from the action's context, media, config and ratio,
 * honouring the media's mute flag, then attaches a listener and starts encoding.
 */
package app.media.edit

import app.media.encoder.VideoEncoder
import kotlinx.coroutines.CoroutineScope
import media.progress.TaskResult

internal class VideoEncodeTask(
    private val scope: CoroutineScope,
    private val process: FilterEncodeAction,
    private val progressCallback: (Double) -> Unit,
    private val resultCallback: (TaskResult) -> Unit
) {
    fun run() {
        val videoEncoder = VideoEncoder()
        videoEncoder.mediaInfo(
            process.context,
            process.param.media,
            process.config,
            process.ratio,
            process.param.media.isVideoMute // 영상 음소거
        )
        // The encoder is handed to its own listener, which reads the encoder's output path on
        // completion.
        videoEncoder.listener(VideoEncodeListener(scope, progressCallback, resultCallback, process, videoEncoder))
        videoEncoder.start()
    }
}
