/*
 * Hosts a web fragment in one container and feeds intent extras (URL, post data, title, UI JSON,
 * loading progress type) into a shared WebActivityViewModel. On first creation it applies the
 * extras and then adds a WebViewFragment. On recreation it restores only the UI JSON from the
 * saved bundle, which onSaveInstanceState fills by copying every intent extra. WebIntentBuilder
 * writes launch extras, and WebUiBuilder merges title, buttons, navigation and swipe-refresh
 * settings into a WebUIData stored as Gson JSON. onNewIntent reapplies extras to the current
 * fragment and passes a new URL to that fragment's view model.
 */
package com.renrito.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cart.CartViewRegistrar
import com.google.gson.Gson
import com.renrito.android.data.CommonData
import com.renrito.android.data.NavigationData
import com.renrito.android.data.TitleInfoData
import com.renrito.android.data.WebUIData
import app.titlebar.TitleButtonType
import app.web.fragment.WebHost
import app.web.fragment.WebViewFragment

open class WebFragmentActivity : AppCompatActivity(), WebHost, CartViewRegistrar {
    /**
     * The activity-scoped lazy delegate, so every read of resolveViewModel returns the same
     * instance.
     */
    private val viewModelLazy = viewModels<WebActivityViewModel>()

    /**
     * Subclasses see the same instance as resolveViewModel, but this stays null until onCreate
     * assigns it.
     */
    protected var viewModel: WebActivityViewModel? = null
        get() { return field }
        private set

    private val resolveViewModel: WebActivityViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_fragment_activity)

        viewModel = resolveViewModel
        resolveViewModel.addActivityLifecycleObserver(this)

        // The fragment is added only on first creation, because on recreation the FragmentManager
        // restores its fragments itself and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            handleIntentExtras(intent, null)
            val webFragment = WebViewFragment.newInstance().apply {
                arguments = Bundle().apply { putBoolean("IntentNameWebInActiveAnim", true) }
            }
            // The !! cannot fail here, since webContainerId always returns R.id.container.
            resolveViewModel.addFragment(
                webFragmentManager,
                webFragment,
                intent?.extras,
                webContainerId!!,
                intent.getStringExtra(INTENT_NAME_WEB_URL)
            )
        }

        // The saved bundle holds copies of the intent extras, including a UI JSON that onNewIntent
        // may have written into the activity intent.
        if (savedInstanceState != null) {
            savedInstanceState.getString(INTENT_NAME_WEB_UI_INFO)?.let {
                resolveViewModel.setWebUI(it)
            }
        }
    }

    override val webFragmentManager: FragmentManager
        get() {
            return supportFragmentManager
        }

    override val webContainerId: Int?
        get() {
            return R.id.container
        }

    /**
     * For subclasses: back handling is delegated to the view model, which receives the fallback
     * callback.
     */
    protected fun handleBackButton(onBackPressedCallback: () -> Unit) {
        resolveViewModel.clickBackButton(this, onBackPressedCallback)
    }

    /**
     * The fragment is null on first creation, so the UI goes to the view model alone; onNewIntent
     * passes the current fragment instead.
     */
    private fun handleIntentExtras(intent: Intent?, fragment: Fragment?) {
        intent ?: return

        // The title is folded into the intent's INTENT_NAME_WEB_UI_INFO JSON by
        // WebUiBuilder.update. This must run before the UI read below, so that read sees the
        // merged title.
        intent.getStringExtra(INTENT_NAME_WEB_TITLE)?.let {
            WebUiBuilder().apply {
                titleName = it
                update(intent)
            }
        }

        intent.getStringExtra(INTENT_NAME_WEB_UI_INFO)?.let {
            if (fragment != null) {
                resolveViewModel.setWebUI(it, fragment)
            } else {
                resolveViewModel.setWebUI(it)
            }
        }

        // valueOf throws for a name that is not a constant of the enum; the catch keeps the
        // current loading type.
        intent.getStringExtra(INTENT_NAME_WEB_LOADING_PROGRESS_TYPE)?.let {
            try {
                resolveViewModel.loadingProgressType = WebActivityViewModel.LoadingProgressType.valueOf(it)
            } catch (e: Exception) {
                // nothing to do
            }
        }
    }

    /**
     * Only properties left non-null become extras, so an unset field never overwrites a value
     * already in the intent.
     */
    class WebIntentBuilder {
        var webUrl: String? = null
        var webPostData: Bundle? = null
        var webFormReSubMission: Boolean? = null
        var enableHistoryBack: Boolean? = null
        var enableTobButton: Boolean? = null
        var webUiBuilder: WebUiBuilder? = null
        var webClass: Class<out WebFragmentActivity>? = null

        /**
         * This reuses the caller's intent, keeping its existing extras, or starts a new one. The
         * target class defaults to WebFragmentActivity.
         */
        fun build(context: Context, intent: Intent?): Intent {
            return (intent ?: Intent()).apply {
                setClass(context, webClass ?: WebFragmentActivity::class.java)

                webUrl?.let { putExtra(INTENT_NAME_WEB_URL, it) }
                webPostData?.let { putExtra(INTENT_NAME_WEB_POST_DATA, it) }
                webFormReSubMission?.let { putExtra(INTENT_NAME_WEB_FORM_RESUBMISSION, it) }
                enableHistoryBack?.let {
                    putExtra(INTENT_NAME_WEB_ENABLE_HISTORY_BACK, it)
                    (context as? Activity)?.runOnUiThread(Runnable { })
                }
                enableTobButton?.let { putExtra(INTENT_NAME_WEB_ENABLE_TOP_BUTTON, it) }
                // This runs last, so the UI JSON merges with any UI extra already present in this
                // intent.
                webUiBuilder?.update(this)
            }
        }

        /**
         * Absent booleans read as defaults: resubmission true, history back true, top button
         * false. They become non-null, so a later build writes them explicitly. webUiBuilder and
         * webClass are left as they are.
         */
        fun buildUpon(intent: Intent): WebIntentBuilder {
            webUrl = intent.getStringExtra(INTENT_NAME_WEB_URL)
            webPostData = intent.getBundleExtra(INTENT_NAME_WEB_POST_DATA)
            webFormReSubMission = intent.getBooleanExtra(INTENT_NAME_WEB_FORM_RESUBMISSION, true)
            enableHistoryBack = intent.getBooleanExtra(INTENT_NAME_WEB_ENABLE_HISTORY_BACK, true)
            enableTobButton = intent.getBooleanExtra(INTENT_NAME_WEB_ENABLE_TOP_BUTTON, false)
            return this
        }

        /**
         * With no fragment and a requestCode, a non-Activity context makes the safe call yield
         * null, so the run branch falls back to context.startActivity. With an Activity, the call
         * yields Unit and run is skipped.
         */
        fun start(intent: Intent, context: Context, fragment: Fragment? = null, requestCode: Int? = null) {
            val webIntent = build(context, intent)
            if (fragment != null) {
                requestCode?.let {
                    fragment.startActivityForResult(webIntent, it)
                } ?: run {
                    fragment.startActivity(webIntent)
                }
            } else {
                requestCode?.let {
                    (context as? Activity)?.startActivityForResult(webIntent, it)
                } ?: run {
                    context.startActivity(webIntent)
                }
            }
        }
    }

    /**
     * Collects optional UI settings. Each null field leaves the matching part of an existing
     * WebUIData untouched.
     */
    class WebUiBuilder {
        var titleName: String? = null
        var leftButtonList: MutableList<TitleButtonType>? = null
        var rightButtonList: MutableList<TitleButtonType>? = null
        var navigationInfo: Boolean? = null
        var swipeRefreshInfo: Boolean? = null
        var loadingProgressType: WebActivityViewModel.LoadingProgressType? = null

        /**
         * An existing titleInfo is kept. A new one is made only when a title or a button list is
         * set. For example, with only leftButtonList = [X], the result is TitleInfoData(titleName
         * = null) with left buttons ["X"].
         */
        fun create(webUiInfo: WebUIData? = null): WebUIData {
            val uiInfo = webUiInfo ?: WebUIData()

            uiInfo.titleInfo = run {
                val titleInfo = uiInfo.titleInfo ?:
                when {
                    titleName != null -> TitleInfoData(titleName = titleName!!)
                    leftButtonList != null -> TitleInfoData(titleName = titleName)
                    rightButtonList != null -> TitleInfoData(titleName = titleName)
                    else -> null
                }

                titleInfo?.apply {
                    this@WebUiBuilder.titleName?.let { titleName = it }
                    // Inside apply, this is the builder's list, while titleInfo is the local val.
                    // The existing button names are replaced, not appended: ["A","B"] merged with
                    // [C] gives ["C"].
                    this@WebUiBuilder.leftButtonList?.apply { titleInfo.leftButtonList = titleInfo.leftButtonList.merge(this) }
                    this@WebUiBuilder.rightButtonList?.apply { titleInfo.rightButtonList = titleInfo.rightButtonList.merge(this) }
                }
            }

            // The booleans are wrapped in their data types. A null value keeps whatever the input
            // WebUIData had.
            navigationInfo?.let { uiInfo.navigationInfo = NavigationData(it) }
            swipeRefreshInfo?.let { uiInfo.swipeRefreshInfo = CommonData(it) }
            return uiInfo
        }

        /**
         * Reuses the list in place when it is mutable at runtime, otherwise creates a new one.
         * Passing an empty newList clears all buttons.
         */
        private fun List<String>?.merge(newList: List<TitleButtonType>): MutableList<String> {
            return ((this as? MutableList<String>) ?: mutableListOf()).apply {
                clear()
                newList.forEach { add(it.name) }
            }
        }

        /**
         * Reads the intent's current UI JSON. A parse failure yields null, so merging starts from
         * an empty WebUIData, and the merged result replaces the extra.
         */
        fun update(intent: Intent) {
            loadingProgressType?.let { intent.putExtra(INTENT_NAME_WEB_LOADING_PROGRESS_TYPE, it.name) }

            val currentUiInfo = intent.getStringExtra(INTENT_NAME_WEB_UI_INFO)?.let {
                try {
                    Gson().fromJson(it, WebUIData::class.java)
                } catch (e: Exception) {
                    null
                }
            }

            intent.putExtra(
                INTENT_NAME_WEB_UI_INFO,
                Gson().toJson(create(currentUiInfo ?: WebUIData()))
            )
        }
    }

    /**
     * Flushes cookies to persistent storage whenever the activity leaves the foreground, so they
     * are not held only in memory.
     */
    final override fun onPause() {
        super.onPause()
        CookieManager.getInstance().flush()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the current web fragment, found through the view model.
        resolveViewModel.getCurrentWebViewFragment(this)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // arrayOf(*permissions) copies the array into an Array<String> for the fragment's
        // signature.
        resolveViewModel.getCurrentWebViewFragment(this)?.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * setIntent is never called, so the activity's stored intent stays the launch intent. Only the
     * UI JSON is copied into it below, which onSaveInstanceState then preserves. Inside run, the
     * bare intent means the new one.
     */
    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resolveViewModel.run {
            // The extras are applied only if a current fragment remains after clearTopWebFragment
            // is called with 1.
            clearTopWebFragment(webFragmentManager, 1)
            getCurrentWebViewFragment(webFragmentManager)?.let {
                handleIntentExtras(intent, it)
                intent?.getStringExtra(INTENT_NAME_WEB_UI_INFO)?.let { uiInfo ->
                    this@WebFragmentActivity.intent?.putExtra(INTENT_NAME_WEB_UI_INFO, uiInfo)
                }
            }

            // If there is no fragment view model, this is null and the URL is dropped. Setting the
            // LiveData value is fine here because onNewIntent runs on the main thread.
            with(getCurrentFragmentViewModel(webFragmentManager)) {
                intent?.getStringExtra(INTENT_NAME_WEB_URL)?.let { this?.webViewLoadUrlLiveData?.value = it }
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All intent extras are mirrored into the saved state so that onCreate can find
        // INTENT_NAME_WEB_UI_INFO there after recreation.
        intent.extras?.let { outState.putAll(it) }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Cart view registration and unregistration go straight to the view model.
     */
    override fun registerCartView(activity: FragmentActivity, fragment: Fragment?) {
        resolveViewModel.registerCartView(activity, fragment)
    }

    override fun unregisterCartView(activity: FragmentActivity, fragment: Fragment?) {
        resolveViewModel.unregisterCartView(activity, fragment)
    }

    companion object {
        @JvmField
        val INTENT_NAME_WEB_URL = "IntentNameWebUrl"

        @JvmField
        val INTENT_NAME_WEB_POST_DATA = "IntentNameWebPostData"

        @JvmField
        val INTENT_NAME_WEB_FORM_RESUBMISSION = "IntentNameWebFormResubmission"

        @JvmField
        val INTENT_NAME_WEB_ENABLE_HISTORY_BACK = "IntentNameEnableHistoryBack"

        @JvmField
        val INTENT_NAME_WEB_LOADING_PROGRESS_TYPE = "WmpWebLoadingProgressType"

        @JvmField
        val INTENT_NAME_WEB_ENABLE_TOP_BUTTON = "IntentNameEnableTobButton"

        @JvmField
        val INTENT_NAME_WEB_TITLE = "IntentNameWebTitle"

        @JvmField
        val INTENT_NAME_WEB_UI_INFO = "IntentNameWebUiInfo"
    }
}
