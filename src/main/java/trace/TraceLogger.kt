package trace

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import log.Logger

/**
 * Crash trail of the app: breadcrumbs (addTrace), caught exceptions (logException) and the build,
 * server profile and previous version as keys. They go to Firebase Crashlytics once the default
 * FirebaseApp exists, and always to the debug log.
 */
object TraceLogger {
    private const val TAG = "TraceLogger"
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context, initParam: String?) {
        appContext = context.applicationContext
        initParam?.let { crashlytics()?.setUserId(it) }
    }

    @JvmStatic
    fun addTrace(message: String?) {
        Logger.d(TAG, message)
        crashlytics()?.log(message.toString())
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Logger.printStackTrace(throwable)
        crashlytics()?.recordException(throwable)
    }

    @JvmStatic
    fun setHash(hash: String) = setKey("git_hash", hash)

    @JvmStatic
    fun setEnvironment(environment: String) = setKey("environment", environment)

    @JvmStatic
    fun updateVersion(previousVersionCode: Int) = setKey("prev_version_code", previousVersionCode.toString())

    private fun setKey(key: String, value: String) {
        Logger.d(TAG, "$key=$value")
        crashlytics()?.setCustomKey(key, value)
    }

    private fun crashlytics(): FirebaseCrashlytics? {
        val context = appContext ?: return null
        return if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseCrashlytics.getInstance()
    }
}
