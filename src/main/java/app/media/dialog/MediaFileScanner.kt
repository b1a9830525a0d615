/*
 * Scans one file into the media store. The connection opens on construction and the scan starts
 * once it is connected. When the scan completes, the callback receives the scanned path and the
 * connection closes.
 */
package app.media.dialog

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

internal class MediaFileScanner(
    context: Context?,
    val file: File,
    private val scanComplete: (String?) -> Unit
) : MediaScannerConnection.MediaScannerConnectionClient {

    private val connection: MediaScannerConnection =
        MediaScannerConnection(context, this)

    init {
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        connection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        scanComplete(path)
        connection.disconnect()
    }

}
