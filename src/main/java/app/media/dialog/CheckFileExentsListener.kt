package app.media.dialog

import java.io.File

/** Runs after a taken photo or video was added: once its file exists, the temp media is handed over and forgotten. */
internal class CheckFileExentsListener(private val controller: MediaCaptureController) : Runnable {
    override fun run() {
        val path = controller.createdTempMediaFilePath ?: return
        if (File(path).exists()) {
            controller.createdTempMediaId = null
            controller.createdTempMediaFilePath = null
        }
    }
}
