/*
 * A process-wide singleton holds the SDK's settings, a map of query parameters and the player's
 * status, and launches the player activity at a URL built from that map. Setters either flip plain
 * flags or write map entries. The play, intentPlay and makeLandingUrl paths set "ck" and an
 * optional "referrer" and then call buildIxmeRioUri, which merges non-null values from
 * IxmeRioCommon, appends every non-null entry and removes the one-shot keys. Commands for a
 * running player are posted to the main looper as StaticLiveData values. Player events come back
 * through the internal methods to the registered IxmeRioHandler and playerStatusLiveData. Entry
 * points that check getContext() do nothing without it, apart from a debug log.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import cloud.ixmerio.sdk.exoplayer.IxmeRioBasePreview
import common.utils.StaticLiveData
import util.DeviceUtils
import util.debugIxmeRioLog
import util.errorIxmeRioLog
import org.json.JSONObject
import java.util.Locale

@Keep
class IxmeRio {

    companion object INSTANCE : IxmeRio.Input, IxmeRio.Output {

        const val TAG = "IxmeRio"

        /**
         * Logged at debug level by every branch that finds getContext() null.
         */
        private const val ERROR_NOT_INITIALIZED = "${TAG} is not initialized."

        /**
         * Logged by the internal callback relays when a player event arrives and no handler has
         * been set.
         */
        const val ERROR_HANDLER_WAS_NOT_SET = "$TAG handler not set."

        /**
         * Same key as the "appVersion" literal used by getAppVersion and setAppVersion, so the
         * fallback in buildIxmeRioUri and those accessors share one map entry.
         */
        private const val APP_VERSION = "appVersion"

        /**
         * Set only through setOnShareListener. When it is null, showShareDialog only logs an
         * error.
         */
        private var onShareListener: OnShareListener? = null

        private var onAudioMuteListener: OnAudioMuteListener? = null

        private var onCustomDialogDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * 0 means unset. setLoadingAnimation and setLoadingProgressColor each zero the other
         * field, so at most one of the two is non-zero after either call.
         */
        internal var progressColor = 0

        internal var animationImageDrawable = 0

        /**
         * Stored by setPreviewTransitionAnimation. It is used by the next openPlayer only and then
         * cleared, so one preview capture drives at most one launch.
         */
        internal var activityOptionsCompatForPreviewTransitionAnimation: ActivityOptionsCompat? = null

        /**
         * Snapshot of the preview's current frame taken with the transition options. Nothing in
         * this object clears it.
         */
        internal var transitionBitmap: Bitmap? = null

        /**
         * showDialogFragment(fragment) shows nothing while this is null. release() sets it back to
         * null.
         */
        internal var playerFragmentManager: FragmentManager? = null

        /**
         * Starts as not-PIP with a null lifecycle, and release() restores that value.
         * changedPlayerStatus updates it only when a handler is set.
         */
        private val _playerStatusLiveData: MutableLiveData<IxmeRioPlayerStatus> = MutableLiveData(IxmeRioPlayerStatus(isPipMode = false, playerLifecycle = null))

        /**
         * openPlayer installs a DefaultNavigationHandler when this is still null. That handler
         * ignores navigation requests.
         */
        internal var handler: IxmeRioHandler? = null

        /**
         * Keys with null values stay in the map but are not appended to the URL. Entries persist
         * between launches, except "_from" and "referrer", which every URL build removes after
         * appending them.
         */
        internal var queryParameters: MutableMap<String, String?> = HashMap()

        /**
         * Kept so that setUser(null) can remove exactly the keys that this user's toMap()
         * produced.
         */
        private var ixmeRioUser: IxmeRioCommonUser? = null

        /**
         * These StaticLiveData channels are written with setValue. Every writer in this object
         * posts to the main looper first, or is called there.
         */
        internal val closeLiveData = StaticLiveData<Boolean>()

        internal val sendCommandMessageLiveData = StaticLiveData<IxmeRioPlayerSendCommandMessage>()

        internal val setPIPModeLiveData = StaticLiveData<Boolean>()

        internal val setFullModeLiveData = StaticLiveData<Boolean>()

        internal val changeUserLiveData = StaticLiveData<IxmeRioPlayerChangeUser>()

        /**
         * Default ratio; resetOptions restores it.
         */
        private var pipRatio: IxmeRioPIPRatio = IxmeRioPIPRatio.RATIO_9X16

        /**
         * Backs both getActionTypeOnHandleNavigation and getNextActionOnHandleNavigation, and both
         * setters write it, so the two names always agree.
         */
        private var actionTypeOnHandleNavigation: ActionType = ActionType.PIP

        /**
         * resetOptions restores this flag and the flags that follow to their declared defaults, up
         * to isMuteWhenPlayStart. isMixAudio is restored as well.
         */
        private var isKeepPlayVideoOnHeadphoneUnplugged = false

        private var isMuteVideoOnHeadphoneUnplugged = false

        private var isAutoResumeVideoOnCallEnded = true

        private var isEnterPipModeOnBackPressed = false

        private var isKeepAspectOnTabletPortrait = true

        /**
         * Read by ActivityLifecycleCallbacks.onActivityDestroyed to decide whether to reset the
         * user and report DESTROYED.
         */
        private var isAutoCloseWhenAppDestroyed = true

        private var isMuteWhenPlayStart = false

        private var usingLocalLanding = true

        /**
         * Null until setUiMessage supplies text for NOT_SUPPORT_PIP.
         */
        private var notSupportPipMessage: String? = null

        /**
         * The default comes from the build configuration. resetOptions does not restore it.
         */
        private var isPlayerScreenCaptureEnabled: Boolean = BuildConfig.PLAYER_SCREEN_CAPTURE_ENABLED

        /**
         * The last fragment given to showDialogFragment while a fragment manager existed. Only
         * closeDialogFragment clears it.
         */
        private var customerDialogFragment: DialogFragment? = null

        internal var systemBarColorData = IxmeRioPlayerSystemBarColorData()

        /**
         * setSoundFocusHandling forces this to false, whatever setMixWithOthers set before.
         */
        private var isMixAudio = true

        /**
         * Set internally. The keepWindow shortcut in play needs it to be true before it can switch
         * a running PIP player to full mode.
         */
        private var isSuccessCampaignJoin = false

        /**
         * Null or empty selects the built-in landing URL in landingUrl.
         */
        private var endpoint: String? = null

        internal val isTransparentStatusBar: Boolean
            get() = systemBarColorData.statusBarColor == Color.TRANSPARENT

        /**
         * Starts as None and is changed only through setStatus. fullSize and the keepWindow checks
         * act only when it is PIP.
         */
        private var status: Status = Status.None

        private var isEnabledPictureInPictureMode: Boolean = true

        /**
         * Only setSoundFocusHandling assigns it, because the setter is private.
         */
        internal var onAudioFocusListener: OnAudioFocusListener? = null
            private set

        private var isVisibleStatusBar: Boolean = false

        /**
         * Non-null means registerActivityListener has already run, which makes repeat calls no-ops
         * until unregisterActivityListener clears it.
         */
        private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

        @JvmStatic
        override fun getStatus(): Status {
            return status
        }

        @JvmStatic
        override val playerStatusLiveData: LiveData<IxmeRioPlayerStatus>
            get() = _playerStatusLiveData

        @JvmStatic
        override fun getSDKVersion(): String {
            // Must stay equal to the "version" query parameter appended in buildIxmeRioUri.
            return "1.5.7"
        }

        /**
         * Null until setAppVersion runs or a URL build fills the entry from the package's
         * versionName.
         */
        @JvmStatic
        override fun getAppVersion(): String? {
            return queryParameters["appVersion"]
        }

        @JvmStatic
        override fun getPIPRatio(): IxmeRioPIPRatio {
            return pipRatio
        }

        @JvmStatic
        override fun getActionTypeOnHandleNavigation(): ActionType {
            return actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean {
            return IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isMuteVideoOnHeadphoneUnplugged(): Boolean {
            return IxmeRio.isMuteVideoOnHeadphoneUnplugged
        }

        @JvmStatic
        override fun isAutoResumeVideoOnCallEnded(): Boolean {
            return IxmeRio.isAutoResumeVideoOnCallEnded
        }

        @JvmStatic
        override fun isEnterPipModeOnBackPressed(): Boolean {
            return IxmeRio.isEnterPipModeOnBackPressed
        }

        @JvmStatic
        override fun isKeepAspectOnTabletPortrait(): Boolean {
            return IxmeRio.isKeepAspectOnTabletPortrait
        }

        @JvmStatic
        override fun isAutoCloseWhenAppDestroyed(): Boolean {
            return IxmeRio.isAutoCloseWhenAppDestroyed
        }

        @JvmStatic
        override fun isMuteWhenPlayStart(): Boolean {
            return IxmeRio.isMuteWhenPlayStart
        }

        @JvmStatic
        override fun getNextActionOnHandleNavigation(): ActionType {
            return actionTypeOnHandleNavigation
        }

        @JvmStatic
        override fun getPlayerFragmentManager(): FragmentManager? {
            return playerFragmentManager
        }

        @JvmStatic
        override fun isPlayerScreenCaptureEnabled(): Boolean {
            return IxmeRio.isPlayerScreenCaptureEnabled
        }

        @JvmStatic
        override fun isMixWithOthers(): Boolean {
            return IxmeRio.isMixAudio
        }

        @JvmStatic
        override fun isSuccessCampaignJoin(): Boolean {
            return IxmeRio.isSuccessCampaignJoin
        }

        @JvmStatic
        override fun isEnabledPictureInPictureMode(): Boolean {
            return IxmeRio.isEnabledPictureInPictureMode
        }

        @JvmStatic
        override fun isVisibleStatusBar(): Boolean {
            return IxmeRio.isVisibleStatusBar
        }

        /**
         * Returns the locally stored token. A URL build can replace it with IxmeRioCommon's token
         * when that is non-null.
         */
        @JvmStatic
        override fun getAuthToken(): String? {
            return queryParameters["tk"]
        }

        @JvmStatic
        override fun init(app: Application) {

        }

        @JvmStatic
        override fun setAccessKey(accessKey: String) {
            IxmeRioCommon.setAccessKey(accessKey)
            // Kept both in IxmeRioCommon and in queryParameters. At URL build time the common
            // value replaces "ak" when it is non-null.
            queryParameters["ak"] = accessKey
        }

        /**
         * Same two-place storage as setAccessKey: at build time a non-null common token overwrites
         * "tk".
         */
        @JvmStatic
        override fun setAuthToken(authToken: String) {
            IxmeRioCommon.setAuthToken(authToken)
            queryParameters["tk"] = authToken
        }

        /**
         * A non-empty value here stops buildIxmeRioUri from looking up the package version.
         */
        @JvmStatic
        override fun setAppVersion(appVersion: String) {
            queryParameters["appVersion"] = appVersion
        }

        @JvmStatic
        override fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData) {
            systemBarColorData = data
        }

        @JvmStatic
        override fun setPIPRatio(pipRatio: IxmeRioPIPRatio) {
            this.pipRatio = pipRatio
        }

        @JvmStatic
        override fun setActionTypeOnHandleNavigation(type: ActionType) {
            actionTypeOnHandleNavigation = type
        }

        @JvmStatic
        override fun setNextActionOnHandleNavigation(type: ActionType) {
            actionTypeOnHandleNavigation = type
        }

        /**
         * Only sets the access key, so it is equivalent to setAccessKey.
         */
        @JvmStatic
        override fun configure(accessKey: String) {
            setAccessKey(accessKey)
        }

        @JvmStatic
        override fun setUiMessage(type: UiMessageType, message: String) {
            when(type) {
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = message
            }
        }

        /**
         * The string is resolved at once through the SDK context. Without a context the message
         * stays as it was and only a debug line is logged.
         */
        @JvmStatic
        override fun setUiMessage(type: UiMessageType, @StringRes resId: Int) {
            getContext() ?.let { context ->
                when(type) {
                    UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage = context.getString(resId)
                }
            } ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        @JvmStatic
        override fun getUiMessage(type: UiMessageType): String? {
            return when(type) {
                UiMessageType.NOT_SUPPORT_PIP -> notSupportPipMessage
            }
        }

        /**
         * Stored under "shareUrl". A null value keeps the key but leaves it out of the URL.
         */
        @JvmStatic
        override fun setShareScheme(shareScheme: String?) {
            queryParameters["shareUrl"] = shareScheme
        }

        /**
         * Delegates to the share listener. With no listener and a context, it logs an error
         * through the string resources. With neither, it does nothing.
         */
        @JvmStatic
        override fun showShareDialog(url: String) {
            onShareListener ?.onShare(url) ?: run {
                getContext() ?.let {
                    Log.e(it.getString(R.string.ixmerio_log_tag), it.getString(R.string.ixmerio_null_log, "Not init") ?: return@run)
                }
            }
        }

        @JvmStatic
        override fun showShareDialog(intent: Intent) {
            onShareListener ?.onShare(intent) ?: run {
                getContext() ?.let {
                    Log.e(it.getString(R.string.ixmerio_log_tag), it.getString(R.string.ixmerio_null_log, "Not init") ?: return@run)
                }
            }
        }

        /**
         * Both flags are written together, so there is no way to change one of them alone.
         */
        @JvmStatic
        override fun setKeepPlayVideoOnHeadphoneUnplugged(keep: Boolean, videoMute: Boolean) {
            isKeepPlayVideoOnHeadphoneUnplugged = keep
            isMuteVideoOnHeadphoneUnplugged = videoMute
        }

        @JvmStatic
        override fun setAutoResumeVideoOnCallEnded(value: Boolean) {
            isAutoResumeVideoOnCallEnded = value
        }

        @JvmStatic
        override fun setEnterPipModeOnBackPressed(value: Boolean) {
            isEnterPipModeOnBackPressed = value
        }

        @JvmStatic
        override fun setKeepAspectOnTabletPortrait(value: Boolean) {
            isKeepAspectOnTabletPortrait = value
        }

        @JvmStatic
        override fun setAutoCloseWhenAppDestroyed(value: Boolean) {
            isAutoCloseWhenAppDestroyed = value
        }

        @JvmStatic
        override fun setMuteWhenPlayStart(value: Boolean) {
            isMuteWhenPlayStart = value
        }

        @JvmStatic
        override fun setEndpoint(url: String?) {
            endpoint = url
        }

        @JvmStatic
        override fun setUsingLocalLanding(value: Boolean) {
            usingLocalLanding = value
        }

        @JvmStatic
        override fun setPlayerScreenCaptureEnabled(value: Boolean) {
            isPlayerScreenCaptureEnabled = value
        }

        @JvmStatic
        override fun setEnabledPictureInPictureMode(value: Boolean) {
            isEnabledPictureInPictureMode = value
        }

        @JvmStatic
        override fun setVisibleStatusBar(value: Boolean) {
            isVisibleStatusBar = value
        }

        /**
         * Removes from the query map the keys that the current user contributed, then forgets the
         * user.
         */
        @JvmStatic
        override fun resetUser() {
            setUser(null as IxmeRioCommonUser?)
        }

        @JvmStatic
        override fun setMixWithOthers(value: Boolean) {
            isMixAudio = value
        }

        /**
         * Mixing is turned off even when the listener passed in is null.
         */
        @JvmStatic
        override fun setSoundFocusHandling(listener: OnAudioFocusListener?) {
            isMixAudio = false
            onAudioFocusListener = listener
        }

        @JvmStatic
        override fun setStatusBarTransparent(value: Boolean) {
            // True replaces the whole system bar color data, so any other colors set before take
            // the defaults of IxmeRioPlayerSystemBarColorData. False only takes back a transparent
            // status bar and keeps the navigation bar color.
            if (value) {
                setSystemBarColor(IxmeRioPlayerSystemBarColorData(statusBarColor = Color.TRANSPARENT))
            } else if (isTransparentStatusBar) {
                setSystemBarColor(systemBarColorData.copy(statusBarColor = IxmeRioPlayerSystemBarColorData.DEFAULT_COLOR))
            }
        }

        @JvmStatic
        override fun setHandler(handler: IxmeRioHandler) {
            this.handler = handler
        }

        /**
         * On a non-null user, toMap() entries with non-null values are stringified and merged, and
         * null-valued keys are left untouched. For example, {id=7, name=null} adds "id"="7" and
         * keeps any earlier "name". Keys of a previous user that are absent from the new map also
         * remain. IxmeRioCommon receives the user only once an access key is known.
         */
        @JvmStatic
        override fun setUser(user: IxmeRioCommonUser?) {
            if (user == null) {
                // Removal follows the old user's key set, so it also drops a parameter added
                // through addParameter under one of those keys.
                ixmeRioUser ?.toMap() ?.keys ?.forEach { key -> queryParameters.remove(key) }
                ixmeRioUser = null
            } else {
                ixmeRioUser = user
                queryParameters.putAll(user.toMap().filter { entry -> entry.value != null }.map { entry -> entry.key to entry.value?.toString() }.toMap())
                IxmeRioCommon.getAccessKey() ?.let { ak -> IxmeRioCommon.setUser(ak, user) }
            }
        }

        @JvmStatic
        override fun setUser(user: IxmeRioUser) {
            setUser(user.toCommonUser())
        }

        /**
         * Resets the fragment manager and the published status only. The status field and the
         * query parameters are not changed.
         */
        internal fun release() {
            playerFragmentManager = null
            _playerStatusLiveData.value = IxmeRioPlayerStatus(isPipMode = false, playerLifecycle = null)
        }

        internal fun setOnShareListener(listener: OnShareListener?) {
            onShareListener = listener
        }

        internal fun setOnAudioMuteListener(listener: OnAudioMuteListener?) {
            onAudioMuteListener = listener
        }

        internal fun setOnCustomDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
            onCustomDialogDismissListener = listener
        }

        /**
         * A null value keeps the key but it is not appended. Keys that buildIxmeRioUri writes,
         * such as "ak" or "utm_source", are overwritten there when IxmeRioCommon has a non-null
         * value.
         */
        @JvmStatic
        override fun addParameter(key: String, value: String?) {
            queryParameters[key] = value
        }

        @JvmStatic
        override fun removeParameter(key: String) {
            queryParameters.remove(key)
        }

        @JvmStatic
        override fun setLoadingAnimation(@DrawableRes drawable: Int) {
            animationImageDrawable = drawable
            progressColor = 0
        }

        @JvmStatic
        override fun setLoadingProgressColor(@ColorInt color: Int) {
            progressColor = color
            animationImageDrawable = 0
        }

        /**
         * Null or empty input returns early. A string that Color.parseColor rejects is swallowed,
         * so the loading settings stay unchanged.
         */
        @JvmStatic
        override fun setLoadingProgressColor(color: String?) {
            if (color.isNullOrEmpty()) {
                return
            }
            try {
                setLoadingProgressColor(Color.parseColor(color))
            } catch (_: Exception) {}
        }

        @JvmStatic
        override fun setChatViewTypeface(typeface: Typeface?) {
            IxmeRioCommon.setTextTypeface(typeface)
        }

        /**
         * The fallback is used only when the primary typeface is null. If both are null, the
         * common typeface is set to null.
         */
        @JvmStatic
        override fun setChatViewTypeface(typeface: Typeface?, fallbackTypeface: Typeface?) {
            if (typeface != null) {
                IxmeRioCommon.setTextTypeface(typeface)
            } else {
                IxmeRioCommon.setTextTypeface(fallbackTypeface)
            }
        }

        /**
         * The next play, intentPlay or makeLandingUrl call replaces this value with its own
         * campaign key.
         */
        @JvmStatic
        override fun setCampaignKey(campaignKey: String) {
            queryParameters["ck"] = campaignKey
        }

        /**
         * null removes "adId" instead of storing a null entry.
         */
        @JvmStatic
        override fun setAdId(adId: String?) {
            adId ?.let { queryParameters["adId"] = it } ?: run { queryParameters.remove("adId") }
        }

        @JvmStatic
        override fun setUtmSource(utmSource: String?) {
            IxmeRioCommon.setUtmSource(utmSource)
            // Stored both in IxmeRioCommon and locally. When the URL is built, the common value
            // wins if it is non-null.
            utmSource ?.let { queryParameters["utm_source"] = it } ?: run { queryParameters.remove("utm_source") }
        }

        /**
         * Follows the same rule as setUtmSource: both places are updated, and a null value removes
         * the local key.
         */
        @JvmStatic
        override fun setUtmMedium(utmMedium: String?) {
            IxmeRioCommon.setUtmMedium(utmMedium)
            utmMedium ?.let { queryParameters["utm_medium"] = it } ?: run { queryParameters.remove("utm_medium") }
        }

        @JvmStatic
        override fun setUtmCampaign(utmCampaign: String?) {
            IxmeRioCommon.setUtmCampaign(utmCampaign)
            utmCampaign ?.let { queryParameters["utm_campaign"] = it } ?: run { queryParameters.remove("utm_campaign") }
        }

        @JvmStatic
        override fun setUtmContent(utmContent: String?) {
            IxmeRioCommon.setUtmContent(utmContent)
            utmContent ?.let { queryParameters["utm_content"] = it } ?: run { queryParameters.remove("utm_content") }
        }

        internal fun setSuccessCampaignJoin(value: Boolean) {
            isSuccessCampaignJoin = value
        }

        internal fun setStatus(status: Status) {
            IxmeRio.status = status
        }

        /**
         * This also drops locally stored keys such as "ak" and "tk". The next build restores them
         * only where IxmeRioCommon still has values.
         */
        internal fun clearParameters() {
            queryParameters.clear()
        }

        /**
         * The value is set inside a main-looper post because LiveData.setValue must run on the
         * main thread. The context is only checked, not used.
         */
        @JvmStatic
        override fun sendCommandMessage(key: String?, message: String?) {
            getContext() ?.let { Handler(Looper.getMainLooper()).post { sendCommandMessageLiveData.value = IxmeRioPlayerSendCommandMessage(key, message) } }
                ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * Stores scene-transition options only for a portrait-shaped preview. For example, a
         * 1080×1920 transition view passes, but 1920×1080 returns, because width is greater than
         * height. It also returns below Android Q, on a null layout, when no IxmeRioPreview is
         * found, or on a tablet while keep-aspect is on.
         */
        @JvmStatic
        override fun setPreviewTransitionAnimation(activity: Activity, previewLayout: View?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return
            }
            if (previewLayout == null) {
                return
            }

            val preview: IxmeRioPreview = if (previewLayout is IxmeRioPreview) {
                previewLayout
            } else {
                // A layout that is not itself a preview must contain one under R.id.preview.
                // Otherwise the call returns without storing anything.
                previewLayout.findViewById<View>(R.id.preview) as? IxmeRioPreview ?: return
            }

            if (preview.transitionView.width > preview.transitionView.height) {
                return
            }

            if (DeviceUtils.isTablet(activity) && IxmeRio.isKeepAspectOnTabletPortrait) {
                return
            }

            activityOptionsCompatForPreviewTransitionAnimation =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    preview.transitionView,
                    preview.transitionView.transitionName
                )
            // A failure to take the bitmap is only printed. The options stored above stay in place
            // for the next launch.
            try {
                transitionBitmap = preview.currentBitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Needs both a context and a handler. The event reaches the handler as the "EVENT_LOG"
         * command, with IxmeRioLog.Data serialized to JSON as the payload.
         */
        @JvmStatic
        override fun log(name: String, feature: IxmeRioLog.Feature, campaignKey: String?, map: Map<String, Any>?) {
            getContext()?.let { context ->
                handler ?: return
                handler ?. onReceivedCommand(context, "EVENT_LOG", IxmeRioLog.Data(name, feature.text, campaignKey, map).toJSONObject())
            }
        }

        /**
         * Uses whatever "ck" the last play or setCampaignKey call left in the map.
         */
        @JvmStatic
        override fun log(name: String, feature: IxmeRioLog.Feature, map: Map<String, Any>?) {
            log(name, feature, queryParameters["ck"], map)
        }

        /**
         * True only when some app task has the player activity on top. A player covered by another
         * activity in its task, or an exception from ActivityManager, gives false.
         */
        @JvmStatic
        override fun isRunningPlayer(context: Context?): Boolean {
            val className = IxmeRioPlayerActivity::class.java.name

            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            try {
                activityManager.appTasks.forEach {
                    if (it.taskInfo ?.topActivity ?.className == className) {
                        return true
                    }
                }
            } catch (_: Exception) {}

            return false
        }

        // IxmeRioPlayerActivity 하나만 있는 태스크를 빼고 남은 액티비티가 있으면 true
        private fun isAlive(context: Context?): Boolean {
            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            try {
                // Tasks made of the player activity alone are skipped, and the rest are summed.
                // For example, a player-only task plus a three-activity task gives 3, so the
                // result is true. A two-activity task topped by the player still counts as 2.
                var activityCount = 0
                activityManager.appTasks.forEach { task ->
                    val taskInfo = task.taskInfo ?: return@forEach
                    if (taskInfo.numActivities == 1 && taskInfo.topActivity != null
                        && taskInfo.topActivity?.className == IxmeRioPlayerActivity::class.java.name) {
                        return@forEach
                    }
                    activityCount += taskInfo.numActivities
                }
                return activityCount > 0
            } catch (_: Exception) {}
            return false
        }

        /**
         * Builds the URL now, so the side effects of the build, such as consuming "referrer" and
         * "_from", happen here and not when the intent is started. No default handler or
         * transition options are applied on this path.
         */
        @JvmStatic
        override fun intentPlay(context: Context, data: IxmeRioPlayerData): Intent {
            queryParameters["ck"] = data.campaignKey
            // Only the first 1024 characters are kept, so a 1500-character referrer is sent as
            // 1024 characters.
            data.referrer ?.let { referrer -> queryParameters["referrer"] = referrer.take(1024) }
            return buildPlayerIntent(context)
        }

        @JvmStatic
        override fun intentPlay(context: Context, campaignKey: String): Intent {
            queryParameters["ck"] = campaignKey
            return buildPlayerIntent(context)
        }

        /**
         * A null referrer leaves any referrer already stored in place. Every build removes it, so
         * one is present only if it was stored since the last build.
         */
        @JvmStatic
        override fun intentPlay(context: Context, campaignKey: String, referrer: String?): Intent {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            return intentPlay(context, campaignKey)
        }

        @JvmStatic
        override fun play(campaignKey: String) {
            queryParameters["ck"] = campaignKey
            openPlayer(getContext())
        }

        @JvmStatic
        override fun play(context: Context, campaignKey: String) {
            queryParameters["ck"] = campaignKey
            openPlayer(context)
        }

        /**
         * Switches an existing player to full mode instead of relaunching it, but only if all five
         * checks pass: joined, running, same "ck", keepWindow set, and status PIP. That path also
         * discards any pending referrer, including one passed to the referrer overload. Any failed
         * check leads to a normal play(campaignKey).
         */
        @JvmStatic
        override fun play(campaignKey: String, keepWindow: Boolean) {
            getContext() ?.let { context ->
                val isSameKey = queryParameters["ck"] ?.let { it == campaignKey } ?: false
                if (isSuccessCampaignJoin && isRunningPlayer(context) && isSameKey && keepWindow && status == Status.PIP) {
                    queryParameters.remove("referrer")
                    Handler(Looper.getMainLooper()).post { setFullModeLiveData.value = true }
                } else {
                    play(campaignKey)
                }
            } ?: run(){ Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * The running-player check uses the SDK context, while a relaunch starts the activity from
         * the context passed in.
         */
        @JvmStatic
        override fun play(context: Context, campaignKey: String, keepWindow: Boolean) {
            getContext() ?.let { ctx ->
                val isSameKey = queryParameters["ck"] ?.let { it == campaignKey } ?: false
                if (isSuccessCampaignJoin && isRunningPlayer(ctx) && isSameKey && keepWindow && status == Status.PIP) {
                    queryParameters.remove("referrer")
                    Handler(Looper.getMainLooper()).post { setFullModeLiveData.value = true }
                } else {
                    play(context, campaignKey)
                }
            } ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        @JvmStatic
        override fun play(campaignKey: String, referrer: String?) {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            play(campaignKey)
        }

        @JvmStatic
        override fun play(context: Context, campaignKey: String, referrer: String?) {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            play(context, campaignKey)
        }

        @JvmStatic
        override fun play(campaignKey: String, keepWindow: Boolean, referrer: String?) {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            play(campaignKey, keepWindow)
        }

        @JvmStatic
        override fun play(context: Context, campaignKey: String, keepWindow: Boolean, referrer: String?) {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            play(context, campaignKey, keepWindow)
        }

        /**
         * For a joined, running player with the same campaign, a PIP player with
         * keepWindowStateOnPlayExecuted set switches to full mode and returns before the referrer
         * is stored. Otherwise the player is relaunched, keeping "ck" for the same campaign or
         * setting it for another one, and the truncated referrer is stored first.
         */
        @JvmStatic
        override fun play(context: Context, data: IxmeRioPlayerData) {
            getContext() ?.let { ctx ->
                val isSameKey = queryParameters["ck"] ?.let { it == data.campaignKey } ?: false
                if (isSuccessCampaignJoin && isRunningPlayer(ctx) && isSameKey) {
                    if (data.keepWindowStateOnPlayExecuted && status == Status.PIP) {
                        Handler(Looper.getMainLooper()).post { setFullModeLiveData.value = true }
                        return
                    }
                    // 같은 캠페인이 이미 실행 중이면 기존 캠페인 키를 그대로 둔다
                    queryParameters["ck"] = queryParameters["ck"]
                } else {
                    queryParameters["ck"] = data.campaignKey
                }
                data.referrer ?.let { referrer -> queryParameters["referrer"] = referrer.take(1024) }
                openPlayer(context)
            } ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * Needs the SDK context even though it launches from the context argument. A null argument
         * then starts nothing and logs nothing.
         */
        private fun openPlayer(context: Context?) {
           getContext()?.let {
               if (handler == null) {
                   handler = DefaultNavigationHandler()
               }

               if (activityOptionsCompatForPreviewTransitionAnimation == null) {
                   context ?.startActivity(buildPlayerIntent(context))
               } else {
                   context ?.startActivity(buildPlayerIntent(context), activityOptionsCompatForPreviewTransitionAnimation ?.toBundle())
                   activityOptionsCompatForPreviewTransitionAnimation = null
               }
            } ?: run{ Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * Posts true to the PIP channel on the main looper.
         */
        @JvmStatic
        override fun startPictureInPicture() {
            getContext() ?.let { Handler(Looper.getMainLooper()).post{ setPIPModeLiveData.value = true } }
                ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        @JvmStatic
        override fun stopPictureInPicture() {
            getContext() ?.let { Handler(Looper.getMainLooper()).post{ closeLiveData.value = true } } ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * Acts only in PIP. It relaunches the player activity through openPlayer with a freshly
         * built URL and does not use a LiveData channel.
         */
        @JvmStatic
        override fun fullSize() {
            if (status == Status.PIP) {
                openPlayer(getContext())
            }
        }

        @JvmStatic
        override fun close() {
            getContext() ?.let { Handler(Looper.getMainLooper()).post{ closeLiveData.value = true } } ?: run { Log.d(TAG, ERROR_NOT_INITIALIZED) }
        }

        /**
         * Without a mute listener, mute and unmute do nothing.
         */
        @JvmStatic
        override fun unmute() {
            onAudioMuteListener ?.onUnmute()
        }

        @JvmStatic
        override fun mute() {
            onAudioMuteListener ?.onMute()
        }

        /**
         * This overload skips the running-player and finishing-activity checks. It needs only
         * data.activity to be non-null.
         */
        @JvmStatic
        override fun showPreviewPopup(data: IxmeRioPreviewData) {
            data.activity ?.let { activity -> IxmeRioPreview.showPopup(activity, data) }
        }

        @JvmStatic
        override fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData) {
            if (isRunningPlayer(activity)) {
                return
            }
            if (activity.isFinishing) {
                return
            }
            IxmeRioPreview.showPopup(activity, data)
        }

        /**
         * Checks for a running player but not whether the activity is finishing.
         */
        @JvmStatic
        override fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean,
            canVibrated: Boolean,
            useCloseButton: Boolean,
            position: IxmeRioPreviewPositionConfig
        ) {
            if (isRunningPlayer(activity)) {
                return
            }
            val previewData = IxmeRioPreviewData(activity, accessKey, campaignKey)
            previewData.canTransition = canTransition
            previewData.canVibrated = canVibrated
            previewData.useCloseButton = useCloseButton
            previewData.position = position

            IxmeRioPreview.showPopup(activity, previewData)
        }

        @JvmStatic
        override fun hidePreviewPopup() {
            IxmeRioPreview.hidePopup()
        }

        @JvmStatic
        override fun isShowingPreviewPopup(): Boolean {
            return IxmeRioBasePreview.isShowing()
        }

        /**
         * Only hides the dialog window and keeps the fragment, so showDialogFragment() can show it
         * again.
         */
        @JvmStatic
        override fun hideDialogFragment() {
            customerDialogFragment ?.let {
                try {
                    it.dialog ?.hide()
                } catch (e: Exception) { e.errorIxmeRioLog() }
            }
        }

        /**
         * The reference is cleared only if dismissAllowingStateLoss does not throw.
         */
        @JvmStatic
        override fun closeDialogFragment() {
            customerDialogFragment ?.let {
                try {
                    it.dismissAllowingStateLoss()
                    customerDialogFragment = null
                } catch (e: Exception) { e.errorIxmeRioLog() }
            }
        }

        @JvmStatic
        override fun showDialogFragment() {
            customerDialogFragment ?.let {
                try {
                    it.dialog ?.show()
                } catch (e: Exception) { e.errorIxmeRioLog() }
            }
        }

        /**
         * Without a player fragment manager, the fragment is neither shown nor remembered.
         * executePendingTransactions runs the show at once so that fragment.dialog exists before
         * the dismiss listener is attached.
         */
        @JvmStatic
        override fun showDialogFragment(fragment: DialogFragment?) {
            if (fragment == null) {
                return
            }
            playerFragmentManager ?.let {
                customerDialogFragment = fragment
                fragment.show(it, TAG)
                it.executePendingTransactions()
                fragment.dialog ?.setOnDismissListener(onCustomDialogDismissListener)
            }
        }

        /**
         * Both onError overloads are called: first the one with the code string and the message,
         * where a null message becomes "", then the one with the error object.
         */
        internal fun onError(context: Context, error: IxmeRioCommonError) {
            handler ?.let {
                it.onError(context, error.code.toString(), error.message ?: "")
                it.onError(context, error)
                logInternal("IxmeRioLogType.CALLBACK", "onError >> $error")
            } ?: run { Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET) }
        }

        /**
         * Both handleCustomAction overloads are called with the same callback. The payload goes to
         * one as a JSONObject and to the other as its string form.
         */
        internal fun customAction(context: Context, id: String, type: String, payload: JSONObject, handlerCallback: IxmeRioHandlerCallback) {
            handler ?.let {
                it.handleCustomAction(context, id, type, payload, handlerCallback)
                it.handleCustomAction(context, id, type, payload.toString(), handlerCallback)

                logInternal("IxmeRioLogType.CALLBACK", "handleCustomAction >> id=$id, type=$type, payload=$payload")
            } ?: run { Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET) }
        }

        internal fun navigation(context: Context, url: String) {
            handler ?.let {
                it.handleNavigation(context, url)
                logInternal("IxmeRioLogType.CALLBACK", "handleNavigation >> url=$url")
            } ?: run { Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET) }
        }

        internal fun downloadCoupon(context: Context, couponId: String, handlerCallback: IxmeRioHandlerCallback) {
            handler ?.let {
                it.handleDownloadCoupon(context, couponId, handlerCallback)
                logInternal("IxmeRioLogType.CALLBACK", "handleDownloadCoupon >> couponId=$couponId")
            } ?: run { Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET) }
        }

        /**
         * Publishes with setValue, so callers must be on the main thread. Nothing is published
         * when no handler is set.
         */
        internal fun changedPlayerStatus(isPipMode: Boolean, playerLifecycle: PlayerLifecycle) {
            handler ?.let {
                _playerStatusLiveData.value = IxmeRioPlayerStatus(isPipMode, playerLifecycle)
                it.onChangedPlayerStatus(isPipMode, playerLifecycle)
                logInternal("IxmeRioLogType.CALLBACK", "onChangedPlayerStatus >> isPipMode=$isPipMode, playerLifecycle=${playerLifecycle.name}")
            } ?: run { Log.d(TAG, ERROR_HANDLER_WAS_NOT_SET) }
        }

        /**
         * Every call rebuilds the URL and applies the side effects of the build to
         * queryParameters.
         */
        private fun buildPlayerIntent(context: Context): Intent {
            return IxmeRioPlayerActivity.intent(context, buildIxmeRioUri().toString())
        }

        internal fun logInternal(type: String, message: String) {
            debugIxmeRioLog("IxmeRio Log internal type : $type message : $message")
        }

        /**
         * Rebuilds the URL and sets it with setValue directly, so this must run on the main
         * thread. It also consumes any pending "referrer" or "_from".
         */
        internal fun postChangeUser() {
            changeUserLiveData.value = IxmeRioPlayerChangeUser(buildIxmeRioUri().toString())
        }

        private fun getContext(): Context? {
            // Null until IxmeRioCommon has a context. Every "not initialized" branch in this
            // object depends on it.
            return IxmeRioCommon.atomicContext.get()
        }

        internal fun postChangeUserFromSetup() {
            changeUserLiveData.value = IxmeRioPlayerChangeUser(buildIxmeRioUri().toString())
        }

        internal fun postChangeUserFromRefresh() {
            changeUserLiveData.value = IxmeRioPlayerChangeUser(buildIxmeRioUri().toString())
        }

        /**
         * The landing page the player opens: the endpoint set with setEndpoint, else the SDK's own.
         * The SDK's API calls go to the same host.
         */
        internal val landingUrl: String
            get() = if (endpoint.isNullOrEmpty()) "https://www.live-landing.example/v1/sdk.html" else endpoint!!

        /**
         * Building the URI also changes queryParameters. Non-null values held by IxmeRioCommon
         * overwrite local ones, a missing app version is filled in, and "_from" and "referrer" are
         * removed once appended. Every caller, including the postChangeUser variants, has these
         * side effects.
         */
        private fun buildIxmeRioUri(): Uri {
            // Read once up front, so the endpoint at the moment of the call decides the base URL.
            val baseUrl = landingUrl
            // Only non-null values from IxmeRioCommon are copied, and they win over what
            // setAccessKey, setAuthToken or makeLandingUrl stored. A null common value leaves the
            // local entry as it was.
            IxmeRioCommon.getAccessKey() ?.let { queryParameters["ak"] = it }
            IxmeRioCommon.getAuthToken() ?.let { queryParameters["tk"] = it }
            IxmeRioCommon.getAdIdentifier() ?.let {
                queryParameters["adIdentifier"] = it
                queryParameters["gaId"] = it
            }
            IxmeRioCommon.getAnonId() ?.let { queryParameters["anonId"] = it }
            IxmeRioCommon.getCeId() ?.let { queryParameters["ceId"] = it }
            IxmeRioCommon.getUtmSource() ?.let { queryParameters["utm_source"] = it }
            IxmeRioCommon.getUtmMedium() ?.let { queryParameters["utm_medium"] = it }
            IxmeRioCommon.getUtmCampaign() ?.let { queryParameters["utm_campaign"] = it }
            IxmeRioCommon.getUtmContent() ?.let { queryParameters["utm_content"] = it }
            // The fallback runs only while the entry is null or empty. When the lookup fails, the
            // error is logged and the key stays absent from the URL.
            if (queryParameters[APP_VERSION].isNullOrEmpty()) {
                try {
                    val context = getContext()
                    if (context == null) {
                        Log.d(TAG, ERROR_NOT_INITIALIZED)
                    } else {
                        context.packageName ?.let { pkg -> context.packageManager ?.let { packageManager -> queryParameters[APP_VERSION] = packageManager.getPackageInfo(pkg, 0).versionName } }
                    }
                } catch(e: Exception) {
                    e.errorIxmeRioLog()
                }
            }
            // When no origin has been set, SDK_DIRECT is used. A value set through
            // setFromForAnalytics before a build is sent once, because the build removes it
            // afterwards.
            if (queryParameters.containsKey("_from").not()) {
                setFromForAnalytics(IxmeRioAnalytics.From.SDK_DIRECT)
            }
            // appendQueryParameter encodes each value. The map is a HashMap, so the order of the
            // parameters in the URL is not fixed.
            return queryParameters.let { queries ->
                Uri.parse(baseUrl).buildUpon().also {
                    queries.forEach { query ->
                        query.value ?.let { value -> it.appendQueryParameter(query.key, value) }
                    }
                    // Must match getSDKVersion. The loop has already appended every stored key
                    // that has a value, so a "version" key added through addParameter is sent as
                    // well, ahead of this one.
                    it.appendQueryParameter("version", "1.5.7")
                    // These keys apply to a single launch. For example, play("A", "r") sends
                    // referrer=r, and a later play("A") sends no referrer.
                    queries.remove("_from")
                    queries.remove("referrer")
                }.build()
            }
        }

        /**
         * SDK_DIRECT is stored as "sdk_direct".
         */
        internal fun setFromForAnalytics(value: IxmeRioAnalytics.From) {
            queryParameters["_from"] = value.name.lowercase(Locale.getDefault())
        }

        /**
         * Registration happens only when the SDK context is an Application. The field is set
         * either way, so a later call returns early.
         */
        internal fun registerActivityListener() {
            if (activityLifecycleCallbacks != null) {
                return
            }
            activityLifecycleCallbacks = ActivityLifecycleCallbacks()
            (getContext() as? Application) ?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }

        /**
         * Clearing the field lets registerActivityListener register again.
         */
        internal fun unregisterActivityListener() {
            (getContext() as? Application) ?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
            activityLifecycleCallbacks = null
        }

        /**
         * Only these options are reset; query parameters, the user, the endpoint and the other
         * flags keep their values. IxmeRioCommon is disposed as well.
         */
        internal fun resetOptions() {
            actionTypeOnHandleNavigation = ActionType.PIP
            pipRatio = IxmeRioPIPRatio.RATIO_9X16
            isKeepPlayVideoOnHeadphoneUnplugged = false
            isMuteVideoOnHeadphoneUnplugged = false
            isAutoResumeVideoOnCallEnded = true
            isEnterPipModeOnBackPressed = false
            isKeepAspectOnTabletPortrait = true
            isAutoCloseWhenAppDestroyed = true
            isMuteWhenPlayStart = false
            isMixAudio = true

            IxmeRioCommon.dispose()
            progressColor = 0
            animationImageDrawable = 0
        }

        /**
         * The accessKey argument reaches the URL only when IxmeRioCommon has no access key,
         * because the build step overwrites "ak" with the common value.
         */
        internal class DefaultNavigationHandler: IxmeRioHandler() {
            /**
             * Navigation requests are ignored when no handler was set before openPlayer.
             */
            override fun handleNavigation(context: Context, url: String) {}
        }

        /**
         * Only onActivityDestroyed acts; the other callbacks only write debug logs.
         */
        internal class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                debugIxmeRioLog("onActivityCreated")
            }

            override fun onActivityStarted(activity: Activity) {
                debugIxmeRioLog("onActivityStarted")
            }

            override fun onActivityResumed(activity: Activity) {
                debugIxmeRioLog("onActivityResumed")
            }

            override fun onActivityPaused(activity: Activity) {
                debugIxmeRioLog("onActivityPaused")
            }

            override fun onActivityStopped(activity: Activity) {
                debugIxmeRioLog("onActivityStopped")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                debugIxmeRioLog("onActivitySaveInstanceState")
            }

            override fun onActivityDestroyed(activity: Activity) {
                val context = getContext() ?: return
                debugIxmeRioLog("onActivityDestroyed - ${activity.localClassName} / ${context.packageName}")
                // Once auto-close is on and only player-only tasks remain, the user is reset and
                // DESTROYED is reported. The post puts these LiveData writes on the main thread.
                // The report is dropped if no handler is set.
                if (isAutoCloseWhenAppDestroyed && !isAlive(context)) {
                    Handler(Looper.getMainLooper()).post {
                        resetUser()
                        changedPlayerStatus(false, PlayerLifecycle.DESTROYED)
                    }
                }
            }
        }

        /**
         * The stored "ck" stays for later same-campaign checks in play. "referrer" is consumed by
         * the build.
         */
        internal fun makeLandingUrl(accessKey: String, campaignKey: String, referrer: String?): String {
            referrer ?.let { queryParameters["referrer"] = it.take(1024) }
            queryParameters["ak"] = accessKey
            queryParameters["ck"] = campaignKey
            return buildIxmeRioUri().toString()
        }
    }

    /**
     * Starts as None and is changed only through the internal setStatus. fullSize and the
     * keepWindow checks act only in PIP.
     */
    @Keep
    enum class Status {
        None,
        PIP,
        Full
    }

    /**
     * DESTROYED is also reported by the activity-destroyed callback once no other activities
     * remain.
     */
    @Keep
    enum class PlayerLifecycle {
        CREATED,
        CLOSING,
        DESTROYED,
    }

    @Keep
    enum class CouponPopupResultAlertType {
        ALERT,
        TOAST
    }

    @Keep
    enum class CouponPopupStatus {
        SHOW,
        HIDE,
        KEEP,
    }

    /**
     * PIP is the default, and resetOptions restores it.
     */
    @Keep
    enum class ActionType {
        PIP,
        KEEP,
        CLOSE,
    }

    @Keep
    enum class UiMessageType {
        NOT_SUPPORT_PIP
    }

    @Keep
    interface Input {
        fun init(app: Application)

        /**
         * accessKey 설정.
         *
         * @param accessKey IxmeRio client accessKey
         */
        fun setAccessKey(accessKey: String)

        fun setAuthToken(authToken: String)

        fun setAppVersion(appVersion: String)

        fun setSystemBarColor(data: IxmeRioPlayerSystemBarColorData)

        fun setAdId(adId: String?)

        fun setUtmSource(utmSource: String?)

        fun setUtmMedium(utmMedium: String?)

        fun setUtmCampaign(utmCampaign: String?)

        fun setUtmContent(utmContent: String?)

        fun setShareScheme(shareScheme: String?)
        /**
         * PIP 화면 비율 설정.
         */
        fun setPIPRatio(pipRatio: IxmeRioPIPRatio)

        fun setKeepPlayVideoOnHeadphoneUnplugged(keep: Boolean, mute: Boolean)

        fun setPlayerScreenCaptureEnabled(value: Boolean)

        fun setAutoResumeVideoOnCallEnded(value: Boolean)

        fun setEnterPipModeOnBackPressed(value: Boolean)

        fun setKeepAspectOnTabletPortrait(value: Boolean)

        fun setEnabledPictureInPictureMode(value: Boolean)

        fun setVisibleStatusBar(value: Boolean)

        fun setActionTypeOnHandleNavigation(type: ActionType)

        fun setNextActionOnHandleNavigation(type: ActionType)

        fun resetUser()

        fun setUser(user: IxmeRioUser)

        fun setUser(user: IxmeRioCommonUser?)

        fun addParameter(key: String, value: String?)

        fun setEndpoint(endpoint: String?)

        fun setLoadingAnimation(@DrawableRes resId: Int)

        fun setLoadingProgressColor(@ColorInt color: Int)

        fun setLoadingProgressColor(color: String?)

        fun setChatViewTypeface(typeface: Typeface?)

        fun setChatViewTypeface(typeface: Typeface?, fallbackTypeface: Typeface?)

        fun setCampaignKey(campaignKey: String)

        fun setMuteWhenPlayStart(value: Boolean)

        fun setUsingLocalLanding(value: Boolean)

        fun setAutoCloseWhenAppDestroyed(value: Boolean)

        fun setMixWithOthers(value: Boolean)

        /**
         * audio focus 를 SDK에서 처리 하지 않고 앱에서 처리 함수
         */
        fun setSoundFocusHandling(listener: OnAudioFocusListener?)

        fun setStatusBarTransparent(value: Boolean)

        fun removeParameter(key: String)

        fun setHandler(handler: IxmeRioHandler)

        fun showDialogFragment()

        fun hideDialogFragment()

        fun closeDialogFragment()

        fun showDialogFragment(fragment: DialogFragment?)

        fun unmute()

        fun mute()

        fun sendCommandMessage(key: String?, message: String?)

        fun setPreviewTransitionAnimation(activity: Activity, previewLayout: View?)

        /**
         * The map defaults to null. A null map becomes a JSON payload without "parameter".
         */
        fun log(name: String, feature: IxmeRioLog.Feature, campaignKey: String?, map: Map<String, Any>? = null)

        fun log(name: String, feature: IxmeRioLog.Feature, map: Map<String, Any>? = null)

        fun setUiMessage(type: UiMessageType, @StringRes resId: Int)

        fun setUiMessage(type: UiMessageType, message: String)

        fun showShareDialog(url: String)

        fun showShareDialog(intent: Intent)

        fun play(context: Context, data: IxmeRioPlayerData)

        fun play(context: Context, campaignKey: String)

        fun play(context: Context, campaignKey: String, referrer: String?)

        fun play(context: Context, campaignKey: String, keepWindow: Boolean)

        fun play(context: Context, campaignKey: String, keepWindow: Boolean, referrer: String?)

        fun play(campaignKey: String)

        fun play(campaignKey: String, referrer: String?)

        fun play(campaignKey: String, keepWindow: Boolean)

        fun play(campaignKey: String, keepWindow: Boolean, referrer: String?)

        fun showPreviewPopup(activity: Activity, data: IxmeRioPreviewData)

        fun showPreviewPopup(
            activity: Activity,
            accessKey: String,
            campaignKey: String,
            canTransition: Boolean = true,
            canVibrated: Boolean = true,
            useCloseButton: Boolean = false,
            position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT
        )

        fun showPreviewPopup(data: IxmeRioPreviewData)

        fun hidePreviewPopup()

        /**
         * PIP 모드로 진입합니다.
         */
        fun startPictureInPicture()

        fun stopPictureInPicture()

        fun fullSize()

        fun close()

        fun configure(accessKey: String)
    }

    @Keep
    interface Output {
        fun getSDKVersion(): String

        fun getStatus(): Status

        fun getAppVersion(): String?

        fun getAuthToken(): String?

        fun getPIPRatio(): IxmeRioPIPRatio

        fun getActionTypeOnHandleNavigation(): ActionType

        fun getNextActionOnHandleNavigation(): ActionType

        fun isKeepPlayVideoOnHeadphoneUnplugged(): Boolean

        fun isMuteVideoOnHeadphoneUnplugged(): Boolean

        fun isAutoResumeVideoOnCallEnded(): Boolean

        fun isEnterPipModeOnBackPressed(): Boolean

        fun isKeepAspectOnTabletPortrait(): Boolean

        fun isMuteWhenPlayStart(): Boolean

        fun isAutoCloseWhenAppDestroyed(): Boolean

        fun isPlayerScreenCaptureEnabled(): Boolean

        fun isMixWithOthers(): Boolean

        val playerStatusLiveData: LiveData<IxmeRioPlayerStatus>

        fun isSuccessCampaignJoin(): Boolean

        fun isEnabledPictureInPictureMode(): Boolean

        fun isVisibleStatusBar(): Boolean

        fun getUiMessage(type: UiMessageType): String?

        fun getPlayerFragmentManager(): FragmentManager?

        fun isShowingPreviewPopup(): Boolean

        /**
         * IxmeRio 가 실행되고 있는지 확인.
         * @param context IxmeRio 를 호출한 context
         * @return SDK 가 실행되고 있으면 true, 아니면 false
         */
        fun isRunningPlayer(context: Context?): Boolean

        /**
         * 라이브 play 할 수 있는 intent 생성.
         * @param context 인텐트를 실행하려는 context
         * @param data IxmeRio 정보값
         * @return 생성된 IxmeRio intent
         */
        fun intentPlay(context: Context, data: IxmeRioPlayerData): Intent
        /**
         * 라이브 play 할 수 있는 intent 생성.
         * @param context 인텐트를 실행하려는 context
         * @param campaignKey - IxmeRio 참여에 필요한 캠페인 키
         * @return 생성된 IxmeRio intent
         */
        fun intentPlay(context: Context, campaignKey: String): Intent
        /**
         * 라이브 play 할 수 있는 intent 생성.
         * @param context 인텐트를 실행하려는 context
         * @param campaignKey - IxmeRio 참여에 필요한 캠페인 키
         * @param referrer - referrer 파라미터 값을 전달할 수 있습니다.
         * @return 생성된 IxmeRio intent
         */
        fun intentPlay(context: Context, campaignKey: String, referrer: String?): Intent
    }
}
