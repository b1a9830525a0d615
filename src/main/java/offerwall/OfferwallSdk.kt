/*
 * Holds the SDK's process-wide state in one object and exposes its entry points: setup, user
 * attributes, ad participation, impressions and screen launching. initialize keeps a weak
 * reference to the application context and then runs setUp. setUp loads stored preferences into
 * params, records install timestamps, registers the package-install receiver and starts a tag-list
 * fetch. Most other methods read context or params, so they expect initialize to have run first.
 * participate schedules a delayed postback from its result, and impressions are buffered in a
 * lock-guarded map until sendImpression drains them. Several class-typed properties choose screen
 * and view implementations, and pubAppModule can override each default.
 */
package offerwall

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.ui.detail.AdDetailFragment
import app.ui.detail.OfferwallListFragment
import app.ui.detail.RenewDetailFragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.receivers.InstallReceiver
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import detail.OfferwallFragment
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import list.AdListFragment
import listpager.BaseOfferWallFragment
import log.Logger
import network.UrlParams
import offerwall.api.LogicApi
import offerwall.api.PostbackApi
import offerwall.prefs.pref
import offerwall.prefs.pubAppConfig
import offerwall.VellezoPreferences.Companion.Key as VellezoKey
import offerwall.CoresPreferences.Companion.CoresKey
import org.json.JSONObject
import modules.OfwConfig as PubAppModule
import retrofit2.HttpException
import retrofit2.Response

object OfferwallSdk : OfferwallHost {
    /**
     * Falls back to an empty string when params.appId is null; reading it before setUp has
     * assigned params throws, because params is lateinit.
     */
    override val appId: String
        get() = params.appId.orEmpty()

    fun setAppId(appId: String) {
        params.appId = appId
    }

    /**
     * Assigned only in setUp. setBirthYear, setGender and setUid return early while it is
     * unassigned, but runTest, updateConfigs and appId read it directly.
     */
    lateinit var params: SdkParams

    var useSystemDialogInSharedWebview: Boolean = false
    var useContactActionBarAlter: Boolean = false

    var config: OfwConfig = OfwConfig()
    /**
     * setUp replaces this with a fresh instance, so caches built before initialize are discarded.
     */
    var repository: AdRepository = AdRepository(MemoryCacheAdDataSource(), CSServerAdDataSource())
    /**
     * showOfferwall resets this to a new tracker on every call.
     */
    var session: RequestTracker = RequestTracker()
    var tempActivity: AppCompatActivity? = null
    /**
     * Held weakly and assigned only in initialize; isInitialized reports whether that assignment
     * has happened.
     */
    private lateinit var applicationContext: WeakReference<Context>

    /**
     * Gives callers a null check for initialization: null until initialize has stored the context,
     * then this object.
     */
    @JvmStatic
    val shared: OfferwallSdk?
        get() = when {
            isInitialized -> this
            else -> null
        }
    var installReceiver: InstallReceiver? = null
    var isTester = false
    var pubAppModule: PubAppModule? = null
    override var offerwallListener: OfferwallListener? = null
    var lifeCycleListener: OfferwallStateListener? = null
    var loginListener: SuccessCallback? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val isInitialized: Boolean
        get() = this::applicationContext.isInitialized

    /**
     * Reading this before initialize throws, because the lateinit reference is read
     * unconditionally; afterwards it is null only if the referenced context has been collected.
     */
    val context: Context?
        get() = applicationContext.get()

    /**
     * Synchronized so two concurrent calls cannot both pass the shared check; the later one
     * returns false without changing state. A null context throws InvalidParameterException. The
     * context must be stored before setUp runs, because setUp reads it back through the context
     * property. The installed-package check runs only after setUp has registered the receiver and
     * built params.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @Synchronized
    fun initialize(
        context: Context?,
        appId: String? = null,
        packageName: String? = null,
    ): Boolean {
        if (shared != null) {
            Logger.i("VelleZo is already initialized")
            return false
        }
        context ?: throw InvalidParameterException("VelleZo must be initialized with a valid context")
        Logger.i("Initializing VelleZo version ${Offerwall.sdkVersion}")
        applicationContext = WeakReference(context.applicationContext)
        setUp(appId, packageName)
        checkInstallPackages()

        return true
    }

    private fun setUp(appId: String?, packageName: String?) {
        // Returns silently if the weak reference has already been cleared.
        val context = context ?: return
        // Both preference stores must be ready before the FIRST_LAUNCH_TIME check and the
        // user-field reads below.
        VellezoPreferences.initialize(context)
        CoresPreferences.initialize(context)

        repository = AdRepository(MemoryCacheAdDataSource(), CSServerAdDataSource())

        // A null appId throws here, after the preference stores have been initialized and the
        // repository replaced.
        if (appId == null) {
            throw InvalidParameterException("VelleZo must be initialized with a valid app id")
        }
        var packageName = packageName
        // Null and blank names both fall back to the host app's own package name, so " " becomes
        // context.packageName.
        if (packageName == null || packageName.isBlank()) {
            packageName = context.packageName
        }

        // Written only once, because after the first run the key is non-null and later launches
        // keep the original value.
        if (CoresPreferences.getString(CoresKey.FIRST_LAUNCH_TIME) == null) {
            firstLaunchTime()
        }
        // Install and update times are rewritten on every setUp, in the same pattern as the launch
        // time with a numeric zone offset such as +0900. Any failure is only logged, and
        // previously stored values stay in place.
        try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            val firstInstallTime: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .format(Date(packageInfo.firstInstallTime))
            CoresPreferences.setString(
                CoresKey.FIRST_INSTALL_TIME,
                firstInstallTime
            )
            val lastUpdateTime: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .format(Date(packageInfo.lastUpdateTime))
            CoresPreferences.setString(CoresKey.LAST_UPDATE_TIME, lastUpdateTime)
        } catch (e: java.lang.Exception) {
            Logger.i("timestamp e = $e")
        }

        // params is built with the resolved package name, then the stored uid, birth year and
        // gender are copied in so values set in an earlier session survive a restart.
        this@OfferwallSdk.params = SdkParams(context, appId, packageName)
        params.uid = VellezoPreferences.getString(VellezoKey.USER_ID)
        // Int.MIN_VALUE marks a birth year that was never stored; in that case params keeps the
        // birthYear that SdkParams starts with.
        val birthYear = VellezoPreferences.getInt(VellezoKey.BIRTH_YEAR, Int.MIN_VALUE)
        if (birthYear != Int.MIN_VALUE) {
            params.birthYear = birthYear
        }
        // A missing stored string gives Gender.UNKNOWN; otherwise the string goes through
        // Gender.fromValue, and a null result also falls back to UNKNOWN.
        params.gender = VellezoPreferences.getString(VellezoKey.GENDER)?.let {
            Gender.fromValue(it)
        } ?: Gender.UNKNOWN
        setAppId(appId)
        setInstallReceiver(context)
        context.pref.pubAppConfig

        // Starts the tag list request on the repository created just above.
        repository.remoteDataSource.fetchTagList()

        (context as? Application)?.registerActivityLifecycleCallbacks(ActivityTracker)
    }

    /**
     * Records the current time in the same pattern as the install timestamps; setUp calls it only
     * when no launch time is stored yet.
     */
    private fun firstLaunchTime() {
        val firstLaunchTime: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date())
        Logger.i("firstLaunchTime= $firstLaunchTime")
        CoresPreferences.setString(CoresKey.FIRST_LAUNCH_TIME, firstLaunchTime)
    }

    /**
     * Acts only on API 26 and later; on older versions nothing is registered here. An earlier
     * receiver is unregistered first, ignoring failures, so repeated calls do not stack receivers.
     */
    private fun setInstallReceiver(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installReceiver?.let {
                try {
                    context.unregisterReceiver(it)
                } catch (e: java.lang.Exception) {
                    // ignore
                }
                installReceiver = null
            }
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            // Package broadcasts carry a package: data URI, so the filter needs this scheme to
            // match them.
            filter.addDataScheme("package")

            val installReceiver = InstallReceiver()
            context.registerReceiver(installReceiver, filter)
            this.installReceiver = installReceiver
        }
    }

    /**
     * Each package name returned by InstallPackages that is present on the device is passed to
     * InstallReceiver.checkInstallPackage. Nothing happens when there is no context or the list is
     * null.
     */
    fun checkInstallPackages() {
        context?.let { context ->
            InstallPackages.getPackages(context)?.forEach { packageName ->
                if (isInstalled(packageName)) {
                    InstallReceiver.checkInstallPackage(context, packageName)
                }
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false; a
     * missing context also gives false.
     */
    internal fun isInstalled(packageName: String): Boolean {
        context?.let { context ->
            try {
                if (context.packageManager.getPackageInfo(packageName, 0).packageName == packageName) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }
        }
        return false
    }

    internal fun isMarketEnabled(): Boolean {
        context?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.google.android.youtube")
            val list = context.packageManager.queryIntentActivities(intent, 0)
            for (info in list) {
                if ("com.android.vending" == info.activityInfo.packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES gives true; NO, undefined and a
     * missing context all give false.
     */
    fun isUsingNightModeResources(): Boolean {
        val nightModeFlags = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO, null -> false
            else -> false
        }
    }

    /**
     * Requests participation for adId. On success, the landing URL is passed through parameter
     * substitution and handed to callback.onSuccess. The SDK opens that URL in a new task itself
     * only when onSuccess returns true, so a null callback or a false or null result leaves
     * opening to the caller.
     */
    fun participate(adId: Int, callback: ApiCallback?) {
        Logger.e("participate")
        LogicApi.participate(adId)
            .subscribe({ data ->
                data.completeDelayTime?.let {
                    // The server's delay is in seconds, so a completeDelayTime of 5 becomes 5000
                    // ms before the postback fires. No postback is scheduled when the value is
                    // absent.
                    Handler().postDelayed(PostbackRunnable(data), it * 1000L)
                }
                UrlParams.replaceParams(data.landingUrl).let { url ->
                    Logger.e("landing_url=%s", url)
                    callback?.onSuccess(url)?.let { notifySdk ->
                        if (notifySdk) {
                            context?.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }
                }
            }, { e ->
                var data = VellezoError()
                // code / 100 == 4 matches 400 through 499. For these, the error body is parsed
                // into VellezoError. If reading the body fails, the default VellezoError is kept.
                if (e is HttpException && e.code() / 100 == 4) {
                    val response: Response<*>? = e.response()
                    val gson = GsonBuilder().create()
                    try {
                        // A null error body makes fromJson return null, and the elvis keeps the
                        // default error in that case as well.
                        data = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java) ?: data
                    } catch (ex: IOException) {
                        // ignore
                    } catch (ex: JsonParseException) {
                        // ignore
                    }
                    if (callback != null) {
                        VellezoError(data.code, data.message)
                        callback.onFailure(data)
                    }
                } else {
                    // Non-4xx HTTP errors and non-HTTP failures such as network errors reach
                    // onError as the raw throwable; they never reach onFailure.
                    callback?.onError(e)
                }
            }, {})
    }

    /**
     * Sends the postback for a click key. Success is ignored, a 4xx error body is only logged, and
     * other errors are dropped silently.
     */
    fun postback(clickKey: String) {
        PostbackApi.postback(clickKey).subscribe({}, { e ->
            if (e is HttpException && e.code() / 100 == 4) {
                val response: Response<*>? = e.response()
                val gson = GsonBuilder().create()
                try {
                    val data = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java)
                    Logger.i(data?.message)
                } catch (ex: IOException) {
                    // ignore
                } catch (ex: JsonParseException) {
                    // ignore
                }
            }
        }, {})
    }

    /**
     * Does nothing before setUp has created params or when the value is unchanged. Otherwise it
     * updates params and persists the value, so the next setUp restores it.
     */
    @Suppress("unused")
    fun setBirthYear(birthYear: Int) {
        if (!this::params.isInitialized) {
            return
        }
        Logger.i("set birth year: from='${params.birthYear}' to='$birthYear'")
        if (params.birthYear == birthYear) {
            return
        }
        params.birthYear = birthYear

        VellezoPreferences.setInt(VellezoKey.BIRTH_YEAR, birthYear)
    }

    /**
     * Same guards as setBirthYear; the gender is persisted through its string value, which setUp
     * maps back with Gender.fromValue.
     */
    @Suppress("unused")
    fun setGender(gender: Gender) {
        if (!this::params.isInitialized) {
            return
        }
        Logger.i("set gender: from='${params.gender}' to='$gender'")
        if (params.gender == gender) {
            return
        }
        params.gender = gender

        VellezoPreferences.setString(VellezoKey.GENDER, gender.value)
    }

    /**
     * A changed uid marks both repository caches dirty and calls VellezoPreferences.reset. USER_ID
     * is written after that reset, so the reset cannot remove the new value. An unchanged uid,
     * including null to null, returns before any of this happens.
     */
    fun setUid(uid: String?) {
        if (!this::params.isInitialized) {
            return
        }
        Logger.i("set uid: from='${params.uid}' to='$uid'")
        if (params.uid == uid) {
            return
        }
        params.uid = uid
        repository.cacheIsDirty = true
        repository.placementCacheIsDirty = true

        VellezoPreferences.reset()
        loginListener?.let {
            // The login listener fires only for a non-null uid; changing the uid to null clears
            // caches but skips the callback.
            if (uid != null) {
                it.success()
            }
        }
        VellezoPreferences.setString(VellezoKey.USER_ID, uid)
    }

    /**
     * DeepLinkRouter first gets a chance to map the URL to an SDK screen; if it returns null, a
     * plain ACTION_VIEW intent is used. NEW_TASK is needed because the start comes from a
     * non-activity context, and an ActivityNotFoundException is only logged.
     */
    @Suppress("unused")
    fun show(viewUrl: String, orientation: String?, extra: Map<String, String>? = null) {
        context?.let { context ->
            val uri = Uri.parse(viewUrl)
            val intent = DeepLinkRouter.process(context, uri, orientation, extra) ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.i("Failed to open detail page")
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds an in-app browser link that carries the contact URL and the configured help title,
     * then routes it through DeepLinkRouter and starts it in a new task.
     */
    fun showHelp(useFab: Boolean = false) {
        context?.let { context ->
            val builder = Uri.parse("vellezo://inappbrowser").buildUpon()
            builder.appendQueryParameter("url", Offerwall.getContactUrl())
            builder.appendQueryParameter("title", config.helpTitleBar)
            val uri = builder.build()
            val intent = DeepLinkRouter.process(context, uri)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Always resets the session tracker and logs params through runTest, so params must already be
     * assigned. With a packageId, the detail ad is fetched first and the list screen opens with
     * its view URL, title and keepParent; a fetch error opens nothing. Without a packageId,
     * repository caches are cleared and the list screen opens directly. In both paths, a supplied
     * TaskStackBuilder gets the intent appended and starts the whole stack instead of a single
     * activity.
     */
    fun showOfferwall(
        packageId: Int? = null,
        keepParent: Boolean = true,
        tabSlug: String? = null,
        tagSlug: String? = null,
        extra: Map<String, String>? = null,
        builder: TaskStackBuilder? = null
    ) {
        runTest()
        session = RequestTracker()
        context?.let { context ->
            if (packageId != null) {
                LogicApi.getDetailAd(packageId, "deeplink").subscribe({ data ->
                    val intent = Intent(context, OfwListActivity::class.java)
                    // SINGLE_TOP together with CLEAR_TOP reuses an existing list activity and
                    // drops any activities above it, instead of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("EXTRA_VIEW_URL", data.viewUrl)
                        .putExtra("EXTRA_DETAIL_TITLE", data.viewItemsInfo?.titleBar)
                        .putExtra("EXTRA_KEEP_PARENT", keepParent)
                    if (tabSlug != null) {
                        intent.putExtra("EXTRA_TAB_SLUG", tabSlug)
                    }
                    if (tagSlug != null) {
                        intent.putExtra("EXTRA_TAG_SLUG", tagSlug)
                    }
                    if (builder != null) {
                        builder.addNextIntent(intent)
                        builder.startActivities()
                    } else {
                        context.startActivity(intent)
                    }
                }, {
                    // ignore
                })
            } else {
                repository.clearAll()
                val intent = Intent(context, OfwListActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (tabSlug != null) {
                    intent.putExtra("EXTRA_TAB_SLUG", tabSlug)
                }
                if (tagSlug != null) {
                    intent.putExtra("EXTRA_TAG_SLUG", tagSlug)
                }
                if (builder != null) {
                    builder.addNextIntent(intent)
                    builder.startActivities()
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Records an ad once per inventory. The key joins inventory and id, so inventory "main" with
     * id 7 gives "inventory:main;id:7". A null inventory gives "inventory:null;id:7", and its JSON
     * then has no inventory field. Repeats before the next sendImpression are ignored.
     */
    fun impression(ad: Ad, inventory: String?) {
        synchronized(lock) {
            val key = "inventory:$inventory;id:${ad.id}"
            if (!visibleItems.containsKey(key)) {
                val item = JSONObject()
                item.put("id", ad.id)
                if (inventory != null) {
                    item.put("inventory", inventory)
                }
                visibleItems[key] = item
            }
        }
    }

    /**
     * Copies and clears the buffer under the same lock that impression uses, so an item added at
     * the same time lands in exactly one batch. An empty buffer sends nothing. Request results and
     * errors are ignored, so a failed send loses that batch.
     */
    fun sendImpression() {
        synchronized(lock) {
            val impressionItems: List<JSONObject> = visibleItems.values.toList()
            Logger.i("send impression items=%s", impressionItems)
            visibleItems.clear()
            if (impressionItems.isNotEmpty()) {
                LogicApi.impression(impressionItems).subscribe({}, {}, {})
            }
        }
    }
    /**
     * Buffer keyed by the string built in impression; both readers and writers hold lock while
     * using it.
     */
    private val visibleItems = HashMap<String, JSONObject>()
    private val lock = Any()

    /**
     * participate posts this after the server's delay; it sends the postback for that
     * participation's click key.
     */
    private class PostbackRunnable(private val participate: Participate) : Runnable {
        override fun run() {
            postback(participate.clickKey)
        }
    }

    var customActionbarBackButtonDrawable: Drawable? = null

    /**
     * Parses test_user_advertising_ids from the publisher config as a JSON array of strings,
     * defaulting to an empty array. isTester becomes true when the array contains the device's ad
     * id. This method only ever sets isTester to true; it never clears it.
     */
    fun updateConfigs() {
        context?.let { context ->
            val configs = context.pref.pubAppConfig
            val value = configs.find { it.name == "test_user_advertising_ids" }?.value ?: "[]"
            val type = TypeToken.getParameterized(List::class.java, String::class.java).type
            val list: List<String> = Gson().fromJson(value, type)
            if (list.contains(params.googleAdId)) {
                Logger.e("is_tester=true")
                isTester = true
            } else {
                Logger.e("is_tester=false1 %s", list)
                Logger.e("is_tester=false2 %s", params.googleAdId)
            }
        }
    }

    /**
     * This getter and the overridable ones below prefer the class supplied by pubAppModule and
     * fall back to the stored default. While the module supplies a value, assigning the property
     * has no visible effect.
     */
    var ofwListPagerFragment: Class<out BaseOfferWallFragment> = RenewDetailFragment::class.java
        get() = pubAppModule?.ofwListPagerFragment ?: field

    var ofwListFragment: Class<out AdListFragment> = OfferwallListFragment::class.java
        get() = pubAppModule?.ofwListFragment ?: field

    var ofwDetailFragment: Class<out OfferwallFragment> = AdDetailFragment::class.java
        get() = pubAppModule?.ofwDetailFragment ?: field

    /**
     * Unlike detailWebViewActivity, this property has no module override.
     */
    var webViewActivity: Class<out OfwDetailWebViewActivity> = OfwDetailWebViewActivity::class.java

    var detailWebViewActivity: Class<out OfwDetailWebViewActivity> = OfwDetailWebViewActivity::class.java
        get() = pubAppModule?.ofwDetailWebViewActivity ?: field

    var supportActivity: Class<out OfwSupportActivity> = OfwSupportActivity::class.java
        get() = pubAppModule?.ofwSupportActivity ?: field

    var networkErrorView: Class<out VellezoNetworkErrorView> = DefaultNetworkErrorView::class.java
        get() = pubAppModule?.networkErrorView ?: field

    var errorView: Class<out VellezoErrorView> = DefaultErrorView::class.java
        get() = pubAppModule?.errorView ?: field

    internal var rewardTypeName: String = "리워드"

    internal var rewardUnitName: String = ""

    var defaultSupportDescription: String = "이용문의"

    var supportTitleTextGravity: Int = 17

    @DrawableRes
    internal var defaultRewardIcon: Int = Drawables.ic_cash_yellow

    /**
     * Setting the same instance does nothing. A change clears repository caches and swaps
     * serverInfo to the matching URL set, with any type other than Development or Staging mapped
     * to production. LogicApi is reinitialized only after serverInfo has been updated.
     */
    var server: ServerType = ServerType.Production
        set(value) {
            if (field === value) return
            field = value
            Logger.i("Server Change -> ${field.name}")

            // 서버 변경시 캐시 초기화 및 서버설정
            repository.clearAll()
            serverInfo = when (field) {
                ServerType.Development -> ServerConfig.DEVELOPMENT_URLS
                ServerType.Staging -> ServerConfig.STAGING_URLS
                else -> ServerConfig.PRODUCTION_URLS
            }
            LogicApi.reInit()
        }

    /**
     * Starts at the production URLs to match the default of server; assigning through server keeps
     * the two in step.
     */
    var serverInfo : ServerConfig.UrlInfo = ServerConfig.PRODUCTION_URLS

    /**
     * Read from the color resource on every access, giving 0 when there is no context; the setter
     * discards any assigned value.
     */
    @get:ColorInt
    var supportActionbarColor: Int
        get() = context?.let { ContextCompat.getColor(it, ColorRes.colorVellezoSupportActionbarBackground) } ?: 0
        set(value) {}

    /**
     * Same behaviour as supportActionbarColor: resolved on each read, 0 without a context, and
     * assignments ignored.
     */
    @Suppress("unused")
    @get:ColorInt
    internal var highLightTextColor: Int
        get() = context?.let { ContextCompat.getColor(it, ColorRes.colorVellezoHighLightText) } ?: 0
        set(value) {}

    /**
     * Logs the user, device and app fields of params; it reads params directly, so calling it
     * before setUp throws.
     */
    fun runTest() {
        Logger.i(
            buildString {
                appendLine("Display current info")
                appendLine("════════════════════════════════════════════════════════════════")
                appendLine("user:")
                append("  user_id: ").appendLine(params.uid)
                append("  gender: ").appendLine(params.gender)
                append("  birth_year: ").appendLine(params.birthYear)
                appendLine("device:")
                append("  google_ad_id: ").appendLine(params.googleAdId)
                append("  is_lat: ").appendLine(params.isLat)
                appendLine("app:")
                append("  package_name: ").appendLine(params.packageName)
                appendLine("════════════════════════════════════════════════════════════════")
            }
        )
    }
}
