/*
 * Base for one-shot background tasks: startTask runs doInBackground on the shared thread pool, and
 * stopTask sets a flag and cancels without interrupting the thread.
 */
package app.task

import android.os.AsyncTask

abstract class BaseTask: AsyncTask<Void, Void, Void>() {

    protected var stopped: Boolean = false

    protected fun isStopped(): Boolean {
        return stopped || isCancelled
    }

    open fun startTask() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun stopTask() {
        if (!stopped) {
            stopped = true
            cancel(false)
        }
    }
}
