/*
 * Clears the SDK's cache files once the app has no activities left. onCreate hooks activity
 * lifecycle callbacks onto the Application. On each activity destroy, isAlive counts the
 * activities in the app's tasks. When none remain, a background job deletes the cache directory.
 * The shared deleteLock flag lets only one deletion run at a time. The job needs the context that
 * IxmeRioAuthProvider stores in IxmeRioCommon.atomicContext. Data methods all throw.
 */
package cloud.ixmerio.sdk.common.provider

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import androidx.annotation.Keep

import cloud.ixmerio.sdk.common.IxmeRioCommon


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean

@Keep
class IxmeRioDeleteCacheProvider : ContentProvider() {
    /**
     * Sums numActivities over the app's tasks from ActivityManager.appTasks. For example, tasks
     * holding 1 and 2 activities give 3, which counts as alive. With no ActivityManager the sum
     * stays 0, so this returns false.
     */
    private fun isAlive(context: Context?): Boolean {
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        var result = 0
        try {
            activityManager?.run {
                appTasks.forEach {
                    // Tasks without task info are skipped
                    if(it.taskInfo == null)return@forEach
                    result += it.taskInfo.numActivities
                }
            }
        }
        catch (e:Exception){
            // A failure to read the tasks counts as not alive, which lets the cache deletion go
            // ahead.
            return false
        }
        return result > 0
    }
    override fun onCreate(): Boolean {
        context?.let {context ->
            (context as? Application)?.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Only delete once no activities of the app remain
                    if(!isAlive(activity)) {
                        // Skip if a deletion is already running
                        if(deleteLock.getAndSet(true)){
                            return
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            // Deletion runs only when IxmeRioCommon.atomicContext holds a context.
                            val appContext = IxmeRioCommon.atomicContext.get() ?: return@launch
                            try {
                                IxmeRioCommon.deleteCacheFiles(IxmeRioCommon.getCacheDirectory(appContext))
                            } catch (e: Exception) {
                            } finally {
                                // Cleared in finally, so a later destroy can start a new deletion
                                // even after the delete threw.
                                deleteLock.set(false)
                            }
                        }
                    }
                }

                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStopped(activity: Activity) {
                }
            })
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * Lives in the companion object, so every instance of this provider in the process shares
         * the same lock.
         */
        val deleteLock = AtomicBoolean(false)
    }
}
