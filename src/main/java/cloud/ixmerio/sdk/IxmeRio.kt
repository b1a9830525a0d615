package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import logger.ShopLiveLogger

object IxmeRio {

    const val VERSION = BuildConfig.ixmeRioSdkVersion
    const val SDK_VERSION = BuildConfig.ixmeRioSdkExternalVersion
    const val SDK_SUPPORTED_LOWER_VERSION = BuildConfig.ixmeRioSdkSupportedLowerVersion

    enum class PlayerLifecycle {
        Created,
        Created_Vod,
        Entered,
        Destroyed,
        ChangedPipStatus,
        ChangedLiveStatus,
        FirstPlay,
        Closed,
        EnteredChat
    }

    /**
     * Returns null until init() has stored a context. After that, the first read creates the
     * IxmeRioImpl, so every public call that goes through instance does nothing before init().
     */
    private var instance: IxmeRioImpl? = null
        get() {
            if (context == null) {
                ShopLiveLogger.error("you must call init() first")
                return null
            }
            if (field == null) {
                field = IxmeRioImpl()
            }
            return field
        }

    /**
     * @param context If there is no direct design for Activity, Application Context is sufficient
     * if there is a possibility that the current Context will be changed, Application Context is recommended.
     */
    fun init(context: Context, configuration: IxmeRioConfiguration, options: IxmeRioOptions? = null){
        // The context has to be stored before instance is read below, because the getter returns
        // null while context is null.
        this.context = context
        this.configuration = configuration
        this.options = options

        this.configuration?.let {
            ShopLiveLogger.isDebuggable = it.debuggable
            ShopLiveLogger.isShowProductionLog = it.showProductionLog

            if (instance == null) {
                instance = IxmeRioImpl()
            }

            // Lifecycle callbacks are only registered when an Application is passed. An Activity
            // context gets no auto-close-on-destroy handling.
            if (context is Application && !isApplicationContext) {
                (context as Application).registerActivityLifecycleCallbacks(IxmeRioImpl.ActivityLifecycleCallbacks())
            }

            //Delete the modal incorrectly activated when the app was forcibly closed on splash.
            IxmeRioClient.deleteAll(context)
            // Runs after deleteAll so the visibility flag starts false on every init.
            IxmeRioClient.isMainActivityVisible = false
        }
        ShopLiveLogger.error { "SDK version : ${VERSION}"}
        ShopLiveLogger.error { "SDK external version : ${SDK_VERSION}"}
        ShopLiveLogger.error { "Config $configuration" }
        ShopLiveLogger.error { "Options $options" }

    }
    private var context: Context? = null
    private var isApplicationContext = false
    private var configuration: IxmeRioConfiguration? = null
    private var options: IxmeRioOptions? = null

    /**
     * auto close player and log out when application destroyed ( applicationContext is required)
     *
     * @see IxmeRioConfiguration
     */
    @JvmField
    var isAutoCloseWhenAppDestroyed: Boolean = false

    /**
     * called when update IxmeRioUser
     *
     * @see IxmeRioUser
     * @throws IllegalArgumentException if user is not valid
     */
    @Throws(IllegalArgumentException::class)
    fun updateLiveUser(user: IxmeRioUser) {
        instance?.updateLiveUser(user)
    }

    /**
     * called when application terminated
     */
    fun terminate() {
        instance?.terminate()
    }

    /**
     * open the Activity that contains a ixmerioView
     *
     * @param context Activity context
     * @param shareData share information when user tap share button
     * @see IxmeRioPlayerShareData
     *
     * @return Activity class for PIP
     */
    fun openPlayer(context: Context, shareData: IxmeRioPlayerShareData?): Class<*>? {
        // A null shareData becomes one with a null url, so handleShare later reports
        // NOT_INITIALIZED_SHARE_URL instead of sharing.
        val nonNullShareData = shareData ?: IxmeRioPlayerShareData(url = null)
        return instance?.openPlayer(context, nonNullShareData)
    }

    fun setHandler(handler: IxmeRioHandler) {
        instance?.setHandler(handler)
    }

    /**
     * check is IxmeRio available
     *
     * @see isAvailable
     */
    fun isAvailable(): Boolean {
        // carrierTestMode skips the real availability check as soon as init() has run.
        if (instance != null && options?.carrierTestMode == true) {
            return true
        }
        return instance?.isAvailable() == true
    }
    /**
     * True only after init(), because the instance getter returns null without a context.
     */
    val isInitialized: Boolean
        get() = instance != null

    /**
     * whether the application still has a task running
     */
    private fun isAlive(context: Context?): Boolean {
        // A null context or a missing ActivityManager counts as not alive.
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return activityManager.appTasks.isNotEmpty()
    }

    internal class DefaultNavigationHandler: IxmeRioHandler() {
        override fun handleNavigation(context: Context, url: String) {}
    }

    /**
     * The configuration and options fields here are separate from the IxmeRio fields of the same
     * names. Unqualified uses inside this class refer to these.
     */
    internal class IxmeRioImpl {
        private var modalActivityForLifecycle : Activity? = null

        fun updateLiveUser(user: IxmeRioUser) {
            configuration?.let {
                IxmeRioUserManagerDelegateImpl.setCurrentUser(IxmeRioUser(
                    configuration = it,
                    id = user.id,
                    name = user.name,
                    age = user.age,
                    email = user.email,
                    phoneNumber = user.phoneNumber,
                    gender = user.gender,
                    isAdmin = user.isAdmin,
                    property = user.property,
                ))
                IxmeRioBridgeClient(configuration = configuration!!).loginUser(user)
                ShopLiveLogger.debugIxmeRioLog("LOGINEVENT: " + user.id)
            } ?: let {
                ShopLiveLogger.error("Cannot not intialized. You must call init() first.")
            }

        }

        /**
         * configuration!! throws if configuration is null, which includes a second call after a
         * terminate.
         */
        fun terminate() {
            IxmeRioBridgeClient(configuration = configuration!!).logoutUser()
            IxmeRioUserManagerDelegateImpl.setCurrentUser(null)
            IxmeRioClient.isMainActivityVisible = false
            // Once cleared, updateLiveUser only logs an error and no longer logs the user in.
            configuration = null
        }

        fun openPlayer(context: Context, shareData: IxmeRioPlayerShareData): Class<*>? {
            // The cast throws ClassCastException for any context that is not an Activity.
            context?.let {
                modalActivityForLifecycle = context as Activity
            }
            return IxmeRioClient.openLivePlayerIfReady(getPreInitializedInstanceWithoutNull().configuration, context, shareData, getPreInitializedInstanceWithoutNull().options)
        }

        /**
         * Reads instance again on every call, and throws if it is null because init() was not
         * called.
         */
        val getPreInitializedInstanceWithoutNull: () -> IxmeRioImpl = {
            instance!!
        }

        fun setHandler(handler: IxmeRioHandler) {
            IxmeRioClient.setHandlerWeak(handler)
        }
        fun isAvailable(): Boolean {
            return IxmeRioClient.isAvailableIfNeeded(getPreInitializedInstanceWithoutNull().configuration)
        }
        private var configuration: IxmeRioConfiguration? = null

        private var options: IxmeRioOptions? = null
        /**
         * Only onActivityDestroyed acts; the other callbacks just log.
         */
        class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ShopLiveLogger.debugIxmeRioLog("onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
                ShopLiveLogger.debugIxmeRioLog("onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                ShopLiveLogger.debugIxmeRioLog("onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                ShopLiveLogger.debugIxmeRioLog("onActivityPaused")

            }

            override fun onActivityStopped(activity: Activity) {
                ShopLiveLogger.debugIxmeRioLog("onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                ShopLiveLogger.debugIxmeRioLog("onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Before init() there is nothing to close.
                if (IxmeRio.context == null) return
                ShopLiveLogger.debugIxmeRioLog("onActivityDestroyed - ${activity.localClassName} / ${IxmeRio.context?.packageName}")
                // Acts only when auto-close is enabled and the app has no task left.
                if (IxmeRio.isAutoCloseWhenAppDestroyed
                    && !IxmeRio.isAlive(IxmeRio.context)
                ) {
                    // Posted to the main looper, so cleanup runs after this destroy callback has
                    // returned.
                    Handler(Looper.getMainLooper()).post {
                        IxmeRio.instance?.let { instance ->
                            instance.configuration?.let {
                                IxmeRioBridgeClient(configuration = it).logoutUser()
                            }
                            IxmeRioUserManagerDelegateImpl.setCurrentUser(null)
                            IxmeRioClient.setPlayerLifecycle(PlayerLifecycle.Destroyed)
                            //terminate variable
                            instance.configuration = null
                        }
                    }
                }

            }

        }

    }

}
