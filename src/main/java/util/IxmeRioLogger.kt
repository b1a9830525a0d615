package util

import android.util.Log

/** Log output of the IxmeRio SDK, under the tag "IxmeRio". */
object IxmeRioLogger {
    private const val TAG = "IxmeRio"

    @JvmStatic
    fun debugIxmeRioLog(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun errorIxmeRioLog(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
    }
}

fun debugIxmeRioLog(message: String) = IxmeRioLogger.debugIxmeRioLog(message)

fun Throwable.errorIxmeRioLog() = IxmeRioLogger.errorIxmeRioLog(this)
