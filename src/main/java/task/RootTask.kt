package task

import android.app.Activity
import android.os.Build
import java.io.File

/**
 * Checks off the main thread whether the device is rooted (a su binary on the usual paths, or a
 * build signed with test keys) and hands the answer to the callback on the activity's main thread.
 */
class RootTask(private val activity: Activity, private val callback: (Boolean?) -> Unit) {

    fun startTask() {
        Thread {
            val rooted = try {
                isRooted()
            } catch (e: Exception) {
                null
            }
            activity.runOnUiThread { callback(rooted) }
        }.start()
    }

    private fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    private companion object {
        val SU_PATHS = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"
        )
    }
}
