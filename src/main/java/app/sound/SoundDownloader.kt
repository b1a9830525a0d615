/*
 * Downloads sound files into a cache folder named for today's date and hands each saved file's
 * path to the callback, together with the sound's alias. Each call to download or start runs one
 * pass on the IO dispatcher in the context's lifecycle scope, but only when the context is a
 * LifecycleOwner. A pass first deletes every other dated folder. It then walks a snapshot of the
 * sound list, fetching each URL and skipping files already on disk. The instance lock makes passes
 * run one at a time, while the list is guarded by its own monitor.
 */
package app.sound

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.utils.IxmeRioSound
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.IxmeRioLogger as SdkLogger

class SoundDownloader(
    val context: Context,
    private var sounds: ArrayList<IxmeRioSound>,
    val callback: (alias: String, filePath: String) -> Unit,
) {
    /**
     * The base path ends with a slash, so dated folder names are appended to it directly.
     */
    private var soundDirectory = ""
    init {
        soundDirectory = context.cacheDir.absolutePath + "/ixmerio/sound/"
    }

    private fun extractFileName(header: String?, url: String): String {

        val fileName = if(header != null) {
            val prefix = "filename="
            val startIndex = header.indexOf(prefix)
            if (startIndex == -1) {
                ""
            } else {
                // Takes the value after "filename=" up to the next ";", without surrounding quotes. A
                // header without "filename=" gives an empty name, which resolves to the directory itself
                // and fails the check below.
                header.substring(startIndex + prefix.length).substringBefore(';').trim().trim('"')
            }
        } else {
            url.substring(url.lastIndexOf("/") + 1)
        }
        return fileName

    }
    /**
     * Because this holds the instance lock, overlapping passes started by download and start run
     * one after another instead of writing the same files at once.
     */
    @Synchronized
    private fun downloadSounds() {
        val c = java.util.Calendar.getInstance()

        val currentYear = c.get(java.util.Calendar.YEAR)

        val currentMonth = c.get(java.util.Calendar.MONTH)

        val currentDay = c.get(java.util.Calendar.DAY_OF_MONTH)

        // Calendar months start at zero, so month index 2 and day 5 format as "-03-05" after the
        // year.
        val currentDate = java.lang.String.format("%04d-%02d-%02d", currentYear, currentMonth + 1, currentDay)

        // Remove every dated sound directory except today's
        File(soundDirectory).list()?.forEach {

            if(currentDate == it) {
                return@forEach
            }

            // The files are removed before the folder because File.delete only removes empty
            // directories.
            val f = File(soundDirectory + it)
            f.listFiles()?.forEach {
                it.delete()
            }
            f.delete()
        }
        val soundPath = this.soundDirectory + currentDate
        val downloadDirectory = File(soundPath)

        if (!downloadDirectory.exists()) {
            SdkLogger.debugIxmeRioLog("make sound directory >> ${downloadDirectory.absolutePath}")
            downloadDirectory.mkdirs()
        }
        // The list is copied under its monitor so download can append while this loop runs. Sounds
        // added later are handled by the pass that their own download call starts.
        val pending = synchronized(sounds) { ArrayList(sounds) }
        for (i in 0 until pending.size) {
            val sound = pending[i]
            SdkLogger.debugIxmeRioLog("sound=$sound")
            val url = sound.url
            var exception : Exception? = null
            var inputStream: InputStream? = null
            var fileOutputStream: FileOutputStream? = null
            var urlConnection: HttpURLConnection? = null
            var partialFile: File? = null
            try {
                urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                val responseCode = urlConnection.responseCode
                SdkLogger.debugIxmeRioLog("responseCode=$responseCode");
                if(responseCode == HttpURLConnection.HTTP_OK) {
                    val fields = urlConnection.getHeaderField("Content-Disposition")
                    val fileName = extractFileName(fields, url)
                    val fd = File(soundPath + "/" + fileName)
                    // This rejects any name whose resolved path is not directly inside today's
                    // folder, such as "../x" or an empty name.
                    if (fd.canonicalFile.parentFile != downloadDirectory.canonicalFile) {
                        SdkLogger.debugIxmeRioLog("invalid fileName=$fileName")
                        urlConnection.disconnect()
                        continue
                    }
                    // A file that already exists counts as downloaded and is reported without
                    // fetching it again.
                    if(fd.exists()) {
                        SdkLogger.debugIxmeRioLog("$fileName exist")
                        urlConnection.disconnect()
                        callback(sound.alias, soundPath + "/" + fileName)
                        continue
                    }
                    SdkLogger.debugIxmeRioLog("fileName=$fileName");
                    // InputStream to read data from the server
                    inputStream = urlConnection.inputStream

                    // FileOutputStream to write data to a file
                    partialFile = File(soundPath, fileName)
                    fileOutputStream = FileOutputStream(partialFile)

                    val buffer = ByteArray(4096)
                    var bytesRead: Int

                    // Read data from the input stream and write it to the file
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead)
                    }
                    // Close streams
                    fileOutputStream.close()
                    inputStream.close()
                    // Clearing this marks the file as complete, so a later exception in this
                    // iteration cannot delete it.
                    partialFile = null
                    SdkLogger.debugIxmeRioLog("Download complete >> $fileName")
                    callback(sound.alias, soundPath + "/" + fileName)
                }
                // A response other than 200 only disconnects, with no callback and no file.
                urlConnection.disconnect()
            } catch (e: MalformedURLException) {
               // A malformed URL fails before any connection or stream exists, so there is nothing
               // to close.
               exception = e
            } catch (e: Exception) {
                // Whatever was opened is closed and the partial file is removed, so a later pass
                // does not mistake it for a finished download.
                exception = e
                inputStream?.close()
                fileOutputStream?.close()
                partialFile?.delete()
                urlConnection?.disconnect()
            }

            // Errors are logged and the loop carries on with the next sound.
            exception?.let {
                SdkLogger.errorIxmeRioLog(it)
            }

        }
    }

    /**
     * The sound is queued first and then a pass starts. With a context that is not a
     * LifecycleOwner, it stays queued until some later pass runs.
     */
    fun download(sound: IxmeRioSound) {
        synchronized(sounds) { sounds.add(sound) }
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                downloadSounds()
            }
        }
    }
    /**
     * This runs a pass over sounds already in the list, such as those given to the constructor.
     */
    fun start() {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                downloadSounds()
            }
        }
    }

}
