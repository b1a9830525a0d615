/*
 * Static entry point of the SDK: each function hands its arguments to OfferwallSdk, either to its
 * own properties or to its shared instance. Calls made through OfferwallSdk.shared do nothing
 * while that instance is null. Properties set directly on OfferwallSdk are written whatever the
 * state of shared. Every showOfferwall and showOfferwallDetail overload ends in
 * shared.showOfferwall and differs only in the arguments it passes. The reward queries wrap the
 * repository's callback-based getTotalValidRewards.
 */
package offerwall

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.app.TaskStackBuilder
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import detail.OfferwallFragment
import list.AdListFragment
import listpager.BaseOfferWallFragment
import log.Logger
import org.json.JSONException
import java.lang.reflect.InvocationTargetException

object Offerwall {
    /**
     * Holds the last value given to setDebugEnabled, and is true from the init block onward.
     */
    var debugEnable = false

    init {
        // Runs once, when Offerwall is first accessed, so every Logger level starts switched on
        // until setDebugEnabled(false) is called.
        setDebugEnabled(true)
    }

    /**
     * 오퍼월 초기화
     *
     * @param context   App Context
     * @param appId     앱 ID
     */
    @JvmStatic
    @Synchronized fun initialize(context: Context?, appId: String? = null, secret: String? = null) {
        // A null context ends the call quietly, with nothing logged.
        if (context == null) {
            return
        }
        // Exceptions (but not Errors) thrown by OfferwallSdk.initialize are logged at info level
        // and swallowed, so the caller gets no sign that it failed.
        try {
            OfferwallSdk.initialize(context, appId, secret)
        } catch (e: Exception) {
            Logger.i("error= %s", e.message)
        }
    }

    /**
     * Overload for Java that passes a null secret. Both overloads lock the Offerwall object, and
     * this one re-enters that lock when it calls the other, which JVM monitors allow.
     */
    @JvmStatic
    @Synchronized fun initialize(context: Context?, appId: String?) {
        initialize(context, appId, null)
    }

    /**
     * 오퍼월 함수 호출전 UID를 설정해주어야함
     *
     * @param uid    사용자 ID
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun setUid(uid: String?) {
        // Does nothing when shared is null, so the uid is not stored anywhere in that case.
        OfferwallSdk.shared?.setUid(uid)
    }

    /**
     * 오퍼월 AppId를 입력해주어야함
     *
     * @param appId   앱 ID
     */
    @JvmStatic
    fun setAppId(appId: String) {
        OfferwallSdk.setAppId(appId)
    }

    /**
     * 리워드 지급 리스너
     */
    @JvmStatic
    fun setOfferwallListener(offerwallListener: OfferwallListener) {
        // The listener is kept only on the shared instance, so a call made while shared is null is
        // lost.
        OfferwallSdk.shared?.offerwallListener = offerwallListener
    }

    @JvmStatic
    fun setRewardTypeName(name: String) {
        // Written to OfferwallSdk itself, with no check on shared.
        OfferwallSdk.rewardTypeName = name
    }

    @JvmStatic
    fun setRewardUnit(name: String) {
        OfferwallSdk.rewardUnitName = name
    }

    /**
     * Offerwall Config 설정
     */
    @JvmStatic fun setConfig(config: OfwConfig) {
        OfferwallSdk.config = config
    }

    /**
     * 비어있는 지면을 숨길 수 있도록 합니다.
     */
    @JvmStatic fun setPubAppModule(module: modules.OfwConfig) {
        // Takes effect only while shared exists. If the module supplies ofwDetailFragment, that
        // replaces any class set through setCustomOfferwallDetailFragment, so whichever call comes
        // last wins; a null value leaves the earlier class in place.
        OfferwallSdk.shared?.let {
            it.pubAppModule = module
            module.ofwDetailFragment?.let { fragment ->
                OfferwallSdk.ofwDetailFragment = fragment
            }
        }
    }

    @JvmStatic fun setPubAppModule(clazz: Class<out modules.OfwConfig>) {
        OfferwallSdk.shared?.let {
            // If any of the four caught reflection exceptions is thrown, pubAppModule keeps its
            // previous value and nothing is logged.
            try {
                // The module class must declare a constructor that takes exactly one Context; the
                // instance is built with shared's context.
                val c = clazz.getDeclaredConstructor(Context::class.java)
                val module = c.newInstance(it.context)
                it.pubAppModule = module
            } catch (ie: InstantiationException) {
            } catch (iae: IllegalAccessException) {
            } catch (nme: NoSuchMethodException) {
            } catch (ite: InvocationTargetException) {
            }
        }
    }

    /**
     * Enables debug mode and turns every log level on or off.
     */
    @JvmStatic
    fun setDebugEnabled(enable: Boolean) {
        debugEnable = enable
        // Info logging takes the parameter, and the other three levels read debugEnable, which was
        // just set to the same value.
        Logger.setUseInfoLog(enable)
        Logger.setUseTraceLog(debugEnable)
        Logger.setUseWarnLog(debugEnable)
        Logger.setUseErrorLog(debugEnable)
    }

    @JvmStatic
    fun setIsTester(isTester: Boolean) {
        OfferwallSdk.shared?.isTester = isTester
    }

    /**
     * WebView 사용시 System Dialog 표시할건지 설정
     * True 설정시 System Dialog 사용
     */
    @JvmStatic
    fun setUseSystemDialogInWebView(enable: Boolean) {
        OfferwallSdk.useSystemDialogInSharedWebview = enable
    }

    @JvmStatic fun setSupportPageTitleGravity(gravity: Int) {
        OfferwallSdk.supportTitleTextGravity = gravity
    }

    @JvmStatic fun setDefaultSupportDescription(description: String) {
        OfferwallSdk.defaultSupportDescription = description
    }

    @JvmStatic fun setWebViewActivity(activity: Class<out OfwDetailWebViewActivity>) {
        OfferwallSdk.webViewActivity = activity
    }

    @JvmStatic fun setCustomOfwListPagerFragment(fragment: Class<out BaseOfferWallFragment>) {
        OfferwallSdk.ofwListPagerFragment = fragment
    }

    /**
     * List ContentType의 Fragment를 Custom Fragment로 설정합니다.
     */
    @JvmStatic fun setCustomOfwListFragment(fragment: Class<out AdListFragment>) {
        OfferwallSdk.ofwListFragment = fragment
    }

    /**
     * Detail ContentType의 Fragment를 Custom Fragment로 설정합니다.
     */
    @JvmStatic fun setCustomOfferwallDetailFragment(fragment: Class<out OfferwallFragment>) {
        // A later setPubAppModule call with a module that has ofwDetailFragment overwrites this
        // value.
        OfferwallSdk.ofwDetailFragment = fragment
    }

    /**
     * 커스텀 오퍼월 actionbar back button 변경시 사용
     */
    @JvmStatic fun setActionbarBackButton(drawable: Drawable) {
        OfferwallSdk.customActionbarBackButtonDrawable = drawable
    }

    @JvmStatic
    fun setUseContactActionBarAlter(enable: Boolean) {
        OfferwallSdk.useContactActionBarAlter = enable
    }

    /**
     * 오퍼월 지면 Show
     *
     * @param viewUrl 오퍼월 Show Url
     */
    @JvmStatic
    fun show(viewUrl: String, headers: Map<String, String>? = null) {
        // Passes null as the middle argument, leaving headers as the only optional extra.
        OfferwallSdk.shared?.show(viewUrl, null, headers)
    }

    @JvmStatic
    fun showOfferwall() {
        // Opens the list with a null first argument and true in the position that the adId
        // overloads name isRecursive.
        OfferwallSdk.shared?.showOfferwall(null, true)
    }

    @JvmStatic
    fun showHelp() {
        OfferwallSdk.shared?.showHelp(true)
    }

    @JvmStatic fun setBirthYear(year: Int) {
        OfferwallSdk.setBirthYear(year)
    }

    @JvmStatic fun setGender(gender: Gender) {
        OfferwallSdk.setGender(gender)
    }

    @JvmStatic fun setLoginListener(listener: SuccessCallback?) {
        OfferwallSdk.loginListener = listener
    }

    /**
     * Single-method callback for Java callers; availableReward always passes null for name and
     * unit.
     */
    fun interface RewardCalculatedListener {
        fun onCalculated(name: String?, unit: String?, value: Int)
    }

    @JvmStatic
    fun availableRewardList(callback: (Map<RewardType, Int>) -> Unit) {
        OfferwallSdk.repository.getTotalValidRewards { rewardMap ->
            callback(rewardMap)
        }
    }

    @JvmStatic
    fun availableReward(callback: (name: String?, unit: String?, value: Int) -> Unit) {
        availableRewardList { rewardMap: Map<RewardType, Int> ->
            if (rewardMap.entries.iterator().hasNext()) {
                val reward = rewardMap.entries.iterator().next()
                callback(null, null, reward.value)
            }
        }
    }

    @JvmStatic fun availableReward(listener: RewardCalculatedListener) {
        // Adapts the Kotlin lambda form for RewardCalculatedListener, so it inherits the same
        // empty-map behavior of not calling back.
        availableReward { name: String?, unit: String?, value: Int
            ->
            listener.onCalculated(name, unit, value)
        }
    }

    @JvmStatic
    fun setLifeCycleListener(listener: OfferwallStateListener) {
        OfferwallSdk.shared?.lifeCycleListener = listener
    }

    val isUsingNightModeResources: Boolean
        get() = OfferwallSdk.shared?.isUsingNightModeResources() ?: false

    @JvmStatic fun setServer(server: ServerType) {
        OfferwallSdk.server = server
    }

    @JvmStatic fun getcurrentServer(): ServerType {
        return OfferwallSdk.server
    }

    @get:JvmStatic val offerwallListener: OfferwallListener?
        get() = OfferwallSdk.shared?.offerwallListener

    @get:JvmStatic val uid: String?
        get() = OfferwallSdk.shared?.params?.uid
    @get:JvmStatic
    val serverTime: Long
        get() = System.currentTimeMillis() + VellezoPreferences.getLong(
            VellezoPreferences.Companion.Key.SERVER_TIME_GAP,
            0
        )

    val sdkVersion: String
        get() = "3.1.18"

    @JvmStatic fun getContactUrl(): String? {
        // Returns whatever OfferwallSdk.serverInfo currently holds, which may be null.
        return OfferwallSdk.serverInfo.contactUrl
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun participate(offerId: Int, callback: ApiCallback) {
        // When shared is null nothing is sent and the callback is never called.
        OfferwallSdk.shared?.participate(offerId, callback)
    }

    // The second argument is forwarded as the event id.
    @JvmStatic
    fun showOfferwall(
        placementId: String? = null,
        eId: String? = null,
        taskStackBuilder: TaskStackBuilder? = null
    ) {
        // The first two arguments are fixed to null and true; the builder is passed by name.
        OfferwallSdk.shared?.showOfferwall(
            null,
            true,
            placementId,
            eId,
            builder = taskStackBuilder
        )
    }

    @JvmStatic
    fun showOfferwall(placementId: String? = null, eId: String? = null) {
        // Like the overload that also takes a TaskStackBuilder, this one forwards eId.
        OfferwallSdk.shared?.showOfferwall(
            null,
            true,
            placementId,
            eId
        )
    }

    @JvmStatic
    fun showOfferwall(
        adId: Int, isRecursive: Boolean = false,
        placementId: String? = null,
        eId: String? = null,
        headers: Map<String, String>? = null
    ) {
        // Forwards all five values by position, with no TaskStackBuilder.
        OfferwallSdk.shared?.showOfferwall(
            adId, isRecursive,
            placementId, eId, headers
        )
    }

    @JvmStatic
    fun showOfferwall(
        adId: Int, isRecursive: Boolean = false,
        placementId: String? = null,
        eId: String? = null,
        headers: Map<String, String>? = null,
        builder: TaskStackBuilder? = null
    ) {
        OfferwallSdk.shared?.showOfferwall(
            adId, isRecursive,
            placementId, eId, headers,
            builder
        )
    }

    @JvmStatic
    fun showOfferwallDetail(
        adId: Int, isRecursive: Boolean = false,
        placementId: String? = null,
        eId: String? = null,
        headers: Map<String, String>? = null
    ) {
        // Makes the same call as the matching adId overload of showOfferwall; there is no separate
        // detail path at this level.
        OfferwallSdk.shared?.showOfferwall(
            adId, isRecursive,
            placementId, eId, headers
        )
    }

    @JvmStatic
    fun showOfferwallDetail(
        adId: Int, isRecursive: Boolean = false,
        placementId: String? = null,
        eId: String? = null,
        headers: Map<String, String>? = null,
        builder: TaskStackBuilder? = null
    ) {
        OfferwallSdk.shared?.showOfferwall(
            adId, isRecursive,
            placementId, eId, headers,
            builder
        )
    }

    // Native ads are not loaded; only the shared instance is read.
    fun loadNativeAds(callback: NativeAdListener, adsCount: Int = 5, placementId: String? = null) {
        OfferwallSdk.shared
    }
}
