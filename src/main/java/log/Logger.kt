/*
 * Each alias (debug, log, info, verbose, trace, wlogw, wloge) forwards to one of d, i, v, w or e.
 * Those five check their own flag before calling write, and write is the only code that touches
 * logcat. The flags are shared mutable state that starts from BuildConfig.DEBUG and that the
 * setters can change at any time.
 */
package log

import android.util.Log
import com.renrito.BuildConfig

/**
 * The app's debug log. Writes to logcat only while the level is switched on: every level follows
 * BuildConfig.DEBUG, and the offerwall SDK switches levels on and off through setUse*Log.
 */
class Logger {
    companion object {
        private const val DEFAULT_TAG = "Renrito"

        private var useDebugLog = BuildConfig.DEBUG
        private var useInfoLog = BuildConfig.DEBUG
        private var useTraceLog = BuildConfig.DEBUG
        private var useWarnLog = BuildConfig.DEBUG
        private var useErrorLog = BuildConfig.DEBUG

        @JvmStatic
        val isEnabled: Boolean
            /**
             * The JvmName gives the getter a different JVM name, so it does not clash with the
             * isEnabled() function below. The value is true when any one flag is on.
             */
            @JvmName("isLogEnabled") get() = useDebugLog || useInfoLog || useTraceLog || useWarnLog || useErrorLog

        @JvmStatic
        fun isEnabled(): Boolean = isEnabled

        /**
         * The info switch also drives the debug flag. No setter exists for debug alone, so after
         * this call d, debug and log follow info.
         */
        @JvmStatic fun setUseInfoLog(use: Boolean) { useInfoLog = use; useDebugLog = use }
        @JvmStatic fun setUseTraceLog(use: Boolean) { useTraceLog = use }
        @JvmStatic fun setUseWarnLog(use: Boolean) { useWarnLog = use }
        @JvmStatic fun setUseErrorLog(use: Boolean) { useErrorLog = use }

        /**
         * Returns only the simple name, e.g. "Logger" for this class.
         */
        @JvmStatic fun makeLogTag(cls: Class<*>): String = cls.simpleName

        @JvmStatic fun d(msg: Any?) = d(DEFAULT_TAG, msg)
        /**
         * A null tag falls back to DEFAULT_TAG inside write.
         */
        @JvmStatic fun d(tag: String?, msg: Any?) { if (useDebugLog) write(Log.DEBUG, tag, msg) }
        @JvmStatic fun debug(msg: Any?) = d(DEFAULT_TAG, msg)
        @JvmStatic fun debug(tag: String?, msg: Any?) = d(tag, msg)
        @JvmStatic fun log(msg: Any?) = d(DEFAULT_TAG, msg)
        @JvmStatic fun log(tag: String?, msg: Any?) = d(tag, msg)

        @JvmStatic fun i(msg: Any?) = i(DEFAULT_TAG, msg)
        @JvmStatic fun i(tag: String?, msg: Any?) { if (useInfoLog) write(Log.INFO, tag, msg) }
        @JvmStatic fun info(msg: Any?) = i(DEFAULT_TAG, msg)
        @JvmStatic fun info(tag: String?, msg: Any?) = i(tag, msg)

        @JvmStatic fun v(msg: Any?) = v(DEFAULT_TAG, msg)
        @JvmStatic fun v(tag: String?, msg: Any?) { if (useTraceLog) write(Log.VERBOSE, tag, msg) }
        @JvmStatic fun verbose(msg: Any?) = v(DEFAULT_TAG, msg)
        @JvmStatic fun verbose(tag: String?, msg: Any?) = v(tag, msg)
        @JvmStatic fun trace(msg: Any?) = v(DEFAULT_TAG, msg)
        @JvmStatic fun trace(tag: String?, msg: Any?) = v(tag, msg)

        @JvmStatic fun w(msg: Any?) = w(DEFAULT_TAG, msg)
        @JvmStatic fun w(tag: String?, msg: Any?) { if (useWarnLog) write(Log.WARN, tag, msg) }
        @JvmStatic fun wlogw(msg: Any?) = w(DEFAULT_TAG, msg)

        @JvmStatic fun e(msg: Any?) = e(DEFAULT_TAG, msg)
        @JvmStatic fun e(tag: String?, msg: Any?) { if (useErrorLog) write(Log.ERROR, tag, msg) }
        @JvmStatic fun wloge(msg: Any?) = e(DEFAULT_TAG, msg)

        /**
         * Stack traces are gated by the error flag and written at ERROR priority.
         */
        @JvmStatic fun printStackTrace(t: Throwable?) { if (useErrorLog) write(Log.ERROR, DEFAULT_TAG, t) }

        private fun write(priority: Int, tag: String?, msg: Any?) {
            // A Throwable is written as its full stack trace string. A null msg is written as
            // "null", because Kotlin's toString on a null receiver returns that.
            val text = if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString()
            Log.println(priority, tag ?: DEFAULT_TAG, text)
        }
    }
}
